/*
 * Builds either one of ten view-binding objects or one of two strings, chosen by a type code fixed
 * at construction. It does this again on every invoke call. Each binding branch inflates a layout
 * detached from any parent and looks up its required child views in a fixed chain. It then passes
 * the found views to the matching binding constructor. The first lookup that returns null stops
 * the chain, and the branch throws NullPointerException naming that view's resource entry. The two
 * fields are the only state, and invoke never changes them.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.emoji2.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.lihang.ShadowLayout;
import com.obrolix.common.custom.CommonRefreshView;
import com.obrolix.common.custom.InterceptFrameLayout;
import com.obrolix.common.dialog.ViewPostCommentInput;
import com.obrolix.common.views.RedNumberView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obrolix.common.views.SwipeFrozenRecyclerView;
import com.obrolix.main.views.MainHomeTabView;
import com.obrolix.main.views.PostCommentDialogView;
import com.obrolix.main.views.PostListItemGallery;
import com.obrolix.main.views.SignIndicatorView;
import com.obrolix.short_video_player.view.PostInfoDialogView;
import com.garrevex.phonelive.view.ChatActionView;
import com.garrevex.phonelive.view.ChatTextEditText;
import com.garrevex.phonelive.view.GroupHeaderView;
import com.garrevex.phonelive.view.GroupMemberPanel;
import com.garrevex.phonelive.view.MsgConversationPageView;
import com.garrevex.phonelive.view.RecordVoiceIndicator;

import androidx.viewbinding.ViewBindings;

import chatbinding.ChatActionBinding;
import chatbinding.GroupHeaderBinding;
import chatbinding.GroupMemberPanelBinding;
import chatbinding.MsgConversationPageBinding;
import chatbinding.RecordVoiceIndicatorBinding;
import commonbinding.PostCommentInputBinding;
import mainbinding.MainHomeTabBinding;
import mainbinding.PostCommentDialogBinding;
import mainbinding.PostListItemGalleryBinding;
import videobinding.PostInfoDialogBinding;

/**
 * Each call inflates and returns a new, independent tree instead of a cached one, so repeated
 * calls on one instance yield distinct bindings with distinct views.
 */
public final class ViewBindingFactory implements functions.VoidCallback {
    /**
     * Branch selector. Codes 0 to 7 and 10 pick a binding, and 8 and 9 pick a string. Any other
     * value, including negatives or 11 and up, falls to the default branch and builds a
     * PostCommentInputBinding.
     */
    public final int type;
    /**
     * Supplies the LayoutInflater and the resources for every branch, so its theme applies to the
     * inflated views. The instance stays referenced for as long as this object is.
     */
    public final Context context;

    public ViewBindingFactory(Context context, int i) {
        this.type = i;
        this.context = context;
    }

    @Override // callbacks.VoidCallback
    public final Object invoke() {
        switch (this.type) {
            case 0:
                Context context = this.context;
                // With a null parent and attachToRoot false, inflate returns the layout's root
                // detached. There is no parent to build layout params from, so the root's layout
                // attributes are not applied, and whoever adds the root to a container must supply
                // params.
                View inflate = LayoutInflater.from(context).inflate(2131558759, null, false);
                // The id variable is set just before each lookup, so when the chain breaks it
                // still holds the id that came back null and the exception names exactly that
                // view. Moving an assignment after its lookup would report the previous id
                // instead.
                int i = 2131361987;
                // Presence check only: this view is not passed to the binding, yet its absence
                // still aborts the branch. Casting null is legal in Java, so a missing view
                // reaches the null test. A present view of another class throws ClassCastException
                // at the cast instead.
                if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131361987)) != null) {
                    i = 2131362006;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131362006);
                    if (appCompatImageView != null) {
                        i = 2131362022;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131362022);
                        if (appCompatImageView2 != null) {
                            i = 2131362030;
                            AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131362030);
                            if (appCompatImageView3 != null) {
                                i = 2131362040;
                                AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131362040);
                                if (appCompatImageView4 != null) {
                                    i = 2131362303;
                                    ChatTextEditText chatTextEditText = (ChatTextEditText) ViewBindings.findChildViewById(inflate, 2131362303);
                                    if (chatTextEditText != null) {
                                        i = 2131362513;
                                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, 2131362513);
                                        if (linearLayoutCompat != null) {
                                            i = 2131362555;
                                            AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131362555);
                                            if (appCompatImageView5 != null) {
                                                i = 2131362597;
                                                LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, 2131362597);
                                                if (linearLayoutCompat2 != null) {
                                                    i = 2131362694;
                                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, 2131362694);
                                                    if (frameLayout != null) {
                                                        i = 2131362781;
                                                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate, 2131362781);
                                                        if (frameLayout2 != null) {
                                                            i = 2131363109;
                                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131363109);
                                                            if (appCompatTextView != null) {
                                                                i = 2131363110;
                                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131363110);
                                                                if (appCompatTextView2 != null) {
                                                                    // The root is cast to FrameLayout, followed by the
                                                                    // twelve kept children from the thirteen lookups, in
                                                                    // lookup order. That order must match the
                                                                    // constructor's parameters: many share a type, so a
                                                                    // swap would still compile and bind the wrong view.
                                                                    return new ChatActionBinding((FrameLayout) inflate, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, chatTextEditText, linearLayoutCompat, appCompatImageView5, linearLayoutCompat2, frameLayout, frameLayout2, appCompatTextView, appCompatTextView2);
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
                // Reached only when a lookup returned null, because every fully successful path
                // returns above. getResourceName gives the package, type and entry of the id. For
                // example, if the second lookup fails, i holds 2131362006 and the message names
                // that entry. When several views are missing, only the first in chain order is
                // reported.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            case 1:
                Context context2 = this.context;
                View inflate2 = LayoutInflater.from(context2).inflate(2131558767, null, false);
                int i2 = 2131361883;
                // Unlike case 0, the first lookup here keeps its view, so all five looked-up
                // children reach the binding.
                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(inflate2, 2131361883);
                if (frameLayout3 != null) {
                    i2 = 2131362525;
                    AppCompatImageView appCompatImageView6 = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, 2131362525);
                    if (appCompatImageView6 != null) {
                        i2 = 2131362526;
                        AppCompatImageView appCompatImageView7 = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, 2131362526);
                        if (appCompatImageView7 != null) {
                            i2 = 2131362527;
                            AppCompatImageView appCompatImageView8 = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, 2131362527);
                            if (appCompatImageView8 != null) {
                                i2 = 2131362528;
                                AppCompatImageView appCompatImageView9 = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, 2131362528);
                                if (appCompatImageView9 != null) {
                                    // The root is cast to ShadowLayout only after all five lookups
                                    // succeed. It is passed twice, as the binding root and as a
                                    // named member, so both refer to the same view object.
                                    ShadowLayout shadowLayout = (ShadowLayout) inflate2;
                                    return new GroupHeaderBinding(shadowLayout, frameLayout3, appCompatImageView6, appCompatImageView7, appCompatImageView8, appCompatImageView9, shadowLayout);
                                }
                            }
                        }
                    }
                }
                // Same reporting rule as case 0. For example, if the frame at 2131361883 was found
                // but the image at 2131362525 was not, i2 holds 2131362525 and the message names
                // it.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i2)));
            case 2:
                Context context3 = this.context;
                View inflate3 = LayoutInflater.from(context3).inflate(2131558768, null, false);
                int i3 = 2131362012;
                // Three lookups, all kept. The root is cast to LinearLayoutCompat only in the
                // return, so a root of another class surfaces as ClassCastException after the
                // children were found.
                AppCompatImageView appCompatImageView10 = (AppCompatImageView) ViewBindings.findChildViewById(inflate3, 2131362012);
                if (appCompatImageView10 != null) {
                    i3 = 2131362810;
                    // Ids resolve only inside the freshly inflated tree. So 2131362810 names a
                    // RecyclerView here, while case 3 looks up the same id as a
                    // SwipeFrozenRecyclerView in its own layout. Each cast must match the class
                    // used in that branch's layout.
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate3, 2131362810);
                    if (recyclerView != null) {
                        i3 = 2131363127;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate3, 2131363127);
                        if (appCompatTextView3 != null) {
                            return new GroupMemberPanelBinding((LinearLayoutCompat) inflate3, appCompatImageView10, recyclerView, appCompatTextView3);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(i3)));
            case 3:
                Context context4 = this.context;
                View inflate4 = LayoutInflater.from(context4).inflate(2131558776, null, false);
                int i4 = 2131362079;
                // Presence-only, like the first check in case 0. This view and the one at
                // 2131362957 are required but never handed to the binding.
                if (((SuperTextView) ViewBindings.findChildViewById(inflate4, 2131362079)) != null) {
                    i4 = 2131362111;
                    SuperTextView superTextView = (SuperTextView) ViewBindings.findChildViewById(inflate4, 2131362111);
                    if (superTextView != null) {
                        i4 = 2131362155;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate4, 2131362155);
                        if (constraintLayout != null) {
                            i4 = 2131362293;
                            LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate4, 2131362293);
                            if (linearLayoutCompat3 != null) {
                                i4 = 2131362586;
                                LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate4, 2131362586);
                                if (linearLayoutCompat4 != null) {
                                    i4 = 2131362589;
                                    LinearLayoutCompat linearLayoutCompat5 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate4, 2131362589);
                                    if (linearLayoutCompat5 != null) {
                                        i4 = 2131362810;
                                        SwipeFrozenRecyclerView swipeFrozenRecyclerView = (SwipeFrozenRecyclerView) ViewBindings.findChildViewById(inflate4, 2131362810);
                                        if (swipeFrozenRecyclerView != null) {
                                            // The root is cast before the final lookup, so a root
                                            // of another class throws ClassCastException even if
                                            // that last view exists. The same object is later
                                            // passed both as binding root and as a member.
                                            NestedScrollView nestedScrollView = (NestedScrollView) inflate4;
                                            i4 = 2131362957;
                                            if (((AppCompatTextView) ViewBindings.findChildViewById(inflate4, 2131362957)) != null) {
                                                // Six of the eight looked-up children are kept. The
                                                // arguments follow lookup order, with the
                                                // scroll-view root both first and last.
                                                return new MsgConversationPageBinding(nestedScrollView, superTextView, constraintLayout, linearLayoutCompat3, linearLayoutCompat4, linearLayoutCompat5, swipeFrozenRecyclerView, nestedScrollView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate4.getResources().getResourceName(i4)));
            case 4:
                Context context5 = this.context;
                View inflate5 = LayoutInflater.from(context5).inflate(2131558796, null, false);
                int i5 = 2131361959;
                AppCompatImageView appCompatImageView11 = (AppCompatImageView) ViewBindings.findChildViewById(inflate5, 2131361959);
                if (appCompatImageView11 != null) {
                    i5 = 2131363046;
                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(inflate5, 2131363046);
                    if (appCompatTextView4 != null) {
                        i5 = 2131363163;
                        // Kept as a plain View with no cast, so any view class at this id is
                        // accepted; only its presence matters to the chain.
                        View childView = ViewBindings.findChildViewById(inflate5, 2131363163);
                        if (childView != null) {
                            i5 = 2131363165;
                            // Last lookup is presence-only. The binding gets the root and three
                            // children, but a missing 2131363165 still throws with that id's name.
                            if (((SuperTextView) ViewBindings.findChildViewById(inflate5, 2131363165)) != null) {
                                return new RecordVoiceIndicatorBinding((ConstraintLayout) inflate5, appCompatImageView11, appCompatTextView4, childView);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(i5)));
            case 5:
                Context context6 = this.context;
                View inflate6 = LayoutInflater.from(context6).inflate(2131558773, null, false);
                int i7 = 2131362194;
                // Thirteen lookups, twelve kept. The ShadowLayout root cast comes right after this
                // first lookup succeeds, so a root of another class fails before any later child
                // is checked.
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate6, 2131362194);
                if (constraintLayout2 != null) {
                    ShadowLayout shadowLayout2 = (ShadowLayout) inflate6;
                    i7 = 2131362921;
                    ShadowLayout shadowLayout3 = (ShadowLayout) ViewBindings.findChildViewById(inflate6, 2131362921);
                    if (shadowLayout3 != null) {
                        i7 = 2131362922;
                        FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(inflate6, 2131362922);
                        if (frameLayout4 != null) {
                            i7 = 2131362923;
                            // Presence-only check. Without it, the layout could omit this view and
                            // the branch would still succeed.
                            if (((AppCompatImageView) ViewBindings.findChildViewById(inflate6, 2131362923)) != null) {
                                i7 = 2131362924;
                                FrameLayout frameLayout5 = (FrameLayout) ViewBindings.findChildViewById(inflate6, 2131362924);
                                if (frameLayout5 != null) {
                                    i7 = 2131362925;
                                    AppCompatImageView appCompatImageView12 = (AppCompatImageView) ViewBindings.findChildViewById(inflate6, 2131362925);
                                    if (appCompatImageView12 != null) {
                                        i7 = 2131362926;
                                        FrameLayout frameLayout6 = (FrameLayout) ViewBindings.findChildViewById(inflate6, 2131362926);
                                        if (frameLayout6 != null) {
                                            i7 = 2131362927;
                                            AppCompatImageView appCompatImageView13 = (AppCompatImageView) ViewBindings.findChildViewById(inflate6, 2131362927);
                                            if (appCompatImageView13 != null) {
                                                i7 = 2131362928;
                                                FrameLayout frameLayout7 = (FrameLayout) ViewBindings.findChildViewById(inflate6, 2131362928);
                                                if (frameLayout7 != null) {
                                                    i7 = 2131362929;
                                                    AppCompatImageView appCompatImageView14 = (AppCompatImageView) ViewBindings.findChildViewById(inflate6, 2131362929);
                                                    if (appCompatImageView14 != null) {
                                                        i7 = 2131362931;
                                                        FrameLayout frameLayout9 = (FrameLayout) ViewBindings.findChildViewById(inflate6, 2131362931);
                                                        if (frameLayout9 != null) {
                                                            i7 = 2131362932;
                                                            AppCompatImageView appCompatImageView15 = (AppCompatImageView) ViewBindings.findChildViewById(inflate6, 2131362932);
                                                            if (appCompatImageView15 != null) {
                                                                i7 = 2131363156;
                                                                RedNumberView redNumberView = (RedNumberView) ViewBindings.findChildViewById(inflate6, 2131363156);
                                                                if (redNumberView != null) {
                                                                    // The root is followed by the twelve kept children
                                                                    // in lookup order. Reordering the lookups above must
                                                                    // be mirrored here, since many parameters share the
                                                                    // FrameLayout or AppCompatImageView types and a swap
                                                                    // would compile.
                                                                    return new MainHomeTabBinding(shadowLayout2, constraintLayout2, shadowLayout3, frameLayout4, frameLayout5, appCompatImageView12, frameLayout6, appCompatImageView13, frameLayout7, appCompatImageView14, frameLayout9, appCompatImageView15, redNumberView);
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
                // Example: if 2131362194 was found but 2131362921 was not, i7 holds 2131362921 and
                // the message names it. By then the root cast has already succeeded.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate6.getResources().getResourceName(i7)));
            case 6:
                Context context7 = this.context;
                View inflate7 = LayoutInflater.from(context7).inflate(2131558789, null, false);
                int i8 = 2131361963;
                AppCompatImageView appCompatImageView16 = (AppCompatImageView) ViewBindings.findChildViewById(inflate7, 2131361963);
                if (appCompatImageView16 != null) {
                    i8 = 2131362250;
                    LinearLayoutCompat linearLayoutCompat6 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate7, 2131362250);
                    if (linearLayoutCompat6 != null) {
                        i8 = 2131362427;
                        // Presence-only check. The root cast on the next line happens only after
                        // the first three lookups succeed.
                        if (((InterceptFrameLayout) ViewBindings.findChildViewById(inflate7, 2131362427)) != null) {
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) inflate7;
                            i8 = 2131362762;
                            FrameLayout frameLayout8 = (FrameLayout) ViewBindings.findChildViewById(inflate7, 2131362762);
                            if (frameLayout8 != null) {
                                i8 = 2131362787;
                                CommonRefreshView commonRefreshView = (CommonRefreshView) ViewBindings.findChildViewById(inflate7, 2131362787);
                                if (commonRefreshView != null) {
                                    i8 = 2131363127;
                                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(inflate7, 2131363127);
                                    if (appCompatTextView5 != null) {
                                        // constraintLayout3 is passed twice, as root and as a
                                        // member, as in cases 1 and 3. Here 2131363127 is found as
                                        // an AppCompatTextView, while case 10 casts the same id to
                                        // EmojiTextView in its own layout.
                                        return new PostCommentDialogBinding(constraintLayout3, appCompatImageView16, linearLayoutCompat6, constraintLayout3, frameLayout8, commonRefreshView, appCompatTextView5);
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate7.getResources().getResourceName(i8)));
            case 7:
                Context context8 = this.context;
                View inflate8 = LayoutInflater.from(context8).inflate(2131558792, null, false);
                int i9 = 2131362489;
                // Three image lookups, all kept. The root is cast to ShadowLayout only in the
                // return.
                AppCompatImageView appCompatImageView17 = (AppCompatImageView) ViewBindings.findChildViewById(inflate8, 2131362489);
                if (appCompatImageView17 != null) {
                    i9 = 2131362490;
                    AppCompatImageView appCompatImageView18 = (AppCompatImageView) ViewBindings.findChildViewById(inflate8, 2131362490);
                    if (appCompatImageView18 != null) {
                        i9 = 2131362491;
                        AppCompatImageView appCompatImageView19 = (AppCompatImageView) ViewBindings.findChildViewById(inflate8, 2131362491);
                        if (appCompatImageView19 != null) {
                            return new PostListItemGalleryBinding((ShadowLayout) inflate8, appCompatImageView17, appCompatImageView18, appCompatImageView19);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate8.getResources().getResourceName(i9)));
            case 8:
                // Types 8 and 9 inflate nothing. They only resolve a string resource.
                // Returns a String, not a binding, so callers using type 8 must not cast the
                // result to a binding class.
                return this.context.getString(2131952583);
            case 9:
                // Like type 8, this resolves through the stored context on each call, so the text
                // follows that context's current configuration, such as its locale. The two types
                // differ only in the string resource read.
                return this.context.getString(2131952582);
            case 10:
                Context context9 = this.context;
                // The longest chain: twenty-six lookups, four of them presence-only. The binding
                // gets the FrameLayout root plus twenty-two children.
                View inflate9 = LayoutInflater.from(context9).inflate(2131558791, null, false);
                int i10 = 2131361968;
                LinearLayoutCompat linearLayoutCompat7 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate9, 2131361968);
                if (linearLayoutCompat7 != null) {
                    i10 = 2131361990;
                    SuperTextView superTextView2 = (SuperTextView) ViewBindings.findChildViewById(inflate9, 2131361990);
                    if (superTextView2 != null) {
                        i10 = 2131361999;
                        LinearLayoutCompat linearLayoutCompat8 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate9, 2131361999);
                        if (linearLayoutCompat8 != null) {
                            i10 = 2131362004;
                            LinearLayoutCompat linearLayoutCompat9 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate9, 2131362004);
                            if (linearLayoutCompat9 != null) {
                                i10 = 2131362005;
                                AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(inflate9, 2131362005);
                                if (appCompatTextView6 != null) {
                                    i10 = 2131362472;
                                    // First of four presence-only checks in this branch; the
                                    // others are 2131362876, 2131362935 and 2131362938. None of
                                    // these views is reachable through the returned binding.
                                    if (((AppCompatImageView) ViewBindings.findChildViewById(inflate9, 2131362472)) != null) {
                                        i10 = 2131362473;
                                        AppCompatImageView appCompatImageView20 = (AppCompatImageView) ViewBindings.findChildViewById(inflate9, 2131362473);
                                        if (appCompatImageView20 != null) {
                                            i10 = 2131362474;
                                            AppCompatImageView appCompatImageView21 = (AppCompatImageView) ViewBindings.findChildViewById(inflate9, 2131362474);
                                            if (appCompatImageView21 != null) {
                                                i10 = 2131362475;
                                                AppCompatImageView appCompatImageView22 = (AppCompatImageView) ViewBindings.findChildViewById(inflate9, 2131362475);
                                                if (appCompatImageView22 != null) {
                                                    i10 = 2131362530;
                                                    RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(inflate9, 2131362530);
                                                    if (roundedImageView != null) {
                                                        i10 = 2131362601;
                                                        // Stored as a plain View, as in case 4, so no cast
                                                        // constrains its class in the layout.
                                                        View childView2 = ViewBindings.findChildViewById(inflate9, 2131362601);
                                                        if (childView2 != null) {
                                                            i10 = 2131362737;
                                                            LinearLayoutCompat linearLayoutCompat10 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate9, 2131362737);
                                                            if (linearLayoutCompat10 != null) {
                                                                i10 = 2131362852;
                                                                ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(inflate9, 2131362852);
                                                                if (constraintLayout4 != null) {
                                                                    i10 = 2131362876;
                                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(inflate9, 2131362876)) != null) {
                                                                        i10 = 2131362933;
                                                                        ShadowLayout shadowLayout4 = (ShadowLayout) ViewBindings.findChildViewById(inflate9, 2131362933);
                                                                        if (shadowLayout4 != null) {
                                                                            i10 = 2131362934;
                                                                            EmojiTextView emojiTextView = (EmojiTextView) ViewBindings.findChildViewById(inflate9, 2131362934);
                                                                            if (emojiTextView != null) {
                                                                                i10 = 2131362935;
                                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(inflate9, 2131362935)) != null) {
                                                                                    i10 = 2131362937;
                                                                                    AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(inflate9, 2131362937);
                                                                                    if (appCompatTextView7 != null) {
                                                                                        i10 = 2131362938;
                                                                                        if (((AppCompatTextView) ViewBindings.findChildViewById(inflate9, 2131362938)) != null) {
                                                                                            i10 = 2131363048;
                                                                                            AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewBindings.findChildViewById(inflate9, 2131363048);
                                                                                            if (appCompatTextView8 != null) {
                                                                                                i10 = 2131363050;
                                                                                                EmojiTextView emojiTextView2 = (EmojiTextView) ViewBindings.findChildViewById(inflate9, 2131363050);
                                                                                                if (emojiTextView2 != null) {
                                                                                                    i10 = 2131363067;
                                                                                                    AppCompatTextView appCompatTextView9 = (AppCompatTextView) ViewBindings.findChildViewById(inflate9, 2131363067);
                                                                                                    if (appCompatTextView9 != null) {
                                                                                                        i10 = 2131363087;
                                                                                                        AppCompatTextView appCompatTextView10 = (AppCompatTextView) ViewBindings.findChildViewById(inflate9, 2131363087);
                                                                                                        if (appCompatTextView10 != null) {
                                                                                                            i10 = 2131363095;
                                                                                                            EmojiTextView emojiTextView3 = (EmojiTextView) ViewBindings.findChildViewById(inflate9, 2131363095);
                                                                                                            if (emojiTextView3 != null) {
                                                                                                                i10 = 2131363125;
                                                                                                                AppCompatTextView appCompatTextView11 = (AppCompatTextView) ViewBindings.findChildViewById(inflate9, 2131363125);
                                                                                                                if (appCompatTextView11 != null) {
                                                                                                                    i10 = 2131363127;
                                                                                                                    // The chain's last lookup. If every earlier view
                                                                                                                    // exists but this one does not, i10 holds 2131363127
                                                                                                                    // and the message names it.
                                                                                                                    EmojiTextView emojiTextView4 = (EmojiTextView) ViewBindings.findChildViewById(inflate9, 2131363127);
                                                                                                                    if (emojiTextView4 != null) {
                                                                                                                        // Twenty-three arguments in lookup order. Several
                                                                                                                        // EmojiTextView and many AppCompatTextView
                                                                                                                        // parameters share types, so a misordered argument
                                                                                                                        // still compiles and binds the wrong view without
                                                                                                                        // any error.
                                                                                                                        return new PostInfoDialogBinding((FrameLayout) inflate9, linearLayoutCompat7, superTextView2, linearLayoutCompat8, linearLayoutCompat9, appCompatTextView6, appCompatImageView20, appCompatImageView21, appCompatImageView22, roundedImageView, childView2, linearLayoutCompat10, constraintLayout4, shadowLayout4, emojiTextView, appCompatTextView7, appCompatTextView8, emojiTextView2, appCompatTextView9, appCompatTextView10, emojiTextView3, appCompatTextView11, emojiTextView4);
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
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // However deep the nesting, all twenty-six possible failures fall through to this
                // single throw, which reads only i10.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate9.getResources().getResourceName(i10)));
            default:
                // Reached for every type code outside 0 to 10, including negatives, so an unknown
                // code builds this binding instead of failing.
                Context context10 = this.context;
                View inflate10 = LayoutInflater.from(context10).inflate(2131558790, null, false);
                int i12 = 2131362076;
                // Lookup order here does not follow numeric id order: 2131362076 is checked before
                // 2131361999, so if both were missing the message would name 2131362076.
                LinearLayoutCompat linearLayoutCompat13 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate10, 2131362076);
                if (linearLayoutCompat13 != null) {
                    i12 = 2131361999;
                    LinearLayoutCompat linearLayoutCompat14 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate10, 2131361999);
                    if (linearLayoutCompat14 != null) {
                        i12 = 2131362098;
                        LinearLayoutCompat linearLayoutCompat15 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate10, 2131362098);
                        if (linearLayoutCompat15 != null) {
                            i12 = 2131362118;
                            AppCompatImageView appCompatImageView23 = (AppCompatImageView) ViewBindings.findChildViewById(inflate10, 2131362118);
                            if (appCompatImageView23 != null) {
                                i12 = 2131362186;
                                AppCompatTextView appCompatTextView12 = (AppCompatTextView) ViewBindings.findChildViewById(inflate10, 2131362186);
                                if (appCompatTextView12 != null) {
                                    i12 = 2131362460;
                                    AppCompatImageView appCompatImageView24 = (AppCompatImageView) ViewBindings.findChildViewById(inflate10, 2131362460);
                                    if (appCompatImageView24 != null) {
                                        i12 = 2131362461;
                                        AppCompatTextView appCompatTextView13 = (AppCompatTextView) ViewBindings.findChildViewById(inflate10, 2131362461);
                                        if (appCompatTextView13 != null) {
                                            i12 = 2131362576;
                                            AppCompatImageView appCompatImageView25 = (AppCompatImageView) ViewBindings.findChildViewById(inflate10, 2131362576);
                                            if (appCompatImageView25 != null) {
                                                i12 = 2131362577;
                                                AppCompatTextView appCompatTextView14 = (AppCompatTextView) ViewBindings.findChildViewById(inflate10, 2131362577);
                                                if (appCompatTextView14 != null) {
                                                    // The root is cast to ShadowLayout and followed by
                                                    // nine children, all kept, in lookup order.
                                                    return new PostCommentInputBinding((ShadowLayout) inflate10, linearLayoutCompat13, linearLayoutCompat14, linearLayoutCompat15, appCompatImageView23, appCompatTextView12, appCompatImageView24, appCompatTextView13, appCompatImageView25, appCompatTextView14);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // As in the other branches, the exception propagates out of invoke and the
                // inflated tree is dropped. Nothing on this object changes, so a later call
                // retries the full inflation.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate10.getResources().getResourceName(i12)));
        }
    }
}
