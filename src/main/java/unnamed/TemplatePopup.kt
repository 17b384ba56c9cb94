/*
 * Shows a white popup at the bottom of rootView that lists caller-supplied message templates and
 * passes the text of a tapped template to the listener lambda. A ListView backed by an
 * ArrayAdapter over msgTemps holds the templates. observeKeyboard's layout listener measures the
 * keyboard from the visible window frame, resizes the popup to full width at the keyboard's height
 * and performs a show deferred by showWhenReady. keyboardListener and isKeyboardShowing record and
 * report the keyboard state across layout passes.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow

import androidx.viewpager.widget.ViewPager

/**
 * The PopupWindow is built on a wrapper themed with customPopupStyle, while the context field
 * holds rootView's own context, which is what the inflater and adapter use.
 */
@SuppressLint("InflateParams")
class TemplatePopup(rootView: View,
                    private val msgTemps: ArrayList<String>,
                    private val listener: (msg: String) -> Unit) : PopupWindow(ContextThemeWrapper(rootView.context, R.style.customPopupStyle)),
        ViewPager.OnPageChangeListener {
    private val rootView: View
    private val context: Context
    private var keyboardListener: SoftKeyboardListener? = null
    private var keyboardHeight = 0
    /**
     * showWhenReady sets this while the keyboard is down, and the first layout pass that sees the
     * keyboard shows the popup and clears it.
     */
    private var showWhenReady: Boolean? = false
    private var isKeyboardShowing: Boolean = false

    init {
        this.rootView = rootView
        this.context = rootView.context
        // Must come after context is assigned because popupContentView inflates through context,
        // and each read of that getter builds a new view.
        contentView = popupContentView
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        // MATCH_PARENT height until the keyboard sets the real height.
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

    private val screenHeight: Int
        get() {
            val dm = DisplayMetrics()
            val windowManager = context
                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay?.getMetrics(dm)
            return dm.heightPixels
        }

    fun show() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
    }

    fun showWhenReady() {
        if (isKeyboardShowing()) {
            show()
        } else {
            showWhenReady = true
        }
    }

    fun observeKeyboard() {
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            val screen = Point()
            val activityRootView = rootView
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val d = windowManager.defaultDisplay
            d.getSize(screen)
            activityRootView.getWindowVisibleDisplayFrame(r)
            val diff = screenHeight - (r.bottom - r.top)
            // Example: a display 1920 px tall with a visible frame from 0 to 1100 gives a diff of
            // 820, so the popup becomes 1920 - 1100 = 820 px tall.
            if (diff > 100) { // it means there is keyboard open
                keyboardHeight = screen.y - r.bottom
                setSize(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight)
                // Opening is reported only when the stored state was closed, so repeated layout
                // passes with the keyboard up do not report it again.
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
                // Closing is reported on every layout pass without the keyboard.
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
            val view = inflater.inflate(R.layout.view_msg_template, null, false)
            // The adapter and click handler read the same msgTemps list, so a clicked position
            // indexes straight into the template text.
            val array_adapter = ArrayAdapter(context, R.layout.item_list, msgTemps)
            val lv1 = view.findViewById<ListView>(R.id.temps_list_view)
            lv1.adapter = array_adapter
            // The handler does not dismiss the popup.
            lv1.setOnItemClickListener { _, _, position, _ ->
                listener(msgTemps[position])
            }
            return view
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
     * Callbacks for the keyboard opening, with its height in pixels, and for it closing.
     */
    interface SoftKeyboardListener {
        fun onKeyboardOpened(softkeyboardHeight: Int)

        fun onKeyboardClosed()
    }
}
