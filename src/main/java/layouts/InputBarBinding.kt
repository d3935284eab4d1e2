package layouts

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of an included bar (a ConstraintLayout with its icon) of the friend picker screen. */
class InputBarBinding(@JvmField val root: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
