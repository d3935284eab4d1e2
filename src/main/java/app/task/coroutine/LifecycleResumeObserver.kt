/*
 * Waits for the activity's next resume, then removes itself and runs the one action that the
 * shared flags choose. The flags are held in Ref wrappers, so values set elsewhere before the
 * resume are seen here. All actions are started on the main dispatcher in ClipboardHolder.scope.
 */
package app.task.coroutine

import app.lifecycle.LifecycleObserver
import app.choosevideo.AbsActivity
import app.common.ClipboardHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 生命周期观察者
 * - 恢复时从 Activity 移除自身
 * - 根据各标志在主线程执行对应的回调
 * 
 * @property activity Activity 实例
 * @property resumed 是否已恢复标志
 * @property needsRefresh 是否需要刷新
 * @property pendingAccount 待处理的账户
 * @property needsLogin 是否需要登录
 * @property needsBind 是否需要绑定
 * @property needsSetup 是否需要设置
 * @property refreshCallback 刷新回调
 * @property doneCallback 完成回调
 * @property fallbackCallback 倒计时定时器
 */
class LifecycleResumeObserver(
    val activity: AbsActivity,
    val resumed: Ref.BooleanRef,
    val needsRefresh: Ref.BooleanRef,
    val pendingAccount: Ref.ObjectRef<WalletAccount?>,
    val needsLogin: Ref.BooleanRef,
    val needsBind: Ref.BooleanRef,
    val needsSetup: Ref.BooleanRef,
    val refreshCallback: (WalletAccount) -> Unit,
    val doneCallback: () -> Unit,
    val fallbackCallback: TickCountdownTimer,
): LifecycleObserver {
    /**
     * Removes itself before anything else, so it reacts to only one resume.
     */
    override fun onResume() {
        activity.lifecycleObservers?.remove(this)
        // Sets resumed for whoever holds the same Ref.
        resumed.element = true
        // Checks in order and runs only the first match: refresh, then login, bind and setup, then
        // the fallback timer.
        when {
            // Refresh needs both the flag and an account; a flag with a null account goes on to
            // the next checks.
            needsRefresh.element && pendingAccount.element != null -> {
                ClipboardHolder.scope.launch(Dispatchers.Main) {
                    refreshCallback(pendingAccount.element!!)
                }
            }
            needsLogin.element -> {
                ClipboardHolder.scope.launch(Dispatchers.Main) {
                    doneCallback()
                }
            }
            needsBind.element -> {
                ClipboardHolder.scope.launch(Dispatchers.Main) {
                    doneCallback()
                }
            }
            needsSetup.element -> {
                ClipboardHolder.scope.launch(Dispatchers.Main) {
                    doneCallback()
                }
            }
            else -> {
                ClipboardHolder.scope.launch(Dispatchers.Main) {
                    // When no flag is set, starts the timer instead of calling any callback.
                    fallbackCallback.start()
                }
            }
        }
    }
}
