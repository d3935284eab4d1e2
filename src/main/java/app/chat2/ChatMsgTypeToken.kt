/*
 * Binds nullable ChatMsgEntity as the type argument of x9.a_2.
 */
package app.chat2

import com.garrevex.phonelive.bean.ChatMsgEntity

class ChatMsgTypeToken : x9.a_2<ChatMsgEntity?>()
