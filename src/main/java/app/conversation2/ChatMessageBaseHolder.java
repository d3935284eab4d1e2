package app.conversation2;

import com.garrevex.phonelive.bean.ChatMsgEntity;

import callback.Callback;
import layout.LayoutBinding;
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
    public final Callback onItemClick;

    public final Callback onItemLongClick;

    public ChatMessageBaseHolder(LayoutBinding binding, Callback onItemClick, Callback onItemLongClick) {
        // The holder's item view is the binding's root view.
        super(binding.getRoot());
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
    }

    public abstract void bind(ChatMsgEntity chatEntity);
}
