/*
 * Handles taps on comment rows, with the behavior chosen by a type code. Type 0 opens the user
 * home of the bean stored under the R.id.avatar tag. Any other type reads the bean from the view's
 * plain tag. For source 1 only, it asks for dynamic info by source id, passing a ResponseCallback
 * of code 25 that holds the adapter.
 */
package app.messages;

import android.view.View;

import app.ui.listeners.ResponseCallback;
import app.media.AppUtils;

import com.garrevex.phonelive.R;
import com.garrevex.phonelive.bean.ImMsgBean;
import com.garrevex.phonelive.http.ImGroupRequests;

public final class ReplyClickListener implements View.OnClickListener {
    public final int type;
    public final CommentAdapter adapter;

    public ReplyClickListener(CommentAdapter adapter, int i) {
        this.type = i;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        final CommentAdapter adapter = this.adapter;
        switch (this.type) {
            case 0:
                Object tag = view.getTag(R.id.avatar);
                if (tag != null) {
                    ImMsgBean imMsgBean = (ImMsgBean) tag;
                    AppUtils.openUserHome(adapter.context, imMsgBean.getFromUid());
                    return;
                }
                return;
            default:
                // During bind, the row, delete and more views all get the same bean as their plain
                // tag. Views without a tag are ignored.
                Object tag2 = view.getTag();
                if (tag2 != null) {
                    ImMsgBean imMsgBean2 = (ImMsgBean) tag2;
                    if (imMsgBean2.getSource() == 1) {
                        ImGroupRequests.getDynamicInfo(String.valueOf(imMsgBean2.getSourceId()), new ResponseCallback(25, adapter));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
