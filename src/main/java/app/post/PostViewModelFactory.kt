/*
 * Builds, by kind, either the PostInfoViewModel or a PostAdapter for a ShareGridFragment. The
 * adapter gets the fragment's view model and a kind-0 PostActionHandler for selection taps.
 */
package app.post

import adapter.PostAdapter
import core.AppProvider
import postinfo.PostInfoViewModel
import provider.ViewModelProviderImpl

class PostViewModelFactory(
    val owner: ShareGridFragment,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> {
            val activity = owner.viewModelOwner()
            val provider = ViewModelProviderImpl(activity.store(), activity.factory(), activity.extras())
            val modelClass = PostInfoViewModel::class
            val name = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key has the same form as the default key that androidx ViewModelProvider builds
            // from the class name.
            provider.getViewModel(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$name",
                modelClass
            ) as PostInfoViewModel
        }
        else -> {
            PostAdapter(
                AppProvider.get(),
                owner.getViewModel(),
                PostActionHandler(0, owner)
            )
        }
    }

}
