package app.adapters

import app.media.AppUtils
import com.garrevex.phonelive.R
import config.DnsConfig
import java.util.ArrayDeque
import java.util.TreeMap

class MultiModeHelper(val mode: Int) :
    CollectionFactory,
    app.chat3.StateListener,
    app.chat3.ConversationActionCallback {

    /**
     * Both secondary constructors fix mode 6; the copied list is discarded, and
     * DnsConfig.getInstance() is called only for its side effect.
     */
    constructor() : this(6) {
        ArrayList<Any>()
        DnsConfig.getInstance()
    }

    constructor(list: List<Any>?) : this(6) {
        list?.let { ArrayList(it) }
        DnsConfig.getInstance()
    }

    override fun createCollection(): Any {
        // Mode 13 yields a FIFO deque; every other mode yields a sorted map, so keys must be
        // mutually comparable.
        return if (mode == 13) ArrayDeque<Any>() else TreeMap<Any?, Any?>()
    }

    override fun onCancel() {
        // Only mode 10 reacts to cancel or confirm; other modes ignore both callbacks.
        if (mode == 10) {
            AppUtils.showToastById(R.string.title_manage_multi_del_any)
        }
    }

    /** As the answer of an IM action (group notice set): success is onConfirm, failure onCancel. */
    override fun leaveGroup() = onConfirm()

    override fun onAbort() = onCancel()

    override fun onConfirm() {
        if (mode == 10) {
            AppUtils.showToastById(R.string.hint_no_del_any)
        }
    }

}
