/*
 * Holds one member entry, and every field has a default, with type 1.
 */
package app.chat

data class MemberBean(
    val type: Int = 1,
    val userId: String = "",
    val header: String = "",
    val nickname: String = ""
)
