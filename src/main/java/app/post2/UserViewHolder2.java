/*
 * Holds the title, detail, request-status and divider views of one ScoreRecordAdapter row, looked
 * up once. It sets no listeners and binds nothing itself.
 */
package app.post2;

import android.view.View;
import android.widget.TextView;

import com.obrolix.main.R;
import list.BaseViewHolder;

public final class UserViewHolder2 extends BaseViewHolder {
    public final ScoreRecordAdapter adapter;
    public final TextView nameView;
    public final TextView detailView;
    public final TextView statusView;
    public final View dividerView;

    public UserViewHolder2(ScoreRecordAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The layout ids differ from the field names: nameView reads item_title and statusView
        // reads item_request.
        this.nameView = itemView.findViewById(R.id.item_title);
        this.detailView = itemView.findViewById(R.id.item_detail);
        this.statusView = itemView.findViewById(R.id.item_request);
        this.dividerView = itemView.findViewById(R.id.item_divider);
    }
}
