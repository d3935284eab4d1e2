package app.share

import android.content.Context
import com.obrolix.main.views.BackgroundPostBanner

/**
 * What offers the share of a published post's invite link (ActionRunner kind 8; the background
 * publish page): the share call runs with [context], then [popup], the banner that offered it,
 * is dismissed.
 */
interface InviteShareHelper {
    val context: Context
    val popup: BackgroundPostBanner
}
