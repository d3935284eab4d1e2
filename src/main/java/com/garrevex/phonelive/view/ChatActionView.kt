/*
 * Drives a chat input bar that switches between a text input and a hold-to-record voice layout,
 * reporting results through optional listener lambdas. Typed text passes through ChatTextWatcher
 * and a key listener that removes whole mentions. The send button and the IME send action both
 * hand the text to sendTextListener and then clear the field. Mentions are MentionSpans carrying a
 * userId over '@name ' text; the insert methods and setInputContentWithMentions write them, and
 * getMentionInfo reads them back. On btnRecord, a press starts a recording and timer, moves update
 * hints from the finger position against bounds taken in onLayout, and release stops the recording
 * and sends or deletes the file.
 */
package com.garrevex.phonelive.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaRecorder
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import app.chat.ChatCountdownTimer
import app.chat.ChatTextWatcher
import app.chat.MentionSpan
import app.chat.VoiceFile
import com.garrevex.phonelive.bean.SelectAtMember
import app.account.AccountManager
import databinding.ChatActionBinding
import app.panel.PanelHelper
import app.task.ActionRunnable
import app.media.AnimationGroup
import app.media.AppUtils
import app.media.LocalizedStrings
import app.media.TimeFormats
import java.io.File
import java.util.Date
import java.util.concurrent.ExecutorService

class ChatActionView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    private var helper: PanelHelper? = null
    var inputIsAtSign = false
    var atInserted = false
    /**
     * Holds the state of one recording. Its targets, interpolator and updateListener are cast to
     * MediaRecorder, ExecutorService and ActionRunnable below, and its delay is subtracted from
     * the current time as the start timestamp. stopRecording replaces it with a fresh
     * AnimationGroup(0) after every stop.
     */
    private var voiceRecorder: AnimationGroup = AnimationGroup(0)
    private val highlightColor: Int = Color.parseColor("#FF6000")
    private var sendTextListener: ((String) -> Unit)? = null
    var inputEmptyListener: (() -> Unit)? = null
    var needShowAtDialogListener: (() -> Unit)? = null
    private var beginRecordVoiceListener: (() -> Unit)? = null
    private var recordVoiceEndListener: (() -> Unit)? = null
    private var normalRecordHintListener: ((Boolean) -> Unit)? = null
    private var cancelRecordHintListener: ((Boolean) -> Unit)? = null
    private var sendRecordFileListener: ((VoiceFile) -> Unit)? = null
    @JvmField var recordTimeCountDownListener: ((Int, Boolean) -> Unit)? = null
    @JvmField var recordMaxListener: ((Boolean) -> Unit)? = null
    /**
     * True after setRecordState takes its first branch; while it is set, a new ACTION_DOWN is
     * refused and restoreInputLayout leaves the layouts as they are.
     */
    private var recordActive = false
    /**
     * Set on ACTION_DOWN and ACTION_MOVE to whether the finger lies inside sendButtonBounds, that
     * is over btnRecord itself; on release, true leads to sending and false to deleting the file.
     */
    @JvmField var inCancelArea = false
    /**
     * Assigned only on ACTION_DOWN; deleteRecordFile and the send path read it, so they depend on
     * a recording having been started first.
     */
    private lateinit var recordVoiceFile: File
    /**
     * Filled by stopRecording; the send path divides it by 1000 to get whole seconds.
     */
    private var recordDurationMs = 0L
    /**
     * Non-null only between ACTION_DOWN and stopRecording, which uses it to tell whether a
     * recording is in progress.
     */
    private var recordTimer: CountDownTimer? = null
    /**
     * Holds btnRecord's bounds in its parent's coordinates and is refreshed in onLayout.
     */
    private val sendButtonBounds = Rect()
    /**
     * Set by clearInput before it empties the field, so text-change handling can tell that change
     * apart; nothing here resets it.
     */
    var suppressTextChange = false
    val binding: ChatActionBinding by lazy {
        ChatActionBinding.inflate(
            LayoutInflater.from(context),
        )
    }
    /**
     * Read on ACTION_DOWN for the displayed time and on ACTION_MOVE against a 60 second limit.
     */
    @JvmField var secondsLeft = 1

    init {
        addView(binding.root)

        binding.etActionInput.addTextChangedListener(ChatTextWatcher(this))
        // Returning true from handleBackspaceMention consumes the key, so the default
        // one-character delete does not also run.
        binding.etActionInput.setOnKeyListener { _, keyCode, event -> handleBackspaceMention(this, keyCode, event) }

        binding.btnVoice.setOnClickListener { resetInputPanel(this) }
        binding.btnEmoji.setOnClickListener { restoreInputLayout(this) }
        // The touch handler returns false while the voice layout is hidden, which lets the event
        // go on to normal handling.
        binding.btnRecord.setOnTouchListener { _, event -> handleRecordTouch(this, event) }
        binding.btnSend.setOnClickListener { sendInputText(this) }
        binding.etActionInput.setOnEditorActionListener { _, actionId, _ -> handleEditorAction(this, actionId) }
    }

    /**
     * Returns to the text layout only when no recording state is active; it works on the view
     * passed in, which the init block supplies as this.
     */
    fun restoreInputLayout(view: ChatActionView) {
        if (!view.recordActive) {
            view.binding.layoutVoiceRecord.visibility = GONE
            view.binding.layoutInput.visibility = VISIBLE
            view.updateInputBackground()
        }
    }

    /**
     * When a helper has been set, passes -1 and true to its panel switch layout. Then drops input
     * focus and shows the voice layout in its idle state through setRecordState(false, false).
     */
    fun resetInputPanel(view: ChatActionView) {
        val localHelper = view.helper
        if (localHelper != null) {
            localHelper.panelSwitchLayout.g(-1, true)
        }
        view.binding.etActionInput.clearFocus()
        view.setRecordState(false, false)
    }

    // deletes a whole mention when backspace is pressed inside it
    fun handleBackspaceMention(
        view: ChatActionView,
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            val cursor = view.binding.etActionInput.getSelectionStart()
            val content = view.binding.etActionInput.text
            if (content != null) {
                val spans = content.getSpans(0, content.length, MentionSpan::class.java)
                for (i in spans) {
                    val spanStart = content.getSpanStart(i)
                    val spanEnd = content.getSpanEnd(i)
                    // Example: for a mention '@xy ' spanning 3..7, a cursor anywhere from 4 to 7
                    // removes the whole mention, while a cursor at 3 sits before the '@' and falls
                    // through to a normal delete.
                    if (cursor in (spanStart + 1)..spanEnd) {
                        content.delete(spanStart, spanEnd)
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * The text goes to the listener before the field is cleared, and the field is cleared even
     * when no listener is set.
     */
    fun sendInputText(view: ChatActionView) {
        val listener = view.sendTextListener
        listener?.invoke(view.binding.etActionInput.text.toString())
        val editable = view.binding.etActionInput.text
        editable?.clear()
    }
    /**
     * Follows the same send-then-clear steps as sendInputText, but only for IME_ACTION_SEND.
     * Returning true marks the action as handled; false lets other actions keep their default
     * behaviour.
     */
    fun handleEditorAction(view: ChatActionView, actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            val listener = view.sendTextListener
            listener?.invoke(view.binding.etActionInput.text.toString())
            val editable = view.binding.etActionInput.text
            editable?.clear()
            return true
        }
        return false
    }
    fun handleRecordTouch(view: ChatActionView, event: MotionEvent): Boolean {
        val v = view.binding.layoutVoiceRecord
        // Touches are handled only while the voice layout is shown; in that state, any action not
        // listed below is still consumed.
        if (v.visibility != GONE) {
            when (event.getAction()) {
                MotionEvent.ACTION_DOWN -> {
                    // A press is refused while a recording is active or when
                    // AppUtils.canTriggerNow() returns false, and the false return leaves the
                    // event unconsumed.
                    if (!AppUtils.canTriggerNow() ||
                        view.recordActive) {
                        return false
                    }
                    // Touch coordinates are relative to btnRecord, so adding its left and top puts
                    // them in the same frame as sendButtonBounds.
                    view.inCancelArea = view.sendButtonBounds.contains(
                        event.x.toInt() + view.binding.btnRecord.left,
                        event.y.toInt() + view.binding.btnRecord.top,
                    )
                    val dir = File(AccountManager.recordDir)
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    // The file gets a name built from the current time with an .m4a suffix, inside
                    // AccountManager.recordDir, which is created first if it is absent.
                    val fileName = "${TimeFormats.compactFormat.format(Date())}.m4a"
                    view.recordVoiceFile = File(dir, fileName)
                    val recorderNow = view.voiceRecorder
                    recorderNow.playbackCallback = view.recordVoiceFile.absolutePath
                    // The output path reaches the recorder through playbackCallback before its
                    // runnable is submitted, so the runnable runs on the executor's thread with
                    // the path already set.
                    val recordRunnable = recorderNow.updateListener as ActionRunnable
                    val executor = recorderNow.interpolator as ExecutorService
                    executor.submit(recordRunnable)
                    // Any earlier timer is cancelled before a new ChatCountdownTimer starts, so
                    // only one timer runs at a time.
                    view.recordTimer?.cancel()
                    view.recordTimer = ChatCountdownTimer(view).start()
                    val begin = view.beginRecordVoiceListener
                    begin?.invoke()
                    view.binding.btnRecord.setBackgroundResource(2131230866)
                    view.binding.recordIcon.setImageResource(2131231443)
                    view.binding.tvRecordTime.setTextColor(Color.WHITE)
                    view.binding.tvRecordTime.setText(LocalizedStrings.getString(2131952409))
                    view.binding.recordTime.visibility = VISIBLE
                    view.binding.recordTime.setText("${view.secondsLeft} s")
                    view.binding.btnEmoji.visibility = GONE
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    // warn during the last ten seconds of the 60 second limit
                    val remaining = 60 - view.secondsLeft
                    // Example: secondsLeft 52 gives remaining 8, so showWarn is true; secondsLeft
                    // 60 gives remaining 0, which is excluded, and that case gets its own
                    // background below.
                    val showWarn = remaining <= 10 && remaining != 0
                    view.inCancelArea = view.sendButtonBounds.contains(
                        event.x.toInt() + view.binding.btnRecord.left,
                        event.y.toInt() + view.binding.btnRecord.top,
                    )
                    // Outside the button the cancel hint is shown, and inside it the normal hint;
                    // both are told whether the warning applies.
                    if (!view.inCancelArea) {
                        val cancel = view.cancelRecordHintListener
                        cancel?.invoke(showWarn)
                        view.binding.btnRecord.setBackgroundResource(2131230867)
                    } else {
                        val normal = view.normalRecordHintListener
                        normal?.invoke(showWarn)
                        // secondsLeft 60 is checked before showWarn, so the limit background takes
                        // priority over the warning one.
                        val drawableRes = when {
                            view.secondsLeft == 60 -> 2131230868
                            showWarn -> 2131230869
                            else -> 2131230866
                        }
                        view.binding.btnRecord.setBackgroundResource(drawableRes)
                    }
                    return true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // stopRecording returns true only when it stopped a recording under 2000 ms,
                    // which it has already deleted. It returns false for a kept recording or when
                    // no timer was running.
                    val wasAuto = view.stopRecording()
                    val ended = view.recordVoiceEndListener
                    ended?.invoke()
                    // With wasAuto true and the finger over the button, setRecordState takes its
                    // active branch; every other combination leaves the voice layout idle.
                    view.setRecordState(wasAuto, !view.inCancelArea)
                    // Only a recording of two seconds or more released over the button is sent.
                    // For example, 3500 ms becomes a VoiceFile of 3 seconds through integer
                    // division. Every other case deletes the file.
                    if (!wasAuto && view.inCancelArea) {
                        val sender = view.sendRecordFileListener
                        if (sender != null) {
                            val file = view.recordVoiceFile.absolutePath
                            val duration = (view.recordDurationMs / 1000).toInt()
                            sender.invoke(VoiceFile(file, duration))
                        }
                    } else {
                        view.deleteRecordFile()
                    }
                    return true
                }
            }
            return true
        }
        return false
    }
    /**
     * recordDurationMs is reset only when the file existed and was deleted.
     */
    fun deleteRecordFile() {
        if (this.recordVoiceFile.exists()) {
            this.recordVoiceFile.delete()
            this.recordDurationMs = 0
        }
    }
    fun getInputContent(): String {
        // A null field text reads as an empty string.
        val editable = binding.etActionInput.text ?: return ""
        return editable.toString()
    }
    fun getMentionInfo(): List<SelectAtMember> {
        val content = binding.etActionInput.text as Editable
        val length = content.length
        val spans = content.getSpans(0, length, MentionSpan::class.java)
        return spans.map { mentionSpan ->
            val start = content.getSpanStart(mentionSpan)
            val end = content.getSpanEnd(mentionSpan)
            val rawName = content.subSequence(start, end).toString().removePrefix("@").trim()
            SelectAtMember(mentionSpan.userId, rawName, start, end)
        }
    }
    fun hideSendButton() {
        binding.layoutSend.visibility = GONE
    }

    fun insertAtMember(atMember: SelectAtMember) {
        // atInserted is set before the text changes, so text-change handling can see that this
        // insert came from here.
        this.atInserted = true
        binding.etActionInput.setText((binding.etActionInput.text as Editable).append("@"))
        val editable = binding.etActionInput.text as Editable
        val length = (binding.etActionInput.text as Editable).length
        // The '@' appended above sits at the last index, and the range from it to the end is
        // replaced by '@name ' and spanned. Example: 'hi' becomes 'hi@', so atIndex is 2; with the
        // name 'xy' the text becomes 'hi@xy ', with the span over 2..6 and the cursor at 6.
        val atIndex = length - 1
        if (atIndex >= 0) {
            val spanStart = atIndex
            if (editable[spanStart] == '@') {
                val s = "@" + atMember.showName + " "
                val spanEnd = atIndex + s.length
                editable.replace(spanStart, length, s)
                editable.setSpan(MentionSpan(atMember.userId), spanStart, spanEnd, 33)
                binding.etActionInput.setSelection(spanEnd)
            }
        }
    }
    fun insertAtMemberAtCursor(atMember: SelectAtMember) {
        val editable = binding.etActionInput.text as Editable
        val cursor = binding.etActionInput.getSelectionStart()
        val atIndex = cursor - 1
        if (atIndex >= 0) {
            val spanStart = atIndex
            if (editable[spanStart] == '@') {
                val s = "@" + atMember.showName + " "
                val spanEnd = atIndex + s.length
                editable.replace(spanStart, cursor, s)
                editable.setSpan(MentionSpan(atMember.userId), spanStart, spanEnd, 33)
                binding.etActionInput.setSelection(spanEnd)
            }
        }
    }

    /**
     * Runs after every layout pass, so sendButtonBounds follows btnRecord's current position for
     * the touch checks.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val view = binding.btnRecord
        this.sendButtonBounds.set(view.left, view.top, view.right, view.bottom)
    }

    fun setInputContent(content: String) {
        binding.etActionInput.setText(content)
        binding.etActionInput.setSelection(content.length)
    }

    fun setInputContentWithMentions(content: String, members: List<SelectAtMember>) {
        // inputIsAtSign is true only when the whole content is a single '@'.
        this.inputIsAtSign = content == "@"
        val spannable = SpannableStringBuilder(content)
        for (member in members) {
            val mentionText = "@${member.showName} "
            // Each member's '@name ' text is searched case-sensitively from its stored start
            // position; a member whose text is not found there or later gets no span.
            val index = content.indexOf(mentionText, member.startPost, false)
            if (index >= 0) {
                spannable.setSpan(
                    MentionSpan(member.userId),
                    index,
                    index + mentionText.length,
                    33,
                )
            }
        }
        // Setting the text as SPANNABLE keeps the MentionSpans, so backspace deletion and
        // getMentionInfo can find them.
        binding.etActionInput.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    fun setNeedInterceptIme(value: Boolean) {
        binding.etActionInput.needInterceptIME = value
    }

    fun clearInput() {
        this.suppressTextChange = true
        binding.etActionInput.setText("")
    }

    fun setOnActionAreaChangedListener(listener: () -> Unit) {
    
    }

    fun setOnBeginRecordVoiceListener(listener: () -> Unit) {
        this.beginRecordVoiceListener = listener
    }

    fun setOnCancelRecordHintListener(listener: (Boolean) -> Unit) {
        this.cancelRecordHintListener = listener
    }

    fun setOnClickSendTextListener(listener: (String) -> Unit) {
        this.sendTextListener = listener
    }

    fun setOnInputTextEmptyListener(listener: () -> Unit) {
        this.inputEmptyListener = listener
    }

    fun setOnNeedShowAtDialogListener(listener: () -> Unit) {
        this.needShowAtDialogListener = listener
    }

    fun setOnNormalRecordHintListener(listener: (Boolean) -> Unit) {
        this.normalRecordHintListener = listener
    }

    fun setOnRecordMaxListener(listener: (Boolean) -> Unit) {
        this.recordMaxListener = listener
    }

    fun setOnRecordTimeCountDownListener(listener: (Int, Boolean) -> Unit) {
        this.recordTimeCountDownListener = listener
    }

    fun setOnRecordVoiceEndListener(listener: () -> Unit) {
        this.recordVoiceEndListener = listener
    }

    fun setOnSendRecordFileListener(listener: (VoiceFile) -> Unit) {
        this.sendRecordFileListener = listener
    }

    fun setHelper(helper: PanelHelper) {
        this.helper = helper
    }

    fun setIMEIntercept(intercept: () -> Unit) {
        binding.etActionInput.onInterceptIME = intercept
    }

    /**
     * Always shows the voice layout in place of the text input. When recorded is true and
     * cancelled is false, it marks the state active, shows the emoji button and posts
     * ActionRunnable(11, this) to run after 500 ms. Otherwise it clears the state and hides the
     * time readout.
     */
    fun setRecordState(recorded: Boolean, cancelled: Boolean) {
        binding.btnRecord.setBackgroundResource(2131230870)
        binding.layoutInput.visibility = GONE
        binding.layoutVoiceRecord.visibility = VISIBLE
        if (recorded && !cancelled) {
            recordActive = true
            binding.recordIcon.setImageResource(2131231444)
            binding.tvRecordTime.setTextColor(highlightColor)
            binding.tvRecordTime.setText(LocalizedStrings.getString(2131952405))
            binding.btnEmoji.visibility = VISIBLE
            postDelayed(ActionRunnable(11, this), 500L)
        } else {
            recordActive = false
            binding.recordIcon.setImageResource(2131231445)
            binding.tvRecordTime.setTextColor(resources.getColor(2131099703, null))
            binding.tvRecordTime.setText(LocalizedStrings.getString(2131952410))
            binding.recordTime.visibility = GONE
            binding.btnEmoji.visibility = VISIBLE

        }
    }

    fun showSendButton() {
        binding.layoutSend.visibility = VISIBLE
    }
    fun showKeyboardIcon() {
        binding.ivVoiceIcon.setImageResource(2131231142)
    }

    fun showVoiceIcon() {
        binding.ivVoiceIcon.setImageResource(2131231141)
    }
    /**
     * Returns false at once when no timer exists. Otherwise it cancels the timer and, if the group
     * is running, stops the MediaRecorder and measures the duration from the group's delay. It
     * then releases the recorder, shuts down its executor and swaps in a new AnimationGroup, so
     * the next recording starts fresh.
     */
    fun stopRecording(): Boolean {
        val timer = this.recordTimer
        if (timer == null) {
            return false
        }
        timer.cancel()
        this.recordTimer = null
        val animationGroup = this.voiceRecorder
        var durationMs = 0L
        if (animationGroup.running) {
            animationGroup.running = false
            val mediaRecorder = animationGroup.targets as MediaRecorder
            try {
                mediaRecorder.setOnErrorListener(null)
                mediaRecorder.setOnInfoListener(null)
                mediaRecorder.setPreviewDisplay(null)
                mediaRecorder.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            durationMs = System.currentTimeMillis() - animationGroup.delay
        }
        this.recordDurationMs = durationMs
        val currentRecorder = this.voiceRecorder
        val releasedRecorder = currentRecorder.targets as MediaRecorder?
        if (releasedRecorder != null) {
            try {
                releasedRecorder.release()
                releasedRecorder.setOnErrorListener(null)
                releasedRecorder.setOnInfoListener(null)
                releasedRecorder.setPreviewDisplay(null)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
        val executorService = currentRecorder.interpolator as ExecutorService?
        executorService?.shutdownNow()
        this.voiceRecorder = AnimationGroup(0)
        // recordings shorter than two seconds are discarded
        if (this.recordDurationMs >= 2000) {
            return false
        }
        // Example: 1500 ms, or 0 when the recorder was not running, reaches this delete and
        // returns true; 2500 ms returns false above and the file is kept.
        deleteRecordFile()
        return true
    }

    /**
     * Does nothing until the input has a text layout. One line, two lines, and any other count
     * (zero, or three and more) each get their own btnRecord background.
     */
    fun updateInputBackground() {
        val layout = binding.etActionInput.layout ?: return
        binding.btnRecord.setBackgroundResource(
            when (layout.lineCount) {
                1 -> 2131230870
                2 -> 2131230871
                else -> 2131230865
            },
        )
    }
}
