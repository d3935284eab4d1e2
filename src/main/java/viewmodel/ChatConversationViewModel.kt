package viewmodel

import androidx.lifecycle.ViewModel

/**
 * The view model that the fragments of one activity share (BaseBindingFragment.viewModel).
 */
class ChatConversationViewModel : ViewModel()
