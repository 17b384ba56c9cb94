/*
 * Shows a white popup with record, send and delete controls at the bottom of rootView, sized to
 * cover the soft keyboard. observeKeyboard adds a layout listener that finds the keyboard from the
 * visible window frame, resizes the popup to the keyboard's height, reports opening and closing to
 * the SoftKeyboardListener and performs a show deferred by showWhenReady. The buttons pass taps to
 * the three caller lambdas and switch the recording controls, while a 60-second CountDownTimer
 * writes the elapsed time into tvTime. The click handlers and stopRecording share isRecording,
 * timer and the bound views.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat.getColor
import androidx.viewpager.widget.ViewPager

/**
 * InflateParams is suppressed because the content layout is inflated with a null parent, as a
 * PopupWindow's content has no parent view.
 */
@SuppressLint("InflateParams")
class RecordPopup(rootView: View,
                  private val listenerRecord: (String) -> Unit,
                  private val listenerSend: (String) -> Unit,
                  private val listenerDelete: (String) -> Unit) : PopupWindow(rootView.context),
        ViewPager.OnPageChangeListener {
    private val rootView: View
    private val context: Context
    private var keyboardListener: SoftKeyboardListener? = null
    private var keyboardHeight = 0
    /**
     * Pending-show flag: showWhenReady sets it while the keyboard is down, and the first layout
     * pass that sees the keyboard shows the popup and clears it.
     */
    private var showWhenReady: Boolean? = false
    /**
     * Keyboard state as last seen by observeKeyboard, so onKeyboardOpened fires only on the change
     * from closed to open.
     */
    private var isKeyboardShowing: Boolean = false
    private lateinit var tvTime: TextView
    private lateinit var btnDelete: ImageView
    private lateinit var btnSend: ImageView
    private lateinit var btnRecord: ImageView
    private var timer: CountDownTimer? = null
    /**
     * True from the first record tap until stopRecording; while it is true, record taps are
     * ignored.
     */
    private var isRecording: Boolean = false

    init {
        this.rootView = rootView
        this.context = rootView.context
        // popupContentView inflates a new view and binds the lateinit view fields, so it must run
        // after context is assigned and before any click handler or stopRecording uses those
        // fields.
        contentView = popupContentView
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        // Height starts as MATCH_PARENT. observeKeyboard later resizes to full width and the
        // keyboard's height.
        setSize(context.resources.getDimension(R.dimen.shift_size).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
        val colorDrawable = ColorDrawable(Color.WHITE)
        setBackgroundDrawable(colorDrawable)
    }

    fun setKeyboardShowing(isKeyboardShowing: Boolean) {
        this.isKeyboardShowing = isKeyboardShowing
    }

    fun isKeyboardShowing(): Boolean {
        return this.isKeyboardShowing
    }

    /**
     * Full display height in pixels from the default display's metrics, recomputed on every
     * access.
     */
    private val screenHeight: Int
        get() {
            val dm = DisplayMetrics()
            val windowManager = context
                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay?.getMetrics(dm)
            return dm.heightPixels
        }

    fun setKeyboardListener(listener: SoftKeyboardListener) {
        keyboardListener = listener
    }

    fun show() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Without a detected keyboard the show waits for observeKeyboard, so a deferred show needs
     * observeKeyboard to have been called.
     */
    fun showWhenReady() {
        if (isKeyboardShowing()) {
            show()
        } else {
            showWhenReady = true
        }
    }

    /**
     * Each call adds a further global layout listener on rootView, which then runs after every
     * layout pass.
     */
    fun observeKeyboard() {
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            val screen = Point()
            val activityRootView = rootView
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val d = windowManager.defaultDisplay
            d.getSize(screen)
            activityRootView.getWindowVisibleDisplayFrame(r)
            // Example: a display 1920 px tall with a visible frame from 0 to 1100 gives a diff of
            // 820, above 100, so the keyboard counts as open.
            val diff = screenHeight - (r.bottom - r.top)
            if (diff > 100) { // it means there is keyboard open
                // With screen.y 1920 and r.bottom 1100 the popup becomes full width and 820 px
                // tall.
                keyboardHeight = screen.y - r.bottom
                setSize(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight)
                // Checked before setKeyboardShowing(true) so the listener hears once per opening,
                // not on every later layout pass.
                if (!isKeyboardShowing()) {
                    keyboardListener?.onKeyboardOpened(keyboardHeight)
                }
                setKeyboardShowing(true)
                if (showWhenReady!!) {
                    show()
                    showWhenReady = false
                }
            } else {
                // no keyboard open
                setKeyboardShowing(false)
                // Called on every layout pass without the keyboard, not only when it closes.
                keyboardListener?.onKeyboardClosed()
            }
        }
    }

    private fun setSize(width: Int, height: Int) {
        setWidth(width)
        setHeight(height)
    }

    private val popupContentView: View
        get() {
            val inflater = context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.view_media_rec, null, false)
            btnDelete = view.findViewById(R.id.imvDelete)
            btnSend = view.findViewById(R.id.imvSend)
            btnRecord = view.findViewById(R.id.imvRecord)
            tvTime = view.findViewById(R.id.tvTime)
            // Delete and send both report to their callback, cancel the timer and reset the
            // controls through stopRecording, which also clears isRecording.
            btnDelete.setOnClickListenerDebounced {
                listenerDelete.invoke("")
                timer?.cancel()
                stopRecording()
            }
            btnSend.setOnClickListenerDebounced {
                listenerSend.invoke("")
                timer?.cancel()
                stopRecording()
            }
            // updateRecordingState runs before isRecording flips, so it sees false and takes its
            // else branch, showing delete and send with the inactive record image. The timer then
            // starts and isRecording becomes true.
            btnRecord.setOnClickListenerDebounced {
                if (!isRecording) {
                    listenerRecord.invoke("")
                    updateRecordingState()
                    startTimer()
                    isRecording = !isRecording
                }
            }
            return view
        }

    /**
     * The true branch hides delete and send and sets the tap-to-send label. The false branch shows
     * them and leaves the label text unchanged.
     */
    private fun updateRecordingState() {
        if (isRecording) {
            makeGone(btnDelete)
            makeGone(btnSend)
            tvTime!!.text = context.getText(R.string.msg_tap_to_send)
            tvTime!!.setTextColor(getColor(context, R.color.mediumOrchid))
            btnRecord!!.setImageResource(R.drawable.ic_record_active)
        } else {
            makeVisible(btnDelete)
            makeVisible(btnSend)
            tvTime!!.setTextColor(getColor(context, R.color.ghostWhite))
            btnRecord!!.setImageResource(R.drawable.ic_record_inactive)
        }
    }

    /**
     * Sets the same controls as updateRecordingState's true branch, then cancels the timer and
     * clears isRecording so that the next record tap starts again.
     */
    fun stopRecording() {
        makeGone(btnDelete)
        makeGone(btnSend)
        tvTime!!.text = context.getText(R.string.msg_tap_to_send)
        tvTime!!.setTextColor(getColor(context, R.color.mediumOrchid))
        btnRecord!!.setImageResource(R.drawable.ic_record_active)
        timer?.cancel()
        isRecording = false
    }

    private fun startTimer() {
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows elapsed time as mm:ss. Example: millisUntilFinished 45000 gives 15000
                // elapsed, and 15000/60000 = 0 and 15000/1000 % 60 = 15 give "00:15".
                tvTime!!.text = (60000 - millisUntilFinished).let { String.format("%02d:%02d", it / 60000, it / 1000 % 60) }
            }

            override fun onFinish() {

            }
        }
        timer!!.start()
    }

    /**
     * ViewPager page callbacks leave the popup unchanged.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Receives keyboard events from observeKeyboard. onKeyboardOpened gets the height in pixels.
     */
    interface SoftKeyboardListener {
        fun onKeyboardOpened(softkeyboardHeight: Int)

        fun onKeyboardClosed()
    }
}
