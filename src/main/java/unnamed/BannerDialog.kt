package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide

/**
 * Shows the fleet's banner ads, one image each. Tapping a banner runs its action: "Make a call"
 * dials, "Send an email" writes to, and "Link to website" opens its actionContent. The fleet id
 * is taken for the caller's sake; banners are already the fleet's own.
 */
class BannerDialog(private val activity: Activity, private val banners: List<Banner>, fleetId: String?) {

    fun show() {
        val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val dialog = AlertDialog.Builder(activity)
            .setView(ScrollView(activity).apply { addView(list) })
            .setPositiveButton(android.R.string.ok, null)
            .create()
        banners.forEach { banner ->
            val image = ImageView(activity).apply { adjustViewBounds = true }
            list.addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            Glide.with(activity).load(banner.imageUrl).into(image)
            image.contentDescription = banner.name
            image.setOnClickListener {
                actionIntent(banner)?.let { intent ->
                    try {
                        activity.startActivity(intent)
                        dialog.dismiss()
                    } catch (e: Throwable) {
                        // no app handles this action
                    }
                }
            }
        }
        dialog.show()
    }

    private fun actionIntent(banner: Banner): Intent? {
        val content = banner.actionContent?.takeIf { it.isNotBlank() } ?: return null
        return when (banner.action1) {
            Banner.ActionType.PHONE -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:$content"))
            Banner.ActionType.MAIL_TO -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$content"))
            Banner.ActionType.WEB_SITE -> Intent(Intent.ACTION_VIEW, Uri.parse(content))
            null -> null
        }
    }
}
