/*
 * Static locale and environment data: a fixed list of supported locales, the European country
 * codes, and one server URL set per environment. Locale lookups compare the device's default
 * language with the supported list and fall back to Locale.US. Country lists are built from the
 * ISO country codes, named in the default display language and sorted by name. A name returned by
 * getCountryNames maps back to its two-letter code through findIsoByCountryName.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Helper class for supported locales, country lists and server URLs per environment.
 */
public final class LocaleHelper
{
    public static final LocaleHelper INSTANCE = new LocaleHelper();

    /**
     * Lookups compare only the language, so entries that share one (en_US/en_GR, es_ES/es,
     * zh_CN/zh_TW) match the same default locales.
     */
    private static final Locale[] SUPPORTED_LOCALES = new Locale[]{
            Locale.US,
            new Locale("es", "ES"),
            new Locale("en", "GR"),
            new Locale("pt", "BR"),
            Locale.FRANCE,
            new Locale("in", "ID"),
            Locale.GERMANY,
            new Locale("vi", "VN"),
            new Locale("el", "GR"),
            new Locale("ar", ""),
            new Locale("ru", ""),
            new Locale("zh", "CN"),
            new Locale("zh", "TW"),
            new Locale("it", ""),
            new Locale("ur", ""),
            new Locale("es", ""),
            new Locale("ro", "")
    };

    private static final String[] EUROPE_COUNTRY_CODES = new String[]
    {"FR", "CH", "DE", "SE", "AT", "LU", "GR", "ES", "IT", "BE"};

    /**
     * Each environment array holds four entries in the same positional order, so callers can index
     * them alike. BuildConfig.SOCKET_V2, false here, changes only the first entry.
     */
    private static final String[] LOCAL_URLS = new String[]
    {BuildConfig.SOCKET_V2?"http://192.168.2.85:1339":
        "http://192.168.2.85:1337",
            "http://192.168.2.85:1333",
            "http://192.168.2.85:9090/datasilo-test",
            "http://192.168.2.82:7395"};

    private static final String[] LAB_URLS = new String[]
    {BuildConfig.SOCKET_V2?"https://jupiter.lab.example:443":
        "https://dispatcher.lab.example:443",
            "https://maps.lab.example:443",
            "http://report.lab.example/datasilo",
            "https://driversignup.lab.example"};

    private static final String[] BETA_URLS = new String[]
    {BuildConfig.SOCKET_V2?"https://jupiter.beta.example:443":
        "https://dispatch.beta.example:443",
            "https://maps.beta.example:443",
            "https://report.platform.example/rs",
            "https://driversignup.beta.example"};

    private static final String[] PROD_URLS = new String[]
    {BuildConfig.SOCKET_V2?"https://jupiter.platform.example:443":
        "https://dispatch.platform.example:443",
            "https://maps.platform.example:443",
            "https://reportapis.platform.example/rs",
            "https://driversignup.platform.example"};

    private static final String[] VIETNAM_URLS = new String[]
    {BuildConfig.SOCKET_V2?"https://jupiter.lab.example:443":
        "https://dispatch-vn.platform.example:443",
            "https://maps-vn.platform.example:443",
            "https://report-vn.platform.example/rs",
            ""};

    private static final String[] PARTNER_URLS = new String[]
    {BuildConfig.SOCKET_V2?"https://jupiter-partner.platform.example:443":
        "https://dispatch-partner.platform.example:443",
            "https://maps-partner.platform.example:443",
            "https://report-partner.platform.example/rs",
            "https://driversignup-partner.platform.example"};

    private static final String[] SING_URLS = new String[]
    {BuildConfig.SOCKET_V2?"https://jupiter-sea.platform.example:443":
        "https://dispatch-sea.platform.example:443", "https://maps-sea.platform.example:443",
            "https://report-sea.platform.example/rs", "https://driversignup-sea.platform.example"};

    private LocaleHelper()
    {
    }

    /**
     * Returns the backing static array rather than a copy.
     */
    public final String[] getEuropeCountryCodes()
    {
        return EUROPE_COUNTRY_CODES;
    }

    /**
     * Builds a new map on every call, keyed by environment name; the arrays inside are the shared
     * static ones.
     */
    public final HashMap<String, String[]> getServerUrlsByEnv()
    {
        HashMap<String, String[]> map = new HashMap<>();
        map.put("local", LOCAL_URLS);
        map.put("lab", LAB_URLS);
        map.put("beta", BETA_URLS);
        map.put("qup", PROD_URLS);
        map.put("asap", VIETNAM_URLS);
        map.put("avis", PARTNER_URLS);
        map.put("sing", SING_URLS);
        return map;
    }

    /**
     * Returns the device default itself, country included, when its language is in the supported
     * list; otherwise it returns Locale.US. For example, fr_CA matches through fr_FR and comes
     * back as fr_CA.
     */
    public final Locale getDefaultLocale()
    {
        for (Locale loc : SUPPORTED_LOCALES)
        {
            String localeLang = loc.getLanguage();
            if (localeLang.equals(Locale.getDefault().getLanguage()))
            {
                Locale defaultLocale = Locale.getDefault();
                return defaultLocale;
            }
        }

        Locale defaultLocale = Locale.US;
        return defaultLocale;
    }

    public final List<String> getCountryNames()
    {
        List<String> names = new ArrayList<>();
        List<CountryInfo> namesCouples = new ArrayList<>();
        for (String country : Locale.getISOCountries()) {
            Locale loc1 = new Locale("en", country);
            String iso = loc1.getISO3Country();
            String code = loc1.getCountry();
            String name = loc1.getDisplayCountry();
            // Rows with an empty ISO3 code, country code or display name are left out.
            if (!"".equals(iso) && !"".equals(code) && !"".equals(name))
            {
                namesCouples.add(new CountryInfo(iso, code, name));
            }
        }
        // Sorted with String.compareTo, so the order follows UTF-16 code units rather than
        // locale-aware collation.
        Collections.sort(namesCouples, new CountryNameComparator());
        for (CountryInfo it : namesCouples)
        {
            names.add(it.getName());
        }
        return names;
    }

    /**
     * Rebuilds and sorts the same list as getCountryNames. It returns the two-letter code of the
     * first exact, case-sensitive name match, or null if there is none; for example, the name
     * produced for FR gives back "FR".
     */
    public static final String findIsoByCountryName(String countryName) {
        List<CountryInfo> countries = new ArrayList<>();
        for (String country : Locale.getISOCountries()) {
            Locale loc = new Locale("en", country);
            String iso = loc.getISO3Country();
            String code = loc.getCountry();
            String name = loc.getDisplayCountry();

            if (!"".equals(iso) && !"".equals(code) && !"".equals(name)) {
                countries.add(new CountryInfo(iso, code, name));
            }
        }

        Collections.sort(countries, new CountryNameComparator());

        for (CountryInfo it : countries)
        {
            if (it.getName().equals(countryName)) {
                return it.getCode();
            }
        }
        return null;
    }

    /**
     * The en-plus-GR test does not depend on the loop variable, so it decides on the first pass:
     * an English device whose DeviceUtils country code is GR gets en_GR. Otherwise the result
     * matches getDefaultLocale.
     */
    public final Locale getLocaleForContext(Context context)
    {
        for (Locale loc : SUPPORTED_LOCALES) {
            if (Locale.getDefault().getLanguage().equals("en") && "GR".equals(DeviceUtils.getCountryCode(context))) {
                Locale display = new Locale("en", "GR");
                return display;
            }
            String localeLang = loc.getLanguage();
            if (localeLang.equals(Locale.getDefault().getLanguage())) {
                Locale display = Locale.getDefault();
                return display;
            }

        }
        Locale display = Locale.US;
        return display;
    }


    /**
     * One country row; outside toString, only the code and the name are read.
     */
    static final class CountryInfo
    {
        private final String iso;
        private final String code;
        private final String name;

        public CountryInfo(String iso, String code, String name)
        {
            this.iso = iso;
            this.code = code;
            this.name = name;
        }

    @Override
    public String toString()
    {
        return this.iso + " - " + this.code + " - " + this.name;
    }

    public final String getCode()
    {
        return this.code;
    }

    public final String getName()
    {
        return this.name;
    }
}

/**
 * Orders CountryInfo rows by display name, case-sensitively.
 */
static final class CountryNameComparator implements Comparator<CountryInfo>
{
    @Override
    public int compare(CountryInfo c1, CountryInfo c2)
    {
        return c1.getName().compareTo(c2.getName());
    }
}

}
