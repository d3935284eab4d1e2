package app.chat2

import com.google.gson.reflect.TypeToken
import com.garrevex.phonelive.bean.InvitationInfo

/**
 * The type argument InvitationInfo is fixed at class level for TypeToken.
 */
class InvitationInfoTypeToken : TypeToken<InvitationInfo>()
