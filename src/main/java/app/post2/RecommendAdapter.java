/*
 * RecyclerView adapter for a list of recommended users, each with a check mark. It owns the click
 * handler and the two check drawables that all of its rows share, and binds each row from items by
 * position. Only the payload overload of onBindViewHolder binds anything. A null payload sets the
 * avatar, name and fans count, and every bind updates the check icon.
 */
package app.post2;

import com.garrevex.phonelive.R;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.choosevideo.AbsActivity;
import app.clicks.ClickHandler;
import image.glide.ImageLoader;
import com.obrolix.main.bean.RecommendBean;
import androidx.recyclerview.widget.RecyclerView;
import list.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class RecommendAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final AbsActivity context;
    public final ArrayList<RecommendBean> items;
    public final ClickHandler clickListener;
    public final LayoutInflater inflater;
    public final Drawable checkedDrawable;
    public final Drawable uncheckedDrawable;

    /** For a screen held as a plain Context (RecommendCallback); it must be an AbsActivity. */
    public RecommendAdapter(android.content.Context context, ArrayList<RecommendBean> items) {
        // If the context is not an AbsActivity, this cast throws ClassCastException.
        this((AbsActivity) context, items);
    }

    public RecommendAdapter(AbsActivity context, ArrayList<RecommendBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        // One handler, built with code 23 and this adapter, serves every row.
        this.clickListener = new ClickHandler(23, this);
        this.checkedDrawable = context.getDrawable(R.drawable.ic_checked);
        this.uncheckedDrawable = context.getDrawable(R.drawable.ic_unchecked);
    }

    @Override
    public final int getItemCount() {
        // items is kept by reference, so the count follows changes the caller makes to the same
        // list.
        return items.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder h, int pos) {
        // Only checks the holder type; binding is done in the payload overload
        RecommendViewHolder holder = (RecommendViewHolder) h;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder h, int pos, List payloads) {
        RecommendViewHolder holder = (RecommendViewHolder) h;
        // Only the first payload is used; an empty list means a full bind.
        Object payload = payloads.isEmpty() ? null : payloads.get(0);
        RecommendBean bean = items.get(pos);

        // The position is set as the tag on every bind, full or partial, so the row's click
        // handler sees the current index.
        holder.itemView.setTag(pos);
        RecommendAdapter adapter = holder.adapter;
        if (payload == null) {
            ImageLoader.loadUrl(adapter.context, bean.getAvatar(), holder.avatarView);
            holder.nameView.setText(bean.getUserNiceName());
            holder.fansView.setText(bean.getFans());
        }
        // The check state is redrawn for every payload, so a check toggle can be sent as a payload
        // without reloading the avatar.
        Drawable drawable = bean.isChecked() ? adapter.checkedDrawable : adapter.uncheckedDrawable;
        holder.checkIcon.setImageDrawable(drawable);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new RecommendViewHolder(this, inflater.inflate(R.layout.item_recommend, parent, false));
    }
}
