/*
 * Kinds of chat prompt events: mutual follows, group joins, leaves and kicks, group name and
 * notice changes, plus Unknown.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
enum class PromptType {
    MutualFollowing,
    PersonJoinGroup, //{}邀请{}加入了群聊{}
    SettingGroupName,
    ModifiedGroupName,
    ModifiedGroupNotification, //修改群公告
    DismissGroup, //解散群
    SelfLeaveGroup, //退群
    KickedOutOfTheGroup, //被踢出群
    KickOutGroupMember, //踢对方出群
    Unknown,
}
