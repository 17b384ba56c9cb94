package unnamed

/**
 * The base view model under the name some screens use; [AppViewModel] does the work. The loading
 * flag goes out on [bus].
 */
abstract class BaseViewModel : AppViewModel() {

    fun hideProgress() = hideLoading()

    fun onProgressToggled(visible: Boolean) = setProgressVisible(visible)

    /** A failed request ends the loading state. */
    fun onRequestError() = hideLoading()

    fun handleError() = hideLoading()
}
