/*
 * Collects the views of one large screen as final fields: app bar, collapsing toolbar, tab
 * indicator with pager, refresh list, buttons and text. All of them arrive through a single
 * constructor. getRoot returns the outer FrameLayout, and two getters expose the badge and price
 * views under a second pair of names. Nothing here inflates, checks or changes the views. The
 * binding only holds the references the caller supplies.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obrolix.common.views.StaticLayoutTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MainPageBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final AppCompatImageView avatarIcon;
    public final FrameLayout rootLayout;
    public final AppCompatImageView backIcon;
    public final LinearLayoutCompat contentLayout;
    public final AppCompatTextView countText;
    public final SuperTextView firstButton;
    public final SuperTextView fourthButton;
    public final ConstraintLayout footer;
    public final EmojiTextView hintText;
    public final RecyclerView recyclerView;
    public final AppCompatImageView closeIcon;
    public final EmojiTextView noteText;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ConstraintLayout container;
    public final MagicIndicator magicIndicator;
    public final AppCompatTextView priceText;
    public final AppCompatImageView badgeIcon;
    public final AppCompatTextView subtitleText;
    public final LinearLayoutCompat headerLayout;
    public final LinearLayoutCompat tabLayout;
    public final SuperTextView secondButton;
    public final SuperTextView sendButton;
    public final SmartRefreshLayout refreshLayout;
    public final LinearLayoutCompat leftLayout;
    public final LinearLayoutCompat bottomLayout;
    public final Toolbar toolbar;
    public final FrameLayout overlayLayout;
    public final LinearLayoutCompat infoLayout;
    public final View divider;
    public final StaticLayoutTextView bodyText;
    public final SuperTextView thirdButton;
    public final EmojiTextView titleText;
    public final LinearLayoutCompat rightLayout;
    public final AppCompatTextView nameText;
    public final AppCompatImageView shareIcon;
    public final ViewPager2 viewPager;

    /**
     * Takes 37 views by position, in an order unlike the field list, and stores each one
     * unchecked. Many parameters share a type: seven LinearLayoutCompat, five AppCompatImageView,
     * five SuperTextView, four AppCompatTextView and three EmojiTextView. A swapped pair therefore
     * compiles and silently binds the wrong view, so callers must match this parameter order
     * exactly.
     */
    public MainPageBinding(FrameLayout frameLayout, AppBarLayout appBarLayout, ConstraintLayout constraintLayout, LinearLayoutCompat constraintLayout2, View divider, SuperTextView button,
            LinearLayoutCompat linearLayout2, LinearLayoutCompat linearLayout3, SuperTextView button2, AppCompatImageView appCompatImageView, LinearLayoutCompat tabLayout,
            AppCompatImageView appCompatImageView2, LinearLayoutCompat linearLayout4, LinearLayoutCompat linearLayout5, AppCompatImageView appCompatImageView3, CollapsingToolbarLayout collapsingToolbarLayout, EmojiTextView titleText,
            AppCompatTextView appCompatTextView4, AppCompatTextView subtitleText, RecyclerView recyclerView2, MagicIndicator magicIndicator, AppCompatImageView appCompatImageView5, AppCompatTextView appCompatTextView5,
            SuperTextView button5, SuperTextView textView4, ConstraintLayout footer, SmartRefreshLayout smartRefreshLayout, LinearLayoutCompat linearLayout8, Toolbar toolbar,
            SuperTextView textView5, AppCompatImageView appCompatImageView6, FrameLayout frameLayout2, EmojiTextView emojiTextView2,
            EmojiTextView emojiTextView3, StaticLayoutTextView autoScrollTextView, AppCompatTextView appCompatTextView6, ViewPager2 viewPager) {
        // The first argument becomes the root that getRoot returns.
        this.rootLayout = frameLayout;
        this.appBar = appBarLayout;
        this.container = constraintLayout;
        // headerLayout comes from the fourth argument, named constraintLayout2 though it is typed
        // LinearLayoutCompat.
        this.headerLayout = constraintLayout2;
        this.divider = divider;
        this.firstButton = button;
        this.leftLayout = linearLayout2;
        this.rightLayout = linearLayout3;
        this.secondButton = button2;
        this.backIcon = appCompatImageView;
        this.tabLayout = tabLayout;
        this.shareIcon = appCompatImageView2;
        this.bottomLayout = linearLayout4;
        this.contentLayout = linearLayout5;
        this.avatarIcon = appCompatImageView3;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.titleText = titleText;
        this.nameText = appCompatTextView4;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView2;
        this.magicIndicator = magicIndicator;
        this.badgeIcon = appCompatImageView5;
        this.countText = appCompatTextView5;
        // thirdButton and fourthButton come from button5 and textView4; the parameter names don't
        // follow the field numbering.
        this.thirdButton = button5;
        this.fourthButton = textView4;
        this.footer = footer;
        this.refreshLayout = smartRefreshLayout;
        this.infoLayout = linearLayout8;
        this.toolbar = toolbar;
        // sendButton is the fifth SuperTextView, taken from the thirtieth argument, textView5.
        this.sendButton = textView5;
        this.closeIcon = appCompatImageView6;
        // overlayLayout is the second FrameLayout and is distinct from the root.
        this.overlayLayout = frameLayout2;
        this.noteText = emojiTextView2;
        this.hintText = emojiTextView3;
        // bodyText takes the StaticLayoutTextView passed in as autoScrollTextView.
        this.bodyText = autoScrollTextView;
        this.priceText = appCompatTextView6;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    /** The dignity badge and the price label under the names the profile answer (ResponseCallback 19) uses. */
    public AppCompatImageView getLevelBadge() {
        // Returns the same object as the public badgeIcon field, the twenty-second constructor
        // argument.
        return badgeIcon;
    }

    public AppCompatTextView getTvPrice() {
        // Returns the same object as priceText, the thirty-sixth argument; neither getter copies
        // or checks it.
        return priceText;
    }
}
