/*
 * Holder with one title text whose row click goes to the MultiTypeAdapter's extra field; that
 * field must hold a ClickHandler, or the cast throws ClassCastException.
 */
package app.post2;

import android.view.View;
import android.widget.TextView;

import com.obrolix.main.R;

import list.BaseViewHolder;
import app.clicks.ClickHandler;

public final class TitleViewHolder extends BaseViewHolder {
    public final TextView titleText;

    public TitleViewHolder(MultiTypeAdapter multiTypeAdapter, View view) {
        super(view);
        this.titleText = (TextView) view.findViewById(R.id.titleText);
        view.setOnClickListener((ClickHandler) multiTypeAdapter.extra);
    }
}
