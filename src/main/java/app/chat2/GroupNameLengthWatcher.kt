package app.chat2

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatTextView
import com.coorchice.library.SuperTextView
import com.garrevex.phonelive.chat.activity.MultipleEditNameActivity
import strings.StringTrimmer

/**
 * Input watcher of the name edit screen: the counter shows the length out of 24, and the save
 * button is usable only while the trimmed text is not empty.
 */
class GroupNameLengthWatcher(private val activity: MultipleEditNameActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        (activity.binding.counter as AppCompatTextView).text =
            StringTrimmer.buildCountText(StringBuilder(), text.length, "/24")
        if (text.trim().isEmpty()) {
            activity.disableSaveButton()
        } else {
            (activity.binding.saveButton as SuperTextView).alpha = 1f
            (activity.binding.saveButton as SuperTextView).isEnabled = true
        }
    }
}
