/*
 * Produces an HMAC-SHA1 signature of "path?query" with a key given in URL-safe Base64. The
 * constructor maps the key to standard Base64 and decodes it, and sign maps its output back to
 * URL-safe Base64 without line breaks.
 */
package unnamed

import android.util.Base64
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class UrlSigner(keyString: String) {

    companion object {
        /**
         * Held in the companion, so each new UrlSigner replaces the key every instance signs with.
         */
        private lateinit var key: ByteArray
    }

    init {
        val replacedKey = keyString.replace('-', '+')
                .replace('_', '/')
        key = Base64.decode(replacedKey.toByteArray(), Base64.DEFAULT)
    }

    fun sign(path: String, query: String): String {
        val urlStr = "$path?$query"
        val sks = SecretKeySpec(key, "HmacSHA1")

        var mac: Mac? = null
        try {
            mac = Mac.getInstance("HmacSHA1")
            mac!!.init(sks)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        }

        // If Mac setup failed, an empty array is encoded, giving an empty signature.
        val signatureBytes = mac?.doFinal(urlStr.toByteArray()) ?: byteArrayOf()
        return String(Base64.encode(signatureBytes, Base64.NO_WRAP))
                .replace('+', '-')
                .replace('/', '_')
    }

}
