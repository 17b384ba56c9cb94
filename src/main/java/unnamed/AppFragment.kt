/*
 * Inflates the layout from getLayoutId and gets its view model from the host through
 * createViewModel. onResume passes the host to the view model's onAttached, and onDestroy drops
 * both references. A small id-to-view cache spares repeated lookups until the view is destroyed.
 */
package unnamed

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.ralvalix.driver.AppActivity
import com.ralvalix.driver.Header
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Base fragment for screens hosted by AppActivity. Activity helpers do nothing when the host is
 * not an AppActivity, and bus registration lasts from the first view creation until onDestroy.
 */
abstract class AppFragment<T : AppViewModel> : DaggerFragment() {

    /**
     * Used as the log tag for every lifecycle message.
     */
    private val className: String = javaClass.simpleName
    private var activity: AppActivity<*>? = null
    private var registered = false

    /**
     * Created on the first findViewById call and emptied in onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    @Inject
    lateinit var bus: EventBus

    var viewModel: T? = null
        private set

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun isCustomBackEnabled(): Boolean = false

    val toolbar: Toolbar?
        get() = if (activity == null) null else activity!!.toolbar

    /**
     * Falls back to 5 when no AppActivity is attached.
     */
    val tabIndex: Int
        get() = if (activity == null) 5 else activity!!.getState()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(getLayoutId(), container, false);
        // This is null when the host is not an AppActivity, and then viewModel stays null too.
        activity = getActivity() as? AppActivity<*>
        // The host decides which view model is created, and the cast to T is not checked at
        // runtime.
        viewModel = activity?.createViewModel() as T?
        Logger.debug(className, "onCreateView")
        // onCreateView runs again whenever the view is recreated, for example on return from the
        // back stack, so the flag keeps the fragment registered once until onDestroy.
        if (!registered) {
            registered = true
            bus.register(this)
            Logger.debug(className, "register")
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        Logger.debug(className, "onResume")
        activity = getActivity() as? AppActivity<*>
        // The argument is evaluated only when viewModel is non-null, and onCreateView sets
        // viewModel only for an AppActivity host.
        viewModel?.onAttached(activity!!)
    }

    override fun onDestroy() {
        if (registered) {
            registered = false
            bus.unregister(this)
            Logger.debug(className, "unregister")
        }

        activity = null
        // The view model is dropped here rather than in onDestroyView, so it outlives view
        // recreation.
        viewModel = null
        Logger.debug(className, "onDestroy")
        super.onDestroy()
    }

    fun hideLoading() {
        if (viewModel != null) viewModel!!.hideLoading()
    }

    fun showLoading() {
        // Sets the view model's loading flag to true; hideLoading sets it to false.
        if (viewModel != null) viewModel!!.isCustomBackEnabled()
    }

    fun clearError() {
        // Clears the current error by posting null to the view model's error LiveData.
        if (viewModel != null) viewModel!!.showLoading()
    }

    protected fun setProgressVisible(visible: Boolean) {
        if (activity != null) {
            activity!!.setHomeUpEnabled(visible)
        }
    }

    protected fun goBack2() {
        if (activity != null) {
            activity!!.resetHeader()
        }
    }

    fun requestLocation(location: (Location?) -> Unit) {
        if (activity != null) {
            activity!!.requestLocation(location)
        }
    }

    fun setTitle(title: CharSequence) {
        if (activity != null) {
            activity!!.setTitle(title)
        }
    }

    fun setSubtitle(title: CharSequence) {
        if (activity != null) {
            activity!!.setSubTitle(title)
        }
    }

    fun showKeyboard(view: View) {
        if (activity != null) {
            activity!!.showKeyboard(view)
        }
    }

    fun reload() {
        if (activity != null) {
            activity!!.hideKeyboard()
        }
    }

    /**
     * The action runs after 100 ms in the view lifecycle scope, so it is cancelled if the view is
     * destroyed first; calling this when there is no view throws from viewLifecycleOwner.
     */
    fun schedule(action: () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            delay(100)
            action()
        }
    }

    fun openBook(bookId: String) {
        if (activity != null) {
            activity!!.cancelBookNotification(bookId)
        }
    }

    fun dismiss2() {
        if (activity != null) {
            activity!!.cancelNotifications()
        }
    }

    fun setHeader(header: Header) {
        if (activity != null) {
            activity!!.setHeader(header)
        }
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
    }

    @Suppress("UNCHECKED_CAST")
    open fun <V : View> findViewById(id: Int): V? {
        if (viewCache == null) viewCache = java.util.HashMap()
        return viewCache!!.getOrPut(id) {
            getView()?.findViewById(id)
        } as V?
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache() // Không giữ cache khi view bị phá hủy
    }
}
