/*
 * Supplies lazily created objects and deferred actions to the short-video activity. Each instance
 * holds the activity and a kind number, and invoke() runs the branch for that kind and returns its
 * result as Any?, so callers must cast to the type that branch makes. Some kinds build parts of
 * the screen: the view binding, the two bottom-sheet behaviors, the comment and info views, the
 * pager adapter, the PostViewModel and the post source. Others run actions such as sharing,
 * showing comments, hiding the primary sheet or finishing the activity. Kinds that read
 * activity.binding, viewModel or primarySheet need those to exist when they run.
 */
package app.shortvideo

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lihang.ShadowLayout
import com.obrolix.common.bean.ShortVideoResource
import com.obrolix.common.custom.StatusBarView
import com.obrolix.main.views.PostCommentDialogView
import com.obrolix.short_video_player.activity.ShortVideoPlayActivity
import com.obrolix.short_video_player.view.PostInfoDialogView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.velnera.PostViewModel
import app.velnera.publishPostInfo
import app.postfeed.PostSource
import app.postfeed.RecommendPostSource
import app.postfeed.NewestPostSource
import app.postfeed.FollowedPostSource
import app.postfeed.SearchPostSource
import app.postfeed.UsersPostSource
import app.postfeed.SelfLikePostSource
import app.postfeed.TopicPostSource
import app.postfeed.GuessLikePostSource
import app.postfeed.ChatPostSource
import app.postfeed.EmptyPostSource
import app.page.adapter.PostPagerAdapter
import app.views.BasePostCommentView
import kotlinx.coroutines.launch
import databinding.ActivityShortVideoPlayBinding as ShortVideoBinding
import views.ViewBinder
import androidx.lifecycle.ViewModelProvider

class ShortVideoFactory (val activity: ShortVideoPlayActivity, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Does nothing when no post info is loaded yet. Otherwise publishPostInfo runs in a
            // coroutine on the view model's scope, so it continues after invoke returns and is
            // cancelled when the view model is cleared.
            val currentPost = activity.viewModel.postInfoState.value
            if (currentPost != null) {
                activity.viewModel.viewModelScope.launch {
                    activity.viewModel.publishPostInfo(currentPost)
                }
            }
            Unit
        }
        1 -> {
            BottomSheetBehavior.from(activity.binding.sheetPrimary)
        }
        2 -> {
            BottomSheetBehavior.from(activity.binding.sheetSecondary)
        }
        3 -> {
            // The comment view is built by reflection through its Context constructor and cast to
            // BasePostCommentView. A missing constructor or a failed cast throws here.
            PostCommentDialogView::class.java.getConstructor(Context::class.java).newInstance(activity) as BasePostCommentView
        }
        4 -> {
            PostInfoDialogView(activity)
        }
        5 -> { // 按来源创建视频列表数据源
            var source:PostSource? = null
            // A null shortVideoResource falls back to None, which yields an EmptyPostSource. Every
            // source is given activity.currentStartVideoBean.
            when (activity.shortVideoResource ?: ShortVideoResource.None) {
                ShortVideoResource.Hot -> {
                    source = RecommendPostSource(activity.currentStartVideoBean)
                }
                ShortVideoResource.NewHot -> {
                    source = NewestPostSource(activity.currentStartVideoBean)
                }
                ShortVideoResource.Follow -> {
                    source = FollowedPostSource(activity.currentStartVideoBean)
                }
                ShortVideoResource.Search -> {
                    source = SearchPostSource(activity.currentStartVideoBean)
                }
                ShortVideoResource.UserPost -> {
                    source = UsersPostSource(activity.currentStartVideoBean)
                }
                ShortVideoResource.SelfLikePost -> {
                    source = SelfLikePostSource(activity.currentStartVideoBean)
                }
                ShortVideoResource.Topic -> {
                    source = TopicPostSource(activity.currentStartVideoBean)
                }
                ShortVideoResource.GuessLike -> {
                    source = GuessLikePostSource(activity.currentStartVideoBean)
                }
                ShortVideoResource.Chat -> {
                    source = ChatPostSource(activity.currentStartVideoBean)
                }
                ShortVideoResource.None -> {
                    source = EmptyPostSource(activity.currentStartVideoBean)
                }
            }
            source
        }
        // Kinds 6 and 10 both share, and kinds 7 and 11 both open comments. The click listener
        // uses 6 to 8 for the user's own post and 10 and 11 for other posts.
        6 -> {
            activity.shareVideo()
        }
        7 -> {
            activity.showCommentSheet()
        }
        8 -> {
            activity.showPostOptions()
        }
        9 -> {
            activity.primarySheet.state = BottomSheetBehavior.STATE_HIDDEN
        }
        10 -> {
            activity.shareVideo()
        }
        11 -> {
            activity.showCommentSheet()
        }
        12 -> {
            activity.finish()
        }
        13 -> { // 加载布局并逐个查找控件，缺失时抛出异常
            // Inflates the layout without a parent, then looks up each required view by id.
            // missingId is set before every lookup, so when one fails, the error names the id that
            // was not found.
            val root = activity.layoutInflater.inflate(2131558485, null, false)
            var missingId = 2131361954
            // The labeled run returns null at the first absent view and skips the rest. A view of
            // the wrong type throws ClassCastException at its cast instead.
            val binding = run bind@{
                val imageView1 = ViewBinder.findChildView(root, 2131361954) as AppCompatImageView? ?: return@bind null
                missingId = 2131362038
                val imageView2 = ViewBinder.findChildView(root, 2131362038) as AppCompatImageView? ?: return@bind null
                missingId = 2131362042
                val imageView3 = ViewBinder.findChildView(root, 2131362042) as AppCompatImageView? ?: return@bind null
                missingId = 2131362182
                val sheetPrimary = ViewBinder.findChildView(root, 2131362182) as FrameLayout? ?: return@bind null
                missingId = 2131362399
                // This footer is looked up only to check that it exists; it is not passed to the
                // binding.
                ViewBinder.findChildView(root, 2131362399) as ClassicsFooter? ?: return@bind null
                missingId = 2131362763
                val sheetSecondary = ViewBinder.findChildView(root, 2131362763) as FrameLayout? ?: return@bind null
                missingId = 2131362787
                val refreshLayout = ViewBinder.findChildView(root, 2131362787) as SmartRefreshLayout? ?: return@bind null
                missingId = 2131362849
                val shadowLayout = ViewBinder.findChildView(root, 2131362849) as ShadowLayout? ?: return@bind null
                missingId = 2131362905
                val statusBar = ViewBinder.findChildView(root, 2131362905) as StatusBarView? ?: return@bind null
                missingId = 2131363176
                val bottomBar = ViewBinder.findChildView(root, 2131363176) as View? ?: return@bind null
                missingId = 2131363200
                val vp = ViewBinder.findChildView(root, 2131363200) as ViewPager2? ?: return@bind null
                // The root is cast to CoordinatorLayout, so the layout's top view must be one.
                ShortVideoBinding(root as CoordinatorLayout, imageView1, imageView2, imageView3, sheetPrimary, sheetSecondary, refreshLayout, shadowLayout, statusBar, bottomBar, vp)
            }
            // For example, if the third lookup returns null, missingId still holds the third id,
            // and the exception message gives that resource's name.
            binding ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
        }
        14 -> {
            // Creates the adapter and, as a side effect, sets up the pager on activity.binding: it
            // keeps two pages on each side of the current one and scrolls vertically.
            PostPagerAdapter(activity).apply {
                activity.binding.vp.apply {
                    offscreenPageLimit = 2
                    orientation = ViewPager2.ORIENTATION_VERTICAL
                }
            }
        }
        15 -> { // 以默认键从 ViewModel 仓库中取出 PostViewModel
            // Builds a provider from the activity's store, default factory and creation extras. It
            // then asks for the model under the default-key prefix plus the class's qualified
            // name, the key form ViewModelProvider uses for get(Class), so both lookups share one
            // instance.
            val provider = ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras)
            val modelClass = PostViewModel::class
            // qualifiedName is null for local and anonymous classes, so they cannot form a key.
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(qualifiedName), modelClass.java)
        }
        // Kind 16, kind 12 and any unlisted kind all finish the activity.
        16 -> {
            activity.finish()
        }
        else -> {
            activity.finish()
        }
    }
}
