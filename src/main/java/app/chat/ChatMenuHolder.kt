package app.chat

import android.content.Context

/** A screen part that shows the chat list's menu (new group, search) and starts its screens. */
interface ChatMenuHolder {
    val mContext: Context
}
