/*
 * A plain list row holder; titleView starts null and is left for other code to assign.
 */
package app.post2;

import android.view.View;

import list.BaseViewHolder;
import android.widget.TextView;

public final class TitleViewHolder2 extends BaseViewHolder {

    public TextView titleView;

    public TitleViewHolder2(View itemView) {
        super(itemView);
    }
}
