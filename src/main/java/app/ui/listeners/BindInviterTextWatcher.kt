/*
 * Updates BindInviterActivity's confirm button and hints as the user types. Kind 0 drives the
 * button's style and state plus three hints for the main input; any other kind only toggles
 * inputHint. Only onTextChanged does work.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.obrolix.main.activity.BindInviterActivity

class BindInviterTextWatcher(
    val activity: BindInviterActivity,
    val kind: Int,
) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        return
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        when (this.kind) {
            0 -> {
                // Any edit hides the previous result and enables the confirm button only for non-empty input
                this.activity.binding.tipText.visibility = View.GONE
                // Empty input disables and restyles the button and shows emptyHint; one or more
                // characters reverse all three.
                if (sequence.length == 0) {
                    this.activity.binding.btnNext.applyStyle(this.activity.disabledButtonStyle)
                    this.activity.binding.btnNext.isEnabled = false
                    this.activity.binding.emptyHint.visibility = View.VISIBLE
                } else {
                    this.activity.binding.btnNext.applyStyle(this.activity.enabledButtonStyle)
                    this.activity.binding.btnNext.isEnabled = true
                    this.activity.binding.emptyHint.visibility = View.GONE
                }
                this.activity.binding.errorText.visibility = View.GONE
            }

            else -> {
                // inputHint stays visible exactly while the field is empty.
                if (sequence.toString().length == 0) {
                    this.activity.binding.inputHint.visibility = View.VISIBLE
                } else {
                    this.activity.binding.inputHint.visibility = View.GONE
                }
            }
        }
    }

    override fun afterTextChanged(editable: Editable) {
        return
    }

    private fun afterEdit(editable: Editable) {
    }

    private fun onTextEdit(start: Int, before: Int, count: Int, sequence: CharSequence) {
    }
}
