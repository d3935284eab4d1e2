/*
 * Waits until a view has been laid out, then acts once on the result, using itself as the view's
 * layout-change listener. The mode code chooses the work. Modes 0 and 1 start a Glide request for
 * the drawable held in data and pass it the view's measured size. Any other mode copies the view's
 * frame into a Bounds object unless the LayoutState is locked.
 */
package app.image2

import android.graphics.drawable.Drawable
import android.view.View
import app.cache.CachePolicy
import app.executors.TaskExecutors
import app.layout.Bounds
import app.layout.LayoutState
import app.requests.RequestSettings
import app.transforms.CropTransformation
import com.bumptech.glide.j
import kotlin.jvm.internal.z

class LayoutChangeListener private constructor(
    val mode: Int,
    val view: View,
    val data: Any?,
    val extra: Any?
) : View.OnLayoutChangeListener {

    /**
     * This constructor passes the caller's mode through, so the drawable is stored in data and the
     * string in extra.
     */
    constructor(
        view: View,
        drawable: Drawable?,
        s: String?,
        i: Int
    ) : this(i, view, drawable, s)

    /**
     * This constructor always uses mode 2, so layout events only update the Bounds read from ref's
     * a field.
     */
    constructor(
        ref: z?,
        state: LayoutState?,
        view: View
    ) : this(2, view, ref, state)

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        when (mode) {
            0 -> {
                val host = view
                // Removing the listener first makes the request start once; if it stayed attached,
                // every later relayout would start another request.
                host.removeOnLayoutChangeListener(this)
                val request = com.bumptech.glide.b_2.d(host)
                    .d(Drawable::class.java)
                    .I(data as Drawable?)
                val policy = CachePolicy.STANDARD
                val styled = request.a(RequestSettings().cachePolicy(policy))
                    .t(CropTransformation(), true) as j
                val sized = styled.l(host.measuredWidth, host.measuredHeight)
                sized.F(DrawableTarget(0, this), null, sized, TaskExecutors.direct)
            }
            1 -> {
                val host = view
                host.removeOnLayoutChangeListener(this)
                val sized = (com.bumptech.glide.b_2.d(host)
                    .n(data as Drawable?)
                    .l(host.measuredWidth, host.measuredHeight)) as j
                sized.F(DrawableTarget(2, this), null, sized, TaskExecutors.direct)
            }
            else -> {
                // A locked state leaves the stored bounds untouched.
                if (!(extra as LayoutState).locked) {
                    val bounds = (data as z).a as Bounds
                    val host = view
                    bounds.left = host.left
                    bounds.top = host.top
                    bounds.right = host.right
                    bounds.bottom = host.bottom
                }
            }
        }
    }
}
