/*
 * Click handler whose two untyped fields are cast according to kind. Kind 0 treats data as a
 * ChatBubbleHolder and context as the clicked ChatMsgEntity, and passes the message to the
 * holder's primary click router. Any other kind treats data as an InvitationInfo and context as a
 * GroupInvitationDetailsActivity. It then sends the invitation token to
 * ImGroupRequests.inviteUserToGroup with a success and an error listener.
 */
package app.chat.holder;

import android.view.View;

import app.conversation2.ChatEventRouterAlt;
import app.dialogs.SwitchSupplier;
import app.chat.ActionRunner;
import app.media.AppUtils;
import com.garrevex.phonelive.bean.ChatMsgEntity;
import com.garrevex.phonelive.bean.InvitationInfo;
import com.garrevex.phonelive.chat.activity.GroupInvitationDetailsActivity;
import com.garrevex.phonelive.http.ImGroupRequests;

public final class InvitationClickListener implements View.OnClickListener {
    public final Object context;
    public final Object data;
    public final int kind;
    /**
     * Arguments come in the order kind, data, context. A mismatched type shows up as a
     * ClassCastException only when the view is clicked.
     */
    public InvitationClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.data = obj;
        this.context = obj2;
    }
    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.context;
        Object obj2 = this.data;
        switch (i) {
            case 0:
                if (!AppUtils.canTriggerNow()) {
                    return;
                }
                ((ChatEventRouterAlt) ((ChatBubbleHolder) obj2).onPrimaryClick).invoke((ChatMsgEntity) obj);
                return;
            default:
                int i2 = GroupInvitationDetailsActivity.DEFAULT_STATE;
                if (!AppUtils.canTriggerNow()) {
                    return;
                }
                InvitationInfo invitationInfo = (InvitationInfo) obj2;
                String token = invitationInfo.getToken();
                // The success listener is an ActionRunner tagged 21 that carries the invitation
                // and the activity, and the error listener is a SwitchSupplier tagged 9.
                ActionRunner listener = new ActionRunner(21, invitationInfo, (GroupInvitationDetailsActivity) obj);
                SwitchSupplier errorListener = new SwitchSupplier(9);
                ImGroupRequests.inviteUserToGroup(token, listener, errorListener);
                return;
        }
    }
}
