/*
 * Loads one page of receipts for the stored user and posts either the TripList or the error on
 * separate LiveData2 fields for the fragment to observe.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject

class ReceiptViewModel @Inject constructor() : BaseViewModel() {

  val responseLiveData: LiveData2<TripList> = LiveData2()
  val errorLiveData: LiveData2<Any> = LiveData2()

  fun isConnected() = repository.isConnected()

  fun loadReceipts(page: Int, pageSize: Int) {
    // Throws if the repository holds no token.
    val token = repository.getToken()!!
    val map = ImageEncoder.buildUserPageQuery(
      page,
      token,
      repository.getUserId(),
      pageSize)

    networkBoundResource(
      viewModelScope,
      { repository.getReceipts(map) },
      {
        responseLiveData.setValue(it)
      }, error = {
        errorLiveData.setValue(it)
      })

  }

}
