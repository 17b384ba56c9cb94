/*
 * Registration settings response built from JSON by the nested RegistrationConfigDeserializer. The
 * constructor fills defaults, then parseRegistration reads returnCode and the response object's
 * country, password, terms, active and sign-up fields into a fresh instance in a fixed order. Any
 * parse failure is caught and printed, and the partly filled config is still returned, so fields
 * read before the failure keep their parsed values and later ones keep defaults.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public final class RegistrationConfig extends BaseResponse {
  private boolean isPassword;
  private boolean isActive;
  private boolean isSmsVerifyDriver;
  /**
   * -1 stays in place whenever the password object has no regBy entry.
   */
  private int regBy = -1;
  private String country = "";
  private String countryCode = "";
  private TermsContent termAndPolicy;
  private boolean isShowSignUpLink;

  public final boolean isPassword() {
    return isPassword;
  }

  public final void setPassword(boolean isPassword) {
    this.isPassword = isPassword;
  }

  public final boolean isActive() {
    return isActive;
  }

  public final void setActive(boolean isActive) {
    this.isActive = isActive;
  }

  public final boolean isSmsVerifyDriver() {
    return isSmsVerifyDriver;
  }

  public final void setSmsVerifyDriver(boolean isSmsVerifyDriver) {
    this.isSmsVerifyDriver = isSmsVerifyDriver;
  }

  public final int getRegBy() {
    return regBy;
  }

  public final void setRegBy(int regBy) {
    this.regBy = regBy;
  }

  public final boolean isShowSignUpLink() {
    return isShowSignUpLink;
  }

  public final void setShowSignUpLink(boolean isShowSignUpLink) {
    this.isShowSignUpLink = isShowSignUpLink;
  }

  public final String getCountry() {
    return country;
  }

  public final void setCountry(String country) {
    this.country = country;
  }

  public final String getCountryCode() {
    return countryCode;
  }

  public final void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public final TermsContent getTermAndPolicy() {
    return termAndPolicy;
  }

  public final void setTermAndPolicy(TermsContent termAndPolicy) {
    this.termAndPolicy = termAndPolicy;
  }

  /**
   * Gives termAndPolicy a TermsContent of three empty strings, so a fresh config never has null
   * terms even when the JSON has no driver terms.
   */
  public RegistrationConfig() {
    super();
    TermsContent defaultTerms = new TermsContent("", "", "");
    termAndPolicy = defaultTerms;
  }

  public static final class RegistrationConfigDeserializer implements JsonDeserializer {
    public RegistrationConfig parseRegistration(JsonElement json,
                                                Type typeOfT,
                                                JsonDeserializationContext context) {
      RegistrationConfig config = new RegistrationConfig();

      try {
        // Throws IllegalStateException if the input is not a JSON object; that lands in the catch
        // and the default config comes back.
        JsonObject fleetObject = json.getAsJsonObject();
        JsonElement returnCode = fleetObject.get("returnCode");
        // A missing returnCode gives a null element and a NullPointerException here, before any
        // other field is set.
        config.setReturnCode(returnCode.getAsInt());
        JsonObject response = fleetObject.getAsJsonObject("response");
        JsonElement element;
        String value;
        if (response.has("country")) {
          element = response.get("country");
          value = element.getAsString();
          config.setCountry(value);
        }

        if (response.has("countryCode")) {
          element = response.get("countryCode");
          value = element.getAsString();
          config.setCountryCode(value);
        }

        // password, its driver flag, isActive and generalSetting are read without has checks, so
        // each is required; for example, a missing password keeps country and countryCode but
        // leaves isPassword, regBy, terms, smsVerifyDriver (false) and isActive at their defaults.
        JsonObject password = response.getAsJsonObject("password");
        JsonElement driver = password.get("driver");
        boolean flag = driver.getAsBoolean();
        config.setPassword(flag);
        if (password.has("regBy")) {
          JsonElement regBy = password.get("regBy");
          int byCode = regBy.getAsInt();
          config.setRegBy(byCode);
        }

        if (response.has("termAndPolicy")) {
          JsonObject termAndPolicy = response.getAsJsonObject("termAndPolicy");
          if (termAndPolicy.has("driver")) {
            JsonElement driverTerms = termAndPolicy.get("driver");
            // Driver terms are parsed with a new Gson rather than the passed context, so adapters
            // registered on the calling Gson do not apply to TermsContent.
            TermsContent terms = new Gson()
                .fromJson(driverTerms, TermsContent.class);
            config.setTermAndPolicy(terms);
          }
        }
        // SMS verification stays on unless the response turns it off
        flag = !password.has("smsVerifyDriver")
            || password.get("smsVerifyDriver").getAsBoolean();

        config.setSmsVerifyDriver(flag);
        JsonElement isActive = response.get("isActive");
        flag = isActive.getAsBoolean();
        config.setActive(flag);

        // Read last, so a missing generalSetting fails after every other field has been set,
        // leaving only isShowSignUpLink false.
        JsonObject generalSetting = response.getAsJsonObject("generalSetting");
        if (generalSetting.has("isShowSignUpLink")) {
          JsonElement showSignUpLink = generalSetting.get("isShowSignUpLink");
          flag = showSignUpLink.getAsBoolean();
          config.setShowSignUpLink(flag);
        }
        return config;
      } catch (Exception e) {
        e.printStackTrace();
      }
      return config;
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      // The raw JsonDeserializer interface returns Object, so this only forwards to
      // parseRegistration, which does the work.
      return this.parseRegistration(json, typeOfT, context);
    }
  }
}
