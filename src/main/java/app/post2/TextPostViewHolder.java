/*
 * A text-only post row built on PostViewHolder2. The base bind fills the shared author and like
 * views, then this holder shows the post's title, or failing that its body text.
 */
package app.post2;

import com.garrevex.phonelive.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obrolix.common.bean.PostInfoBean;

import app.media.TextUtil;

public final class TextPostViewHolder extends PostViewHolder2 {

    public final HomeAdapter parent;
    public final TextView textView;
    public final View actionView;

    public TextPostViewHolder(HomeAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.parent = adapter;
        this.textView = itemView.findViewById(R.id.item_text);
        this.actionView = itemView.findViewById(R.id.item_action);
        // The long-press and text-click wiring applies only when the adapter's mode is 2. Row and
        // text long presses both reach the adapter's click action, and a tap on the text uses the
        // same item click listener as the row.
        if (adapter.mode == 2) {
            itemView.setOnLongClickListener(new PostLongClickListener(this, itemView, 0));
            textView.setOnLongClickListener(new PostLongClickListener(this, itemView, 1));
            textView.setOnClickListener(adapter.clickListener);
        }
    }

    @Override
    public final void bind(PostInfoBean bean, int pos, Object payload) {
        // The base bind runs first, so the shared views are set before the text.
        super.bind(bean, pos, payload);

        textView.setTag(bean);
        // Unlike the base's full-bind part, this runs for every payload. When there is no title,
        // the body is shown with its blank lines collapsed by TextUtil.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            textView.setText(bean.getTitle());
        } else {
            textView.setText(TextUtil.collapseBlankLines(bean.getText()));
        }
    }
}
