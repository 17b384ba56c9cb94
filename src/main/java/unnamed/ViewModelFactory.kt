package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Creates ViewModels from the injected providers, falling back to the first provider
 * registered for a subtype of the requested class.
 */

class ViewModelFactory @Inject constructor(
    private val providers: Map<Class<out ViewModel?>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override
    /**
     * An exact class match wins. Otherwise the first provider whose key is a subtype of modelClass
     * is used, so map iteration order decides between several matches. An unknown class throws
     * IllegalArgumentException, and a provider failure is wrapped in RuntimeException.
     */
    fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = providers[modelClass]
        if (creator == null) {
            for ((key, value) in providers.entries) {
                if (modelClass.isAssignableFrom(key as Class<*>)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) throw IllegalArgumentException("unknown model class $modelClass")
        return try {
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
