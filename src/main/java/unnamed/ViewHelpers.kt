/*
 * Every function forwards to an extension of the same or a similar name called on its first
 * argument, passing the other arguments on in order. A nullable first argument goes through ?., so
 * null skips the call and yields null. Arguments that are non-null go straight through. Both file
 * annotations put these functions into the shared DialogUtilsKt facade. Each @JvmName ending in
 * "Of" keeps a Java signature apart from the extension whose receiver compiles to the same first
 * parameter there.
 */
@file:JvmName("DialogUtilsKt")
@file:JvmMultifileClass

package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// The helpers of DialogUtilsKt.kt as plain calls, host activity (or view) first, for the callers
// that write them that way. A missing host activity shows nothing.

@JvmName("makeGoneOf")
fun makeGone(view: View?) = view?.makeGone()

/**
 * A null view is left alone and the call yields null.
 */
@JvmName("makeVisibleOf")
fun makeVisible(view: View?) = view?.makeVisible()

/**
 * The listener is attached only when the view is non-null.
 */
@JvmName("setOnClickListenerDebouncedOf")
fun setOnClickListenerDebounced(view: View?, listener: (View) -> Unit) = view?.setOnClickListenerDebounced(listener)

/**
 * The callback receives the text as a String, and nothing is added when the view is null.
 */
@JvmName("addTextChangedCallbackOf")
fun addTextChangedCallback(view: TextView?, listener: (String) -> Unit) = view?.addTextChangedCallback(listener)

/**
 * The ViewGroup is not nullable, so a missing view fails at the call rather than being skipped.
 */
@JvmName("slideInFromLeftOf")
fun slideInFromLeft(viewGroup: ViewGroup) = viewGroup.slideInFromLeft()

@JvmName("slideInFromRightOf")
fun slideInFromRight(viewGroup: ViewGroup) = viewGroup.slideInFromRight()

/**
 * Unlike the two slides above, this one uses the context as receiver and passes the ViewGroup on.
 * A null context skips the slide.
 */
@JvmName("slideInFromBottomOf")
fun slideInFromBottom(context: Context?, viewGroup: ViewGroup) = context?.slideInFromBottom(viewGroup)

/**
 * Each toast helper here yields null and shows nothing when the activity is null.
 */
@JvmName("showToastResOf")
fun showToastRes(activity: FragmentActivity?, textRes: Int, isLong: Boolean) = activity?.showToastRes(textRes, isLong)

@JvmName("showToastTextOf")
fun showToastText(activity: FragmentActivity?, message: String, isLong: Boolean) = activity?.showToastText(message, isLong)

@JvmName("showPersistentToastResOf")
fun showPersistentToastRes(activity: FragmentActivity?, textRes: Int, isLong: Boolean) =
    activity?.showPersistentToastRes(textRes, isLong)

@JvmName("showPersistentToastTextOf")
fun showPersistentToastText(activity: FragmentActivity?, message: String, isLong: Boolean) =
    activity?.showPersistentToastText(message, isLong)

/**
 * The message dialogs follow the same rule: a null activity shows nothing.
 */
@JvmName("showMessageOf")
fun showMessage(activity: FragmentActivity?, message: String) = activity?.showMessage(message)

@JvmName("showMessageResOf")
fun showMessageRes(activity: FragmentActivity?, textRes: Int) = activity?.showMessageRes(textRes)

/**
 * The listener is passed on untouched; when it runs is up to showMessageWithListener.
 */
@JvmName("showMessageWithListenerOf")
fun showMessageWithListener(activity: FragmentActivity?, message: String, listener: () -> Unit) =
    activity?.showMessageWithListener(message, listener)

@JvmName("showMessageResWithListenerOf")
fun showMessageResWithListener(activity: FragmentActivity?, textRes: Int, listener: () -> Unit) =
    activity?.showMessageResWithListener(textRes, listener)

/** [context] is the host activity (a fragment's context). */
fun showTitledMessage(context: Context?, title: String, message: String) =
    (context as? FragmentActivity)?.showTitledMessage(title, message)

/**
 * With a null activity no dialog appears, so the listener can never run.
 */
@JvmName("showConfirmOf")
fun showConfirm(activity: FragmentActivity?, message: String, listener: () -> Unit) = activity?.showConfirm(message, listener)

@JvmName("showConfirmResOf")
fun showConfirmRes(activity: FragmentActivity?, textRes: Int, listener: () -> Unit) = activity?.showConfirmRes(textRes, listener)

/**
 * The top listener comes before the bottom one, and the order must match.
 */
@JvmName("showConfirmTwoButtonsOf")
fun showConfirmTwoButtons(activity: FragmentActivity?, message: String, listenerTop: () -> Unit, listenerBottom: () -> Unit) =
    activity?.showConfirmTwoButtons(message, listenerTop, listenerBottom)

/**
 * disAgreeButton is passed before agreeButton, the same order as in the extension.
 */
@JvmName("showConfirmButtonsResOf")
fun showConfirmButtonsRes(activity: FragmentActivity?, textRes: Int, disAgreeButton: Int, agreeButton: Int, listener: () -> Unit) =
    activity?.showConfirmButtonsRes(textRes, disAgreeButton, agreeButton, listener)

@JvmName("showConfirmTextButtonsOf")
fun showConfirmTextButtons(activity: FragmentActivity?, message: String, disAgreeButton: Int, agreeButton: Int, listener: () -> Unit) =
    activity?.showConfirmTextButtons(message, disAgreeButton, agreeButton, listener)

/**
 * onCancelClick comes before onOkClick, and swapping them would swap the buttons' actions.
 */
@JvmName("showConfirmBothButtonsResOf")
fun showConfirmBothButtonsRes(
    activity: FragmentActivity?, contentRes: Int, disAgreeButton: Int, agreeButton: Int,
    onCancelClick: () -> Unit, onOkClick: () -> Unit
) = activity?.showConfirmBothButtonsRes(contentRes, disAgreeButton, agreeButton, onCancelClick, onOkClick)

/**
 * Needs no JvmName because its name differs from getDrawableCompat.
 */
fun getDrawable(context: Context, drawableId: Int) = context.getDrawableCompat(drawableId)

@JvmName("showProgressOf")
fun showProgress(activity: FragmentActivity?) = activity?.showProgress()

/**
 * Unlike the others, a null activity throws NullPointerException at !! instead of yielding null,
 * since an AlertDialog.Builder must be returned.
 */
@JvmName("createBuilderOf")
fun createBuilder(activity: FragmentActivity?): AlertDialog.Builder = activity!!.createBuilder()

/**
 * The context is required; there is no null skip.
 */
@JvmName("createBottomSheetDialogOf")
fun createBottomSheetDialog(context: Context) = context.createBottomSheetDialog()

/**
 * Both the activity and the context are passed on.
 */
@JvmName("getCurrentLocaleOf")
fun getCurrentLocale(activity: FragmentActivity, context: Context) = activity.getCurrentLocale(context)

@JvmName("createShareImageOf")
fun createShareImage(
    activity: FragmentActivity, codeBitmap: Bitmap, appName: String, phone: String, code: String, name: String,
    smsModel: SmsMarketing
): Bitmap = activity.createShareImage(codeBitmap, appName, phone, code, name, smsModel)

/**
 * Joins the two Doubles with a comma and no space, so LatLng(1.5, 103.8) gives "1.5,103.8".
 */
private val LatLng.geo: String
    get() = "$latitude,$longitude"

/**
 * The map intents take a LatLng where the extensions take this String, so their JVM signatures
 * differ and need no JvmName. mode may be null and is passed on as is.
 */
fun createGoogleMapsIntent(context: Context, latLng: LatLng, mode: String?) = context.createGoogleMapsIntent(latLng.geo, mode)

/**
 * Takes no mode, only the point.
 */
fun createWazeIntent(context: Context, latLng: LatLng) = context.createWazeIntent(latLng.geo)

fun createHereMapsIntent(context: Context, latLng: LatLng) = context.createHereMapsIntent(latLng.geo)

fun createTencentMapIntent(context: Context, latLng: LatLng, mode: String?) = context.createTencentMapIntent(latLng.geo, mode)

/** Shows [fragment] in the container [frameId] of this activity. */
fun AppCompatActivity.replaceFragment(fragment: Fragment, frameId: Int) =
    ActivityExtensionsKt.replaceFragment(this, fragment, frameId)

/**
 * The AppCompatActivity extension above compiles to these same parameters, so this name keeps the
 * two apart. Both end in ActivityExtensionsKt.replaceFragment.
 */
@JvmName("replaceFragmentOf")
fun replaceFragment(activity: AppCompatActivity, fragment: Fragment, frameId: Int) =
    ActivityExtensionsKt.replaceFragment(activity, fragment, frameId)

/** [networkBoundResource] with the scope as receiver. */
@JvmName("networkBoundResourceIn")
fun <Response> CoroutineScope.networkBoundResource(
    fetch: suspend () -> Response,
    success: ((Response) -> Unit)? = null,
    saveCallResult: ((Response) -> Unit)? = null,
    error: ((Throwable) -> Unit)? = null
): Job = networkBoundResource(this, fetch, success, saveCallResult, error)

/** Only the request, for `networkBoundResource(scope) { fetch }`. */
fun <Response> networkBoundResource(scope: CoroutineScope, fetch: suspend () -> Response): Job =
    networkBoundResource(scope, fetch, null, null, null)
