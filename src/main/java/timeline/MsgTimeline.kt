package timeline

import com.garrevex.phonelive.bean.BgStyle
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgType
import time.TimeFormat

/** Messages further apart than this get a time label and start a new run of bubbles. */
private const val TIME_GAP_MS = 5 * 60 * 1000L

private fun ChatMsgEntity.isBubble(): Boolean =
    type != ChatMsgType.Prompt && type != ChatMsgType.PrivateChatHead && type != ChatMsgType.Revoked

/**
 * Places this message after [previous] (the one shown just above it): a time label when they are
 * more than five minutes apart, and the bubble styles of a run when the same sender sent both
 * close together ([previous] becomes Head or Body, this one Tail). With [replaceTime] false a time
 * label this message already has is kept.
 */
fun ChatMsgEntity.compareWithPrevious(previous: ChatMsgEntity, replaceTime: Boolean) {
    val farApart = msgTimestamp - previous.msgTimestamp > TIME_GAP_MS
    if (farApart) {
        showTimeStr = TimeFormat.format(msgTimestamp)
    } else if (replaceTime) {
        showTimeStr = ""
    }
    if (!farApart && isBubble() && previous.isBubble() && senderId == previous.senderId) {
        previous.bgStyle = when (previous.bgStyle) {
            BgStyle.Single, BgStyle.Head -> BgStyle.Head
            BgStyle.Body, BgStyle.Tail -> BgStyle.Body
        }
        // A message that already heads a run below it stays inside that run.
        bgStyle = if (bgStyle == BgStyle.Head || bgStyle == BgStyle.Body) BgStyle.Body else BgStyle.Tail
    } else {
        bgStyle = if (bgStyle == BgStyle.Head || bgStyle == BgStyle.Body) BgStyle.Head else BgStyle.Single
    }
}

/** The same placement, called as TimeLabels.update(message, previous, replaceTime). */
object TimeLabels {
    @JvmStatic
    fun update(entity: ChatMsgEntity, previous: ChatMsgEntity, replaceTime: Boolean) {
        entity.compareWithPrevious(previous, replaceTime)
    }
}
