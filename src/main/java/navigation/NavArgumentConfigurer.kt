package navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.internal.Lambda

// navArgument 的配置 lambda。
class NavArgumentConfigurer(arity: Int) : Lambda<Unit>(arity), (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        // Every argument configured through the shared instance gets the same value, NavType.StringType.
        builder.type = NavType.StringType
    }

    companion object {
        @JvmField
        val instance = NavArgumentConfigurer(1)
    }
}
