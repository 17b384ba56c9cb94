package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject

class ReceiptDetailViewModel @Inject constructor() : BaseViewModel() {

  val emailLiveData: LiveData2<String> = LiveData2()
  val errorLiveData: LiveData2<Any> = LiveData2()

  fun isConnected() = repository.isConnected()
  val email: String get() = repository.getEmail()

  fun sendMailReceipt(email: String, bookId: String) {
    // The loader is shown before the request. Success hides it; the error path calls
    // onRequestError instead.
    showLoading()
    val map = ImageEncoder.buildManualBookingNotice(email, bookId)
    networkBoundResource(
      viewModelScope,
      { repository.sendMailReceipt(map) },
      {
        hideLoading()
        // Emits the address the receipt was actually sent to, not the stored email.
        emailLiveData.setValue(email)
      }, errorBody = {
        errorLiveData.setValue(it)
        onRequestError()
      })
  }


}
