/*
 * Backs the receipt detail screen by exposing connectivity, the stored email and the image server
 * URL, and by emailing a receipt. Results come out on two LiveData2 fields: the address on success
 * and the error object on failure.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject

class ReceiptDetailViewModel @Inject constructor() : BaseViewModel() {

  val emailLiveData: LiveData2<String> = LiveData2()
  val errorLiveData: LiveData2<Any> = LiveData2()

  fun isConnected() = repository.isConnected()
  val email: String get() = repository.getEmail()
  /** Base URL of the image server; a passenger avatar path is appended to it. */
  val imageBaseUrl: String? get() = repository.getServerUrl()

  /**
   * Loading is hidden on success; the error branch posts the error and then calls onRequestError.
   */
  fun sendMailReceipt(email: String, bookId: String) {
    showLoading()
    val map = ImageEncoder.buildManualBookingNotice(email, bookId)
    networkBoundResource(
      viewModelScope,
      { repository.sendMailApp(map) },
      {
        hideLoading()
        emailLiveData.setValue(email)
      }, error = {
        errorLiveData.setValue(it)
        onRequestError()
      })
  }


}
