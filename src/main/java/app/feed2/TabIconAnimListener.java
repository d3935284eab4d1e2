/*
 * Animator listener that records which icon a home tab view has selected once an icon animation
 * finishes.
 */
package app.feed2;

import android.animation.Animator;

import androidx.appcompat.widget.AppCompatImageView;

import com.obrolix.main.views.MainHomeTabView;

public final class TabIconAnimListener implements Animator.AnimatorListener {
    public final AppCompatImageView iconView;
    public final MainHomeTabView tabView;

    public TabIconAnimListener(MainHomeTabView mainHomeTabView, AppCompatImageView appCompatImageView) {
        this.tabView = mainHomeTabView;
        this.iconView = appCompatImageView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Only the end callback updates selectedIconView, and start, repeat and cancel leave it
        // alone. A cancelled Animator also delivers onAnimationEnd after onAnimationCancel, so a
        // cancelled run still updates it.
        this.tabView.selectedIconView = this.iconView;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
