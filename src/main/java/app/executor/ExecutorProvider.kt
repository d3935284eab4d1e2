package app.executor

import A8.f_2
import A8.u_2
import kotlinx.coroutines.asCoroutineDispatcher
import n8.p_2
import z8.a_2
import z8.b_2
import z8.c_2
import z8.d_2
import java.util.concurrent.Executor

/**
 * kind picks which qualified Executor is taken from the container and wrapped as a coroutine
 * dispatcher. Any value other than 0, 1 or 2 falls back to the d_2 executor.
 */
class ExecutorProvider(val kind:Int) : f_2 {
    override fun j(container: p_2): Any {
        return when(kind){
            0->{
                (container.g(u_2(a_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            }
            1->{
                (container.g(u_2(c_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            }
            2->{
                (container.g(u_2(b_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            }else->{
                (container.g(u_2(d_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            }
        }
    }
    /**
     * Shared instances, one for each executor kind.
     */
    companion object {
        val backgroundProvider = ExecutorProvider(0)
        val ioProvider = ExecutorProvider(1)
        val computeProvider = ExecutorProvider(2)
        val uiProvider = ExecutorProvider(3)
    }
}
