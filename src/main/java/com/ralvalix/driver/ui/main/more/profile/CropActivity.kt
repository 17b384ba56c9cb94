/*
 * Decodes the image behind the source Uri once in onCreate and keeps it in source, shows a cropped
 * preview, and on OK crops it again and writes the result as PNG to the cache. crop and deliver
 * read source, so they can only run after onCreate has decoded it. A missing or undecodable image
 * ends the screen with RESULT_CANCELED before any view is built. Callers build the launch intent
 * with createCropIntent or newIntent, whose extras onCreate and crop read back under the same
 * keys.
 */
package com.ralvalix.driver.ui.main.more.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min

/**
 * Shows a picked or captured photo and returns it cropped: to the centre square when square is
 * set, scaled to at most 1024 px. The result carries the cropped file as Uri extra "data" and as
 * path extra "file". The static helpers make the files and Uris the camera and recorder write to.
 */
class CropActivity : AppCompatActivity() {

    private var source: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.getParcelableExtra<Uri>(EXTRA_SOURCE)
        // Three cases leave source null: a missing extra, a stream that cannot be opened or
        // returns null (runCatching turns a thrown exception into null), and data BitmapFactory
        // cannot decode.
        source = uri?.let { runCatching { contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }.getOrNull() }
        if (source == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        val image = ImageView(this).apply {
            setImageBitmap(crop(source!!))
            scaleType = ImageView.ScaleType.FIT_CENTER
            // Height 0 with weight 1 lets the image take whatever height the button row leaves.
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        val cancel = Button(this).apply {
            setText(android.R.string.cancel)
            setOnClickListener { setResult(Activity.RESULT_CANCELED); finish() }
        }
        val done = Button(this).apply {
            setText(android.R.string.ok)
            setOnClickListener { deliver() }
        }
        val buttons = LinearLayout(this).apply {
            gravity = Gravity.END
            addView(cancel)
            addView(done)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(image)
            addView(buttons)
        })
    }

    private fun crop(bitmap: Bitmap): Bitmap {
        var result = bitmap
        // Without the extra the crop is square. Example: 4096×2048 gives side 2048 at left 1024,
        // top 0, and the scale step below then halves it to 1024×1024.
        if (intent.getBooleanExtra(EXTRA_SQUARE, true)) {
            val side = min(bitmap.width, bitmap.height)
            result = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
        }
        val longest = max(result.width, result.height)
        // Only the longest side is bounded, so the aspect ratio is kept. A non-square 4096×2048
        // becomes 1024×512, and an image already within 1024 px is returned as it is.
        if (longest > MAX_SIZE) {
            val scale = MAX_SIZE.toFloat() / longest
            result = Bitmap.createScaledBitmap(result, (result.width * scale).toInt(), (result.height * scale).toInt(), true)
        }
        return result
    }

    private fun deliver() {
        val file = File.createTempFile("crop_", ".png", cacheDir)
        // PNG is lossless, so the quality of 100 has no effect. createTempFile picks a new unique
        // name, so earlier results are not overwritten.
        FileOutputStream(file).use { crop(source!!).compress(Bitmap.CompressFormat.PNG, 100, it) }
        setResult(Activity.RESULT_OK, Intent().putExtra("data", Uri.fromFile(file)).putExtra("file", file.absolutePath))
        finish()
    }

    companion object {
        /**
         * Keys shared by createCropIntent, onCreate and crop.
         */
        private const val EXTRA_SOURCE = "source"
        private const val EXTRA_SQUARE = "square"
        private const val MAX_SIZE = 1024

        @JvmStatic
        fun createCropIntent(context: Context, uri: Uri, square: Boolean): Intent =
            Intent(context, CropActivity::class.java).putExtra(EXTRA_SOURCE, uri).putExtra(EXTRA_SQUARE, square)

        @JvmStatic
        fun newIntent(context: Context, uri: Uri): Intent = createCropIntent(context, uri, true)

        /** A new empty file for a voice message (MPEG-4 audio). */
        @JvmStatic
        fun createTempFile(context: Context): File = File.createTempFile("record_", ".m4p", context.cacheDir)

        /** A content Uri the camera app can write a photo to (FileProvider "<package>.fileprovider"). */
        @JvmStatic
        fun createImageUri(context: Context): Uri {
            // mkdirs makes the images folder on first use. The file must lie under a path the
            // FileProvider is configured for, or getUriForFile throws.
            val dir = File(context.cacheDir, "images").apply { mkdirs() }
            val file = File.createTempFile("photo_", ".jpg", dir)
            return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        }

        @JvmStatic
        fun createCaptureUri(context: Context): Uri = createImageUri(context)
    }
}
