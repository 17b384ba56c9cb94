/*
 * Shared UI helpers for activities and views: custom toasts, one- and two-button dialogs, a
 * progress dialog, bitmaps rendered from inflated layouts, small view animations, click
 * debouncing, navigation-app intents and a coroutine fetch wrapper. Every dialog path goes through
 * show(), which keeps the visible dialog in the file-level currentDialog, so at most one dialog
 * opened here stays on screen. Each dialog button and each toast calls dismissDialog() before
 * acting. Dialogs are built non-cancelable, so only their buttons close them. Rendering helpers
 * inflate a layout off screen, measure it at its natural size, lay it out and draw it into a
 * transparent ARGB_8888 bitmap.
 */
@file:JvmName("DialogUtilsKt")
@file:JvmMultifileClass

package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.transition.Slide
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The single dialog opened through show(). It is shared by every activity in the process, cleared
 * by dismissDialog() or when the owning activity is destroyed, and replaced by each new show()
 * call.
 */
private var currentDialog: AlertDialog? = null


/**
 * Shows a custom toast from the persistent layout with a string resource. Its close button cancels
 * the toast early, and any open dialog is dismissed first. It does nothing while the activity is
 * finishing, and any failure while building or showing the toast is swallowed.
 */
fun FragmentActivity.showPersistentToastRes(textRes: Int, isLong: Boolean) {
    if (!isFinishing) {
        try {
            val toast = Toast(this)
            // The view is inflated without a parent because the toast, not a view tree, owns it.
            val view = layoutInflater.inflate(R.layout.layout_dialog_toast_persistent, null, false)
            val removeButton: ImageButton = view.findViewById(R.id.offsetBtn)
            removeButton.setOnClickListenerDebounced {
                toast.cancel()
            }
            toast.view = view
            // Anchored to the top of the screen, 40 px down, with no horizontal offset.
            toast.setGravity(Gravity.TOP, 0, 40)
            toast.duration =
                if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            view.findViewById<TextView>(android.R.id.message).setText(textRes)
            // Closing the current dialog here keeps a dialog from covering the toast's close
            // button.
            dismissDialog()
            toast.show()
        } catch (ignored: Throwable) {
        }
    }
}

/**
 * Same as showPersistentToastRes, but it takes literal text instead of a resource id.
 */
fun FragmentActivity.showPersistentToastText(message: String, isLong: Boolean) {
    if (!isFinishing) {
        try {
            val toast = Toast(this)
            val view = layoutInflater.inflate(R.layout.layout_dialog_toast_persistent, null, false)
            val removeButton: ImageButton = view.findViewById(R.id.offsetBtn)
            removeButton.setOnClickListenerDebounced {
                toast.cancel()
            }
            toast.view = view
            toast.setGravity(Gravity.TOP, 0, 40)
            toast.duration =
                if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            view.findViewById<TextView>(android.R.id.message).setText(message)
            dismissDialog()
            toast.show()
        } catch (ignored: Throwable) {
        }
    }
}


/**
 * Same flow as showPersistentToastRes, using the plain toast layout; only the layout differs.
 */
fun FragmentActivity.showToastRes(textRes: Int, isLong: Boolean) {
    if (!isFinishing) {
        try {
            val toast = Toast(this)
            val view = layoutInflater.inflate(R.layout.layout_dialog_toast, null, false)
            val removeButton: ImageButton = view.findViewById(R.id.offsetBtn)
            removeButton.setOnClickListenerDebounced {
                toast.cancel()
            }
            toast.view = view
            toast.setGravity(Gravity.TOP, 0, 40)
            toast.duration =
                if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            view.findViewById<TextView>(android.R.id.message).setText(textRes)
            dismissDialog()
            toast.show()
        } catch (ignored: Throwable) {
        }
    }
}

/**
 * Plain-layout toast with literal text; otherwise it matches showToastRes.
 */
fun FragmentActivity.showToastText(message: String, isLong: Boolean) {
    if (!isFinishing) {
        try {
            val toast = Toast(this)
            val view = layoutInflater.inflate(R.layout.layout_dialog_toast, null, false)
            val removeButton: ImageButton = view.findViewById(R.id.offsetBtn)
            removeButton.setOnClickListenerDebounced {
                toast.cancel()
            }
            toast.view = view
            toast.setGravity(Gravity.TOP, 0, 40)
            toast.duration =
                if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            view.findViewById<TextView>(android.R.id.message).setText(message)
            dismissDialog()
            toast.show()
        } catch (ignored: Throwable) {
        }
    }
}


/**
 * One-button message dialog that runs listener after the OK button closes it.
 */
fun FragmentActivity.showMessageWithListener(message: String, listener: () -> Unit) {
    @SuppressLint("InflateParams")
    val view = layoutInflater.inflate(R.layout.layout_dialog_message, null)
    val textView = view.findViewById<TextView>(R.id.tv_title)
    val okButton = view.findViewById<Button>(R.id.btn_ok)
    textView.text = message
    // Non-cancelable, so back presses and outside taps cannot close it without running listener.
    val builder = this.createBuilder()
        .setView(view)
        .setCancelable(false)
    // The dialog is dismissed before listener runs, so a dialog that listener opens through show()
    // is not closed by this click.
    okButton.setOnClickListenerDebounced {
        dismissDialog()
        listener()
    }
    this.show(builder)
}

/**
 * Message dialog with a visible title; the title view is made visible only here, so the other
 * message helpers leave it in the layout's default state.
 */
fun FragmentActivity.showTitledMessage(
    title: String,
    message: String
) {
    val view = layoutInflater.inflate(R.layout.layout_dialog_message, null)
    val titleTextView = view.findViewById<TextView>(R.id.tv_dialog_title)
    val contentTextView = view.findViewById<TextView>(R.id.tv_title)
    val okButton = view.findViewById<Button>(R.id.btn_ok)
    contentTextView.text = message
    titleTextView.text = title
    titleTextView.makeVisible()
    val builder = this.createBuilder()
        .setView(view)
        .setCancelable(false)
    okButton.setOnClickListenerDebounced {
        dismissDialog()
    }
    this.show(builder)
}

/**
 * One-button message dialog from a string resource; OK only closes it.
 */
fun FragmentActivity.showMessageRes(textRes: Int) {
    @SuppressLint("InflateParams")
    val view = layoutInflater.inflate(R.layout.layout_dialog_message, null)
    val textView = view.findViewById<TextView>(R.id.tv_title)
    val okButton = view.findViewById<Button>(R.id.btn_ok)
    textView.setText(textRes)
    val builder = this.createBuilder()
        .setView(view)
        .setCancelable(false)
    okButton.setOnClickListenerDebounced {
        dismissDialog()
    }
    this.show(builder)
}

/**
 * Same as showMessageRes, but it takes literal text.
 */
fun FragmentActivity.showMessage(message: String) {
    val view = layoutInflater.inflate(R.layout.layout_dialog_message, null)
    val textView = view.findViewById<TextView>(R.id.tv_title)
    val okButton = view.findViewById<Button>(R.id.btn_ok)
    textView.text = message
    val builder = this.createBuilder()
        .setView(view)
        .setCancelable(false)
    okButton.setOnClickListenerDebounced {
        dismissDialog()
    }
    this.show(builder)
}

/**
 * Confirmation dialog from a string resource. The top button dismisses the dialog and then runs
 * listener. The bottom button only dismisses it. Button labels come from the layout.
 */
fun FragmentActivity.showConfirmRes(
    textRes: Int,
    listener: () -> Unit
) {
    val view = layoutInflater.inflate(R.layout.layout_dialog_two_buttons, null)
    val textView = view.findViewById<TextView>(R.id.tv_title)
    val okButton = view.findViewById<Button>(R.id.btn_top)
    val noButton = view.findViewById<Button>(R.id.btn_bottom)
    textView.setText(textRes)
    // The dialog is dismissed first, so listener may open a new dialog that stays up.
    okButton.setOnClickListenerDebounced {
        dismissDialog()
        listener()
    }
    noButton.setOnClickListenerDebounced {
        dismissDialog()
    }
    val builder = this.createBuilder()
        .setView(view)
        .setCancelable(false)
    this.show(builder)
}

/**
 * Same as showConfirmRes, but it takes literal text.
 */
fun FragmentActivity.showConfirm(
    message: String,
    listener: () -> Unit
) {
    val view = layoutInflater.inflate(R.layout.layout_dialog_two_buttons, null)
    val textView = view.findViewById<TextView>(R.id.tv_title)
    val okButton = view.findViewById<Button>(R.id.btn_top)
    val noButton = view.findViewById<Button>(R.id.btn_bottom)
    textView.text = message
    okButton.setOnClickListenerDebounced {
        dismissDialog()
        listener()
    }
    noButton.setOnClickListenerDebounced {
        dismissDialog()
    }
    val builder = this.createBuilder()
        .setView(view)
        .setCancelable(false)
    this.show(builder)
}

/**
 * Two-button dialog with literal text. Each button dismisses the dialog and then runs its own
 * callback, top and bottom respectively.
 */
fun FragmentActivity.showConfirmTwoButtons(
    message: String,
    listenerTop: () -> Unit,
    listenerBottom: () -> Unit
) {
    val view = layoutInflater.inflate(R.layout.layout_dialog_two_buttons, null)
    val textView = view.findViewById<TextView>(R.id.tv_title)
    val buttonOne = view.findViewById<Button>(R.id.btn_top)
    val buttonTwo = view.findViewById<Button>(R.id.btn_bottom)
    textView.text = message
    buttonOne.setOnClickListenerDebounced {
        dismissDialog()
        listenerTop()
    }
    buttonTwo.setOnClickListenerDebounced {
        dismissDialog()
        listenerBottom()
    }
    val builder = this.createBuilder()
        .setView(view)
        .setCancelable(false)
    this.show(builder)
}

/**
 * Same as showConfirmTwoButtons, with the message taken from a string resource.
 */
fun FragmentActivity.showMessageConfirm(
    textRes: Int,
    listenerTop: () -> Unit,
    listenerBottom: () -> Unit
) {
    val view = layoutInflater.inflate(R.layout.layout_dialog_two_buttons, null)
    val textView = view.findViewById<TextView>(R.id.tv_title)
    val buttonOne = view.findViewById<Button>(R.id.btn_top)
    val buttonTwo = view.findViewById<Button>(R.id.btn_bottom)
    textView.setText(textRes)
    buttonOne.setOnClickListenerDebounced {
        dismissDialog()
        listenerTop()
    }
    buttonTwo.setOnClickListenerDebounced {
        dismissDialog()
        listenerBottom()
    }
    val builder = this.createBuilder()
        .setView(view)
        .setCancelable(false)
    this.show(builder)
}

/**
 * Confirmation dialog whose labels are string resource ids. agreeButton labels the top button,
 * which runs listener. disAgreeButton labels the bottom button, which only dismisses.
 */
fun FragmentActivity.showConfirmButtonsRes(
    textRes: Int,
    disAgreeButton: Int,
    agreeButton: Int,
    listener: () -> Unit
) {
    val view = layoutInflater.inflate(R.layout.layout_dialog_two_buttons, null)
    val textView = view.findViewById<TextView>(R.id.tv_title)
    val okButton = view.findViewById<Button>(R.id.btn_top)
    val noButton = view.findViewById<Button>(R.id.btn_bottom)
    textView.setText(textRes)
    // setText(Int) treats the argument as a string resource id, so a raw number here would fail to
    // resolve.
    okButton.setText(agreeButton)
    okButton.setOnClickListenerDebounced {
        dismissDialog()
        listener()
    }
    noButton.setText(disAgreeButton)
    noButton.setOnClickListenerDebounced {
        dismissDialog()
    }
    val builder = this.createBuilder()
        .setView(view)
        .setCancelable(false)
    this.show(builder)
}

/**
 * Same as showConfirmButtonsRes, but the message is literal text; the button labels are still
 * resource ids.
 */
fun FragmentActivity.showConfirmTextButtons(
    message: String,
    disAgreeButton: Int,
    agreeButton: Int,
    listener: () -> Unit
) {
    val view = layoutInflater.inflate(R.layout.layout_dialog_two_buttons, null)
    val textView = view.findViewById<TextView>(R.id.tv_title)
    val okButton = view.findViewById<Button>(R.id.btn_top)
    val noButton = view.findViewById<Button>(R.id.btn_bottom)
    textView.text = message
    okButton.setText(agreeButton)
    okButton.setOnClickListenerDebounced {
        dismissDialog()
        listener()
    }
    noButton.setText(disAgreeButton)
    noButton.setOnClickListenerDebounced {
        dismissDialog()
    }
    val builder = this.createBuilder()
        .setView(view)
        .setCancelable(false)
    this.show(builder)
}

/**
 * Same as showMessageWithListener, with the message taken from a string resource.
 */
fun FragmentActivity.showMessageResWithListener(textRes: Int, listener: () -> Unit) {
    val view = layoutInflater.inflate(R.layout.layout_dialog_message, null)
    val textView = view.findViewById<TextView>(R.id.tv_title)
    val okButton = view.findViewById<Button>(R.id.btn_ok)
    textView.setText(textRes)
    val builder = this.createBuilder()
        .setView(view)
        .setCancelable(false)
    okButton.setOnClickListenerDebounced {
        dismissDialog()
        listener()
    }
    this.show(builder)
}

/**
 * Resource-based confirmation where both buttons run a callback: top runs onOkClick and bottom
 * runs onCancelClick, each after the dialog is dismissed.
 */
fun FragmentActivity.showConfirmBothButtonsRes(
    contentRes: Int,
    disAgreeButton: Int,
    agreeButton: Int,
    onCancelClick: () -> Unit,
    onOkClick: () -> Unit
) {
    val view = layoutInflater.inflate(R.layout.layout_dialog_two_buttons, null)
    val textView = view.findViewById<TextView>(R.id.tv_title)
    val okButton = view.findViewById<Button>(R.id.btn_top)
    val noButton = view.findViewById<Button>(R.id.btn_bottom)
    textView.setText(contentRes)
    okButton.setText(agreeButton)
    okButton.setOnClickListenerDebounced {
        dismissDialog()
        onOkClick()
    }
    noButton.setText(disAgreeButton)
    noButton.setOnClickListenerDebounced {
        dismissDialog()
        onCancelClick()
    }
    val builder = this.createBuilder()
        .setView(view)
        .setCancelable(false)
    this.show(builder)
}

/**
 * Literal-text version of showConfirmBothButtonsRes; the top button runs listener and the bottom
 * button runs disAgreeListener.
 */
fun FragmentActivity.showConfirmBothButtons(
    message: String,
    disAgreeButton: Int,
    agreeButton: Int,
    disAgreeListener: () -> Unit,
    listener: () -> Unit
) {
    val view = layoutInflater.inflate(R.layout.layout_dialog_two_buttons, null)
    val textView = view.findViewById<TextView>(R.id.tv_title)
    val okButton = view.findViewById<Button>(R.id.btn_top)
    val noButton = view.findViewById<Button>(R.id.btn_bottom)
    textView.text = message
    okButton.setText(agreeButton)
    okButton.setOnClickListenerDebounced {
        dismissDialog()
        listener()
    }
    noButton.setText(disAgreeButton)
    noButton.setOnClickListenerDebounced {
        dismissDialog()
        disAgreeListener()
    }
    val builder = this.createBuilder()
        .setView(view)
        .setCancelable(false)
    this.show(builder)
}

/**
 * Every dialog builder in this file except the progress one uses this theme.
 */
fun FragmentActivity.createBuilder(): AlertDialog.Builder {
    return AlertDialog.Builder(this, R.style.CustomAlertDialogTheme)
}

/**
 * Bottom sheets get their own theme. They are not tracked in currentDialog, so dismissDialog()
 * does not close them.
 */
fun Context.createBottomSheetDialog(): BottomSheetDialog {
    return BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
}

/**
 * Shows a transparent, non-cancelable progress dialog. It occupies currentDialog, so the next
 * dialog shown or a dismissDialog() call removes it.
 */
fun FragmentActivity.showProgress() {
    if (!isFinishing) {
        dismissDialog()
        val view = layoutInflater.inflate(R.layout.layout_progress_dialog, null, false)
        val builder = AlertDialog.Builder(
            this,
            R.style.CustomAlertDialogTransparentTheme
        ).setCancelable(false).setView(view)
        this.show(builder)
    }
}

/**
 * Renders the share card layout to a bitmap. The title includes the SMS trigger and formatted
 * marketing number only when both are non-empty; otherwise it carries just the app name. Both
 * smsModel fields are asserted non-null, so a null field throws NullPointerException.
 */
@SuppressLint("InflateParams")
fun FragmentActivity.createShareImage(
    codeBitmap: Bitmap, appName: String,
    phone: String, code: String, name: String, smsModel: SmsMarketing
): Bitmap {
    val view = layoutInflater.inflate(R.layout.layout_share_code, null, false)
    val ivMainCode = view.findViewById<ImageView>(R.id.ivMainCode)
    val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    val tvName: TextView = view.findViewById(R.id.tvName)
    val tvPhone: TextView = view.findViewById(R.id.tvPhone)
    val tvCode: TextView = view.findViewById(R.id.tvCode)
    if (smsModel.passengerSMSTrigger!!.isNotEmpty()
        && smsModel.smsMarketingPhoneNumber!!.isNotEmpty()
    ) {
        // Formats the number for display using the platform's phone-number formatting.
        val text = PhoneNumberUtils.formatNumber(smsModel.smsMarketingPhoneNumber)
        val message = getString(
            R.string.share_icon_main_title_with_sms_action, smsModel.passengerSMSTrigger, text,
            appName
        )
        // The resource string is parsed as HTML, so markup inside it styles the title.
        tvTitle.text = Html.fromHtml(message)
    } else {
        tvTitle.text = getString(R.string.share_icon_main_title, appName)
    }
    ivMainCode.setImageBitmap(codeBitmap)
    tvName.text = name
    tvPhone.text = PhoneNumberUtils.formatNumber(phone)
    tvCode.text = code
    // UNSPECIFIED lets the view take its natural content size; with no parent there is no other
    // size to measure against.
    val measureWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    val measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    view.measure(measureWidth, measuredHeight)
    val w = view.measuredWidth
    val h = view.measuredHeight
    // Layout must follow measure before draw; otherwise the children have no positions and nothing
    // is drawn.
    view.layout(0, 0, w, h)
    val bitmap = Bitmap.createBitmap(
        w, h,
        Bitmap.Config.ARGB_8888
    )
    // Starts from transparent, so areas the layout leaves undrawn stay see-through.
    // Bitmap.createBitmap throws if the measured width or height is 0.
    bitmap.eraseColor(Color.TRANSPARENT)
    val canvas = Canvas(bitmap)
    view.draw(canvas)
    return bitmap
}


/**
 * Cancels the tracked dialog only if it is showing, which also runs any cancel listener. A dialog
 * that is not showing keeps its reference until the next show() replaces it. Exceptions, such as
 * those from an already detached window, are swallowed.
 */
fun dismissDialog() {
    try {
        if (currentDialog != null && currentDialog!!.isShowing) {
            currentDialog!!.cancel()
            currentDialog = null
        }
    } catch (ex: Exception) {
    }
}

/**
 * Closes the previous dialog, creates and stores the new one, then shows it, all skipped while the
 * activity is finishing. If show() throws, currentDialog still refers to the unshown dialog, which
 * dismissDialog() will then skip.
 */
fun FragmentActivity.show(builder: AlertDialog.Builder) {
    if (!isFinishing) {
        try {
            dismissDialog()
            val dialog = builder.create()
            currentDialog = dialog
            // On activity destruction the reference is cleared only if it still points at this
            // dialog, so a newer dialog from another activity is not forgotten.
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && currentDialog === dialog) {
                    currentDialog = null
                }
            })
            currentDialog!!.show()
        } catch (ignored: Throwable) {
        }
    }
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

/**
 * Animates from the current rotation to the target in degrees, with the default duration and
 * interpolator.
 */
fun View.rotate(degrees: Float) {
    ObjectAnimator.ofFloat(this, "rotation", rotation, degrees).start()
}

// Flashes the background to the highlight drawable and back, then calls the listener
fun View.highlight(listener: () -> Unit = {}) {
    // Three keyframes split the animation into two intervals: normal to active, then active to
    // normal.
    val anim = ObjectAnimator.ofInt(
        this, "backgroundResource",
        R.drawable.bg_highlight_normal, R.drawable.bg_highlight_active, R.drawable.bg_highlight_normal
    )
    anim.duration = 2000L
    // Resource ids are not meaningful to interpolate, so each interval holds its start id for the
    // first half of its fraction and jumps to the end id after it. The background therefore
    // switches between whole drawables.
    anim.setEvaluator(TypeEvaluator<Int> { fraction, startValue, endValue ->
        if (fraction < 0.5f) startValue else endValue
    })
    anim.addListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            listener()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    })
    anim.start()
}

// Clicks that follow the previous one within a second are ignored
fun View.setOnClickListenerDebounced(listener: ((View) -> Unit)? = null) {
    // Captured by this one listener, so each call gets its own timer. It starts at 0, so the first
    // click passes. For example, a click at 5000 ms passes and stores 5000; one at 5600 ms is
    // dropped (600 < 1000); one at 6100 ms passes.
    var lastClickTime = 0L
    setOnClickListener {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return@setOnClickListener
        }
        lastClickTime = SystemClock.elapsedRealtime()
        listener?.invoke(it)
    }
}

/**
 * Only changes made to this group's children after the call, in the same frame, are animated,
 * sliding in from the start edge.
 */
fun ViewGroup.slideInFromLeft() {
    TransitionManager.beginDelayedTransition(this, Slide(Gravity.START))
}

fun ViewGroup.slideInFromRight() {
    TransitionManager.beginDelayedTransition(this, Slide(Gravity.END))
}

/**
 * With a number, this returns the marker layout from getIcon. Otherwise it draws the drawable at
 * its intrinsic size, returning null when the resource yields no drawable.
 */
fun Context.getBitmapFromVectorDrawable(drawableId: Int, number: Int?): Bitmap? {
    if (number != null) {
        return getIcon(drawableId, number)
    }
    var drawable = ContextCompat.getDrawable(this, drawableId) ?: return null
    // Below Lollipop the drawable is wrapped and mutated, so the compat tinting path applies and
    // changes do not leak into the shared constant state.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        drawable = DrawableCompat.wrap(drawable).mutate()
    }
    // Drawables with no intrinsic size report -1, which makes createBitmap throw.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth, drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    ) ?: return null
    val canvas = Canvas(bitmap)
    // The bounds match the bitmap, so the drawable fills it exactly.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

/**
 * Renders the marker layout, the given image with a number label, to a bitmap at its natural size.
 * A null number leaves the label empty.
 */
@SuppressLint("InflateParams")
fun Context.getIcon(drawableId: Int, number: Int?): Bitmap {
    val view = LayoutInflater.from(this).inflate(R.layout.layout_marker_icon, null, false)
    view.findViewById<ImageView>(R.id.pinView).setImageResource(drawableId)
    val tvNumber = view.findViewById<TextView>(R.id.tvNumber)
    tvNumber.text = number?.toString()
    // The same UNSPECIFIED spec is used for both axes, so the icon takes the size its content asks
    // for.
    val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    view.measure(measureSpec, measureSpec)
    val w = view.measuredWidth
    val h = view.measuredHeight
    view.layout(0, 0, w, h)
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(Color.TRANSPARENT)
    view.draw(Canvas(bitmap))
    return bitmap
}

/**
 * Starts a delayed transition on viewGroup using the slide_bottom transition resource; only
 * changes made right after this call are animated.
 */
fun Context.slideInFromBottom(viewGroup: ViewGroup) {
    TransitionManager.beginDelayedTransition(
        viewGroup,
        TransitionInflater.from(this).inflateTransition(R.transition.slide_bottom)
    )
}

/**
 * ContextCompat keeps resource lookup consistent across API levels; it returns null when no
 * drawable can be produced.
 */
fun Context.getDrawableCompat(drawableId: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawableId)
}

/**
 * Resolves a color resource against this context's theme where the API level supports it.
 */
fun Context.getColors(colorId: Int): Int {
    return ContextCompat.getColor(this, colorId)
}

// Width of one item when the screen width is split into spanCount items separated by space
fun Context.calculateWidth(spanCount: Float, space: Float): Int {
    // Example: widthPixels 1080, space 10, spanCount 3 gives (1080 - 30) / 3 = 350. The fraction
    // is truncated by toInt().
    return ((resources.displayMetrics.widthPixels - space * spanCount) / spanCount).toInt()
}

/**
 * Each map intent builder returns whether some installed activity can handle the intent, plus the
 * intent itself, so callers can check before starting it. geo is inserted into the URI unencoded.
 */
fun Context.createWazeIntent(geo: String): Pair<Boolean, Intent> {
    val url = "waze://?ll=$geo&navigate=yes"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    return Pair(intent.resolveActivity(packageManager) != null, intent)
}

/**
 * Uses a custom action rather than ACTION_VIEW, so only apps that declare that action resolve it.
 */
fun Context.createHereMapsIntent(geo: String): Pair<Boolean, Intent> {
    val url = "here.directions://v1.0/mylocation/$geo?ref=<Referrer>&m=d"
    val intent = Intent("com.here.maps.DIRECTIONS", Uri.parse(url))
    return Pair(intent.resolveActivity(packageManager) != null, intent)
}

/**
 * mode "cycling", in any case, selects b; anything else, including null, selects d. The package is
 * pinned, so resolution fails unless that one app is installed.
 */
fun Context.createGoogleMapsIntent(geo: String, mode: String?): Pair<Boolean, Intent> {
    val uri = Uri.parse(
        "google.navigation:q=" + geo + "&mode=" + (if ("cycling".equals(mode, ignoreCase = true)) "b" else "d")
    )
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.setPackage("com.google.android.apps.maps")
    return Pair(intent.resolveActivity(packageManager) != null, intent)
}

/**
 * Same mode rule as above: "cycling" gives bike and everything else gives drive. The route starts
 * from the current location and ends at geo.
 */
fun Context.createTencentMapIntent(geo: String, mode: String?): Pair<Boolean, Intent> {
    val uri = Uri.parse(
        "qqmap://map/routeplan?type=" + (if ("cycling".equals(mode, ignoreCase = true)) "bike" else "drive") +
                "&fromcoord=CurrentLocation&tocoord=" + geo + "&referer=YOUR_TENCENT_MAP_KEY"
    )
    val intent = Intent(Intent.ACTION_VIEW, uri)
    return Pair(intent.resolveActivity(packageManager) != null, intent)
}

/**
 * Reads the locale from the context argument, not from the receiver. On API 24 and up it takes the
 * first entry of the locale list; below that it reads the single locale field.
 */
fun FragmentActivity.getCurrentLocale(context: Context): Locale {
    val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        context.resources.configuration.locales[0]
    } else {
        context.resources.configuration.locale
    }
    return locale
}

/**
 * Looks up the framework dimension by name. An identifier of 0 means it was not found, and then 0
 * is returned.
 */
fun Resources.getStatusBarHeight(): Int {
    val identifier = getIdentifier("status_bar_height", "dimen", "android")
    return if (identifier > 0) getDimensionPixelSize(identifier) else 0
}

/**
 * Calls listener on every text change with the whole new text, including changes set
 * programmatically.
 */
fun TextView.addTextChangedCallback(listener: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null CharSequence would become the string "null" here, since toString() is called
            // on a nullable value.
            listener(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    })
}

// Once the text is ellipsized, shows the expand icon and makes the view clickable
fun TextView.showMoreOnEllipsis(startDrawable: Int = 0, listener: () -> Unit) {
    // The layout listener runs on every layout pass. Whenever the last line is still ellipsized,
    // it sets the drawable and a debounced click listener again, replacing any earlier click
    // listener.
    viewTreeObserver.addOnGlobalLayoutListener {
        val textLayout = layout
        if (textLayout != null) {
            var lineCount = textLayout.lineCount
            if (lineCount > 0) {
                // Only the last visible line is checked, because ellipsis from maxLines appears
                // there.
                lineCount--
                if (textLayout.getEllipsisCount(lineCount) > 0) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(startDrawable, 0, R.drawable.ic_expand_more, 0)
                    setOnClickListenerDebounced {
                        listener()
                    }
                }
            }
        }
    }
}

/**
 * Applies the same start and end padding to each direct child, leaving top and bottom at 0.
 */
fun TabLayout.setCenterContent(padding: Int) {
    for (i in 0 until childCount) {
        ViewCompat.setPaddingRelative(getChildAt(i), padding, 0, padding, 0)
    }
}

/**
 * setBottomSheetCallback replaces any callbacks set before, so only this listener receives state
 * changes afterward; slide events are ignored.
 */
fun BottomSheetBehavior<*>.addStateChangeCallback(listener: (Int) -> Unit) {
    setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            listener(newState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    })
}

// 0 for an image url, 1 for an audio/video url, -1 otherwise
fun String.checkPhotoUrl(): Int {
    if (isEmpty()) {
        return -1
    }
    return if (startsWith("http") && (endsWith("png") || endsWith("jpg"))) {
        0
    } else if (startsWith("http") && (endsWith("3gp") || endsWith("m4p"))) {
        1
    } else {
        -1
    }
}

/**
 * Runs fetch in scope and reports the result. Any Throwable from fetch, saveCallResult or success
 * is routed to error, if one is given. The returned Job lets callers cancel or join the work.
 */
fun <Response> networkBoundResource(
    viewModelScope: CoroutineScope,
    fetch: suspend () -> Response,
    success: ((Response) -> Unit)? = null,
    saveCallResult: ((Response) -> Unit)? = null,
    error: ((Throwable) -> Unit)? = null
): Job {
    // fetch and saveCallResult run on IO, while success and error run on Main. Without them the
    // job ends on IO, so a caller that joins it (the token refresh) needs no free main thread.
    return viewModelScope.launch(Dispatchers.IO) {
        try {
            val response = fetch()
            // Saving happens before success is called, so success sees the data already stored.
            saveCallResult?.invoke(response)
            if (success != null) withContext(Dispatchers.Main) {
                success.invoke(response)
            }
        } catch (e: Throwable) {
            if (error != null) withContext(Dispatchers.Main) {
                error.invoke(e)
            }
        }
    }
}
