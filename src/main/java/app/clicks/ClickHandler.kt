package app.clicks

/* left out: merged library internals, see README ("What is still left out")
import J6.g_2
import J6.h_2
import K6.l_2
import K6.q_2
import K6.z
import Mf.c_2
import U5.G_2
*/
/* left out: merged emoji/action-button library internals (README)
import actions.ClickAction
import adapter.ActionButtonAdapter
*/
import app.post2.ActiveTopicAdapter
import adapter.FollowCallback
import app.post2.MultiTypeAdapter as ItemListAdapter
import app.post2.HomeAdapter as PostAdapter
import app.post2.PostImageAdapter
import app.post2.PostViewHolder
/* left out: merged emoji/action-button library internals (README)
import adapter.RecentUsedAdapter
import adapter.RecentUsedGridAdapter
import adapter.RecentUsedListAdapter
*/
import app.post2.RecommendAdapter
import app.post2.FollowUserAdapter as SearchUserAdapter
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.api.ApiRequests as AccountApi
import app.ui.listeners.ActivityCallback
/* left out: merged library internals, see README ("What is still left out")
import com.google.android.exoplayer2.ui.StyledPlayerControlView
*/
import com.obrolix.common.bean.ActiveTopicBean
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.common.bean.SearchUserBean
import com.obrolix.common.bean.TaskCenterBean
import com.obrolix.main.activity.CreatePostActivity
import com.obrolix.main.activity.GlobalSearchActivity
import com.obrolix.main.activity.MainActivity
import com.obrolix.main.activity.SettingActivity
import com.obrolix.main.activity.WalletBindEmailAndLoginActivity
import com.obrolix.main.activity.WalletBindPhoneAndLoginActivity
import com.obrolix.main.bean.ActiveImageBean
import com.obrolix.main.bean.ChooseCountryBean
import com.obrolix.main.bean.RecommendBean
import com.obrolix.main.bean.SettingPolicyBean
import com.garrevex.phonelive.sharepost.activity.SharePostChooseActivity
import app.model.DebugConfig
import app.binding.ActivityGlobalSearchBinding
import app.dialogs.ImagePreviewDialog
import app.common.ClipboardHolder
import feedback.FeedbackHelper
import functions.VoidCallback
import app.json.JsonParser
import app.api.PostApi
import app.dynamic.dialog.PostCommentDialogFragment as ContentPage
import app.popup.CallbackAdapter
import preview.PreviewCallback
import app.userpost.UserPostListFragment
import app.media.AppUtils
import postinfo.PostInfoViewModel

/**
 * Each click runs the branch for kind, and target is cast to that branch's type, so a wrong kind
 * and target pair throws ClassCastException. Any kind that no branch lists falls through to the
 * UserPostListFragment branch.
 */
class ClickHandler(val kind: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
        // canClick throttles repeated taps, so a double tap does not set the result twice or
        // finish the activity twice.
        0 -> { if (AppUtils.canClick()) {
        val intent = Intent()
        val activity = target as SharePostChooseActivity
        // The selected posts are returned as JSON under "choosePosts", and the activity finishes
        // with RESULT_OK.
        intent.putExtra("choosePosts", JsonParser.toJson((activity.viewModelLazy.value as PostInfoViewModel).selectedPosts.value))
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
            }
        }
        1 -> { (target as VoidCallback).invoke()
        }
        /* left out: merged library internals, see README ("What is still left out")
        2 -> { StyledPlayerControlView.a(target as StyledPlayerControlView)
        }
        3 -> { val controlView = (target as l_2).g
                val player = controlView.T1_3
                // Parameters are read and replaced only when a player is attached and K0(29)
                // passes. Otherwise the click does nothing and the menu stays open.
                if (player != null && (player as c_2).K0(29)) {
                    val parameters = (controlView.T1_3 as G_2).v1()
                    val currentPlayer = controlView.T1_3
                    // Audio track selection is reset to automatic
                    val builder = g_2(parameters)
                    builder.a(1)
                    builder.e(1)
                    (currentPlayer as G_2).K1(h_2(builder))
                    val subText = controlView.resources.getString(2131951958)
                    (controlView.f.f as Array<String>)[1] = subText
                    controlView.k.dismiss()
                }
        }
        4 -> { val holder = target as q_2
                var position = -1
                if (holder.s != null) {
                    val recyclerView = holder.r
                    if (recyclerView != null) {
                        val adapter = recyclerView.adapter
                        if (adapter != null) {
                            val adapterPosition = holder.r.K(holder)
                            // The position is kept only if the holder still belongs to the adapter
                            // the RecyclerView shows now. A stale or unbound holder leaves
                            // position at -1, so the menu is dismissed.
                            if (adapterPosition != -1 && holder.s === adapter) {
                                position = adapterPosition
                            }
                        }
                    }
                }
                val controlView = holder.x
                val anchor = controlView.z
                // Row 0 opens one submenu and row 1 another, both placed against the same anchor
                // view. Any other row only closes the menu.
                if (position == 0) {
                    controlView.e(controlView.g, anchor)
                } else if (position == 1) {
                    controlView.e(controlView.i, anchor)
                } else {
                    controlView.k.dismiss()
                }
        }
        5 -> { val controlView = (target as l_2).g
                val player = controlView.T1_3
                if (player != null && (player as c_2).K0(29)) {
                    val parameters = (controlView.T1_3 as G_2).v1()
                    val currentPlayer = controlView.T1_3
                    // Text track selection is reset, ignoring all but forced flags
                    val builder = g_2(parameters)
                    builder.a(3)
                    // Unlike kind 3, this branch also sets u to -3 on the builder and leaves the
                    // settings text unchanged.
                    builder.u = -3
                    (currentPlayer as G_2).K1(h_2(builder))
                    controlView.k.dismiss()
                }
        }
        6 -> { val layoutManager = target as z
            // g() is called before the view id is checked, so it runs for every click, including
            // ids that match neither branch.
            layoutManager.g()
            if (view!!.id == 2131362335) {
                layoutManager.q.start()
            } else if (view.id == 2131362334) {
                layoutManager.r.start()
            }
        }
        */
        7 -> { if (AppUtils.canClick()) {
                    val activity = target as GlobalSearchActivity
                    val text = activity.binding.searchEt.text
                    if (text != null) {
                        // An empty query returns early. Only whitespace is not trimmed, so a blank
                        // query still reaches search(). A null text also reaches search().
                        if (text.toString().length == 0) return
                    }
                    activity.startSearch()
            }
        }
        8 -> { val activity = target as MainActivity
                // The debug check runs twice. In debug builds the toast shows and nothing else
                // happens, so the banner is hidden only on the path that opens CreatePostActivity.
                if (DebugConfig.publishing) AppUtils.showToastById(2131951675) else {
                    val tabsPage = activity.tabsPage
                    if (tabsPage != null) {
                        val feedPage = tabsPage.firstPage
                        if (feedPage != null) {
                            val banner = feedPage.banner
                            // Only a banner in state 3 is hidden. Any other state is left alone.
                            if (banner != null && banner.state == 3) banner.closeListener.invoke()
                        }
                    }
                    val context = activity.mContext
                    if (DebugConfig.publishing) {
                        AppUtils.showToastById(2131951675)
                    } else {
                        context.startActivity(Intent(context, CreatePostActivity::class.java))
                    }
            }
        }
        9 -> { (target as SettingActivity).code()
        }
        10 -> { if (AppUtils.canClick()) {
                    val activity = target as WalletBindEmailAndLoginActivity
                    // Trimming with it <= ' ' strips ASCII control characters as well as spaces,
                    // so an address that is only whitespace counts as empty.
                    val email = activity.binding.etEmail.text.toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(email)) {
                        activity.binding.tvEmailTip.setText(2131952329)
                        activity.binding.tvEmailTip.setVisibility(View.VISIBLE)
                        FeedbackHelper.onInputError()
                        ClipboardHolder.highlight(activity.binding.etEmail)
                    } else {
                        AccountApi.sendEmailCode(email, 2, ActivityCallback(16, activity, email))
                    }
            }
        }
        11 -> { if (AppUtils.canClick()) {
                    val activity = target as WalletBindPhoneAndLoginActivity
                    val phone = activity.binding.etPhone.text.toString().trim { it <= ' ' }
                    // A number shorter than 7 characters after trimming is rejected the same way
                    // as an empty one.
                    if (!TextUtils.isEmpty(phone) && phone.length >= 7) {
                        var areaCode = activity.binding.tvAreaCode.text.toString()
                        // Only one leading "+" is removed, so "+86" is sent as "86". A code
                        // without "+" is sent unchanged.
                        if (!TextUtils.isEmpty(areaCode) && areaCode.startsWith("+")) {
                            areaCode = areaCode.substring(1)
                        }
                        AccountApi.sendSmsCode(2, phone, areaCode, activity.resultCallback)
                    } else {
                        activity.binding.tvPhoneTip.setText(2131952338)
                        activity.binding.tvPhoneTip.setVisibility(View.VISIBLE)
                        FeedbackHelper.onInputError()
                        ClipboardHolder.highlight(activity.binding.etPhone)
                    }
            }
        }
        12 -> { (target as PostInfoBean).expandTextClick.invoke()
        }
        13 -> { val holder = target as PostViewHolder
                val post = holder.contentView.tag as PostInfoBean
                val inTranscodingStatus = post.isInTranscodingStatus
                val postAdapter = holder.postAdapter
                // A post that is transcoding goes to transcodingClickListener when one is set, and
                // the return skips the detail page. Without that listener, the click falls through
                // to the normal detail path.
                if (inTranscodingStatus) {
                    val listener = postAdapter.transcodingClickListener
                    if (listener != null) {
                        listener.onClick(view)
                        return
                    }
                }
                // The canClick check applies only to the detail path. The transcoding listener
                // above is not throttled.
                if (AppUtils.canClick())
                    AppUtils.openPostDetail(postAdapter.context, PostAdapter.buildPostDetail(postAdapter, post), postAdapter.sourceData)
        }
        14 -> { val topicAdapter = target as ActiveTopicAdapter
                // A view with no tag is ignored. The view itself must not be null, because of the
                // !! assertion.
                val topic = view!!.tag as ActiveTopicBean?
                if (topic != null) {
                    topicAdapter.itemClickListener?.onItemClick(topic)
                }
        }
        15 -> { val imageAdapter = target as PostImageAdapter
                val dragHelper = imageAdapter.dragHelper
                // Clicks are ignored while an image is being dragged, so a drag that ends over a
                // cell does not also open the picker or the preview.
                if (dragHelper == null || !dragHelper.isDragging) {
                    val tag = view!!.tag
                    if (tag != null) {
                        // The view tag holds the adapter position. A cell with no tag is ignored.
                        val position = tag as Int
                        // An item with no imageFile is the add cell, so the picker opens. Any
                        // other cell opens the preview.
                        if ((imageAdapter.items.get(position) as ActiveImageBean).imageFile == null) {
                            val createPostListener = imageAdapter.createPostListener
                            if (createPostListener != null) {
                                val createPostActivity = createPostListener.host as CreatePostActivity
                                // The picker allows 18 minus the images already present. With 5
                                // present, up to 13 more can be chosen. With no adapter, the count
                                // falls back to 0, so 18 are allowed.
                                AppUtils.pickImages(createPostActivity, 18 - (createPostActivity.imageAdapter?.countExistingImages() ?: 0), CallbackAdapter(4, createPostActivity))
                            }
                        } else {
                            val createPostListener = imageAdapter.createPostListener
                            if (createPostListener != null) {
                                val createPostActivity = createPostListener.host as CreatePostActivity
                                val existingAdapter = createPostActivity.imageAdapter
                                if (existingAdapter != null) {
                                    val imageFiles = existingAdapter.getExistingImageFiles()
                                    // The preview opens only when there is at least one image, so
                                    // an empty list shows no dialog.
                                    if (imageFiles != null && !imageFiles.isEmpty()) {
                                        val dialog = ImagePreviewDialog()
                                        val size = imageFiles.size
                                        dialog.onImageChangeListener = PreviewCallback(10, createPostListener, imageFiles)
                                        dialog.imageCount = size
                                        // Position is an adapter index. It is passed as the
                                        // preview index, so it must match the order of
                                        // getExistingImageFiles().
                                        dialog.currentPosition = position
                                        dialog.allowDelete = true
                                        dialog.show(createPostActivity.supportFragmentManager, "ImagePreviewDialog")
                                    }
                                }
                            }
                        }
                    }
                }
        }
        16 -> { val listener = (target as ItemListAdapter).itemClickListener
                if (listener != null) {
                    // A null tag is passed on to the listener as-is.
                    listener.onItemClick(view!!.tag as ChooseCountryBean?)
                }
        }
/* left out: merged emoji/action-button library internals (README)
        17 -> { (target as RecentUsedAdapter).onRecentUsedClickListener.invoke()
        }
        18 -> { (target as RecentUsedListAdapter).onRecentUsedClickListener.invoke()
        }
        19 -> { (target as RecentUsedAdapter).onRecentUsedClickListener.invoke()
        }
        20 -> { (target as RecentUsedGridAdapter).onRecentUsedClickListener.invoke()
        }
        21 -> { (target as RecentUsedAdapter).onRecentUsedClickListener.invoke()
        }
        22 -> { if (AppUtils.canClick()) ((target as ActionButtonAdapter).clickListener as ClickAction).invoke()
        }
*/
        23 -> { val recommendAdapter = target as RecommendAdapter
                val tag = view!!.tag
                if (tag != null) {
                    // The tag must be the item's index. An index outside items throws.
                    val index = tag as Int
                    (recommendAdapter.items.get(index) as RecommendBean).toggleChecked()
                    // The "payload" argument lets the adapter rebind only the checked state rather
                    // than the whole row.
                    recommendAdapter.notifyItemChanged(index, "payload")
                }
        }
        24 -> { val searchUserAdapter = target as SearchUserAdapter
                if (AppUtils.canClick()) {
                    val tag = view!!.tag
                    if (tag != null) {
                        val bean = tag as SearchUserBean
                        searchUserAdapter.itemClickListener?.onItemClick(bean)
                    }
                }
        }
        25 -> { if (AppUtils.canClick()) {
                    val bean = target as SearchUserBean
                    // A follow request is sent on every click that passes canClick. This branch
                    // does not check whether the user is already followed.
                    PostApi.followUser(bean.id, FollowCallback(bean, 0))
                }
        }
        26 -> { if (AppUtils.canClick()) {
                    val listener = (target as ItemListAdapter).itemClickListener
                    if (listener != null) {
                        // Unlike kinds 16 and 27, the tag is cast to a non-null SettingPolicyBean,
                        // so a click on a view with no tag throws.
                        listener.onItemClick(view!!.tag as SettingPolicyBean)
                    }
                }
        }
        27 -> { val listAdapter = target as ItemListAdapter
                val task = view!!.tag as TaskCenterBean?
                if (task != null) {
                    listAdapter.itemClickListener?.onItemClick(task)
                }
        }
        28 -> { if (AppUtils.canClick()) (target as ContentPage).onViewClick()
        }
        else -> { (target as UserPostListFragment).showPostOptionsDialog()
        }
        }
    }
}
