/*
 * Gives fragments a fixed ViewBinding lifecycle. onCreateView runs onPreCreate, then
 * createBinding, then onBindingCreated, and returns the binding's root. onViewCreated only calls
 * onViewReady. Both overrides are final, so subclasses customise behaviour through these hooks
 * alone.
 */
package fragmentbase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import initializers.LazyFragmentInitializer
import viewmodel.ChatConversationViewModel

abstract class BaseBindingFragment<Binding : ViewBinding> : Fragment() {
    val viewModel: ChatConversationViewModel by lazy(LazyFragmentInitializer(15, this))
    var uploadNeedImageOtherView = false
    /**
     * Assigned only in onCreateView, so reading it from onPreCreate or before the view exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        onPreCreate()
        binding = createBinding(inflater, container)
        onBindingCreated()
        val root = binding.root
        return root
    }

    open fun onPreCreate() {}


    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewReady()
    }

    abstract fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?,
    ): Binding

    open fun onBindingCreated() {}
    override fun onResume() {
        super.onResume()
        // Asks the root view to have window insets dispatched again on every resume.
        view?.requestApplyInsets()
    }

    open fun onViewReady() {}
    fun isViewAttached(): Boolean {
        return isAdded && view != null
    }

    open fun onPostResume() {}

    abstract fun initData()


}
