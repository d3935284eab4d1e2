package image

import com.garrevex.phonelive.bean.SelectAtMember

/** Gets the member picked in the @-member list of a group chat. */
typealias SelectAtMemberCallback = (SelectAtMember) -> Any?
