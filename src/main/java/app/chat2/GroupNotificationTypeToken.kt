package app.chat2

import com.garrevex.phonelive.bean.GroupNotificationInfoBean

/**
 * The type argument GroupNotificationInfoBean is fixed at class level for a_2.
 */
class GroupNotificationTypeToken : x9.a_2<GroupNotificationInfoBean>()
