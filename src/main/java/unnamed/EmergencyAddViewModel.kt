/*
 * Drives an emergency-contact form: add, update and delete requests go through
 * networkBoundResource, and each outcome is published on a LiveData2 holder that the view
 * observes. Choosing a country takes two steps. loadCountries fills the full list off the main
 * thread, filterCountries narrows it by name, and selectCountry stores the choice and moves
 * pageIndex to 2. If no country is chosen yet, loadCountries picks a default from the SIM number,
 * the network or the locale, using libphonenumber. onAttached loads the countries only while
 * selectedCountry is empty, so an earlier choice is kept.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmergencyAddViewModel @Inject constructor() : BaseViewModel() {
    /**
     * Both saveContact and updateContact post here, so this holder alone does not tell an add from
     * an update.
     */
    private val saveResult = LiveData2<Any?>()
    /**
     * Holds a string resource id, not the message text.
     */
    private val errorMessage = LiveData2<Int>()
    private val deleteResult = LiveData2<Any?>()
    /**
     * The filtered list that is shown; allCountries keeps the full copy that filterCountries
     * searches.
     */
    private val countries = LiveData2<List<Country>?>()
    private val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
    private val allCountries = ArrayList<Country>()

    /**
     * 选中的国家
     */
    private val selectedCountry = LiveData2<Country>()

    /**
     * 页卡索引
     */
    private val pageIndex = LiveData2<Int>()

    /**
     * 默认显示国家
     */
    private val defaultCountry = LiveData2<Country>()
    fun getSaveResult(): LiveData2<Any?> = saveResult
    fun getErrorMessage() = errorMessage
    fun getDeleteResult(): LiveData2<Any?> = deleteResult
    fun getCountries(): LiveData2<List<Country>?> = countries
    fun getSelectedCountry(): LiveData2<Country> = selectedCountry
    fun getPageIndex(): LiveData2<Int> = pageIndex
    fun getDefaultCountry() = defaultCountry

    /**
     * 保存紧急联系人
     */
    fun saveContact(phone: PhoneNumber, name: String, autoAlert: Boolean) {
        isCustomBackEnabled()
        val params = HashMap<String, Any>()
        params["phone"] = phone
        params["name"] = name
        params["autoAlert"] = autoAlert
        // The arguments are the scope, the request, a success handler and, last, a trailing
        // failure handler; both handlers call hideLoading, so the indicator clears on either
        // outcome.
        networkBoundResource(
            viewModelScope, {
                repository.addContact(params)
            }, {
                hideLoading()
                saveResult.setValue(it)
            }
        ) { throwable: Throwable ->
            hideLoading()
            if (throwable is APIErrorResponse) {
                // Any other APIErrorResponse code, and any other kind of error, falls back to
                // save_error.
                var msg = R.string.save_error
                when (throwable.code) {
                    "PhoneAlreadyExists" -> msg = R.string.phone_already_exists
                    "PhoneFormatInvalid" -> msg = R.string.emergency_add_err_phone_format_invalid
                }
                errorMessage.value = msg
            } else {
                errorMessage.value = R.string.save_error
            }
        }
    }

    /**
     * 更新紧急联系人
     */
    fun updateContact(emergencyContact: EmergencyContact) {
        isCustomBackEnabled()
        val params = HashMap<String, Any>()
        // If the contact has no phone, phone!! throws before any request is sent.
        params["phone"] = emergencyContact.phone!!
        params["name"] = emergencyContact.name
        params["autoAlert"] = emergencyContact.autoAlert
        // _id identifies the stored contact; the other params match saveContact.
        params["_id"] = emergencyContact._id
        networkBoundResource(
            viewModelScope, {
                repository.updateContact(params)
            }, {
                hideLoading()
                saveResult.setValue(it)
            }
        ) { throwable: Throwable ->
            hideLoading()
            if (throwable is APIErrorResponse) {
                var msg = R.string.save_error
                when (throwable.code) {
                    "PhoneAlreadyExists" -> msg = R.string.phone_already_exists
                    "PhoneFormatInvalid" -> msg = R.string.emergency_add_err_phone_format_invalid
                }
                errorMessage.setValue(msg)
            } else {
                errorMessage.setValue(R.string.save_error)
            }
        }
    }

    /**
     * 删除紧急联系人
     */
    fun deleteContact(id: String) {
        isCustomBackEnabled()
        val params = HashMap<String, Any>()
        params["_id"] = id
        networkBoundResource(
            viewModelScope,
            {
                repository.removeContact(params)
            },
            {
                hideLoading()
                deleteResult.setValue(it)
            }
        ) {
            hideLoading()
            // On failure deleteResult is cleared, and errorMessage is not set.
            deleteResult.clear()
        }
    }

    /**
     * 过滤国家
     */
    fun filterCountries(newText: String) {
        // The match is a case-insensitive substring test: "ger" matches "Germany" because both
        // sides are uppercased. An empty newText matches every country. mName!! throws if any
        // entry has no name.
        countries.setValue(allCountries.filter { item:Country-> item.mName!!.uppercase(Locale.getDefault()).contains(newText.uppercase(Locale.getDefault())) })
    }

    /**
     * 选中国家
     */
    fun selectCountry(country: Country) {
        selectedCountry.setValue(country)
        showSecondStep()
    }

    /**
     * 显示第二步，填写手机号
     */
    private fun showSecondStep() {
        // Page 2 is the phone entry step, and page 1 is the country list.
        pageIndex.setValue(2)
    }

    /**
     * 显示第一步，选择国家
     */
    fun showFirstStep() {
        pageIndex.setValue(1)
    }

    public override fun onAttached(context: Context) {
        super.onAttached(context)
        loadCountriesIfNeeded(context)
    }

    private fun loadCountriesIfNeeded(context: Context) {
        // If a country is already chosen, for example when the view attaches again, loading is
        // skipped so the choice is not replaced.
        if (selectedCountry.value !== null) {
            return
        }
        loadCountries(context)
    }

    /**
     * 加载国家
     */
    fun loadCountries(context: Context, countryCodeEdit: String? = null) {
        // Country loading runs on the IO dispatcher, then moves to Main before it touches
        // allCountries and the LiveData2 holders.
        viewModelScope.launch(Dispatchers.IO) {
            // countriesMap is looked up by the int from getCountryCodeForRegion, so each entry
            // lists the countries that share one dialing code.
            val (countries, countriesMap) = DeviceUtils.loadCountries(context)
            withContext(Dispatchers.Main) {
                allCountries.clear()
                allCountries.addAll(countries)
                this@EmergencyAddViewModel.countries.setValue(countries)
                var mySelected = this@EmergencyAddViewModel.selectedCountry.value
                if (mySelected == null) {
                    // 自动选中本地国家
                    val country = readDeviceCountryIso(context)
                    // 根据地区获取国家码
                    val countryCode = this@EmergencyAddViewModel.phoneUtil.getCountryCodeForRegion(country)
                    // 找出默认国家
                    val countryItems = countriesMap[countryCode]
                    // Among the countries sharing the code, the one with mPriority 0 is chosen;
                    // for example region "US" gives code 1 and picks that code's priority-0 entry.
                    // If no entry has priority 0, mySelected stays null. If the map has no entry
                    // for the code, a placeholder Country built from country_line and
                    // country_code_unknown is used.
                    mySelected =
                        if (countryItems !== null) countryItems.firstOrNull { item: Country -> item.mPriority == 0 } else Country(context.getString(R.string.country_line), context.resources.getInteger(R.integer.country_code_unknown))
                }
                this@EmergencyAddViewModel.selectedCountry.setValue(mySelected)
                // countryCodeEdit is a region code that sets defaultCountry separately from
                // selectedCountry, using the same priority-0 rule and placeholder. One difference:
                // nothing is set when the code is found but no entry has priority 0.
                countryCodeEdit?.let {
                    val countryCode2 = this@EmergencyAddViewModel.phoneUtil.getCountryCodeForRegion(it)
                    val countryItems2 = countriesMap[countryCode2]
                    if (countryItems2 !== null) {
                        val def = countryItems2.firstOrNull { item -> item.mPriority == 0 }
                        def?.let {
                            this@EmergencyAddViewModel.defaultCountry.setValue(def)
                        }
                    } else {
                        this@EmergencyAddViewModel.defaultCountry.setValue(
                            Country(
                                context.getString(R.string.country_line),
                                context.resources.getInteger(R.integer.country_code_unknown)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * 从SIM卡里面读取所在国家的ISO标准冠字
     */
    private fun readDeviceCountryIso(context: Context): String? {
        // 从SIM卡获取
        var tm: TelephonyManager? = null
        // Without READ_PHONE_STATE, tm stays null and both SIM steps are skipped, which leaves
        // only the locale fallback.
        if (PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)) {
            tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        }
        // 通过Sim卡信息获取国家码
        var country: String? = null
        if (tm != null) {
            val line1Number = tm.line1Number
            if (!TextUtils.isEmpty(line1Number)) { // 号码为null或者空时不解析
                // A number made only of zeros, such as "0000", counts as not filled in; matches
                // tests the whole string.
                country = if (Regex("^0*$").matches(line1Number)) {
                    // 号码为0的也应该当作未填写处理
                    null
                } else {
                    // 从SIM卡号码获取国家码
                    getRegionForNumber(line1Number)
                }
            }
        }

        // 不能通过SIM卡号码获取时，尝试获取网络或本地国家码
        if (country == null) {
            if (tm != null) {
                // 没号码通过SIM卡获取网络国家码
                country = tm.networkCountryIso
            }
            // This branch is also reached when networkCountryIso was empty.
            if (TextUtils.isEmpty(country)) {
                // 通过语言和国家
                val countryLocale = context.resources.configuration.locale
                country = countryLocale.country
            }
        }
        country?.let {
            // Region codes are made uppercase here, for example "us" becomes "US", whichever
            // source they came from.
            country = it.uppercase(Locale.getDefault())
        }
        return country

    }

    /**
     * Returns the region code (for example "US" or "GB") of the given number,
     * or null if the number cannot be parsed.
     */
    @Suppress("SameParameterValue")
    private fun getRegionForNumber(swissNumberStr: String?): String? {
        if (swissNumberStr == null) return null
        val phoneUtil = PhoneNumberUtil.getInstance()
        val number: Phonenumber.PhoneNumber
        try {
            // With a null default region, parsing works only for numbers in international form
            // with a leading +; any other number throws NumberParseException, and the method
            // returns null.
            number = phoneUtil.parse(swissNumberStr, null)
            return phoneUtil.getRegionCodeForNumber(number)
        } catch (ignored: NumberParseException) {
        }
        return null
    }
}
