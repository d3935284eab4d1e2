package interact

import app.messages.VideoMessageAdapter
import bindings.InteractMessageBinding
import com.garrevex.phonelive.bean.SystemUnReadCountEntity
import com.garrevex.phonelive.chat.activity.InteractMessageActivity
import strings.StringTrimmer

/**
 * Lazy parts of the interaction notices screen, by [kind]: 0 the unread counts passed in
 * ("unReadEntityData", zeros when absent), 1 the binding, 3 the followers list adapter; 2 and 4
 * have no value of their own (null).
 */
class LazyViewProvider(private val activity: InteractMessageActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.intent.getStringExtra("unReadEntityData")
            ?.let { StringTrimmer.gson().fromJson(it, SystemUnReadCountEntity::class.java) }
            ?: SystemUnReadCountEntity(0, 0, 0)
        1 -> InteractMessageBinding.inflate(activity.layoutInflater)
        3 -> VideoMessageAdapter(activity)
        else -> null
    }
}
