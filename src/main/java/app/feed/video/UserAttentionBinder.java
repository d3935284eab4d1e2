/*
 * Coroutine body that styles the follow button in the fragment's PostItemBinding from the post's
 * follow data. invoke creates a fresh instance through create, runs invokeSuspend once and returns
 * Unit. The button is hidden when post.isSelf() is true. Otherwise one of three styles is chosen:
 * mutual attention, getIsAttention equal to 1, or getIsAttention equal to 0.
 */
package app.feed.video;

import app.media.DensityUtils;
import app.media.LocalizedStrings;

import android.graphics.Color;

import com.obrolix.common.bean.PostInfoBean;

import db.PostItemBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class UserAttentionBinder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoDetailFragment fragment;
    public final PostInfoBean post;
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object value2) {
        // create builds a new instance, so the run uses the new object bound to the given
        // continuation; invokeSuspend's return value is discarded.
        UserAttentionBinder userAttentionBinder = (UserAttentionBinder) create((CoroutineScope) value, (Continuation) value2);
        Unit unit = Unit.INSTANCE;
        userAttentionBinder.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any view is touched.
        ResultKt.throwOnFailure(obj);
        ((PostItemBinding) fragment.getBinding()).followButton.setVisibility(!post.isSelf() ? 0 : 8);
        // Styling runs only when isSelf is false; the visibility line above runs in both cases.
        if (!post.isSelf()) {
            // Mutual attention is checked first, so a mutual user gets this style whatever
            // getIsAttention returns.
            if (post.getUserBean().isMutualAttention()) {
                ((PostItemBinding) fragment.getBinding()).followButton.setSolid(0);
                PostItemBinding postItemBinding = (PostItemBinding) fragment.getBinding();
                postItemBinding.followButton.setStrokeWidth(DensityUtils.dipToPxInt(1));
                PostItemBinding postItemBinding2 = (PostItemBinding) fragment.getBinding();
                postItemBinding2.followButton.setStrokeColor(Color.parseColor("#99FFFFFF"));
                PostItemBinding postItemBinding3 = (PostItemBinding) fragment.getBinding();
                postItemBinding3.followButton.setText(LocalizedStrings.getString(2131952260));
            } else if (post.getUserBean().getIsAttention() == 1) {
                ((PostItemBinding) fragment.getBinding()).followButton.setSolid(0);
                // For getIsAttention equal to 1 the look is the same as in the mutual case; only
                // the label's string resource differs.
                PostItemBinding postItemBinding4 = (PostItemBinding) fragment.getBinding();
                postItemBinding4.followButton.setStrokeWidth(DensityUtils.dipToPxInt(1));
                PostItemBinding postItemBinding5 = (PostItemBinding) fragment.getBinding();
                postItemBinding5.followButton.setStrokeColor(Color.parseColor("#99FFFFFF"));
                PostItemBinding postItemBinding6 = (PostItemBinding) fragment.getBinding();
                postItemBinding6.followButton.setText(LocalizedStrings.getString(2131951989));
            } else if (post.getUserBean().getIsAttention() == 0) {
                // For getIsAttention equal to 0 the button gets a solid fill, and stroke width and
                // color are set to 0, so an outline set earlier on the same button does not
                // remain.
                PostItemBinding postItemBinding7 = (PostItemBinding) fragment.getBinding();
                postItemBinding7.followButton.setSolid(Color.parseColor("#FF675CFF"));
                PostItemBinding postItemBinding8 = (PostItemBinding) fragment.getBinding();
                postItemBinding8.followButton.setStrokeWidth(0.0f);
                PostItemBinding postItemBinding9 = (PostItemBinding) fragment.getBinding();
                postItemBinding9.followButton.setStrokeColor(0);
                PostItemBinding postItemBinding10 = (PostItemBinding) fragment.getBinding();
                postItemBinding10.followButton.setText(LocalizedStrings.getString(2131951983));
            }
        }
        // When isSelf is false but no branch matches, for example getIsAttention returns 2 without
        // mutual attention, the button stays visible and keeps its previous style and text.
        return Unit.INSTANCE;
    }

    public UserAttentionBinder(VideoDetailFragment videoDetailFragment, PostInfoBean postInfoBean, Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        fragment = videoDetailFragment;
        post = postInfoBean;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; only the fragment and post are carried into the new
        // instance.
        return new UserAttentionBinder(fragment, post, continuation);
    }
}
