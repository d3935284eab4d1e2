package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet whose content is a view binding: subclasses create the binding, then wire its
 * views in [onViewReady]. [binding] is valid from onCreateView until onDestroyView.
 */
abstract class BaseSheetFragment<T : ViewBinding> : BottomSheetDialogFragment() {
    private var boundViews: T? = null

    val binding: T
        get() = boundViews ?: throw IllegalStateException("binding read outside the sheet's view lifetime")

    abstract fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun onViewReady(rootView: View)

    /** Called when the sheet attaches to an app screen, before its views exist. */
    open fun onHostAttached(activity: app.choosevideo.AbsActivity) {
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        if (context is app.choosevideo.AbsActivity) {
            onHostAttached(context)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("UNCHECKED_CAST")
        val created = createBinding(inflater, container) as T
        boundViews = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady(view)
    }

    /** The keyboard height in pixels (0 when it closes) while this sheet is shown; see AbsActivity. */
    open fun onPageSelected(position: Int) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        boundViews = null
    }
}
