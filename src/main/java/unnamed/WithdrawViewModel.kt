package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject

class WithdrawViewModel @Inject constructor() : AppViewModel() {

    fun getWallet() = repository.getBankingInfo()
    private val pending: LiveEvent<HelpCenter> = LiveEvent()
    fun getPending() = pending

    fun withdraw(amount: Double, iso: String, destination: String){
        // A result left over from an earlier withdrawal is dropped before loading is shown and
        // this request runs.
        pending.clear()
        isCustomBackEnabled()
        HashMap<String, Any>().apply {
            put("amount", amount)
            put("currencyISO", iso)
            put("destination", destination)
            networkBoundResource(viewModelScope,
            { repository.withdraw(this) },
            { hideLoading(); pending.value = it },
            error = { hideLoading() })
        }
    }
}
