/*
 * Runs one action on a chat message, chosen by kind and invoked with a dialog or value from its
 * caller. Kinds 1 to 3 open the message's shared location in a map app, or show a toast when that
 * package is missing. After the app is launched or the toast is shown, the dialog's e0(false,
 * false) is called. Kind 4 resends a message through a delete or a lookup. Kind 5 retries it. Kind
 * 0 and any other kind refresh the message in the adapter.
 */
package app.chat2

import android.content.Intent
import android.net.Uri
import app.chat3.ChatManagerProvider
import app.dns.ApiRequestFactory
import app.media.AppSettings
import app.media.AppUtils
import app.ui.listeners.DispatchFunction
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ChatMsgEntity
import chat.ChatAnimatedContent
import ui.dialogs.MoreOptionsDialog
import ui.dialogs.ThreeOptionDialog
import util.PackageUtils

class MsgActionHandler(
    private val chatFragment: BaseChatActivity,
    private val message: ChatMsgEntity,
    private val kind: Int
) : (Any?) -> Any {
    /**
     * Accepts the message before the activity and forwards to the primary constructor in its
     * order.
     */
    constructor(message: ChatMsgEntity, chatFragment: BaseChatActivity, kind: Int) : this(chatFragment, message, kind)

    /**
     * The dialog type is fixed per kind: MoreOptionsDialog for 1 to 3 and ThreeOptionDialog for 4
     * and 5. Any other value throws ClassCastException.
     */
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                chatFragment.adapter.updateMessage(message)

                Unit
            }
            // 1..3 open the shared location in a navigation app
            1 -> {
                val dialog = value as MoreOptionsDialog

                message.locationExt.apply {
                    if (!PackageUtils.isInstalled(chatFragment, "com.autonavi.minimap")) {
                        AppUtils.showToastById(
                            R.string.no_navi_app_dialog
                        )
                    } else {
                        // Builds the amap viewMap URI by plain concatenation of the title, lat and
                        // lng, with dev=0.
                        val str = "androidamap://viewMap?sourceApplication=SampleApp&poiname=" + title + "&lat=" + lat + "&lon=" + lng + "&dev=0"
                        chatFragment.startActivity(
                            Intent("android.intent.action.VIEW", Uri.parse(str)).setPackage("com.autonavi.minimap")
                        )
                    }
                }

                dialog.e0(false, false)
                Unit
            }
            2 -> {
                val dialog = value as MoreOptionsDialog

                val lng = message.locationExt.lng
                val lat = message.locationExt.lat

                // Requests a driving route from CurrentLocation to the message's lat,lng.
                val uri = "qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&tocoord=" + lat + "," + lng + "&referer=SampleApp"
                if (!PackageUtils.isInstalled(chatFragment, "com.tencent.map")) {
                    AppUtils.showToastById(
                        R.string.no_navi_app_dialog_qq
                    )
                } else {
                    chatFragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(uri)).setPackage("com.tencent.map"))
                }

                dialog.e0(false, false)
                Unit
            }
            3 -> {
                val dialog = value as MoreOptionsDialog

                val title = message.locationExt.title
                val lng = message.locationExt.lng
                val lat = message.locationExt.lat

                // The prefix for lat 1.5 and lng 2.5 is "geo:1.5,2.5?q=1.5,2.5(". formatGeoQuery
                // receives it with the title and ')', and its result becomes the geo URI.
                val str = ApiRequestFactory.formatGeoQuery(
                    StringBuilder().apply {
                        append("geo:$lat,$lng?q=$lat,$lng(")
                    },
                    title, ')'
                )

                if (!PackageUtils.isInstalled(chatFragment, "com.google.android.apps.maps")) {
                    AppUtils.showToastById(
                        R.string.no_navi_app_dialog_google
                    )
                } else {
                    chatFragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(str)).setPackage("com.google.android.apps.maps"))
                }

                dialog.e0(false, false)
                Unit
            }
            4 -> {
                val dialog = value as ThreeOptionDialog

                // The key is the message timestamp followed by "_OriginMsgId", so timestamp 42
                // reads "42_OriginMsgId".
                val originMsgId = AppSettings.getInstance().getStringValue(message.msgTimestamp.toString() + "_OriginMsgId")
                val c = message
                val baseChatActivity = chatFragment

                // When an origin id is stored, the loading indicator is shown and the original
                // message is looked up first. DispatchFunction kind 5 handles the found message,
                // and ChatActivityCallback kinds 12 and 13 are the other two callbacks.
                if (originMsgId.isNotEmpty()) {
                    baseChatActivity.showLoading()
                    ChatManagerProvider.getInstance().findMessage(originMsgId, DispatchFunction(c, baseChatActivity, dialog, 5), ChatActivityCallback(baseChatActivity, 12), ChatActivityCallback(baseChatActivity, 13))
                } else {
                    // Without an origin id the message is deleted at once. SendCallback kind 0
                    // then removes it from the list and sends its content again.
                    ChatManagerProvider.getInstance().deleteMessage(c, false, SendCallback(baseChatActivity, c, dialog, 0))
                }

                Unit
            }
            5 -> {
                val dialog = value as ThreeOptionDialog

                // SendCallback kind 1 removes the message from the adapter and calls e0 on the
                // dialog.
                ChatAnimatedContent.retryMessage(ChatManagerProvider.getInstance(), message, SendCallback(chatFragment, message, dialog, 1))

                Unit
            }
            else -> {
                chatFragment.adapter.updateMessage(message)

                Unit
            }
        }
    }
}
