/*
 * Dispatches one incoming value to one of many UI and network actions, chosen by the integer type
 * given at construction. The fields call and obj hold two captured values, and each branch casts
 * them and the argument p1 to the types that branch expects. The actions cover upload results,
 * avatar, feedback and topic requests, wallet binding and login, image previews, post layout and
 * translation, short-video paging, chat popup actions, conversations, group members, image paging
 * and comment replies. A wrong pairing of type, call and obj is only detected at invoke time, as a
 * ClassCastException. Depending on the branch, invoke returns Unit or null.
 */
package app.dispatch4

import app.media.AppUtils
import app.media.LocalizedStrings
import app.task.DataHelperFactoryB
import app.popup.MultiClickListener
import app.popup.PopupButton
import app.ui.listeners.ActivityCallback
import app.dispatch.ClickListener
import app.ui.listeners.LinkClickSpan
import listeners.FeedbackCallback as SubmitCallback
import app.task.coroutine.WalletAccount
import app.dynamic.dialog.CenteredDialog as ActionSupplier
import app.dynamic.dialog.ActionSupplier as TypedCallback
import app.feed.video.VideoDetailFragment
import app.chat.holder.BlacklistCallback
import app.chat.holder.ChatBubbleHolder
import app.chat.holder.GroupInviteHolder
import app.chat.holder.LocationMsgViewHolder
import app.chat.holder.PlaybackStopHandler
import app.chat.holder.VoiceMsgViewHolder
import ui.dialogs.ConfirmDialog
import ui.dialogs.ConversationMenuDialog
import chat.image.ChatImagePresenter
import app.chat.ui.ConversationCallback
import chat.image.ConversationListFragment
import chat.image.ScaleVisibilityListener
import app.chat.action.MessageActionHandler
import app.chat2.BaseChatActivity
import databinding.ConversationPageHolder
import app.chat3.ChatManagerProvider
import app.chat3.PreviewChatImgController
import functions.Callback as ChatAnimatedContent
import app.conversation2.ChatMessageAdapter as ImagePagerAdapter
import app.dialogs.ImagePreviewDialog
import app.post2.ImagePostItemViewHolder
import app.post2.PostViewHolder
import app.post2.ImagePostViewHolder
import app.post2.GalleryPostViewHolder
import app.post2.ScaleTypeRunnable
import app.rom.ClickListenerHolder
import app.api.ApiService
import app.base.BaseActivity
import app.adapters.ResultCallback
import app.messages.CommentViewHolder as VideoProcessListener
import app.comment.CommentApi
import app.common.SharedUtils
import app.config.AppConfig
import app.controller.DialogController
import app.gallery.GalleryImageSource
import app.im.ImCallback
import app.api.ApiClient
import app.preview.PostImageSource
import app.video.model.VideoItem
import app.video.model.VideoSourceBean
import controller.SmartPageListener
import controller.SmartController
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.obrolix.common.bean.PostPreDataType as PostFrom
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.common.bean.VODUploadResult
import com.obrolix.main.activity.FeedbackActivity
import com.obrolix.main.activity.MetaTopicCreateActivity
import com.obrolix.main.activity.ModifyBindWalletActivity
import com.obrolix.main.activity.SecurityCenterActivity
import com.obrolix.main.activity.UserLoginActivity
import com.obrolix.main.activity.UserRegisterActivity
import com.obrolix.short_video_player.activity.VODDemoActivity
import com.obrolix.short_video_player.entity.PostBeanWrap
import com.obrolix.short_video_player.view.PostInfoDialogView
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.ImMsgBean
import com.garrevex.phonelive.chat.activity.PreviewChatImgActivity
import com.garrevex.phonelive.chat.activity.RemoveGroupMembersActivity
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.source.DirectUrlSource
import com.ss.ttvideoengine.source.VidPlayAuthTokenSource
import com.ss.ttvideoengine.strategy.source.StrategySource
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import java.io.File
import textinput.RequestFieldReader

/**
 * Single-argument callback; [type] selects which action runs on the received value.
 */
class ActionHandler(
    val type: Int,
    val call: Any?,
    val obj: Any?
) : (Any?) -> Any? {

    /**
     * Always builds a type 1 handler. Note the swap: item becomes call and callback becomes obj,
     * which is the order branch 1 casts them back in.
     */
    constructor(callback: Function2<String, Int, Unit>, item: TextPopupListener) : this(1, item, callback)

    /**
     * Casts to generic types such as List, HashMap or Function2 are unchecked, so a wrong element
     * or parameter type fails later, where the value is used, rather than at the cast.
     */
    @Suppress("unchecked_cast")
    override fun invoke(p1: Any?): Any? {
        // Every branch returns on its own. Any type outside 0 to 28, negative values included,
        // falls through to the else branch.
        when (type) {
            0 -> {

                // Type 0 stores the upload result on the listener held in call first, and only
                // then runs the no-argument function in obj.
                val result = p1 as VODUploadResult

                (call as TextPopupListener).uploadResult = result

                val listener = obj as Function0<*>
                listener.invoke()
                return Unit
            }

            1 -> {

                // Type 1 pairs the name of the listener's file with the status. For example, a
                // file named a.jpg and a status of 2 lead to function("a.jpg", 2).
                val status = p1 as Int

                val fileObj = call as TextPopupListener
                val url = fileObj.file.name

                val function = obj as Function2<String, Int, Unit>

                function.invoke(url, status)
                return Unit
            }

            2 -> {

                // Type 2 uses only the first element's updateValue1 as the avatar URL. An empty
                // list throws IndexOutOfBoundsException before any request is built.
                val returnObj = p1 as List<TextPopupListener>

                val chatInput = call as DataHelperFactoryB

                val url = returnObj[0].updateValue1

                // The response goes to an ActivityCallback in mode 2, which keeps the chat input
                // and the File captured in obj.
                val callback = ActivityCallback(
                    2,
                    chatInput,
                    obj as File,
                    false
                )

                val api = ApiClient.getInstance().createRequest("User.updateAvatar", "updateAvatar")
                // The token parameter is the text RequestFieldReader reads from this same
                // request's uid field. Every parameter is set before execute sends the request.
                val token = RequestFieldReader.read(api, "uid").text
                api.params("token", token)
                api.params("avatar", url)
                api.execute(callback)
                return null
            }

            3 -> {

                // Type 3 collects the three feedback fields from a list of updates, each tagged by
                // fieldType.
                val list = p1 as List<TextPopupListener>

                val activity = call as FeedbackActivity

                var url = ""
                var content = ""
                var imageUrl = ""

                // Routing is fieldType 0 to url, 1 to content and 2 to imageUrl. Other fieldTypes
                // are ignored. A repeated fieldType keeps the last value, and a missing one stays
                // an empty string. For example, [(1,"a"), (1,"b")] gives content "b" and url "".
                for (update in list) {
                    when (update.fieldType) {

                        0 -> {
                            url = update.updateValue1
                        }

                        1 -> {
                            content = update.updateValue1
                        }

                        2 -> {
                            imageUrl = update.updateValue1
                        }
                    }
                }

                //submit feedback
                val callback = SubmitCallback(activity, 0)

                // The String captured in obj goes in as the first argument, before the three
                // collected fields. The result arrives at SubmitCallback in mode 0.
                ApiService.submitFeedback(obj as String, url, content, imageUrl, callback)
                return null
            }

            4 -> {

                val list = p1 as List<TextPopupListener>

                val activity = call as MetaTopicCreateActivity
                // Type 4 takes the first element's value as the topic id and stores it on the
                // activity before the request starts. An empty list throws here.
                val id = list[0].updateValue1
                activity.topicId = id

                val callback = ClickListener(activity, 1)

                ApiService.createTopic(
                    obj as String,
                    id,
                    callback
                )
                return null
            }

            5 -> {

                // Type 5 always dismisses the wallet dialog first. If the chosen address equals
                // the current user's stored wallet address (a String == comparison), it only shows
                // a toast and sends no request.
                val account = p1 as WalletAccount

                (call as ActionSupplier).dismissDialog(false, false)

                if (account.address == AppConfig.getInstance().getUserInfo().walletAddress) {

                    AppUtils.showToast(2131951688)
                } else {

                    val activity = obj as ModifyBindWalletActivity
                    val callback = ActivityCallback(
                        5,
                        activity,
                        account
                    )

                    // Only a different address reaches bindWallet, and the reply goes to
                    // ActivityCallback mode 5.
                    ApiService.bindWallet(account.address, account.chainName, callback)
                }
                return Unit
            }

            6 -> {

                // Type 6 binds the wallet with no address check. Its ActivityCallback, in mode 8,
                // takes the account first and the activity second, unlike type 5.
                val account = p1 as WalletAccount

                (call as ActionSupplier).dismissDialog(false, false)

                val callback = ActivityCallback(
                    8,
                    account,
                    obj as SecurityCenterActivity
                )

                ApiService.bindWallet(account.address, account.chainName, callback)
                return Unit
            }

            7 -> {

                // Types 7 and 8 both call walletLogin after dismissing the dialog. They differ
                // only in the activity and the callback: mode 12 with account first, or mode 15
                // with activity first.
                val account = p1 as WalletAccount

                (call as ActionSupplier).dismissDialog(false, false)

                val activity = obj as UserLoginActivity
                val callback = ActivityCallback(12, account, activity)

                ApiService.walletLogin(account.address, account.chainName, callback)
                return Unit
            }

            8 -> {

                val account = p1 as WalletAccount

                (call as ActionSupplier).dismissDialog(false, false)

                val activity = obj as UserRegisterActivity
                val callback = ActivityCallback(15, activity, account)

                ApiService.walletLogin(account.address, account.chainName, callback)
                return Unit
            }

            9 -> {

                // Type 9 opens the preview at the tapped position, with as many pages as the post
                // has images and the download option off. The position is not checked against that
                // page count.
                val position = p1 as Int

                val imageHolder = call as ImagePostViewHolder
                val dialog = ImagePreviewDialog().apply {
                    val data = obj as PostInfoBean
                    pageListener = PostImageSource(10, data)

                    val size = data.imageList.size
                    pageCount = size

                    initialPage = position

                    showDownload = false
                }

                // The fragment manager comes from the holder owner's context, which must be a
                // BaseActivity or the cast throws.
                val fragmentManager = (imageHolder.owner.context as BaseActivity).supportFragmentManager
                dialog.show(fragmentManager, "ImagePreviewDialog")
                return null
            }

            10 -> {

                // Type 10 matches type 9 except that GalleryImageSource supplies the pages.
                val position = p1 as Int

                val imageHolder = call as GalleryPostViewHolder
                val dialog = ImagePreviewDialog().apply {
                    val data = obj as PostInfoBean
                    pageListener = GalleryImageSource(10, data)

                    val size = data.imageList.size
                    pageCount = size

                    initialPage = position

                    showDownload = false
                }

                val fragmentManager = (imageHolder.owner.context as BaseActivity).supportFragmentManager
                dialog.show(fragmentManager, "ImagePreviewDialog")
                return null
            }

            11 -> {

                // Type 11 does nothing when the drawable is null.
                val drawable = p1 as Drawable?

                val imageHolder = call as ImagePostItemViewHolder

                if (drawable != null) {
                    // The intrinsic size is turned into strings so it can be compared with the
                    // bean's stored thumbnail size. Objects.equals also handles null stored
                    // values.
                    val thumbWidth = drawable.intrinsicWidth.toString()
                    val thumbHeight = drawable.intrinsicHeight.toString()

                    val imageView = imageHolder.imageView

                    val layoutParams =
                        imageView.layoutParams as ConstraintLayout.LayoutParams

                    val dataBean = obj as PostInfoBean
                    // For example, a 640 by 480 drawable with stored "640" and "480" takes the
                    // first path. Any difference in either dimension takes the MATCH_PARENT path.
                    if (java.util.Objects.equals(
                            dataBean.thumbWidth,
                            thumbWidth
                        ) && java.util.Objects.equals(dataBean.thumbHeight, thumbHeight)
                    ) {
                        // thumbnail size matches: height follows the constraints
                        layoutParams.height = 0
                        // In ConstraintLayout a height of 0 means match constraints. The new
                        // params are set before the drawable.
                        imageView.layoutParams = layoutParams
                        imageView.setImageDrawable(drawable)
                        // Posting defers the scale-type change until after the next layout pass.
                        // Mode 1 is used here and mode 0 on the other path.
                        imageView.post(ScaleTypeRunnable(imageHolder, 1))
                    } else {
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        imageView.layoutParams = layoutParams
                        imageView.setImageDrawable(drawable)
                        imageView.post(ScaleTypeRunnable(imageHolder, 0))
                    }
                }
                return null
            }

            12 -> {

                // Type 12 branches on the threshold 8. For example, a value of 8 builds the span
                // and marks the post expanded, while 9 triggers the toggle instead.
                val screenStatus = p1 as Int

                val viewHolder = call as PostViewHolder
                val textView = viewHolder.contentText

                if (screenStatus <= 8) {

                    val postBean = obj as PostInfoBean

                    val ssb = SpannableString(postBean.text)
                    val span = LinkClickSpan(
                        2,
                        viewHolder
                    )
                    // The span covers the whole text, from 0 to its length. Exclusive-exclusive
                    // means text inserted at either edge is not added to the span.
                    ssb.setSpan(span, 0, postBean.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    textView.text = ssb

                    postBean.setExpand(true)

                } else {

                    val toggle = viewHolder.textToggle
                    // The toggle's click listener runs only if it has not handled a click yet.
                    if (!toggle.clickHandled) {
                        toggle.clickListener.onClick(textView)
                    }
                }
                return null
            }

            13 -> {

                // Type 13 receives a map from original strings to their translations. A title or
                // text missing from the map sets that view's text to null.
                val tran = p1 as HashMap<String, CharSequence>

                val holder = call as ClickListenerHolder
                val viewHolder = holder.viewHolder as PostViewHolder

                viewHolder.translateButton.setText(LocalizedStrings.getString(2131952120))

                val dataBean = obj as PostInfoBean
                dataBean.setShowTranslate()

                val title = dataBean.title
                viewHolder.titleText.text = tran[title]

                val text = dataBean.text
                viewHolder.contentText.text = tran[text]

                // Replacing the listener with MultiClickListener mode 7 changes what the next tap
                // on the translate button does.
                viewHolder.translateButton.setOnClickListener(MultiClickListener(7, holder, dataBean))
                return null
            }

            14 -> {

                // Type 14 turns each source bean into a VideoItem plus a playback source. The last
                // constructor argument is the fixed value 130.
                val DataList = p1 as List<VideoSourceBean>
                val sources = mutableListOf<StrategySource>()
                val videoList = mutableListOf<VideoItem>()
                for (dataBean in DataList) {
                    val videoBean = VideoItem(
                        dataBean.videoId,
                        null,
                        dataBean.videoType,
                        dataBean.vidType,
                        dataBean.playAuthToken,
                        dataBean.resolution,
                        dataBean.expireTime,
                        130
                    )

                    // A non-empty playAuthToken selects a token source (h264, High resolution).
                    // Otherwise a direct URL source is used, with the MD5 of the URL as its cache
                    // key, so the same URL reuses the same cache entry.
                    val item: StrategySource = if (videoBean.playAuthToken.isNotEmpty()) {
                        VidPlayAuthTokenSource.Builder()
                            .setEncodeType("h264")
                            .setVid(videoBean.vid)
                            .setPlayAuthToken(videoBean.playAuthToken)
                            .setResolution(Resolution.High)
                            .build()
                    } else {
                        DirectUrlSource.Builder()
                            .setVid(videoBean.directVid)
                            .addItem(DirectUrlSource.UrlItem.Builder().setEncodeType("h264")
                                .setUrl(videoBean.url).setCacheKey(TTVideoEngine.computeMD5(videoBean.url)).build())
                            .build()
                    }
                    videoBean.strategySource = item

                    videoList.add(videoBean)

                    sources.add(item)
                }

                // The controller is read through the activity's lazy property and must be a
                // SmartController.
                val PagePresent =
                    (call as VODDemoActivity).controllerLazy.value as SmartController

                // Items are appended only when the list is non-empty. The old size is read before
                // addAll so the insert notice gets the right start. For example, 10 existing items
                // and 5 new ones give notifyItemRangeInserted(10, 5).
                if (videoList.isNotEmpty()) {

                    val count = PagePresent.items.size
                    PagePresent.items.addAll(videoList)
                    val info = PagePresent.smartInfo
                    PagePresent.notifyItemRangeInserted(count, videoList.size)
                    // The loading and refreshing flags are cleared only on this non-empty path.
                    PagePresent.isLoading = false
                    PagePresent.isRefreshing = false
                    PagePresent.applyPageListener(info.pageListener as SmartPageListener<MutableList<VideoItem>>)
                }

                // The continuation in obj runs whether or not any items were added.
                val callback = obj as Function0<*>
                callback.invoke()
                return Unit
            }

            15 -> {

                // Type 15 rebuilds the wrapper from the fresh bean, with an empty string and the
                // previous wrapper's from value, and assigns it to the fragment.
                val bean = p1 as PostInfoBean

                val wrap = obj as PostBeanWrap
                val newWrap = SharedUtils.toPostBeanWrap(bean, "", wrap.from)

                val fragment = call as VideoDetailFragment
                fragment.postWrap = newWrap

                // These checks read the postBean of the previously held wrapper in obj. A post
                // that is not in normal status shows as invalid if it is not the user's own, or if
                // it is their own but was not opened from UserPost.
                if (!wrap.postBean.isInNormalStatus && !wrap.postBean.isSelf) {
                    fragment.showInvalidPost()
                } else if (wrap.postBean.isSelf && !wrap.postBean.isInNormalStatus
                    && wrap.from != PostFrom.UserPost
                ) {
                    fragment.showInvalidPost()
                } else {
                    fragment.updatePostInfo()
                    fragment.updateActionBar()
                    // The player is prepared and started only once, and only when the new wrapper
                    // has a source. The flag set afterwards stops later calls from restarting it.
                    if (!fragment.isPlayerPrepared) {
                        if (fragment.postWrap!!.source != null) {
                            fragment.preparePlayer()
                            fragment.startPlayback()
                            fragment.isPlayerPrepared = true
                        }
                    }
                }
                return Unit
            }

            16 -> {

                // Type 16 does the same as type 13 for the dialog view. If postBean is null, both
                // lookups use a null key.
                val tran = p1 as HashMap<String?, CharSequence?>

                val view = call as PostInfoDialogView

                view.binding.translateButton.setText(LocalizedStrings.getString(2131952120))

                val titleView = view.binding.titleText
                titleView.text = tran[view.postBean?.title]

                val contentView = view.binding.contentText
                contentView.text = tran[view.postBean?.text]

                // The new listener, MultiClickListener mode 13, carries the DialogController
                // captured in obj.
                view.binding.translateButton.setOnClickListener(
                    MultiClickListener(13, view, obj as DialogController)
                )
                return Unit
            }

            17 -> {

                // Types 17 and 18 act only on popup button id 1. Every other id is ignored.
                val button = p1 as PopupButton

                if (button.id == 1) {
                    val viewHolder = call as GroupInviteHolder
                    val imMsgBean = obj as ChatMsgEntity
                    viewHolder.firstAction.invoke(imMsgBean)
                }
                return Unit
            }

            18 -> {

                val button = p1 as PopupButton

                if (button.id == 1) {
                    val viewHolder = call as LocationMsgViewHolder
                    val message = obj as ChatMsgEntity
                    viewHolder.firstAction.invoke(message)
                }
                return Unit
            }

            19 -> {

                // Type 19 maps button ids 1 to 4 onto the holder's four actions, each given the
                // captured message. Other ids do nothing.
                val button = p1 as PopupButton

                val dataBean = obj as ChatMsgEntity
                val holder = call as VoiceMsgViewHolder
                when (button.id) {
                    1 -> {
                        holder.firstAction.invoke(dataBean)
                    }

                    2 -> {
                        holder.secondAction.invoke(dataBean)
                    }

                    3 -> {
                        holder.thirdAction.invoke(dataBean)
                    }

                    4 -> {
                        holder.fourthAction.invoke(dataBean)
                    }
                }
                return Unit
            }

            20 -> {

                // Types 20 and 22 call their handler with false only when the incoming message's
                // id equals the captured message's id.
                val stopMsg = p1 as ChatMsgEntity
                if (stopMsg.id == (call as ChatMsgEntity).id) {
                    (obj as BlacklistCallback).invoke(false)
                }
                return Unit
            }

            21 -> {

                val button = p1 as PopupButton

                val dataBean = obj as ChatMsgEntity
                val holder = call as ChatBubbleHolder
                // Type 21 handles ids 1 to 3 only, casting each holder action to the imported
                // callback type before invoking it.
                when (button.id) {
                    1 -> {
                        (holder.firstAction as ChatAnimatedContent).invoke(dataBean)
                    }

                    2 -> {
                        (holder.secondAction as ChatAnimatedContent).invoke(dataBean)
                    }

                    3 -> {
                        (holder.thirdAction as ChatAnimatedContent).invoke(dataBean)
                    }
                }
                return Unit
            }

            22 -> {

                val message = p1 as ChatMsgEntity
                if (message.id == (call as ChatMsgEntity).id) {
                    val callback = obj as PlaybackStopHandler
                    callback.invoke(false)
                }
                return Unit
            }

            23 -> {

                // Type 23 merges the fresh data into the captured conversation before the activity
                // redraws it.
                val bean = p1 as ConversationEntity

                (call as ConversationEntity).refreshData(bean)

                (obj as BaseChatActivity).refreshConversation()
                return Unit
            }

            24 -> {

                val dialog = p1 as ConfirmDialog

                val activity = call as RemoveGroupMembersActivity

                // Type 24 shows loading before the request. The manager receives deepCopy results
                // of the group and members, while ResultCallback mode 11 gets the originals and an
                // empty list to fill.
                activity.showLoading()

                val resultList = ArrayList<String>()
                val members = activity.getMemberAdapter().getSelectedMembers()
                val group = obj as ConversationEntity

                ChatManagerProvider.getInstance().removeGroupMembers(
                    group.deepCopy(),
                    members.map { it.deepCopy() },
                    ResultCallback(activity, group, members, resultList, 11)
                )

                // The confirm dialog closes right away, without waiting for the removal result.
                dialog.dismiss()
                return Unit
            }

            25 -> {

                // Type 25 installs, on the image view in call, a state listener built from the
                // float and the presenter in obj.
                val onChange2 = p1 as Float

                val pageHolder = obj as ChatImagePresenter
                val change2Listener = ScaleVisibilityListener(
                    onChange2,
                    pageHolder
                )

                (call as SubsamplingScaleImageView).setOnStateChangedListener(change2Listener)
                return Unit
            }

            26 -> {

                val holder = p1 as ConversationMenuDialog

                val entity = call as ConversationEntity
                val isPin = entity.isPin

                val ListManage = obj as ConversationListFragment

                // A pinned conversation is unpinned first (ImCallback closes the menu); any other
                // is deleted, its row redrawn and the menu closed at once.
                if (isPin) {
                    ChatManagerProvider.getInstance().setConversationPin(
                        entity.id,
                        false,
                        ImCallback(
                            entity,
                            ListManage,
                            holder,
                            3
                        )
                    )
                } else {
                    val manager = ChatManagerProvider.getInstance()
                    // A fresh entity built from the id is passed to pinConversation, with
                    // ConversationCallback mode 1 receiving the result.
                    val conversation = ConversationEntity.fromId(entity.id)

                    manager.pinConversation(
                        conversation,
                        ConversationCallback(
                            ListManage,
                            entity,
                            1
                        )
                    )

                    (ListManage.getBinding() as ConversationPageHolder).adapter.refreshItem(entity)

                    holder.dismiss()
                }
                return Unit
            }

            27 -> {

                val list = p1 as List<ChatMsgEntity>

                val activity = call as PreviewChatImgActivity
                // Type 27 always ends the refresh with false first. An empty page ends it again
                // with true and sets the shared noMoreData flag. A non-empty page goes to the
                // adapter.
                activity.finishRefresh(0L, false)

                if (list.isEmpty()) {
                    activity.finishRefresh(0L, true)
                    PreviewChatImgController.noMoreData = true
                } else {
                    (obj as ImagePagerAdapter).submitImages(list)
                }

                // The shared isLoading flag is cleared on both paths, so another page can be
                // requested.
                PreviewChatImgController.isLoading = false
                return Unit
            }

            28 -> {

                // Type 28 forwards the position and the captured message to the message action
                // handler.
                val position = p1 as Int

                (call as MessageActionHandler).onAction(obj as ChatMsgEntity, position)
                return Unit
            }

            else -> {

                // The else branch treats p1 as the reply text. Empty text only shows a toast and
                // sends nothing.
                val text = p1 as String

                val postDialog = call as VideoProcessListener
                if (text.isEmpty()) {

                    AppUtils.showShortToast(2131952695)
                } else {
                    val bean = obj as ImMsgBean
                    // The reply target comes from the captured message's commentInfo: uid as the
                    // recipient, commentId as the reply id, id as the root. The result arrives at
                    // TypedCallback mode 26.
                    val toUid = bean.commentInfo.uid

                    val replyId = bean.commentInfo.commentId
                    val rootId = bean.commentInfo.id
                    CommentApi.submitComment(
                        bean.commentInfo.activeId,
                        toUid,
                        replyId,
                        rootId,
                        text,
                        TypedCallback(26, postDialog)
                    )
                }
                return null
            }
        }
    }
}
