/*
 * Handles taps on chat rows, with the behavior chosen by a type code. Type 0 opens the user home
 * of the bean stored under the R.id.avatar tag. Any other type reads the bean from the view's
 * plain tag and asks for dynamic info.
 */
package app.messages;

import android.view.View;

import app.ui.listeners.ResponseCallback;
import app.media.AppUtils;

import com.garrevex.phonelive.R;
import com.garrevex.phonelive.bean.ImMsgBean;
import com.garrevex.phonelive.http.ImGroupRequests;

public final class ChatItemClickListener implements View.OnClickListener {
    public final int type;
    public final ChatAdapter adapter;

    public ChatItemClickListener(ChatAdapter chatAdapter, int i) {
        this.type = i;
        this.adapter = chatAdapter;
    }

    @Override
    public final void onClick(View view) {
        final ChatAdapter chatAdapter = this.adapter;
        switch (this.type) {
            case 0:
                // A view without this tag is ignored.
                Object tag = view.getTag(R.id.avatar);
                if (tag != null) {
                    ImMsgBean imMsgBean = (ImMsgBean) tag;
                    AppUtils.openUserHome(chatAdapter.context, imMsgBean.getFromUid());
                    return;
                }
                return;
            default:
                Object tag2 = view.getTag();
                if (tag2 != null) {
                    ImMsgBean imMsgBean2 = (ImMsgBean) tag2;
                    // Only source 1 items send a request. The source id goes out as a string, and
                    // the ResponseCallback with code 27 receives the adapter.
                    if (imMsgBean2.getSource() == 1) {
                        ImGroupRequests.getDynamicInfo(String.valueOf(imMsgBean2.getSourceId()), new ResponseCallback(27, chatAdapter));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
