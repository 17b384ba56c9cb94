/*
 * Collects device and environment facts and hosts small stateless helpers. Identity and country
 * lookups read TelephonyManager only when READ_PHONE_STATE is granted. Otherwise they fall back to
 * the Secure setting, the network or the locale. The AES pair share one cipher setup, so
 * decryptAes reverses encryptAes. loadCountries turns a bundled asset into a list plus a lookup by
 * country code.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.SparseArray
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object DeviceUtils {
    @JvmStatic
    fun isPlayServicesAvailable(context: Context): Boolean {
        val googleApiInstance = GoogleApiAvailability.getInstance()
        val resultCode = googleApiInstance.isGooglePlayServicesAvailable(context)
        return resultCode == ConnectionResult.SUCCESS
    }

    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getUniqueDeviceId(paramContext: Context): String {
        // Prefers the IMEI. A null or empty result, including when the permission is missing,
        // falls back to the Secure ANDROID_ID setting.
        val imei = getImei(paramContext)
        return if (imei.isNullOrEmpty()) {
            Settings.Secure.getString(paramContext.contentResolver, "android_id")
        } else {
            imei
        }
    }

    @SuppressLint("HardwareIds")
    private fun getImei(context: Context): String? {
        // Returns null without the permission, so TelephonyManager is never read unguarded. From
        // API 26 the imei property is used, and below that the older deviceId.
        return if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                telephony.imei
            } else {
                telephony.deviceId
            }
        } else null
    }

    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getCountryCode(paramContext: Context): String? {
        var telphonyManager: TelephonyManager? = null

        var countryCode: String? = null

        // Without the permission, telphonyManager stays null. That skips both the line-number and
        // network lookups and leaves only the locale.
        if (paramContext.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            telphonyManager = paramContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        }

        if (telphonyManager != null) { // telephone manager is available
            val phoneNumber: String? = telphonyManager.line1Number


            if (!phoneNumber.isNullOrEmpty()) { // try to get country code from country phone number
                // A number made only of zeros, e.g. "0000", is skipped and treated like no number.
                if (!phoneNumber.matches("^0*$".toRegex())) {
                    countryCode = getRegionFromPhoneNumber(phoneNumber)
                }
            }
        }
        // Reached when there was no usable number or it mapped to no region. An empty network ISO
        // also falls through to the default locale's country.
        if (countryCode == null) {
            if (telphonyManager != null) {
                countryCode = telphonyManager.networkCountryIso
            }

            if (countryCode.isNullOrEmpty()) {
                countryCode = Locale.getDefault().country
            }
        }

        return countryCode?.toUpperCase()
    }

    /**
     * Given a valid phone number in any format, gets the corresponding region
     */
    private fun getRegionFromPhoneNumber(phoneNumber: String?): String? {
        if (phoneNumber == null) return null

        val phoneUtil = PhoneNumberUtil.getInstance()

        val regionCode: String?

        try {
            // With no default region, the parser only accepts numbers in international form with a
            // leading '+'. Anything else throws NumberParseException and yields null.
            val swissNumberProto = phoneUtil.parse(phoneNumber, null)
            regionCode = phoneUtil.getRegionCodeForNumber(swissNumberProto)
        } catch (e: NumberParseException) {
            return null
        }

        return regionCode
    }

    @JvmStatic
    fun isAppInForeground(context: Context): Boolean {
        val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        try {
            // Looks only at the single top task, which counts as foreground when its top activity
            // belongs to this package. Any exception, including a null topActivity hitting !!,
            // ends in false.
            val taskList = activityManager.getRunningTasks(1)
            return taskList.isNotEmpty() && taskList[0].topActivity!!.packageName == context.packageName
        } catch (e: Exception) {
        }

        return false
    }


    @JvmStatic
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Both the class name and this app's package must match, so a same-named service class in
        // another app is ignored.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                if (context.packageName == service.service.packageName) {
                    return true
                }
            }
        }
        return false
    }


    @JvmStatic
    fun encryptAes(encrypted: String, key: String) =
            try {
                val iv = "IV_PLACEHOLDER16".toByteArray()
                val ivParameterSpec = IvParameterSpec(iv)
                // The key string's bytes are used directly, so they must be 16, 24 or 32 bytes
                // long. Otherwise init throws and, like any failure here, the call returns null.
                val skeySpec = SecretKeySpec(key.toByteArray(), "AES")

                val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec)

                val encryptedData: ByteArray = cipher.doFinal(encrypted.toByteArray())

                String(Base64.encode(encryptedData, Base64.DEFAULT))
            } catch (_: Throwable) {
                null
            }

    @JvmStatic
    fun decryptAes(decrypted: String, key: String) =
            try {
                // Uses the same IV bytes and key handling as encryptAes, so only its output under
                // the same key decrypts. A wrong key or damaged Base64 fails and returns null.
                val iv = "IV_PLACEHOLDER16".toByteArray()
                val ivParameterSpec = IvParameterSpec(iv)
                val skeySpec = SecretKeySpec(key.toByteArray(), "AES")

                val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec)

                val decryptedData: ByteArray = cipher.doFinal(Base64.decode(decrypted, Base64.DEFAULT))

                String(decryptedData)
            } catch (_: Throwable) {
                null
            }


    fun <T : Serializable> deepCopy(serializable: T?): T? {
        return if (serializable == null) {
            null
        } else {
            // Writes the whole object graph to memory and reads it back, giving a copy that shares
            // no mutable state with the input. Every reachable object must be Serializable,
            // otherwise the stream exception propagates to the caller.
            val byteArrayOutputStream = ByteArrayOutputStream()
            val outputStream = ObjectOutputStream(byteArrayOutputStream)

            outputStream.writeObject(serializable)
            outputStream.close()
            val byteArrayInputStream = ByteArrayInputStream(byteArrayOutputStream.toByteArray())
            val inputStream = ObjectInputStream(byteArrayInputStream)

            inputStream.readObject() as T
        }
    }

    fun loadCountries(context: Context): Pair<ArrayList<Country>, SparseArray<ArrayList<Country>>> {
        val countrySparse: SparseArray<ArrayList<Country>> = SparseArray()

        val countryList = ArrayList<Country>(233)
        var bufferedReader: BufferedReader? = null
        try {
            val countriesInputStream = context.applicationContext.assets.open("countries.dat")
            bufferedReader = BufferedReader(InputStreamReader(countriesInputStream, "UTF-8"))
            // Each line becomes one Country built with its zero-based line index. It is also filed
            // under its mCountryCode, so countries sharing a code end up in one bucket.
            bufferedReader.readLines().forEachIndexed { index: Int, countryData: String ->
                val country = Country(countryData, index)
                countryList.add(country)

                var arrayCountriesWithCountryCode: ArrayList<Country>? = countrySparse.get(country.mCountryCode)
                if (arrayCountriesWithCountryCode == null) {
                    arrayCountriesWithCountryCode = ArrayList()
                    countrySparse.put(country.mCountryCode, arrayCountriesWithCountryCode)
                }
                arrayCountriesWithCountryCode.add(country)
            }
        } catch (e: IOException) {

        } finally {
            // Read errors are swallowed above, so callers may receive partial or empty results.
            // Closing runs either way, and a failure to close is ignored as well.
            try {
                bufferedReader?.close()
            } catch (e: IOException) {
            }
        }

        return Pair(countryList, countrySparse)
    }

}
