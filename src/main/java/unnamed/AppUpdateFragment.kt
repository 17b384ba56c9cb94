/*
 * Shows an update prompt with three buttons and a bulleted list built from whatsNewItems, and
 * hides both skip buttons when fromScreen is 0. fromScreen is injected, then replaced from saved
 * state after recreation and saved again in onSaveInstanceState, so the visible options and the
 * navigation after closing stay the same. The update button tries to launch the installed target
 * app first, then a market URI, then the web store page. Both skip buttons end in navigateToMain,
 * and dismissing also calls the view model's onRefresh first.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.ralvalix.driver.ui.main.MainActivity
import com.mivitra.lib.ui.TextView
import javax.inject.Inject

class AppUpdateFragment @Inject constructor(): AppFragment<TopupPresenter>() {
    @JvmField
    @Inject
    var fromScreen: Int = 0
    @JvmField
    @Inject
    var packageName: String? = null
    @JvmField
    @Inject
    var whatsNewItems: ArrayList<String>? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_update
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads back the value stored under "FROM" in onSaveInstanceState and replaces the
        // injected value. If the key is missing it becomes 0, which hides the skip buttons below.
        savedInstanceState?.let {
            fromScreen = it.getInt("FROM", 0)
        }
        val btnRemindLater: Button = requireView().findViewById<View>(R.id.btnRemindLater) as Button
        btnRemindLater.setOnClickListenerDebounced {
            remindLater()
        }
        val btnNoThank: Button = requireView().findViewById<View>(R.id.btnNoThank) as Button
        btnNoThank.setOnClickListenerDebounced {
            dismissUpdate()
        }
        val btnUpdate: Button = requireView().findViewById<View>(R.id.btnUpdateNow) as Button
        btnUpdate.setOnClickListenerDebounced {
            openStore()
        }
        // Only the label is hidden here. The list text below is still assigned: for ["Fixes",
        // "Speed"] it becomes "- Fixes\n- Speed", and when whatsNewItems is null the text is set
        // to null.
        if (whatsNewItems.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.lbWhatIsNew).makeGone()
        }
        requireView().findViewById<TextView>(R.id.tv_WhatIsNew).text =
            whatsNewItems?.joinToString("\n") { "- $it" }
        // Hide the skip options for this entry point
        if (fromScreen == 0) {
            requireView().findViewById<Button>(R.id.btnRemindLater).setVisibility(View.GONE)
            requireView().findViewById<Button>(R.id.btnNoThank).setVisibility(View.GONE)
            // Entry point 0 also swaps the header message. The only ways out are the update button
            // or leaving the fragment by other means.
            requireView().findViewById<TextView>(R.id.tvUpdate)
                .setText(this.getString(R.string.driver_app_update_msg))
        }
        setProgressVisible(false)
    }

    private fun openStore() {
        // in case we have the app installed, we launch the app
        if (!packageName.isNullOrEmpty()) {
            val packageManager = activity!!.packageManager
            val i = packageManager.getLaunchIntentForPackage(packageName!!.trim())
            if (i != null) {
                try {
                    startActivity(i)
                    return
                } catch (_: Throwable) {
                }
            }
        }
        // Falls back to the host app's own package when packageName is null or empty.
        val appPackageName = if (!packageName.isNullOrEmpty()) packageName!!.trim() else activity!!.packageName
        try {
            val uriMarket = Uri.parse("market://details?id=$appPackageName")
            startActivity(Intent(Intent.ACTION_VIEW, uriMarket))
        } catch (anfe: ActivityNotFoundException) {
            // Used only when nothing handles the market scheme. This second startActivity has no
            // catch of its own.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    /**
     * Unlike remindLater, this refreshes through the view model before leaving.
     */
    private fun dismissUpdate() {
        viewModel!!.onRefresh()
        navigateToMain()
    }

    private fun remindLater() {
        navigateToMain()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Pairs with the restore in onViewCreated, so the entry point survives recreation.
        outState.putInt("FROM", fromScreen)
        super.onSaveInstanceState(outState)
    }

    private fun navigateToMain() {
        val activity = activity
        if (activity != null) {
            // Values 1 and 2 do the same thing: open MainActivity and finish the host. Any other
            // value, including 0, does nothing, so the fragment stays on screen.
            when (fromScreen) {
                1 -> {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                }
                2 -> {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object
}
