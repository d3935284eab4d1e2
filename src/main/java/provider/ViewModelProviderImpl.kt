package provider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Looks up (or creates and caches) a view model in [store] under a given key, the way
 * androidx's ViewModelProvider does; callers pass the owner's store, factory and extras.
 */
class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: CreationExtras,
) {
    fun <T : ViewModel> getViewModel(key: String, modelClass: KClass<T>): T =
        ViewModelProvider(store, factory, extras).get(key, modelClass.java)
}
