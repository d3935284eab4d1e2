package app.task.coroutine

/**
 * 钱包账户信息
 * @property address 钱包地址
 * @property chainName 链名称
 */
data class WalletAccount(val address: String, val chainName: String)
