/*
 * Bridges a Compose restart callback, called with the Composer and a flags value, to one
 * composable call picked by kind. Most kinds re-invoke a composable with content as its argument
 * and the stored changed flags. Kinds 10 and 11 instead render one item of a lazy list or grid,
 * and use changed as the item's absolute index rather than as flags. The method always returns
 * Unit, whatever branch runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.window.PopupLayout
import app.accounts.AccountState
import app.common.CommonViews
import app.dialog.DialogHost
import app.dns.DnsLog
import app.drawing.DrawSpec
import app.feedback.FeedbackHelper
import app.feedbackmodel.FeedbackState
import app.help.HelpScreens
import app.lazygrid.GridInterval
import app.lazygrid.GridItemProvider
import app.lazygrid.GridItemScope
import app.lazylist.ItemProvider
import app.lazylist.ListInterval
import app.lists.ListBlocks
import app.material.MaterialParts
import app.model.ContentModel
import app.options.OptionsState
import app.overlay.OverlayView
import app.sheetmodel.SheetState
import app.sheets.SheetScreens
import app.snackbar.SnackBars
import app.state.ScreenState
import com.google.android.gms.internal.measurement.A1_2
import com.google.android.gms.internal.measurement.x1_2
import com.valtatix.appkit.ui.components.internal.snackbar.SnackBarEvent

/**
 * Restart block for a composable: [kind] selects the composable, [content] is its argument
 * and [changed] its change flags.
 */
class ComposableWrapperLambda(
    val content: Any,
    val changed: Int,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * p0 must be a Composer for every kind. Only kinds 10 and 11 read p1, and every other kind
     * ignores it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            // For the re-invoking kinds, changed or 1 sets the lowest flag bit, which Compose
            // treats as a forced recomposition, before updateChangedFlags adjusts the flags for
            // the callee.
            0 -> DnsLog.linkItem(content as UrlOpenAction, p0 as Composer, updateChangedFlags(changed or 1))
            1 -> HelpScreens.linkItem(content as UrlOpenAction, p0 as Composer, updateChangedFlags(changed or 1))
            2 -> (content as DialogHost).content(updateChangedFlags(changed or 1), p0 as Composer)
            3 -> (content as PopupLayout).a(updateChangedFlags(changed or 1), p0 as Composer)
            4 -> ListBlocks.listContent(content as List<*>, p0 as Composer, updateChangedFlags(changed or 1))
            5 -> ListBlocks.arrayContent(content as ArrayList<*>, p0 as Composer, updateChangedFlags(changed or 1))
            6 -> DnsLog.stateItem(content as ScreenState, p0 as Composer, updateChangedFlags(changed or 1))
            7 -> x1_2.b(content as ContentModel, p0 as Composer, updateChangedFlags(changed or 1))
            8 -> (content as OverlayView).content(updateChangedFlags(changed or 1), p0 as Composer)
            9 -> (content as ComposeView).a(updateChangedFlags(changed or 1), p0 as Composer)
            10 -> {
                val p0 = p0 as Composer
                // The item body runs unless the low two bits of p1 equal 2 and the composer
                // reports that it may skip; in that case the whole group is skipped.
                if (((((p1 as Number).toInt() and 3) != 2 || !p0.skipping))) {
                    val provider = (content as ItemProvider)
                    // intervals.get finds the interval that holds the absolute index changed.
                    // Subtracting that interval's start gives the index within it, so index 7 in
                    // an interval starting at 5 gives 2.
                    val value = provider.content.intervals.get(changed)
                    val startIndex = changed - value.startIndex
                    ((value.value as ListInterval).item).invoke(provider.itemScope, startIndex, p0, 0)
                } else {
                    p0.skipToGroupEnd()
                }
            }
            11 -> {
                val p0 = p0 as Composer
                if (((((p1 as Number).toInt() and 3) != 2 || !p0.skipping))) {
                    val gridProvider = (content as GridItemProvider)
                    val intervals = gridProvider.content.intervals
                    // This is the same index lookup as kind 10, but over the grid intervals. The
                    // item is called with the shared grid scope and a fixed flags value of 6
                    // instead of 0.
                    val value = intervals.get(changed)
                    val startIndex = changed - value.startIndex
                    ((value.value as GridInterval).item).invoke(GridItemScope.instance, startIndex, p0, 6)
                } else {
                    p0.skipToGroupEnd()
                }
            }
            12 -> FeedbackHelper.content(content as FeedbackState, p0 as Composer, updateChangedFlags(changed or 1))
            13 -> SheetScreens.content(content as SheetState, p0 as Composer, updateChangedFlags(changed or 1))
            14 -> MaterialParts.content(content as DrawSpec, p0 as Composer, updateChangedFlags(changed or 1))
            15 -> SnackBars.snackBar(content as SnackBarEvent, p0 as Composer, updateChangedFlags(changed or 1))
            16 -> A1_2.k(content as OptionsState, p0 as Composer, updateChangedFlags(changed or 1))
            else -> CommonViews.content(content as AccountState, p0 as Composer, updateChangedFlags(changed or 1))
        }
        return Unit
    }
}
