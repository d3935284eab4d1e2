package app.chat2

import com.google.gson.reflect.TypeToken
import com.garrevex.phonelive.bean.GroupNotificationInfoBean

/**
 * Keeps the generic type at runtime for parsing GroupNotificationInfoBean.
 */
class GroupNotificationTypeToken2 : TypeToken<GroupNotificationInfoBean?>()
