/*
 * Supplies a navigation destination's composable body. Kind 0 picks the first entry in a_2.a whose
 * j equals the back stack entry's "chainId" argument and renders it through A1_2.l; any other kind
 * renders ChatAnimatedContent.
 */
package navigation

import Z.t_2
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.google.android.gms.internal.measurement.A1_2
import com.valtatix.appkit.client.a_2
import content.ComposableContent
import kotlin.jvm.internal.Lambda
import screen.ChatAnimatedContent

// Compose 导航路由内容的 Function4。
// kind=0 -> 按 chainId 参数选出对应的链后调 A1_2.l，
// 其他 -> 调 ChatAnimatedContent.render。
class ChatRouteContent(
    val target: ComposableContent,
    val kind: Int
) : Lambda<Unit>(4), Function4<t_2, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        scope: t_2,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        when (kind) {
            0 -> {
                // A missing arguments bundle yields null, and a bundle without the key yields the
                // empty default; that value is then compared against each entry's j.
                val chainId = backStackEntry.arguments?.getString(
                    "chainId",
                    ""
                )
                val chain = a_2.a.firstOrNull { it.j == chainId }
                // When no entry matches, nothing is rendered for this destination.
                if (chain != null) {
                    A1_2.l(target, chain, composer, /* changed flags */ 72)
                }
            }

            else -> ChatAnimatedContent.render(target, composer, 8)
        }
    }
}
