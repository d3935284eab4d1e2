/*
 * Inflates the options layout and keeps its root and three buttons.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.garrevex.phonelive.R

/**
 * Binding of the three-button options sheet (R.layout.options).
 */
class OptionsBinding(
    val rootView: View,
    val button0: View,
    val button1: View,
    val button2: View
) : ViewBinding {

    /**
     * Returns the inflated root.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OptionsBinding {
            // Inflated with no parent, so the root's own layout_ attributes are not applied and
            // its size comes from whoever later shows it.
            val root = inflater.inflate(R.layout.options, null, false)
            return OptionsBinding(
                root,
                root.findViewById(R.id.button0),
                root.findViewById(R.id.button1),
                root.findViewById(R.id.button2)
            )
        }
    }
}
