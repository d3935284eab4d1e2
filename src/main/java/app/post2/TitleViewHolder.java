package app.post2;

import android.view.View;
import android.widget.TextView;

import com.obrolix.main.R;

import T2.l0_2;
import app.clicks.ClickHandler;

/**
 * Title row. Its click handler is taken from the adapter's extra field, which must hold a
 * ClickHandler.
 */
public final class TitleViewHolder extends l0_2 {
    public final TextView titleText;

    public TitleViewHolder(MultiTypeAdapter multiTypeAdapter, View view) {
        super(view);
        this.titleText = (TextView) view.findViewById(R.id.titleText);
        view.setOnClickListener((ClickHandler) multiTypeAdapter.extra);
    }
}
