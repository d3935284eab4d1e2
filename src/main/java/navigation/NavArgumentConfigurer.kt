package navigation

import L2.O_2
import androidx.navigation.NavArgumentBuilder
import kotlin.jvm.internal.Lambda

// navArgument 的配置 lambda。
class NavArgumentConfigurer(arity: Int) : Lambda<Unit>(arity), (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        // Every argument configured through the shared instance gets the same value, O_2.d.
        builder.a.b = O_2.d
    }

    companion object {
        @JvmField
        val instance = NavArgumentConfigurer(1)
    }
}
