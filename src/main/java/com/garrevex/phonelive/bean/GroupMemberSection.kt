/*
 * Pairs a section key with the group members listed under it.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
data class GroupMemberSection(
        val sectionKey: String,
        val members: List<GroupMemberInfoEntity>
)
