/*
 * Builds each requested view model by passing the class obtained through ClassReferences to
 * ViewModelCreator and ignores the creation extras. Because the cast to T is unchecked, a wrong
 * result fails only where it is used.
 */
package scopes

import androidx.lifecycle.viewmodel.CreationExtras
import app.input.ClassReferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import shared.ViewModelCreator
import kotlin.reflect.KClass

class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        @Suppress("UNCHECKED_CAST")
        return ViewModelCreator.create(ClassReferences.javaClassOf(modelClass)) as T
    }

    companion object {
        val instance = ViewModelFactory()
    }
}
