package initializers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import viewmodel.ChatConversationViewModel

/**
 * Initializer of a fragment's lazy value; [kind] 15 is the view model shared with the fragment's
 * activity, so every fragment of one activity gets the same instance.
 */
class LazyFragmentInitializer(val kind: Int, val fragment: Fragment) : () -> ChatConversationViewModel {
    override fun invoke(): ChatConversationViewModel {
        return ViewModelProvider(fragment.requireActivity())[ChatConversationViewModel::class.java]
    }
}
