/*
 * Holds the views of one row in the follow-user list, looked up once by id when the row is
 * created, and sends the row's clicks to the owning adapter.
 */
package app.post2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.obrolix.main.R;
import list.BaseViewHolder;

public final class PostItemHolder extends BaseViewHolder {
    public final FollowUserAdapter adapter;

    public final ImageView avatarImage;
    public final View actionView;
    public final TextView titleText;
    public final TextView timeText;
    public final TextView scoreText;
    public final SuperTextView statusTag;

    public PostItemHolder(FollowUserAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.avatarImage = (ImageView) view.findViewById(R.id.avatar);
        this.actionView = view.findViewById(R.id.v_action);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
        this.timeText = (TextView) view.findViewById(R.id.tv_time);
        this.scoreText = (TextView) view.findViewById(R.id.tv_score);
        this.statusTag = (SuperTextView) view.findViewById(R.id.iv_show_tab);

        // The whole row and its action view share the adapter's single followClickListener, so
        // both taps reach the same handler. The field is read only here, so a listener the adapter
        // assigns later does not reach rows that already exist.
        view.setOnClickListener(adapter.followClickListener);
        this.actionView.setOnClickListener(adapter.followClickListener);
    }
}
