/*
 * Holds the views of one PostImageAdapter row, looked up once at construction, and routes a tap
 * anywhere on the row to the adapter's shared itemClickHandler.
 */
package app.post2;

import com.garrevex.phonelive.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import list.BaseViewHolder;

public final class FooterViewHolder extends BaseViewHolder {

    public final View containerView;

    public final ImageView imageView;

    public final TextView textView;

    public final PostImageAdapter adapter;

    public FooterViewHolder(PostImageAdapter postImageAdapter, View view) {
        super(view);
        this.adapter = postImageAdapter;
        // Looked up by a raw resource id rather than an R.id constant.
        this.containerView = view.findViewById(2131362476);
        this.imageView = (ImageView) view.findViewById(R.id.ic);
        this.textView = (TextView) view.findViewById(R.id.pk);
        view.setOnClickListener(postImageAdapter.itemClickHandler);
    }
}
