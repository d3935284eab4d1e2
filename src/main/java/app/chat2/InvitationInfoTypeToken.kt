package app.chat2

import com.garrevex.phonelive.bean.InvitationInfo

/**
 * The type argument InvitationInfo is fixed at class level for a_2.
 */
class InvitationInfoTypeToken : x9.a_2<InvitationInfo>()
