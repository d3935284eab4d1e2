package createpost

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.obrolix.main.activity.CreatePostActivity

/**
 * Text changes on the post screen by [kind]: 0 the title (the counter shows "n/20"), 1 the content
 * (its length is shown, and submit is dimmed while there is neither content nor media, or while a
 * requested location has not arrived).
 */
class CreatePostTextWatcher(private val activity: CreatePostActivity, private val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val length = s?.length ?: 0
        when (kind) {
            0 -> activity.titleCounterView.text = "$length/20"
            else -> {
                activity.countText.text = length.toString()
                val submit = activity.submitButton ?: return
                submit.alpha = if (TextUtils.isEmpty(s) && !activity.hasMedia) {
                    0.5f
                } else if (activity.hasLocationDraft && activity.locationInfo == null) {
                    0.5f
                } else {
                    1.0f
                }
            }
        }
    }
}
