/*
 * Turns executors registered in a Firebase component container into coroutine dispatchers. Each
 * instance is a component factory whose create looks up the Executor qualified by one concurrency
 * annotation, picked by kind, and wraps it with asCoroutineDispatcher. The companion keeps one
 * shared factory per kind.
 */
package app.executor

import com.google.firebase.components.ComponentFactory as f_2
import com.google.firebase.components.Qualified as u_2
import kotlinx.coroutines.asCoroutineDispatcher
import com.google.firebase.components.ComponentContainer as p_2
import com.google.firebase.annotations.concurrent.Background as a_2
import com.google.firebase.annotations.concurrent.Blocking as b_2
import com.google.firebase.annotations.concurrent.Lightweight as c_2
import com.google.firebase.annotations.concurrent.UiThread as d_2
import java.util.concurrent.Executor

class ExecutorProvider(val kind:Int) : f_2<Any> {
    override fun create(container: p_2): Any {
        // Kind 0 maps to Background, 1 to Lightweight and 2 to Blocking. Any other value,
        // including 3, maps to UiThread.
        return when(kind){
            0->{
                (container.get(u_2(a_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            }
            1->{
                (container.get(u_2(c_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            }
            2->{
                (container.get(u_2(b_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            }else->{
                (container.get(u_2(d_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            }
        }
    }
    companion object {
        val backgroundProvider = ExecutorProvider(0)
        val ioProvider = ExecutorProvider(1)
        val computeProvider = ExecutorProvider(2)
        val uiProvider = ExecutorProvider(3)
    }
}
