/*
 * Place search screen. Each edit of the destination field cancels any pending search and starts a
 * 1000 ms timer. When the timer fires, it searches near the last stored location. Results arrive
 * from the view model and fill the list. A clicked row is handed to the view model, either by
 * place id or as ready details. When loading emits true, the fragment returns getPlaceDetail() to
 * the host activity and finishes it. The suppressSearch flag and searchDisposable are shared
 * between the restore, text-change and destroy paths.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.ListView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.Serializable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LocationFragment @Inject constructor() : AppFragment<LocationViewModel>(), AdapterView.OnItemClickListener {
    override fun getLayoutId(): Int = R.layout.fragment_location
    private var adapter: LocationAdapter? = null

    /**
     * Starting search text; the saved-state key "key_de" replaces it when present.
     */
    @JvmField
    @Inject
    var destination: String = ""
    /**
     * True only while restoreDestinationText sets the field text, so that change does not start a
     * search.
     */
    private var suppressSearch: Boolean = false
    /**
     * Pending delayed search; disposed on every text change and in onDestroy.
     */
    private var searchDisposable: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            destination = savedInstanceState.getString("key_de", destination)
        }

        // Initial listview setup
        val activity = activity ?: return


        adapter = LocationAdapter(activity)
        KeyboardInsetHandler(activity, requireView().findViewById<View>(R.id.lvLocation))


        requireView().findViewById<ListView>(R.id.lvLocation).adapter = adapter
        requireView().findViewById<ListView>(R.id.lvLocation).onItemClickListener = this

        // Observe data changes
        viewModel?.autocompleteResults?.observe(viewLifecycleOwner, Observer<ArrayList<PlacePrediction>> { this.showLocations(it) })
        // Int messages are shown as string-resource toasts and Strings go through showError; other
        // types are ignored.
        viewModel?.messages?.observe(viewLifecycleOwner, Observer<Any> {
            when (it) {
                is Int -> showToast(it)
                is String -> showError(it)
            }
        })
        // A true value is the point where the selected place is returned and the host activity
        // closes.
        viewModel?.loading?.observe(viewLifecycleOwner, Observer<Boolean> {
            if (it == true) {
                // Return selected place as a result to parent activity
                val returnIntent = Intent()
                returnIntent.putExtra("key_destination", viewModel?.getPlaceDetail() as Serializable?)
                activity.setResult(Activity.RESULT_OK, returnIntent)
                activity.finish()
            }
        })

        //  handle click on close button
        addTextChangedCallback(requireView().findViewById<AppCompatEditText>(R.id.edtDes)) { this.onQueryChanged(it) }
        setOnClickListenerDebounced(requireView().findViewById<ImageButton>(R.id.imgCleanDes)) {
            requireView().findViewById<AppCompatEditText>(R.id.edtDes).text!!.clear()
            showKeyboard(requireView().findViewById<AppCompatEditText>(R.id.edtDes))
        }

        // Restore last search
        restoreDestinationText()
    }

    /**
     * Restore destination text and hide buttons if there is no text.
     */
    private fun restoreDestinationText() {
        suppressSearch = true
        requireView().findViewById<AppCompatEditText>(R.id.edtDes).setText(destination)
        // This runs after setText, so it overrides the INVISIBLE state that onQueryChanged set
        // while the search was suppressed.
        requireView().findViewById<ImageButton>(R.id.imgCleanDes).setVisibility(if (destination.length != 0) View.VISIBLE else View.INVISIBLE)

        // Selected in this state, before performing the actual search action
        requireView().findViewById<AppCompatEditText>(R.id.edtDes).selectAll()
        suppressSearch = false
    }

    private fun onQueryChanged(charSequence: CharSequence?) {

        // Cancelling the earlier timer means only the last edit within 1000 ms searches. For
        // example, typing "a" then "ab" quickly disposes the "a" timer, so only "ab" is searched.
        if (searchDisposable != null && !searchDisposable!!.isDisposed) {
            searchDisposable!!.dispose()
        }

        // Empty text or a suppressed change hides the clear button and skips the search.
        val stopSearch = TextUtils.isEmpty(charSequence) || suppressSearch
        requireView().findViewById<ImageButton>(R.id.imgCleanDes).setVisibility(if (stopSearch) View.INVISIBLE else View.VISIBLE)

        if (stopSearch) {
            return
        }
        searchPlaces(charSequence)
    }


    private fun searchPlaces(query: CharSequence?) {
        if(context==null) return
        // The search runs only after the 1000 ms timer emits; disposing it before then drops the
        // query.
        searchDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .compose(SchedulerTransformers.INSTANCE.ioToMainTransformer<Long>())
                .subscribe(
                        Consumer<Long> {
                            var location: Location? = LocationDatabase.getInstance(context!!).lastLocation
                            // With no stored location, a location at 0.0, 0.0 is used so the
                            // search still runs.
                            if (location == null) {
                                location = Location("")
                                location!!.latitude = 0.0
                                location!!.longitude = 0.0
                            }
                            viewModel!!.searchByLocation(context!!, location!!, query!!)
                        }, PrintErrorHandler
                )

    }

    override fun onDestroy() {
        // Stops a pending timer from calling the view model after the fragment is destroyed.
        searchDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Show a toast.
     * @param resId Resource id of the string.
     */
    private fun showToast(resId: Int) {
        if (activity == null) {
            return
        }
        showToastRes(activity!!, resId, true)
    }

    /**
     * Show error toast message
     * @param errorMsg Error message.
     */
    private fun showError(errorMsg: String) {
        var msg = getString(R.string.msg_search_ios_error)
        // Errors containing "2001" get their own message. Any other error uses the generic text
        // with the raw message appended, e.g. "...(timeout)".
        if (errorMsg.contains("2001")) {
            msg = getString(R.string.the_search_location_param_is_invalid_please_adjust)
        } else {
            msg += "($errorMsg)"
        }

        if (activity != null) {
            showToastText(activity!!, msg, true)
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val result = requireView().findViewById<ListView>(R.id.lvLocation).adapter.getItem(position) as PlacePrediction

        // A non-empty placeId is resolved by the view model; otherwise prepared placeDetails are
        // used. If neither is present, the click does nothing.
        if (!TextUtils.isEmpty(result.placeId)) {
            val placeId = result.placeId.toString()
            val description = result.description.toString()
            viewModel!!.selectPlace(context!!, placeId, description)
        } else if (result.placeDetails != null) {
            selectPlace(result.placeDetails!!)
        }
    }

    private fun selectPlace(placeDetail: BookingLocation) {
        viewModel!!.setPlaceDetail(placeDetail)
    }

    private fun showLocations(locations: ArrayList<PlacePrediction>?) {
        // The list is replaced, not appended to; a null list leaves it empty.
        adapter!!.clear()
        if (locations != null) {
            adapter!!.addAll(locations)
        }
        requireView().findViewById<ListView>(R.id.lvLocation).adapter = adapter
        adapter!!.notifyDataSetChanged()
    }
}
