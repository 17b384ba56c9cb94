/*
 * Runs the driver's main screen: a four-page pager driven by a custom bottom bar, a centre button
 * that switches the driver between online and offline, badges for pending work, and routing of
 * incoming intents. onCreate first decides whether to hand off to BooksActivity and finish; only
 * when it stays does it build the bar and pager, observe the view model's LiveData, request
 * permissions and open settings prompts. Methods marked @Subscribe handle Otto events, and most of
 * them refresh the status button or the trips-tab badge. The ready flag, set once the bar's init
 * callback runs, gates badge updates from booking and refresh events. Companion builders create
 * intents whose extras onNewIntent passes to the page-1 map fragment.
 */
package com.ralvalix.driver.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.R
import com.ralvalix.driver.ui.bookings.BooksActivity
import com.squareup.otto.Subscribe
import kotlinx.android.synthetic.main.activity_main.*
import unnamed.AppFragment
import unnamed.Banner
import unnamed.BannerDialog
import unnamed.BookRecord
import unnamed.BookingClosedEvent
import unnamed.Operation
import unnamed.CachedFragmentPagerAdapter
import unnamed.CountHolder
import unnamed.DriverViewModel
import unnamed.EnterQueueIntentModel
import unnamed.IconItem
import unnamed.IndexHolder
import unnamed.InboxUnread
import unnamed.ItemListener
import unnamed.MoreMenuFragment
import unnamed.QueueMapFragment
import unnamed.QueueResult
import unnamed.RefreshEvent
import unnamed.ReportFragment
import unnamed.ToastResponse
import unnamed.Trip
import unnamed.TripsTabsFragment
import unnamed.createBuilder
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.rotate
import unnamed.setOnClickListenerDebounced
import unnamed.showConfirmTwoButtons
import unnamed.showToastRes

class MainActivity : AppActivity<DriverViewModel>() {
    override fun getViewModelClass() = DriverViewModel::class.java
    override val layoutId: Int get() = R.layout.activity_main
    /**
     * Stays false until the bottom bar's init callback has configured the centre button and drawn
     * the first badge count; onBookEvent and onRefreshEvent only touch the badge after that.
     */
    private var ready = false
    private var badgeView: View? = null
    private var badgeParent: BottomNavigationItemView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before the redirect check, so it still runs when this activity finishes at once
        // to open BooksActivity.
        startServiceIfNotRunning()
        // A true result means BooksActivity was started and finish() was called, so the rest of
        // the setup is skipped for an activity that is closing.
        if (redirectToBooking(intent)) return
        setupBottomBar(savedInstanceState)

        viewPager.allowSwipe = false
        viewPager.adapter = MainPagerAdapter(supportFragmentManager)
        // With four pages and a limit of 4, every page stays alive once it is created, so
        // getFragmentAt can reach fragments that are not on screen.
        viewPager.offscreenPageLimit = 4

        viewPager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            // Keeps the bar's radio buttons in step with page changes made in code, such as goHome
            // or hasBlockingFragment; positions outside 0–3 change nothing.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> drb1.isChecked = true
                    1 -> drb2.isChecked = true
                    2 -> drb3.isChecked = true
                    3 -> drb4.isChecked = true
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })

        /** Observers */
        viewModel?.requestInboxUnread()
        // Status 1 means online and 2 means offline, and both restyle the centre button; 3, 4 and
        // 5 show error toasts; any other value is ignored.
        viewModel!!.statusEvent.observe(this) { status ->
            when (status) {
                1, 2 -> updateCentreButton(status)
                3 -> showToastRes(this, R.string.connection_error, false)
                4 -> showToastRes(this, R.string.server_error, false)
                5 -> showToastRes(this, R.string.error_token, false)
            }
        }
        // The !! throws if the LiveData ever delivers null.
        viewModel!!.unreadEvent.observe(this) { model ->
            onUnreadChanged(model!!)
        }

        // A dialog opens only for a non-empty list; null or empty results are dropped. The
        // getBanners calls made on tab changes feed this observer.
        viewModel!!.bannersEvent.observe(this) { banners ->
            if (!banners.isNullOrEmpty()) {
                BannerDialog(this, banners, viewModel!!.getFleetId()).show()
            }
        }

        // Runs only for intents that redirectToBooking did not redirect, so a -1 booking message
        // and a status update are handled in separate places.
        handleBookEvent(intent)
        /** Check Permission */
        val permissions = ArrayList<String>()
        // Only calendar permissions not yet granted are requested. No prompt appears when both are
        // held.
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_CALENDAR
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.WRITE_CALENDAR)
        }
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CALENDAR
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.READ_CALENDAR)
        }
        if (permissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                this,
                permissions.toTypedArray(),
                102
            )
        }
        hideStatusText()
        // On API 23 and later, asks for the battery-optimization exemption only when the app is
        // not yet exempt. Any failure to start the settings screen is swallowed so onCreate can
        // finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val pm =
                getSystemService(Context.POWER_SERVICE) as PowerManager
            val packageName = packageName
            if (!pm.isIgnoringBatteryOptimizations(packageName)) try {
                val intent = Intent()
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            } catch (t: Throwable) {
            }
        }
    }


    /**
     * Gets its result from two choices. The tint starts as textblue and turns green only for
     * status 1, and every other status gets the offline text and background; for example, status 2
     * gives offlined, textblue and bg_rounded_offline. With no centre button, nothing changes and
     * no status banner appears.
     */
    private fun updateCentreButton(status: Int) {
        val item = customBottomBar.centreButton ?: return
        item.backgroundTintList = ContextCompat.getColorStateList(this, R.color.textblue)
        val text: Int
        if (status == 1) {
            text = R.string.onlined
            item.backgroundTintList = ContextCompat.getColorStateList(this, R.color.green)
        } else {
            text = R.string.offlined
        }
        val background =
            if (status == 1)
                R.drawable.bg_rounded_online else R.drawable.bg_rounded_offline
        showStatus(text, background)
    }

    /**
     * Each call posts its own hide after 2000 ms, so an earlier hide can cut a later message
     * short: calls at 0 and 1500 ms both end at 2000 ms. The delayed hide uses a null-safe call
     * because the view lookup can return null once the layout is gone.
     */
    private fun showStatus(textId: Int, bgId: Int) {
        tv_status.setText(textId)
        tv_status.setBackgroundResource(bgId)
        tv_status.makeVisible()
        tv_status.postDelayed({
            tv_status?.makeGone()
        }, 2000)
    }

    private fun setupBottomBar(savedInstanceState: Bundle?) {
        // Runs once the bar is ready and only if a centre button exists. A queue position of 1
        // means online, shown as a full turn and a green tint; otherwise the button is shown at 0°
        // in textblue. After that the badge is drawn and ready is set.
        customBottomBar.initWithState(savedInstanceState) {
            val item = customBottomBar.centreButton
            item?.also { btn ->
                if (viewModel!!.getQueuePosition() == 1) {
                    btn.rotate(360f)
                    btn.backgroundTintList = ContextCompat.getColorStateList(this, R.color.green)
                } else {
                    btn.rotate(0f)
                    btn.backgroundTintList = ContextCompat.getColorStateList(this, R.color.textblue)
                }
                updateBadgeCount()
                ready = true
            }
        }
        // Insertion order fixes the tab positions 0–3, and these must match the page order in
        // MainPagerAdapter.getItem.
        customBottomBar.addItem(IconItem("", R.drawable.trips))
        customBottomBar.addItem(IconItem("", R.drawable.qupor))
        customBottomBar.addItem(IconItem("", R.drawable.report))
        customBottomBar.addItem(IconItem("", R.drawable.more))
        customBottomBar.setCircleMode(true)
        customBottomBar.setCentreButtonIconColorFilterEnabled(false)

        // The centre button toggles the driver's status. Tab selection switches pages without
        // animation and asks for banners whose target depends on the address string.
        customBottomBar.spaceOnClickListener = object : ItemListener {
            override fun onViewClicked(view: View) {
                toggleDriverStatus(view)
            }

            override fun onItemSelected(position: Int, itemName: String) {
                when (position) {
                    0 -> {
                        viewPager.setCurrentItem(0, false)
                        // The address string picks the start page: page 1 when it is "map", page 0
                        // otherwise. Selecting the start page requests HOME banners and asks the
                        // page-1 fragment for its initial location; selecting the other page
                        // requests OTHER. Example: with "map", tab 1 gives HOME and tab 0 gives
                        // OTHER.
                        viewModel!!.getBanners(
                            when (viewModel!!.getAddressString()) {
                                "map" -> Banner.ApplyTarget.OTHER
                                else -> {
                                    val map = getFragmentAt(1) as? QueueMapFragment
                                    map?.requestInitialLocation()
                                    Banner.ApplyTarget.HOME
                                }
                            }
                        )
                    }

                    1 -> {
                        viewPager.setCurrentItem(1, false)
                        viewModel!!.getBanners(
                            when (viewModel!!.getAddressString()) {
                                "map" -> {
                                    val map = getFragmentAt(1) as? QueueMapFragment
                                    map?.requestInitialLocation()
                                    Banner.ApplyTarget.HOME
                                }

                                else -> Banner.ApplyTarget.OTHER
                            }
                        )
                    }

                    2 -> {
                        viewPager.setCurrentItem(2, false)
                        viewModel!!.getBanners(Banner.ApplyTarget.OTHER)
                        // The report and more pages reload their content on every selection; if
                        // the fragment has not been created yet, the cast yields null and the
                        // reload is skipped.
                        val report = getFragmentAt(2) as? ReportFragment
                        report?.reloadData()
                    }

                    3 -> {
                        viewPager.setCurrentItem(3, false)
                        viewModel!!.getBanners(Banner.ApplyTarget.OTHER)
                        val more = getFragmentAt(3) as? MoreMenuFragment
                        more?.reloadContent()
                    }
                }
            }

            override fun onItemLongPressed(position: Int, itemName: String) {
            }
        }
        // With "map", tab 1 is selected after a 100 ms delay. Otherwise the pager stays on page 0
        // and HOME banners are requested here.
        if (viewModel!!.getAddressString() == "map") {
            viewPager.postDelayed({ customBottomBar.selectItem(1) }, 100)
        } else {
            viewModel!!.getBanners(Banner.ApplyTarget.HOME)
        }
    }

    /**
     * A queue position of 1 counts as online. Going online calls changeStatus at once, while going
     * offline waits for confirmation and the second button does nothing. The warning shows the
     * unavailable minutes, or 5 when the queue info, its timeRules or the value is null.
     */
    private fun toggleDriverStatus(view: View) {
        val status = viewModel!!.getQueuePosition() == 1
        view.rotate(if (status) 0f else 360f)
        if (status) {
            val queueMsg = viewModel!!.getQueueInfo()?.timeRules?.unavailable ?: 5
            val message =
                if (viewModel!!.isNotificationOn()) getString(R.string.queue_leave_warning, queueMsg.toString())
                else getString(R.string.queue_leave_warning_APNs)
            showConfirmTwoButtons(this, message, { viewModel!!.changeStatus(!status) },
                post@{
                    return@post
                })
        } else viewModel!!.changeStatus(!status)
    }

    @SuppressLint("InflateParams")
    private fun hideStatusText() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                val view = layoutInflater.inflate(R.layout.layout_warning_dialog, null)
                val builder =
                    this.createBuilder().setView(view).setCancelable(false)
                val tv = view.findViewById<TextView>(R.id.tvMsg)
                val button = view.findViewById<Button>(R.id.btnOK)
                tv.setText(R.string.warning_hide_status_server)
                val alertDialog = builder.create()
                button.setOnClickListenerDebounced {
                    alertDialog.cancel()
                    val i = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:$packageName")
                    )
                    // A failure to open the settings screen is ignored, so the button only closes
                    // the dialog.
                    try {
                        startActivityForResult(i, 5469)
                    } catch (e: Throwable) {
                    }
                }
                button.setText(R.string.go_to_settings)
            }
        }
        if (Build.MANUFACTURER.equals("oppo", true)) {
            if (viewModel!!.isWalletEnabled()) {
                val view = layoutInflater.inflate(R.layout.layout_warning_dialog, null)
                val builder =
                    this.createBuilder().setView(view).setCancelable(false)
                val tv = view.findViewById<TextView>(R.id.tvMsg)
                val button = view.findViewById<Button>(R.id.btnOK)
                tv.setText(R.string.warning_tips_service_oppo)
                val alertDialog = builder.create()
                button.setOnClickListenerDebounced {
                    alertDialog.cancel()
                    val i = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:$packageName")
                    )
                    try {
                        startActivityForResult(i, 5469)
                    } catch (e: Throwable) {
                    }
                }
                button.setText(R.string.go_to_settings)
            }
        }
    }

    /**
     * Repeats onCreate's redirect check, handles any booking extra and wakes the screen. Then it
     * checks three queue extras one by one, so an intent carrying several runs each. Every one
     * moves to page 1, forwards its model to the map fragment and cancels the "direct_tag"
     * notification whose id is the model's hashCode, which must equal the id it was posted with.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (redirectToBooking(intent)) return
        handleBookEvent(intent)
        applyLocale()
        val queueIntentModel = intent?.getSerializableExtra("EnterQueueIntentModel") as? EnterQueueIntentModel
        if (queueIntentModel != null) {
            hasBlockingFragment()
            // Action 1 joins by queue id and action 2 passes the whole model; any other action
            // only switches the page and clears the notification.
            if (queueIntentModel.action == 1) {
                val map = getFragmentAt(1) as? QueueMapFragment
                map?.joinQueue(queueIntentModel.model.queueId)
            }
            if (queueIntentModel.action == 2) {
                val map = getFragmentAt(1) as? QueueMapFragment
                map?.onQueueJoinRequested(queueIntentModel.model)
            }
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.cancel("direct_tag", queueIntentModel.model.hashCode())
        }
        val forceQueueModel = intent?.getSerializableExtra("modelForceEnterQueue") as? QueueResult
        if (forceQueueModel != null) {
            hasBlockingFragment()
            val map = getFragmentAt(1) as? QueueMapFragment
            map?.handleQueueResponse(forceQueueModel)
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.cancel("direct_tag", forceQueueModel.hashCode())
        }
        val toastEvent = intent?.getSerializableExtra("KickoutQueue") as? ToastResponse
        if (toastEvent != null) {
            hasBlockingFragment()
            val map = getFragmentAt(1) as? QueueMapFragment
            map?.onToastEvent(toastEvent)
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.cancel("direct_tag", toastEvent.hashCode())
        }
    }

    /**
     * The current fragment gets the first chance at back. If it declines, goHome moves to page 0;
     * default back runs only on page 0. Example: on the report page, the first back goes to trips
     * and the second uses the default.
     */
    override fun onBackPressed() {
        val fragment = currentFragment
        val isHandled = fragment?.isCustomBackEnabled() == true
        if (!isHandled && !goHome()) super.onBackPressed()
    }

    override fun onResume() {
        // Whenever the current page equals getMapPageIndex (1 for "map", else 0), the page-1
        // fragment is asked for its initial location 200 ms after resuming.
        if (viewPager != null && viewPager.currentItem == getMapPageIndex()) {
            viewPager?.postDelayed({
                val map = getFragmentAt(1) as? QueueMapFragment
                map?.requestInitialLocation()
            }, 200)
        }
        super.onResume()
    }

    /** Turns the screen on and shows the activity over the lock screen while the screen is off. */
    @Suppress("DEPRECATION")
    private fun applyLocale() {
        val pm = getSystemService(Context.POWER_SERVICE) as? PowerManager
        if (pm != null) {
            // The window flags are only added when the screen is off, and nothing in this class
            // clears them afterwards.
            if (!pm.isScreenOn) {
                val window = this.window ?: return
                window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
                window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
                window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            }
        }

    }

    /**
     * Returns true if it moved the pager to page 0, and false if the pager was already there;
     * onBackPressed uses this result.
     */
    fun goHome(): Boolean {
        val page = viewPager.currentItem
        if (page != 0) {
            viewPager.setCurrentItem(0, false)
            return true
        }
        return false
    }

    @Subscribe
    fun onFinishEvent(event: BookingClosedEvent) {
        // Any BookingClosedEvent closes this screen, whatever its contents.
        finish()
    }

    private fun handleBookEvent(intent: Intent?) {
        // A booking with updateStatus other than -1 clears its notification and moves to page 0
        // with the default smooth scroll. The !! throws when bookId is null. The -1 case is left
        // to redirectToBooking.
        val bookEvent = intent?.getSerializableExtra("event") as? BookRecord
        if (bookEvent != null) {
            val payload = bookEvent.book
            if (payload.updateStatus != -1) {
                cancelBookNotification(payload.bookId!!)
                viewPager.setCurrentItem(0)
            }
        }
        val showEventAlarm = intent?.getBooleanExtra("eventAlarm", false) == true
    }

    @SuppressLint("InflateParams")
    private fun redirectToBooking(intent: Intent?): Boolean {
        val bookEvent = intent?.getSerializableExtra("event") as? BookRecord
        val activeTrip = viewModel!!.getActiveTripRecord()
        val bookings = if (activeTrip != null)
            viewModel!!.getTripsByStatus(activeTrip.tripId, activeTrip.tripStatus)
        else viewModel!!.inboxBookingsList
        if (bookings.isNotEmpty()) {
            val targetBook = bookings.firstOrNull { it.canceled == 1 } ?: bookings[0]
            startActivity(BooksActivity.createIntent(this, targetBook.bookId!!, bookEvent))
            finish()
            return true
        } else if (activeTrip != null
            && !(activeTrip.tripStatus in arrayOf(Trip.TripStatus.STARTED, Trip.TripStatus.IN_TRANSIT))
        ) {
            startActivity(
                BooksActivity.createIntent(
                    this, activeTrip.tripId!!, bookEvent
                )
            )
            finish()
            return true
        }
        val bookEvent2 = bookEvent
        if (bookEvent2 != null) {
            val booking = bookEvent2.book
            // Only a -1 status with a non-empty message opens the dialog; its OK button just
            // closes it.
            if (booking.updateStatus == -1 && booking.msg.isNotEmpty()) {
                val view = layoutInflater.inflate(R.layout.layout_warning_dialog, null)
                val tv: TextView = view.findViewById(R.id.tvMsg)
                val button: Button = view.findViewById(R.id.btnOK)
                tv.text = booking.msg
                val builder = this.createBuilder().setView(view).setCancelable(false)
                val alertDialog = builder.create()
                button.setOnClickListenerDebounced {
                    alertDialog.cancel()
                }
                alertDialog.show()
            }
        }
        return false
    }

    private fun onUnreadChanged(model: InboxUnread) {
        updateBadgeVisibility(model.unread)
    }

    /**
     * Does nothing while badgeView is null. Otherwise it shows the view for counts above zero and
     * adds it to badgeParent only if it is not already a child, so repeated calls never add it
     * twice.
     */
    private fun updateBadgeVisibility(unreadCount: Int) {
        val bv = badgeView ?: return
        bv.visibility = if (unreadCount > 0) View.VISIBLE else View.GONE
        val parent = badgeParent
        if (parent != null && parent.indexOfChild(bv) == -1) {
            parent.addView(bv)
        }
    }

    /**
     * Returns 1 when the address string is "map" and 0 otherwise.
     */
    private fun getMapPageIndex(): Int = if (viewModel!!.getAddressString() == "map") 1 else 0

    @Subscribe
    fun onNewInboxEvent(newInboxEvent: IndexHolder) {
        // The holder's index is used directly as the unread count.
        updateBadgeVisibility(newInboxEvent.index)
    }

    /**
     * Null when the adapter is not a MainPagerAdapter, when the page has no cached fragment, or
     * when that fragment is not an AppFragment.
     */
    private val currentFragment: AppFragment<*>?
        get() = (viewPager.adapter as? MainPagerAdapter)?.getFragment(viewPager.currentItem) as? AppFragment<*>

    private fun getFragmentAt(index: Int): AppFragment<*>? =
        (viewPager.adapter as? MainPagerAdapter)?.getFragment(index) as? AppFragment<*>


    /**
     * Only moves to page 1 without animation; onNewIntent calls it before handing queue models to
     * the map fragment.
     */
    fun hasBlockingFragment() {
        viewPager.setCurrentItem(1, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 5469 is shared by both settings launches in hideStatusText, so returning from either
        // runs the checks again.
        if (requestCode == 5469) {
            hideStatusText()
        }
    }

    private fun updateBadgeCount() {
        // Pending and accepted counts are added together; for example, 2 pending and 1 accepted
        // gives a badge of 3, while 0 hides the badge on both the bar and the trips tab.
        val accepted = viewModel!!.getPendingCount() + viewModel!!.getAcceptedCount()
        if (accepted > 0) {
            showBadge(accepted)
        } else {
            hideBadge()
        }
    }

    @Subscribe
    fun onBookEvent(event: BookRecord) {
        // The event's contents are ignored; it only triggers a recount once ready is set.
        if (ready) {
            updateBadgeCount()
        }
    }

    @Subscribe
    fun onRefreshEvent(event: RefreshEvent) {
        // Resets the trips tab to its first page even before ready; only the badge update waits
        // for ready.
        val tripsTab = getFragmentAt(0) as? TripsTabsFragment
        tripsTab?.selectFirstPage()
        if (ready) {
            updateBadgeCount()
        }
    }

    @Subscribe
    fun onOperationStatus(operation: Operation) {
        // An Operation status of 1 shows the online look; any other value shows offline.
        updateCentreButton(operation.status)
    }

    private fun showBadge(num: Int) {
        // Marks tab 0 on the bar and tells the trips fragment to show its own badge, if that
        // fragment exists.
        customBottomBar.showBadgeAtIndex(0, num, resources.getColor(R.color.red_heat))
        val tripsTab = getFragmentAt(0) as? TripsTabsFragment
        tripsTab?.showBadge()
    }

    private fun hideBadge() {
        // Any Exception while hiding is ignored, a guard that showBadge does not have.
        try {
            customBottomBar.hideBadgeAtIndex(0)
            val tripsTab = getFragmentAt(0) as? TripsTabsFragment
            tripsTab?.hideBadge()
        } catch (ignored: Exception) {
        }
    }

    @Subscribe
    fun onBadgeRefresh(event: CountHolder) {
        // Unlike onBookEvent, this recounts without checking ready.
        updateBadgeCount()
    }

    private inner class MainPagerAdapter(
        manager: FragmentManager
    ) : CachedFragmentPagerAdapter<Fragment>(manager) {
        /**
         * The page order must match the bar's tab order; any position of 3 or above gives
         * MoreMenuFragment, and getCount fixes the total at 4.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> TripsTabsFragment()
                1 -> QueueMapFragment()
                2 -> ReportFragment()
                else -> MoreMenuFragment()
            }
        }

        override fun getCount(): Int = 4
    }

    companion object {
        /**
         * Exposes the companion object itself as a static field for Java callers.
         */
        @JvmField val FACTORY = this
        /**
         * Every builder sets NEW_TASK plus CLEAR_TOP. Here isPaidCash is added only when it is
         * non-null, so a missing extra means no value was given.
         */
        fun newIntent(context: Context?, isPaidCash: Boolean? = null): Intent {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                if (isPaidCash != null) {
                    putExtra("isPaidCash", isPaidCash)
                }
            }
        }

        /**
         * The extra key must match the one onNewIntent reads to join or request a queue.
         */
        fun newQueueIntent(context: Context?, model: EnterQueueIntentModel): Intent {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("EnterQueueIntentModel", model)
            }
        }

        /**
         * onNewIntent reads this key and passes the result to the map fragment's
         * handleQueueResponse.
         */
        fun newForceQueueIntent(context: Context?, model: QueueResult): Intent {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("modelForceEnterQueue", model)
            }
        }

        /**
         * onNewIntent reads this key and forwards the response to the map fragment's onToastEvent.
         */
        fun newKickoutIntent(context: Context?, model: ToastResponse): Intent {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("KickoutQueue", model)
            }
        }
    }
}
