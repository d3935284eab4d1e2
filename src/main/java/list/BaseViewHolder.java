package list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that the app's list adapters create and bind.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Called when the list recycles this row; rows that hold players or timers release them here. */
    public void onRecycled() {
    }
}
