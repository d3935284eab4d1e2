/*
 * Pages a chat's messages through a ViewPager2, one fragment per message, each set up with the
 * message, the chat id and the showSender flag. Messages can be appended under [lock] or replaced
 * all at once, and item ids come from the message id's hash so fragments can be kept across
 * changes.
 */
package app.conversation2

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garrevex.phonelive.bean.ChatMsgEntity
import chat.image.ChatImagePresenter

class ChatMessageAdapter(activity:AppCompatActivity,val chatId:String,val showSender:Boolean) : FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {
    @JvmField
    val messages = mutableListOf<ChatMsgEntity>()
    /** [messages], as the image preview clears them. */
    val items: MutableList<ChatMsgEntity> get() = messages

    val lock = Any()

    override fun getItemCount(): Int = messages.size

    /**
     * Must agree with containsItem, since both derive the id as the message id's hash widened to
     * Long.
     */
    override fun getItemId(position: Int): Long {
        return messages[position].id.hashCode().toLong()
    }

    override fun createFragment(position: Int): Fragment {
        val fragment=ChatImagePresenter();
        val message=this.messages[position];
        fragment.init( message,this.chatId,this.showSender);
        return fragment;
   }

    fun appendMessages(list: List<ChatMsgEntity>) {
        synchronized(lock) {
            // The inserted range starts at the old size, so with 3 messages and 2 appended it
            // reports (3, 2).
            val start = messages.size
            messages.addAll(list)
            notifyItemRangeInserted(start, list.size)
        }
    }

    /** Replaces every item (under [lock] by the caller). */
    fun setItems(list: List<ChatMsgEntity>) {
        messages.clear()
        messages.addAll(list)
        notifyDataSetChanged()
    }

    override fun containsItem(itemId: Long): Boolean {
        return this.messages?.any{i->i.id.hashCode().toLong() == itemId} == true
    }
}
