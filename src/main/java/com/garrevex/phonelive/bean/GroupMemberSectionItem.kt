/*
 * Lets one list hold two row kinds: a section-key Header or a single MemberItem.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
sealed class GroupMemberSectionItem {
    @Keep data class Header(val sectionKey: String) : GroupMemberSectionItem()
    @Keep data class MemberItem(val member: GroupMemberInfoEntity) : GroupMemberSectionItem()
}
