/*
 * Holds the short-video player screen's views in final fields. The constructor takes eleven views
 * and stores five of them under two field names each, so each pair of names refers to one view
 * object. Nothing is checked: a null argument is stored as given and fails only when a caller uses
 * it.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lihang.ShadowLayout;
import com.obrolix.common.custom.StatusBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of the short-video player screen (layout_short_video_factory), found by
 * ShortVideoFactory kind 13. Several views are known under two names.
 */
public final class ActivityShortVideoPlayBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final AppCompatImageView btnImage;
    public final AppCompatImageView previousIcon;
    public final AppCompatImageView commentIcon;
    public final AppCompatImageView shareIcon;
    public final AppCompatImageView swipeUpIcon;
    public final FrameLayout sheetPrimary;
    public final FrameLayout commentListViewContainer;
    public final FrameLayout sheetSecondary;
    public final FrameLayout postInfoViewContainer;
    public final SmartRefreshLayout smartRefreshLayout;
    public final ShadowLayout sideViewContainer;
    public final StatusBarView statusBar;
    public final View bottomBar;
    public final ViewPager2 vp;
    public final ViewPager2 viewPager2;

    public ActivityShortVideoPlayBinding(CoordinatorLayout root, AppCompatImageView imageView1,
            AppCompatImageView imageView2, AppCompatImageView imageView3, FrameLayout sheetPrimary,
            FrameLayout sheetSecondary, SmartRefreshLayout refreshLayout, ShadowLayout shadowLayout,
            StatusBarView statusBar, View bottomBar, ViewPager2 vp) {
        this.root = root;
        // btnImage and previousIcon are the same image view, so a listener or visibility set
        // through one name shows under the other.
        this.btnImage = imageView1;
        this.previousIcon = imageView1;
        this.commentIcon = imageView2;
        // imageView2 has the single name commentIcon, while imageView3 is both shareIcon and
        // swipeUpIcon.
        this.shareIcon = imageView3;
        this.swipeUpIcon = imageView3;
        // Each sheet container has two names: sheetPrimary is also commentListViewContainer, and
        // sheetSecondary is also postInfoViewContainer.
        this.sheetPrimary = sheetPrimary;
        this.commentListViewContainer = sheetPrimary;
        this.sheetSecondary = sheetSecondary;
        this.postInfoViewContainer = sheetSecondary;
        this.smartRefreshLayout = refreshLayout;
        this.sideViewContainer = shadowLayout;
        this.statusBar = statusBar;
        this.bottomBar = bottomBar;
        // vp and viewPager2 are one pager, so an adapter or page change set through either is what
        // the other reports.
        this.vp = vp;
        this.viewPager2 = vp;
    }

    @Override
    public CoordinatorLayout getRoot() {
        // Narrows ViewBinding's View return type to CoordinatorLayout so callers need no cast.
        return root;
    }
}
