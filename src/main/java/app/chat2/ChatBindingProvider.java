/*
 * Builds chat-screen objects on demand for a BaseChatListActivity, and the int kind set at
 * construction picks what each invoke call does. Kind 0 inflates a layout and wraps its required
 * child views in a ChatBinding. Kind 1 builds a ChooseFriendsAdapter and wires it back to the
 * activity. Kinds 2 and above hide or show the input bar and top bar of the binding the activity
 * already holds. Kind 1 creates instances of kinds 2 and 3 as the adapter's header and footer
 * callbacks, so those run later against the same activity and need its binding to exist by then.
 */
package app.chat2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiEditText;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ListenerAdapter;
import binding.ChatBinding;
import app.popup.CallbackAdapter;
import com.garrevex.phonelive.chat.activity.BaseChatListActivity;
import app.conversation2.ChooseFriendsAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import layouts.InputBarBinding;
import views.ViewBinder;

public final class ChatBindingProvider implements Function0 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 each have their own case, and every other value,
     * such as the 3 used for the footer callback, takes the default case.
     */
    public final int kind;
    public final BaseChatListActivity activity;

    public ChatBindingProvider(BaseChatListActivity baseChatListActivity, int i) {
        this.kind = i;
        this.activity = baseChatListActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        BaseChatListActivity baseChatListActivity = this.activity;
        switch (i) {
            case 0:
                // The layout is inflated with no parent and without attaching, so the returned
                // tree stays detached until the caller places it.
                View inflate = baseChatListActivity.getLayoutInflater().inflate(2131558432, null, false);
                // viewId is set just before each lookup, so when the chain of null checks falls
                // through, the exception at the end names the first required view that was not
                // found.
                int viewId = 2131361962;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBinder.findChildViewById(inflate, 2131361962);
                if (appCompatImageView != null) {
                    viewId = 2131361970;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBinder.findChildViewById(inflate, 2131361970);
                    if (appCompatTextView != null) {
                        viewId = 2131361971;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBinder.findChildViewById(inflate, 2131361971);
                        if (appCompatImageView2 != null) {
                            viewId = 2131362292;
                            View bottomLayout = ViewBinder.findChildViewById(inflate, 2131362292);
                            if (bottomLayout != null) {
                                // The nested child is looked up inside bottomLayout only, not the
                                // whole tree. A miss throws here with the bottom bar's own
                                // resources instead of reaching the shared throw.
                                if (((AppCompatImageView) ViewBinder.findChildViewById(bottomLayout, 2131362548)) == null) {
                                    throw new NullPointerException("Missing required view with ID: ".concat(bottomLayout.getResources().getResourceName(2131362548)));
                                }
                                InputBarBinding inputBarBinding = new InputBarBinding((ConstraintLayout) bottomLayout);
                                viewId = 2131362305;
                                EmojiEditText emojiEditText = (EmojiEditText) ViewBinder.findChildViewById(inflate, 2131362305);
                                if (emojiEditText != null) {
                                    viewId = 2131362602;
                                    FrameLayout frameLayout = (FrameLayout) ViewBinder.findChildViewById(inflate, 2131362602);
                                    if (frameLayout != null) {
                                        viewId = 2131362810;
                                        RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildViewById(inflate, 2131362810);
                                        if (recyclerView != null) {
                                            viewId = 2131362825;
                                            // This child must exist but is not kept in the
                                            // binding.
                                            if (((LinearLayoutCompat) ViewBinder.findChildViewById(inflate, 2131362825)) != null) {
                                                viewId = 2131362827;
                                                View topLayout = ViewBinder.findChildViewById(inflate, 2131362827);
                                                if (topLayout != null) {
                                                    // This is the same nested check as for the bottom
                                                    // bar, with the same child id, but it searches only
                                                    // within topLayout.
                                                    if (((AppCompatImageView) ViewBinder.findChildViewById(topLayout, 2131362548)) == null) {
                                                        throw new NullPointerException("Missing required view with ID: ".concat(topLayout.getResources().getResourceName(2131362548)));
                                                    }
                                                    ListenerAdapter listenerAdapter = new ListenerAdapter(8, (ConstraintLayout) topLayout);
                                                    viewId = 2131363115;
                                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBinder.findChildViewById(inflate, 2131363115);
                                                    if (appCompatTextView2 != null) {
                                                        // The inflated root is cast to FrameLayout, so the
                                                        // layout's top element must be one or a
                                                        // ClassCastException follows.
                                                        FrameLayout frameLayout2 = (FrameLayout) inflate;
                                                        return new ChatBinding(frameLayout2, appCompatImageView, appCompatTextView, appCompatImageView2, inputBarBinding, emojiEditText, frameLayout, recyclerView, listenerAdapter, appCompatTextView2);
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
                // Reached when any lookup in the chain above returns null; viewId then holds the
                // id of that lookup.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
            case 1:
                // The cap on how many friends can be picked comes from a lazily computed shared
                // value on BaseChatListActivity, unboxed from a Number.
                int allowedSelectionLimit = ((Number) BaseChatListActivity.defaultFactory.getValue()).intValue();
                ChooseFriendsAdapter chooseFriendsAdapter = new ChooseFriendsAdapter(baseChatListActivity, allowedSelectionLimit);
                // A header selection runs kind 2, and a footer selection runs kind 3, which takes
                // the default case below.
                chooseFriendsAdapter.selectionHeaderCallback = new ChatBindingProvider(baseChatListActivity, 2);
                chooseFriendsAdapter.selectionFooterCallback = new ChatBindingProvider(baseChatListActivity, 3);
                chooseFriendsAdapter.onSelectionChanged = new CallbackAdapter(24, baseChatListActivity);
                // The adapter gets its two callbacks and selection listener before the title bar
                // is configured with it.
                baseChatListActivity.configureTitleBar(chooseFriendsAdapter);
                return chooseFriendsAdapter;
            // Kind 2 hides both the input bar root and the top bar with View.GONE. These reads
            // need getBinding to return an existing binding.
            case 2:
                ((ConstraintLayout) baseChatListActivity.getBinding().inputBar.root).setVisibility(8);
                ((ConstraintLayout) baseChatListActivity.getBinding().topBar.target).setVisibility(8);
                return Unit.INSTANCE;
            // Every other kind hides the input bar with View.GONE and shows the top bar with
            // View.VISIBLE.
            default:
                ((ConstraintLayout) baseChatListActivity.getBinding().inputBar.root).setVisibility(8);
                ((ConstraintLayout) baseChatListActivity.getBinding().topBar.target).setVisibility(0);
                return Unit.INSTANCE;
        }
    }
}
