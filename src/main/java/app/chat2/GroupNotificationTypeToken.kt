package app.chat2

import com.google.gson.reflect.TypeToken
import com.garrevex.phonelive.bean.GroupNotificationInfoBean

/**
 * The type argument GroupNotificationInfoBean is fixed at class level for TypeToken.
 */
class GroupNotificationTypeToken : TypeToken<GroupNotificationInfoBean>()
