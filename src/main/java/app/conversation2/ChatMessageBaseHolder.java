package app.conversation2;

import com.garrevex.phonelive.bean.ChatMsgEntity;

import kotlin.jvm.functions.Function1;
import androidx.viewbinding.ViewBinding;
import list.BaseViewHolder;

/**
 * {@code ChatMessageBaseHolder} 是聊天消息 ViewHolder 的抽象基类。
 * 
 * 它保存点击和长按的回调，并定义绑定聊天消息条目的方法。
 * 
 * @param binding 提供此 ViewHolder 根视图的绑定对象。
 * @param onItemClick 对象点击事件的回调函数。
 * @param onItemLongClick 对象长按事件的回调函数。
 */
public abstract class ChatMessageBaseHolder extends BaseViewHolder {
    /**
     * Given the clicked item by subclasses; it is stored as passed and may be whatever the adapter
     * supplies.
     */
    public final Function1 onItemClick;

    public final Function1 onItemLongClick;

    public ChatMessageBaseHolder(ViewBinding binding, Function1 onItemClick, Function1 onItemLongClick) {
        // The holder's item view is the binding's root view.
        super(binding.getRoot());
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
    }

    public abstract void bind(ChatMsgEntity chatEntity);

    /** Hands a click on the item to onItemClick. */
    public void onMessageClick(Object item) {
        if (onItemClick != null) {
            onItemClick.invoke(item);
        }
    }

    /** Hands a long click on the item to onItemLongClick. */
    public void longClickCallback(Object item) {
        if (onItemLongClick != null) {
            onItemLongClick.invoke(item);
        }
    }
}
