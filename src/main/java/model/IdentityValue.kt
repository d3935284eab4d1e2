package model

/** The name and avatar an address is known by; either may be missing. */
data class IdentityValue(val name: String?, val avatar: String?)
