/*
 * Shows a full-screen dialog with a ShadowLayout card, sized and placed by layoutSpec, and three
 * emoji buttons. onPrepareView must build binding before onStart, which gives each view a
 * DynamicClickListener index and positions the card. Clicks either dismiss the dialog or send
 * dislike requests, whose DislikeCallback calls playLikeAnimation, and the end of that animation
 * dismisses the dialog. activeBean has to be set before a click reaches the dislike paths.
 */
package app.dynamic.dialog

import com.garrevex.phonelive.R
import android.animation.Animator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.dialogs.BaseDialogFragment
import app.ui.ItemImageBinding
import com.lihang.ShadowLayout
import com.obrolix.common.bean.PostInfoBean

class DynamicDialog : BaseDialogFragment() {
    /**
     * Assigned in onPrepareView; as a lateinit property, reading it earlier throws.
     */
    lateinit var binding: ItemImageBinding
    /**
     * Must be assigned by the caller before any dislike click, because the listener and the
     * callback read its id, its owner and isSelf.
     */
    lateinit var activeBean: PostInfoBean
    /**
     * Copied onto the card only when onStart runs, so changes made while the dialog stays started
     * are not applied.
     */
    var layoutSpec = ViewBounds()
    override fun getThemeResId(): Int =
        2132018342

    override fun getLayoutResId(): Int =
        R.layout.item_image

    override fun usesInflatedLayout(): Boolean {
        return true
    }

    override fun createCustomView(): View? {
        return binding.root as ConstraintLayout
    }

    override fun isCancelable(): Boolean =
        true

    /**
     * Hides all three emoji and the second card, then shows only the given view and scales it to
     * ten times its size while fading it out over one second; the main card fades alongside it.
     * layout1 is made INVISIBLE rather than GONE, so it keeps its space during the animation.
     */
    fun playLikeAnimation(view: View) {
        (binding.emoji1 as AppCompatImageView).setVisibility(View.GONE)
        (binding.emoji2 as AppCompatImageView).setVisibility(View.GONE)
        (binding.emoji3 as AppCompatImageView).setVisibility(View.GONE)
        (binding.layout1 as ShadowLayout).setVisibility(View.INVISIBLE)
        view.setVisibility(View.VISIBLE)
        view.animate().scaleX(10f).scaleY(10f).alpha(0.0f).setDuration(1000L)
            .setListener(object : Animator.AnimatorListener {
                public override fun onAnimationStart(p0: Animator) {
                }

                public override fun onAnimationEnd(animator: Animator) {
                    // Runs when the scale-and-fade finishes, so the dialog closes right after the
                    // animation.
                    dismiss()
                }

                public override fun onAnimationCancel(p0: Animator) {
                }

                public override fun onAnimationRepeat(p0: Animator) {
                }
            }).start()
        (binding.layout as ShadowLayout).animate().alpha(0.0f).setDuration(1000L).start()
    }

    // Inflates the layout and binds its required child views.
    override fun onPrepareView() {
        // Each required child is checked in a fixed order, and id is updated before each lookup so
        // the exception below names the first child that is missing.
        val view = layoutInflater.inflate(R.layout.item_image, null, false)
        var id = 2131362197
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362197) != null) {
            id = 2131362289
            val emoji1 = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362289)
            if (emoji1 != null) {
                id = 2131362290
                val emoji2 = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362290)
                if (emoji2 != null) {
                    id = 2131362291
                    val emoji3 = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362291)
                    if (emoji3 != null) {
                        id = 2131362603
                        val layout = ViewBindings.findChildViewById<ShadowLayout>(view, 2131362603)
                        if (layout != null) {
                            id = 2131362849
                            val layout1 = ViewBindings.findChildViewById<ShadowLayout>(view, 2131362849)
                            if (layout1 != null) {
                                binding = ItemImageBinding(
                                    view as ConstraintLayout, emoji1, emoji2, emoji3, layout, layout1, 4
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that child's id, and
        // getResourceName turns it into a readable name for the message.
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Indices map to views as follows: 0 the root, 1 the card, 2 the second card, 3 to 5 emoji1 to
     * emoji3. They match the branches in DynamicClickListener, so reordering either side changes
     * what a view does.
     */
    override fun onStart() {
        super.onStart()
        (binding.root as ConstraintLayout).setOnClickListener(DynamicClickListener(this, 0))
        (binding.layout as ShadowLayout).setOnClickListener(DynamicClickListener(this, 1))
        (binding.layout1 as ShadowLayout).setOnClickListener(DynamicClickListener(this, 2))
        (binding.emoji1 as AppCompatImageView).setOnClickListener(DynamicClickListener(this, 3))
        (binding.emoji2 as AppCompatImageView).setOnClickListener(DynamicClickListener(this, 4))
        (binding.emoji3 as AppCompatImageView).setOnClickListener(DynamicClickListener(this, 5))
        // The cast requires the card to be a direct child of the ConstraintLayout root. The
        // layoutSpec values go in as raw pixels; for example, width 300 and top 120 give a
        // 300px-wide card 120px below the root's top edge.
        val params: ViewGroup.MarginLayoutParams =
            (binding.layout as ShadowLayout).getLayoutParams() as ConstraintLayout.LayoutParams
        params.width = layoutSpec.width
        params.height = layoutSpec.height
        params.topMargin = layoutSpec.top
        params.leftMargin = layoutSpec.left
        (binding.layout as ShadowLayout).setLayoutParams(params)
    }

    /**
     * Filling the whole screen from the top lets the root's dismiss listener catch taps anywhere
     * outside the card.
     */
    override fun configureWindow(window: Window?) {
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_width_full)
            val params: WindowManager.LayoutParams = window.getAttributes()
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.TOP
            window.setAttributes(params)
        }
    }
}
