/*
 * Requests the driver's documents, sending the repository's status text as driverType, and posts
 * the returned list through a LiveEvent.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import org.json.JSONObject

class DocumentsViewModel @Inject constructor() : AppViewModel() {
    
    private val documentsState = LiveEvent<ArrayList<Document>>()
    
    fun getDocuments(): LiveEvent<ArrayList<Document>> {
        return documentsState
    }
    
    private val driverType: String
        get() = repository.getStatusText() ?: ""
    
    fun loadDocuments() {
        val params = JSONObject()
        params.put("driverType", driverType)

        isCustomBackEnabled()
        viewModelScope.networkBoundResource(
                { repository.getDocuments(params) },
                { list ->
                    hideLoading()
                    documentsState.post(list)
                },
                error = { t ->
                    hideLoading()
                }
        )
    }
}
