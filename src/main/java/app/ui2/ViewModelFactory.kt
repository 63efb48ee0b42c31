/*
 * Creates view models from an injected map of providers keyed by class, for use as a
 * ViewModelProvider.Factory.
 */
package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact class match wins. Otherwise the first key that is a subclass of the requested
        // class is used, so with several subclasses the choice follows the map's iteration order.
        var creator = creators[modelClass]
        if (creator == null) {
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
            if (creator == null) throw IllegalArgumentException("unknown model class $modelClass")
        }
        // Any exception thrown by the provider is rethrown wrapped in a RuntimeException.
        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
