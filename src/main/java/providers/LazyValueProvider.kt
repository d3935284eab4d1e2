package providers

import app.account.AccountManager

/**
 * Values for lazy initializers, by [kind]; 5: the default selection limit of the friend picker
 * screens, the server config's group invite count (100 until the config is loaded).
 */
class LazyValueProvider(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        5 -> AccountManager.getInstance().config?.maxGroupMemberInviteCount?.takeIf { it > 0 } ?: 100
        else -> null
    }
}
