package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.ralvalix.driver.R
import com.mivitra.lib.library.QUpReferrer
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Holds sign-in state as integer codes (1 idle, 2 verifying, 3 error), the country list and the
 * selected country. Country detection runs once per attach unless a country is already selected.
 */
class SignInViewModel @Inject constructor() : AppViewModel() {

    companion object

    /** phone number util instance. */
    private val phoneUtil = PhoneNumberUtil.getInstance()

    /** a list contains all available countries. */
    private val countries = arrayListOf<Country>()

    /** state observer.
     * 1 -> state idle
     * 2 -> status verifying
     * 3 -> status error
     */
    val stateObserver = LiveEvent<Int>()

    /** countries observer. */
    val countriesObserver = LiveEvent<List<Country>>()

    /** country observer. */
    val countryObserver = LiveEvent<Country>()

    /** saved info observer. */
    val savedInfoObserver = LiveEvent<Array<String>>()

    /** timer observer. */
    val timerObserver = LiveEvent<Int>()

    /** result observer. */
    val resultObserver = LiveEvent<ResetPasswordResponse>()

    /** fleet info observer. */
    val fleetInfoObserver = LiveEvent<Resource<RegistrationConfig?>>()

    /**
     * get profile.
     */
    val profile: TermsContent?
        get() = repository.getTermsPolicy()

    override fun onAttached(context: Context) {
        super.onAttached(context)
        // initialize view model.
        initialize(context)
    }

    /**
     * indicate that user is verified or not.
     */
    val isVerified: Boolean
        get() = repository.isVerified()

    /**
     * get fleet name.
     */
    val fleetName: String?
        get() = repository.getCountry()

    /**
     * get user type.
     */
    val userType: Int
        get() = repository.getRadius()

    /**
     * indicates that user is driver or not.
     */
    val isDriver: Boolean
        get() = repository.isTutorialShown()

    /**
     * indicate that user is new or not.
     */
    val isNewUser: Boolean
        get() = repository.isTutorialShown()

    /**
     * get session token.
     */
    val sessionToken: String?
        get() = repository.getUsername()

    /**
     * indicate that user is already registered or not.
     */
    val isRegistered: Boolean
        get() = repository.isRegistered()

    /**
     * indicate that current state is verifying or error, and resets it to idle in that case.
     */
    val isInProgress: Boolean
        get() = when (stateObserver.value) {
            // verifying or error state.
            2, 3 -> {
                // set state to idle.
                setStateIdle()
                // returns true.
                true
            }
            // other cases, indicate that it is not in progress.
            else -> false
        }

    /**
     * initialize current view model.
     *
     * @param context current context.
     */
    private fun initialize(context: Context) {
        // check country is loaded or not.
        if (countryObserver.value != null) {
            // A selected or restored country skips reloading, so re-attaching keeps the user's
            // choice. The permission callback clears the country first to force this path again.
            return
        }
        // get saved country.
        restoreCountry()
        // load countries.
        loadCountries(context)
    }

    /**
     * set state to verifying.
     */
    fun setStateVerifying() {
        // Code 2 is one of the two values that isInProgress treats as busy and resets to idle.
        stateObserver.value = 2
    }

    /**
     * set state to idle.
     */
    fun setStateIdle() {
        // Code 1 is idle. isInProgress reports false for it and for an unset value.
        stateObserver.value = 1
    }

    /**
     * set state to error.
     */
    fun setStateError() {
        // Code 3 is one of the two values that isInProgress treats as busy and resets to idle.
        stateObserver.value = 3
    }

    /**
     * a reply code arrived: the request's loading ends; the shown view stays until the code says otherwise.
     */
    fun clearState() {
        hideLoading()
    }

    /**
     * filter countries.
     *
     * @param newText key word.
     */
    fun filterCountries(newText: String) {
        countriesObserver.value = countries.filter {
            // The match is a case-insensitive substring, so empty text keeps every country. Every
            // country must have a non-null mName or this throws.
            it.mName!!.toUpperCase().contains(newText.toUpperCase())
        }
    }

    /**
     * load country list.
     *
     * @param context current context.
     */
    private fun loadCountries(context: Context) {
        // The country list loads on the IO dispatcher. The observers and the list are only written
        // inside the Main block below.
        viewModelScope.launch(Dispatchers.IO) {
            // load available countries.
            val (countryList, geoCountries) =
                DeviceUtils.loadCountries(context)
            // update observers.
            withContext(Dispatchers.Main) {
                // add all countries to list.
                countries.clear()
                // The list is cleared first because loading runs again after a permission grant,
                // and appending would duplicate entries.
                countries += countryList
                // set all available countries to observable.
                countriesObserver.value = countryList
                // detect country when none is selected.
                countryObserver.value = countryObserver.value ?: run {
                    // detect country iso name.
                    val result = phoneUtil.getCountryCodeForRegion(detectCountryIso(context))
                    // get countries of detected code.
                    val list = geoCountries[result]
                    // geoCountries is keyed by dialling code, and one code can cover several
                    // countries. An unrecognised region gives code 0 from libphonenumber. The
                    // fallback country is built only when the code has no list.
                    if (list != null) {
                        // get current country data by priority.
                        list.firstOrNull {
                            // Only the entry with priority 0 is taken. If the list has none, the
                            // selected country stays null.
                            it.mPriority == 0
                        }
                    } else {
                        // create default country.
                        Country(context.getString(R.string.country_line),
                            context.resources.getInteger(R.integer.def_country_code))
                    }
                }
            }
        }
    }

    /**
     * get region code by phone number.
     *
     * @param data phone number.
     */
    private fun getRegionForNumber(data: String?): String? {
        if (data == null) {
            // A missing line number yields no region, so detection falls back to the network ISO.
            return null
        }
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        return try {
            // With a null default region, libphonenumber only parses numbers written with a
            // leading "+". Others throw and give null.
            phoneNumberUtil.getRegionCodeForNumber(phoneNumberUtil.parse(data, null))
        } catch (e: NumberParseException) {
            null
        }
    }

    /**
     * detect for country iso
     *
     * @param paramContext current context.
     */
    private fun detectCountryIso(paramContext: Context): String? {
        // The region is resolved in order: from the SIM line number, then the network country ISO,
        // then the device locale's country.
        var manager: TelephonyManager? = null
        // get telephony manager.
        if (paramContext.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // Without READ_PHONE_STATE there is no manager, so both telephony steps are skipped
            // and the locale decides.
            manager = paramContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        }
        // detected country.
        var line: String? = null
        // checking.
        manager?.let {
            // get phone number.
            val str = it.line1Number
            // checking line.
            line = if (TextUtils.isEmpty(str) || Regex("^0*$").matches(str)) {
                // An empty line number, or one made only of zeros, is treated as unknown rather
                // than parsed.
                null
            } else {
                getRegionForNumber(str)
            }
        }
        // checking line.
        if (line == null) {
            // get iso country.
            line = manager?.networkCountryIso
            // checking line.
            if (line.isNullOrEmpty()) {
                // get default locale.
                line = paramContext.resources.configuration.locale.country
            }
        }
        // return uppercase data.
        return line?.toUpperCase()
    }

    /**
     * restore saved country.
     */
    private fun restoreCountry() {
        // get saved data.
        val data = repository.getStoredValues()
        // checking for country.
        if (data[0] != null) {
            // convert json to object.
            val country = Gson().fromJson(data[1], Country::class.java)
            // save to country observer, add country code.
            countryObserver.value = Country(
                country.mName + "," + country.mCountryISO + "," + country.mCountryCode,
                country.mNum
            )
            // save data to saved info observer.
            savedInfoObserver.value = data
        }
    }

    /**
     * select country.
     *
     * @param country country entity.
     */
    fun selectCountry(country: Country) {
        // save data to observer.
        countryObserver.value = country
        // set to idle.
        setStateIdle()
    }

    /**
     * process saved referrer info.
     *
     * @param context current context.
     * @return true if referrer info is available.
     */
    fun processReferrer(context: Context): Boolean {
        // get referrer data.
        val data = QUpReferrer.getReferrerDetails(context)
        // check referrer data is available or not.
        if (data[0].isNullOrEmpty()) {
            // returns false.
            return false
        }
        // process user info.
        callApiGetUserInfo(context, data)
        // returns true.
        return true
    }

    /**
     * fetch user info with referrer data.
     *
     * @param context current context.
     * @param data    user info data.
     */
    private fun callApiGetUserInfo(context: Context, data: Array<String?>) {
        // clear error.
        showLoading()
        // get device id.
        var deviceId: String? = null
        // checking google play services available.
        if (DeviceUtils.isPlayServicesAvailable(context)) {
            // Any Throwable from the token lookup is caught, so a failure falls through to the
            // device-id fallback below.
            try {
                // get fire-base instance id.
                val instanceId = FirebaseInstanceId.getInstance()
                // get fire-base token.
                deviceId = instanceId.token
            } catch (e: Throwable) {
                // log error.
                e.printStackTrace()
            }
        }
        // fall back to unique device id when empty.
        if (TextUtils.isEmpty(deviceId)) {
            // This covers both a missing Play Services install and an empty token.
            deviceId = DeviceUtils.getUniqueDeviceId(context)
        }
        // transform info to json object.
        val login = UserInfo.Companion.buildUserLoginJson(context, repository.getRadius() == 1, data[1],
            data[2], null, null, repository.getFleetId(),
            deviceId, DeviceUtils.getUniqueDeviceId(context))
        // checking number,
        if (data[1].isNullOrEmpty()) {
            // update referralToken to object.
            login.put("referralToken", data[0])
            // processing data.
            viewModelScope.networkBoundResource({ repository.referUser(login) }, {
                // checking result.
                if (it.returnCode == 1) {
                    // The phone object needs both a number and info. Without them nothing is
                    // posted and the referrer is re-saved from the context alone, as in the
                    // failure branch.
                    if (it.info == null || it.number == null) {
                        // hide loading.
                        hideLoading()
                        // clear data.
                        QUpReferrer.saveReferrer(context)
                    } else {
                        // update phone info.
                        QUpReferrer.savePhoneCountry(context, it.number, it.country)
                        // create phone object.
                        val phone = JSONObject()
                        // update country.
                        phone.put("country", it.country)
                        // update number.
                        phone.put("number", it.number)
                        // update phone to object.
                        login.put("phone", phone)
                        // posting json.
                        postJson(login)
                    }
                } else {
                    // hide loading.
                    hideLoading()
                    // save referrer.
                    QUpReferrer.saveReferrer(context)
                }
            }, null, { hideLoading() })
        } else {
            // posting json.
            postJson(login)
        }
    }

    /**
     * submit verify info for receiving verify code.
     *
     * @param phone complete phone with country code.
     * @param ime   ime
     */
    fun submitVerification(
        phone: String,
        ime: String,
        regId: String,
        userToken: String?,
        password: String,
        userName: String,
        context: Context
    ) {
        // get current country.
        val country = countryObserver.value
        // get user mode.
        val isDriver = repository.getRadius() == 1
        // get user number.
        val phoneNumber = phone.replace("[^0-9]".toRegex(), "")
        // transform info to json object.
        val login = UserInfo.Companion.buildUserLoginJson(context, isDriver, phoneNumber,
            country?.mCountryISO, userName.trim(), password,
            repository.getFleetId(), regId, ime)
        // update verify code.
        login.put("verifyCode", userToken)
        // checking mode.
        if (!isDriver) {
            // get phone format.
            val format = Gson().toJson(country)
            // update phone number.
            repository.saveCredentials(phone, format)
        } else {
            // save data to config.
            repository.setUsername(userName.trim())
        }
        // clear error.
        showLoading()
        // posting json.
        postJson(login)
    }

    /**
     * posting json to server.
     *
     * @param login login or register info.
     */
    private fun postJson(login: JSONObject) {
        // create call back.
        val callback = EmptyResponseCallback()
        // post login info.
        repository.login(login, callback)
    }

    /**
     * handle permissions result.
     *
     * @param context current context.
     */
    fun onPermissionsResult(context: Context, permissions: Array<out String>, grantResults: IntArray) {
        // check have granted permission or not.
        if (permissions.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Only the first result is checked. A denial or an empty permission list leaves the
            // current country untouched.
            return
        }
        // check saved info is not available.
        if (repository.getStoredValues()[0] == null) {
            // The country is cleared so initialize() does not return early and detection reruns
            // with telephony access. A saved country is kept, because this only runs when no saved
            // info exists.
            countryObserver.value = null
            // initialize again.
            initialize(context)
        }
    }

    /**
     * reset password.
     *
     * @param phone phone number with no format.
     */
    fun callApiResetPassword(phone: String) {
        // clear error.
        showLoading()
        // get current country.
        val country = countryObserver.value!!
        // create phone object.
        val phoneInfo = HashMap<String, Any>()
        // update country.
        phoneInfo["country"] = country.mCountryISO ?: ""
        // update number.
        phoneInfo["number"] = phone.replace(" ", "")
        // create body.
        val body = HashMap<String, Any>()
        // add info.
        body["phone"] = phoneInfo
        // add fleet id.
        body["fleetId"] = repository.getFleetId()
        // add app type.
        body["appType"] = "driver"
        // processing data.
        viewModelScope.networkBoundResource({ repository.resetPassword(body) }, {
            // Loading is hidden before the result is published, whatever the return code.
            hideLoading()
            // set result from server.
            resultObserver.value = it
        })
    }

    /**
     * check fleet info.
     */
    fun checkFleetInfo() {
        // clear error.
        showLoading()
        repository.clearSession()
        // processing data.
        viewModelScope.networkBoundResource({ repository.checkFleetCode(fleetName ?: "", repository.getFleetId()) }, {
            // set result from server.
            fleetInfoObserver.value = it
        })
    }

    /**
     * enable or disable notification.
     *
     * @param enabled indicates that notification should be enabled or not.
     */
    fun setNotificationEnabled(enabled: Boolean) {
        // save value to local config.
        repository.setNotificationEnabled(enabled)
    }

    /**
     * default callback.
     */
    private class EmptyResponseCallback : AppConfig.Callback
}
