/*
 * Supplies parts of a private chat screen on demand for PrivateChatActivity, and the kind set at
 * construction chooses what invoke returns. Kind 1 inflates the chat layout and binds its required
 * child views into a ChatInputBinding. It checks each view in a fixed order, and the exception
 * names the first one missing. Kinds 0, 2, 3, 4 and every other value each return one view from
 * the binding the activity already holds. Those kinds therefore rely on that binding existing
 * before they are invoked.
 */
package app.chat2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;

import com.coorchice.library.SuperTextView;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garrevex.phonelive.chat.activity.PrivateChatActivity;
import com.garrevex.phonelive.view.ChatActionPanelView;
import com.garrevex.phonelive.view.ChatActionView;
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView;
import com.garrevex.phonelive.view.RecordVoiceIndicator;

import binding.ChatInputBinding;
import kotlin.jvm.functions.Function0;
import views.ViewBinder;

public final class PrivateChatProvider implements Function0 {
    /**
     * Kind 0 returns the voice-record indicator, 1 builds the binding, 2 returns the panel content
     * container, 3 the action view and 4 the panel view. Any other value returns the chat view.
     */
    public final int kind;
    public final PrivateChatActivity activity;

    public PrivateChatProvider(PrivateChatActivity privateChatActivity, int i) {
        this.kind = i;
        this.activity = privateChatActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        PrivateChatActivity privateChatActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = PrivateChatActivity.defaultFlag;
                // The record indicator comes from the binding the activity already holds, not from
                // a fresh inflation.
                return privateChatActivity.getBinding().recordVoiceIndicator;
            case 1:
                int i3 = PrivateChatActivity.defaultFlag;
                // The layout is inflated with no parent and is not attached, so the caller must
                // place the returned root itself.
                View inflate = privateChatActivity.getLayoutInflater().inflate(2131558473, null, false);
                // viewId is set to each id just before its lookup. When a lookup returns null, the
                // nested checks fall through and the throw below reports that id. For example, if
                // the first two views exist but the third does not, the message names the third
                // view's id.
                int viewId = 2131361979;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBinder.findChildViewById(inflate, 2131361979);
                if (appCompatImageView != null) {
                    viewId = 2131362009;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBinder.findChildViewById(inflate, 2131362009);
                    if (appCompatImageView2 != null) {
                        viewId = 2131362156;
                        InterceptScrollingRecyclerView interceptScrollingRecyclerView = (InterceptScrollingRecyclerView) ViewBinder.findChildViewById(inflate, 2131362156);
                        if (interceptScrollingRecyclerView != null) {
                            viewId = 2131362167;
                            FrameLayout frameLayout = (FrameLayout) ViewBinder.findChildViewById(inflate, 2131362167);
                            if (frameLayout != null) {
                                viewId = 2131362202;
                                // This container must be present but is not passed on to the
                                // binding.
                                if (((RelativeContentContainer) ViewBinder.findChildViewById(inflate, 2131362202)) != null) {
                                    viewId = 2131362394;
                                    // Another required child that is checked and then dropped.
                                    if (((FrameLayout) ViewBinder.findChildViewById(inflate, 2131362394)) != null) {
                                        viewId = 2131362438;
                                        FrameLayout frameLayout3 = (FrameLayout) ViewBinder.findChildViewById(inflate, 2131362438);
                                        if (frameLayout3 != null) {
                                            viewId = 2131362513;
                                            ChatActionView chatActionView = (ChatActionView) ViewBinder.findChildViewById(inflate, 2131362513);
                                            if (chatActionView != null) {
                                                viewId = 2131362540;
                                                RoundedImageView roundedImageView = (RoundedImageView) ViewBinder.findChildViewById(inflate, 2131362540);
                                                if (roundedImageView != null) {
                                                    viewId = 2131362706;
                                                    SuperTextView superTextView = (SuperTextView) ViewBinder.findChildViewById(inflate, 2131362706);
                                                    if (superTextView != null) {
                                                        viewId = 2131362733;
                                                        // The panel container and the panel switch layout
                                                        // below are both checked for presence and then
                                                        // dropped; only the action panel view after them is
                                                        // kept.
                                                        if (((PanelContainer) ViewBinder.findChildViewById(inflate, 2131362733)) != null) {
                                                            viewId = 2131362734;
                                                            if (((PanelSwitchLayout) ViewBinder.findChildViewById(inflate, 2131362734)) != null) {
                                                                viewId = 2131362732;
                                                                ChatActionPanelView chatActionPanelView = (ChatActionPanelView) ViewBinder.findChildViewById(inflate, 2131362732);
                                                                if (chatActionPanelView != null) {
                                                                    viewId = 2131362782;
                                                                    RecordVoiceIndicator recordVoiceIndicator = (RecordVoiceIndicator) ViewBinder.findChildViewById(inflate, 2131362782);
                                                                    if (recordVoiceIndicator != null) {
                                                                        viewId = 2131362847;
                                                                        ShadowLayout shadowLayout = (ShadowLayout) ViewBinder.findChildViewById(inflate, 2131362847);
                                                                        if (shadowLayout != null) {
                                                                            viewId = 2131363004;
                                                                            // The text view must exist but is not stored; only
                                                                            // the emoji text view after it goes into the
                                                                            // binding.
                                                                            if (((TextView) ViewBinder.findChildViewById(inflate, 2131363004)) != null) {
                                                                                viewId = 2131363095;
                                                                                EmojiTextView emojiTextView = (EmojiTextView) ViewBinder.findChildViewById(inflate, 2131363095);
                                                                                if (emojiTextView != null) {
                                                                                    // The root is cast to ConstraintLayout, so the
                                                                                    // layout's top element must be one. Thirteen views
                                                                                    // in all go into the binding, while five checked
                                                                                    // children are left out.
                                                                                    return new ChatInputBinding((ConstraintLayout) inflate, appCompatImageView, appCompatImageView2, interceptScrollingRecyclerView, frameLayout, frameLayout3, chatActionView, roundedImageView, superTextView, chatActionPanelView, recordVoiceIndicator, shadowLayout, emojiTextView);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup above returned null; the resource name comes from
                // the inflated view's resources.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
            // These branches only read fields of the existing binding and create nothing. Each
            // call therefore returns the same view object for as long as the binding is unchanged.
            case 2:
                int i4 = PrivateChatActivity.defaultFlag;
                return privateChatActivity.getBinding().panelContentContainer;
            case 3:
                int i5 = PrivateChatActivity.defaultFlag;
                return privateChatActivity.getBinding().actionView;
            case 4:
                int i6 = PrivateChatActivity.defaultFlag;
                return privateChatActivity.getBinding().panelView;
            default:
                int i7 = PrivateChatActivity.defaultFlag;
                return privateChatActivity.getBinding().chatView;
        }
    }
}
