/*
 * Binds score record beans into rows built from the score-record layout. Each row shows title,
 * time and score text, colors the score by record type, and draws a divider under every row but
 * the last.
 */
package app.post2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import base.PostAdapter;
import com.obrolix.main.R;
import com.obrolix.main.bean.ScoreRecordBean;
import list.BaseViewHolder;

public final class ScoreRecordAdapter extends PostAdapter {
    // Score text color for records of type 1
    public int colorMine;
    // Score text color for all other records
    public int colorOther;

    public ScoreRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder2(this, this.inflater.inflate(R.layout.item_score_record, parent, false));
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        UserViewHolder2 holder = (UserViewHolder2) viewHolder;
        ScoreRecordBean bean = (ScoreRecordBean) this.items.get(position);
        holder.nameView.setText(bean.getTitle());
        holder.detailView.setText(bean.getTime());
        holder.statusView.setText(bean.getScoreText());
        ScoreRecordAdapter adapter = holder.adapter;
        // Both colors stay 0 until a caller assigns them, and they are read from the adapter that
        // the holder points to.
        if (bean.getType() == 1) {
            holder.statusView.setTextColor(adapter.colorMine);
        } else {
            holder.statusView.setTextColor(adapter.colorOther);
        }
        int maxIndex = adapter.items.size() - 1;
        View dividerView = holder.dividerView;
        // With 5 items maxIndex is 4, so only the row at position 4 hides its divider. A recycled
        // row that comes back at a middle position is made visible again.
        if (position == maxIndex) {
            if (dividerView.getVisibility() != View.GONE) {
                dividerView.setVisibility(View.GONE);
            }
        } else if (dividerView.getVisibility() != View.VISIBLE) {
            dividerView.setVisibility(View.VISIBLE);
        }
    }
}
