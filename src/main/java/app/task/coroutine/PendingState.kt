package app.task.coroutine

import kotlin.jvm.internal.Ref

/**
 * 待处理请求状态
 * 
 * 保存相关标志、定时器和回调
 * 
 * @property address 地址
 * @property holder 标志持有者
 * @property pendingAccount 当前待处理的账户
 * @property refreshFlag 是否需要刷新标志
 * @property observer 倒计时定时器
 * @property callback 完成回调
 * @property doneFlag 是否完成标志
 * @property finishCallback 结束回调
 * @property fallbackFlag 降级标志
 */
class PendingState(
    val address: String,
    val holder: Ref.BooleanRef,
    val pendingAccount: Ref.ObjectRef<WalletAccount?>,
    val refreshFlag: Ref.BooleanRef,
    val observer: TickCountdownTimer,
    val callback: (WalletAccount) -> Unit,
    val doneFlag: Ref.BooleanRef,
    val finishCallback: () -> Unit,
    val fallbackFlag: Ref.BooleanRef,
)
