/*
 * Edits one short text value, up to 24 characters, for a conversation passed in as JSON. The
 * uiType extra picks the title and hint. readIntentExtras reads the conversation, uiType and
 * initial value. inflateBinding builds a ContentBinding from the required views. initView then
 * fills the input, counter, title and hint, starts the save button disabled, and installs a length
 * filter, a GroupNameLengthWatcher and the save click listener.
 */
package com.garrevex.phonelive.chat.activity

import app.ui.attach.ClickActionListener
import android.graphics.Color
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.emoji2.widget.EmojiEditText
import app.choosevideo.AbsActivity
import bindings.ContentBinding
import com.coorchice.library.SuperTextView
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ConversationEntity
import app.media.LocalizedStrings
import app.chat2.ConversationEntityTypeHolder
import app.chat2.GroupNameLengthWatcher
import strings.StringTrimmer
import views.ViewBinder

class MultipleEditNameActivity : AbsActivity() {

    lateinit var binding: ContentBinding

    var conversation: ConversationEntity? = null

    /**
     * Only 1 and 2 are supported; any other value makes initView throw IllegalArgumentException.
     */
    var uiType = 1
    /**
     * Initial text for the input, read from the "value" extra; a missing extra becomes an empty
     * string.
     */
    private var value = ""

    override fun getContentView(): View {
        return binding.root as FrameLayout
    }

    override fun readIntentExtras() {
        val conversationJson = intent?.getStringExtra("conversationData") ?: ""
        conversation = StringTrimmer.gson().fromJson(
            conversationJson,
            ConversationEntityTypeHolder().type
        )
        // Defaults to 1 when the intent carries no uiType.
        uiType = intent.getIntExtra("uiType", 1)
        val inputValue = intent.getStringExtra("value")
        value = inputValue ?: ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_multiple_edit_name
    }

    override fun useToolbar(): Boolean {
        return true
    }

    /**
     * Must run after inflateBinding and readIntentExtras, since it reads binding, value and
     * uiType.
     */
    override fun initView() {
        (binding.input as EmojiEditText).setText(value)

        (binding.counter as AppCompatTextView).text = StringTrimmer.buildCountText(
            StringBuilder(),
            (binding.input as EmojiEditText).text?.toString()?.length ?: 0,
            "/24"
        )

        var title = ""
        // Type 1 shows a plain hint string. Type 2 builds a three-part colored hint made of sender
        // tip, separator and offer tip.
        when (uiType) {
            1 -> {
                title = LocalizedStrings.getString(R.string.text_num_title_edit_phone_name)
                val count = LocalizedStrings.getString(R.string.text_num_title_count_limits)
                (binding.hint as AppCompatTextView).text = count
            }

            2 -> {
                title = LocalizedStrings.getString(R.string.edit_sig)
                val senderTip = LocalizedStrings.getString(R.string.text_num_tips_sender)
                val offerTip = LocalizedStrings.getString(R.string.text_num_tips_offer)
                // The separator is 10 UTF-16 chars: four spaces and three emoji surrogate pairs
                val ss = SpannableString(
                    StringTrimmer.concat(senderTip, " \uD83D\uDE0A \uD83D\uDE19 \uD83D\uDE0D ", offerTip)
                )
                // The spans cover [0, s), [s, s+10) and [s+10, s+10+o), with s and o the tip
                // lengths. Example: s=6 and o=8 give 0–6, 6–16 and 16–24, which is exactly the
                // 24-character concatenation.
                ss.setSpan(
                    ForegroundColorSpan(Color.parseColor("#4DFFFFFF")),
                    0,
                    senderTip.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The separator span uses its own color so the emoji part stands apart from the
                // two tips.
                ss.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                    senderTip.length,
                    senderTip.length + 10,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ss.setSpan(
                    ForegroundColorSpan(Color.parseColor("#4DFFFFFF")),
                    senderTip.length + 10,
                    offerTip.length + senderTip.length + 10,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                (binding.hint as AppCompatTextView).text = ss
            }

            else -> throw IllegalArgumentException("Unsupported uiType: $uiType")
        }

        // An empty title cannot occur here, since the else branch throws before this line.
        setTitle(title)

        // Save starts disabled even when a preset value is already shown.
        disableSaveButton()

        // The filter is installed after setText, so it limits later edits only. A preset value of
        // 30 characters stays whole, and the counter is built from 30.
        val lengthFilter = InputFilter.LengthFilter(24)
        (binding.input as EmojiEditText).filters = arrayOf<InputFilter>(lengthFilter)
        (binding.input as EmojiEditText).addTextChangedListener(GroupNameLengthWatcher(this))

        (binding.saveButton as SuperTextView).setOnClickListener(
            ClickActionListener(
                17,
                this
            )
        )
    }

    /**
     * Dims the button to half opacity and disables it, so taps do not reach its
     * ClickActionListener.
     */
    fun disableSaveButton() {
        (binding.saveButton as SuperTextView).alpha = 0.5f
        (binding.saveButton as SuperTextView).isEnabled = false
    }

    /**
     * Checks six views in order and throws NullPointerException, naming the first one missing.
     * ftHeader and tvCount must exist but are not passed to ContentBinding.
     */
    override fun inflateBinding() {
        val rootView = layoutInflater.inflate(R.layout.activity_multiple_edit_name, null, false)
        var id = R.id.saveButton
        val saveButton = ViewBinder.findChildView(rootView, R.id.saveButton) as SuperTextView?
        if (saveButton == null) {
            val rootName = rootView.resources.getResourceName(id)
            val missingMessage = "Missing required view with ID: $rootName"
            throw NullPointerException(missingMessage)
        } else {
            id = R.id.input
            val input = ViewBinder.findChildView(rootView, R.id.input) as EmojiEditText?
            if (input == null) {
                val rootxName = rootView.resources.getResourceName(id)
                val missingMessage = "Missing required view with ID: $rootxName"
                throw NullPointerException(missingMessage)
            } else {
                id = R.id.ftHeader
                val ftHeader = ViewBinder.findChildView(rootView, R.id.ftHeader) as FrameLayout?
                if (ftHeader == null) {
                    val rootxName = rootView.resources.getResourceName(id)
                    val missingMessage = "Missing required view with ID: $rootxName"
                    throw NullPointerException(missingMessage)
                } else {
                    id = R.id.tvCount
                    val tvCount = ViewBinder.findChildView(rootView, R.id.tvCount) as TextView?
                    if (tvCount == null) {
                        val rootxName = rootView.resources.getResourceName(id)
                        val missingMessage = "Missing required view with ID: $rootxName"
                        throw NullPointerException(missingMessage)
                    } else {
                        id = R.id.counter
                        val counter = ViewBinder.findChildView(rootView, R.id.counter) as AppCompatTextView?
                        if (counter == null) {
                            val rootxName = rootView.resources.getResourceName(id)
                            val missingMessage = "Missing required view with ID: $rootxName"
                            throw NullPointerException(missingMessage)
                        } else {
                            id = R.id.hint
                            val hint = ViewBinder.findChildView(rootView, R.id.hint) as AppCompatTextView?
                            if (hint == null) {
                                val rootxName = rootView.resources.getResourceName(id)
                                val missingMessage = "Missing required view with ID: $rootxName"
                                throw NullPointerException(missingMessage)
                            } else {
                                // The root must be a FrameLayout or this cast throws; the final
                                // argument is passed through as given.
                                binding = ContentBinding(
                                    rootView as FrameLayout,
                                    saveButton,
                                    input,
                                    counter,
                                    hint,
                                    23
                                )
                                return
                            }
                        }
                    }

                }
            }
        }
    }
}
