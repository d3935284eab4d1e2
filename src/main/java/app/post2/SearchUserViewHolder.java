/*
 * Looks up a search-user row's views once and attaches the adapter's two shared listeners: row
 * taps go to itemClickListener and the follow radio to followClickListener. No listener is created
 * per bind; the adapter tags both views with the bound user on each bind.
 */
package app.post2;

import com.garrevex.phonelive.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrolix.common.custom.MyRadioButton;

import list.BaseViewHolder;

public final class SearchUserViewHolder extends BaseViewHolder {

    public final SearchUserAdapter adapter;
    public final ImageView avatar;
    public final TextView nickName;
    public final TextView fansText;
    public final MyRadioButton followRadio;
    public final View followAction;

    public SearchUserViewHolder(SearchUserAdapter adapter_, View view) {
        super(view);
        adapter = adapter_;
        avatar = view.findViewById(R.id.img_head);
        nickName = view.findViewById(R.id.item_home_nickname);
        fansText = view.findViewById(R.id.tv_fans);
        followRadio = view.findViewById(R.id.btn_follow);
        followAction = view.findViewById(R.id.bottom_action);
        view.setOnClickListener(adapter_.itemClickListener);
        followRadio.setOnClickListener(adapter_.followClickListener);
    }
}
