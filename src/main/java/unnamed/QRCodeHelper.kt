/*
 * Renders a string as a black-and-white QR code bitmap through one shared helper. getInstance
 * creates the helper once and fixes its pixel size from that first context's display; later calls
 * ignore their context. Callers chain setContent and optionally setErrorCorrectionLevel, then read
 * bitmap. Each read encodes afresh with the current settings.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

class QRCodeHelper private constructor(context: Context) {
    private val width: Int
    private val height: Int
    private var errorCorrectionLevel: ErrorCorrectionLevel? = null
    /**
     * content must be set before bitmap is read, because generateBitmap dereferences it with !!
     * and throws if it is still null.
     */
    private var content: String? = null

    /**
     * Gets bitmap.
     *
     * @return the bitmap, or null if encoding fails
     */
    val bitmap: Bitmap?
        get() = generateBitmap()

    /**
     * Sets error correction level.
     *
     * @param level the error correction level
     * @return this helper
     */
    fun setErrorCorrectionLevel(level: ErrorCorrectionLevel): QRCodeHelper {
        errorCorrectionLevel = level
        return this
    }

    /**
     * Sets content.
     *
     * @param content the content
     * @return this helper
     */
    fun setContent(content: String): QRCodeHelper {
        this.content = content
        return this
    }

    init {
        val displayMetrics = context.getResources().getDisplayMetrics()
        // Example: a 1080 by 1920 display gives a height of 1920/2.4 = 800 and a width of 1080/1.3
        // ≈ 830.8, which is truncated to 830.
        height = (displayMetrics.heightPixels / 2.4).toInt()
        val displayMetrics2 = context.getResources().getDisplayMetrics()
        width = (displayMetrics2.widthPixels / 1.3).toInt()
        Log.e("Dimension = %s", "" + height)
        Log.e("Dimension = %s", "" + width)
    }

    private fun generateBitmap(): Bitmap? {
        val hintsMap: MutableMap<EncodeHintType, Any?> = HashMap()
        hintsMap[EncodeHintType.CHARACTER_SET] = "utf-8"
        hintsMap[EncodeHintType.ERROR_CORRECTION] = errorCorrectionLevel
        // MARGIN is counted in QR modules, so this asks for a one-module quiet zone instead of the
        // larger default.
        hintsMap[EncodeHintType.MARGIN] = 1
        return try {
            val writer = QRCodeWriter()
            val bitMatrix = writer.encode(content!!, BarcodeFormat.QR_CODE, width, height, hintsMap)
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (bitMatrix[x, y]) {
                        // pixels is row-major: entry y*width+x is column x of row y, which is the
                        // layout createBitmap expects.
                        pixels[y * width + x] = Color.BLACK
                    } else {
                        pixels[y * width + x] = Color.WHITE
                    }
                }
            }
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        } catch (e: WriterException) {
            e.printStackTrace()
            // An encoding failure returns null rather than throwing, which the nullable bitmap
            // property allows.
            null
        }
    }

    companion object {
        private var instance: QRCodeHelper? = null

        /**
         * Gets instance.
         *
         * @param context the context
         * @return the instance
         */
        fun getInstance(context: Context): QRCodeHelper {
            if (instance == null) instance = QRCodeHelper(context)
            return instance as QRCodeHelper
        }
    }
}
