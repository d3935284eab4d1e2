package app.chat2

import com.garrevex.phonelive.bean.GroupNotificationInfoBean

/**
 * Keeps the generic type at runtime for parsing GroupNotificationInfoBean.
 */
class GroupNotificationTypeToken2 : x9.a_2<GroupNotificationInfoBean?>()
