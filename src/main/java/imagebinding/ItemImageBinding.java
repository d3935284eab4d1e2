/*
 * Inflates the image-post row of the share grid and holds its six views. Before the binding is
 * built, it checks that every required child view exists, so no field is left null by a missing
 * id. The root is inflated without being attached, which leaves placing it to the caller.
 */
package imagebinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrolix.main.R;

import views.ViewBinder;

/** Views of an image post in the share grid (layout item_post_share_image). */
public final class ItemImageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final ImageView avatar;
    public final ImageView likeIcon;
    public final TextView likeCount;
    public final TextView nickname;

    public ItemImageBinding(ConstraintLayout root, ImageView image, ImageView avatar, ImageView likeIcon,
            TextView likeCount, TextView nickname) {
        this.root = root;
        this.image = image;
        this.avatar = avatar;
        this.likeIcon = likeIcon;
        this.likeCount = likeCount;
        this.nickname = nickname;
    }

    public static ItemImageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.item_post_share_image, parent, false);
        // The ids follow the constructor's parameter order: the first goes to image, then avatar,
        // likeIcon, likeCount and nickname. Reordering this list without the constructor call
        // swaps views.
        int[] ids = {2131362988, 2131362530, 2131362532, 2131363087, 2131363095};
        for (int id : ids) {
            // Every id is checked before the binding is constructed, so one missing view throws at
            // once with its resource name instead of producing a half-bound row.
            if (ViewBinder.findChildViewById(root, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
            }
        }
        // Each view is looked up a second time here, and the loop above guarantees that every
        // lookup finds it.
        return new ItemImageBinding(root, ViewBinder.findChildViewById(root, 2131362988),
                ViewBinder.findChildViewById(root, 2131362530), ViewBinder.findChildViewById(root, 2131362532),
                ViewBinder.findChildViewById(root, 2131363087), ViewBinder.findChildViewById(root, 2131363095));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
