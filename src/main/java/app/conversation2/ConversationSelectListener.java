/*
 * Toggles one conversation in the chooser's selection when its row is clicked. The key is the
 * group id for groups and the user id otherwise. Adding respects the selection cap. A change is
 * reported to onSelectionChanged with the new count, and the row is then redrawn through a posted
 * checkItem call.
 */
package app.conversation2;

import android.view.View;

import com.garrevex.phonelive.bean.ConversationEntity;

import java.util.ArrayList;

import app.account.AccountManager;
import kotlin.jvm.functions.Function1;
import app.media.AppUtils;
import app.media.LocalizedStrings;

public final class ConversationSelectListener implements View.OnClickListener {
    public final ChooseFriendsAdapter adapter;
    public final ConversationEntity conversation;
    /**
     * Captured when the listener is made, so the click acts on the selection state at bind time.
     */
    public final boolean isSelected;
    public final int position;

    public ConversationSelectListener(ChooseFriendsAdapter adapter, ConversationEntity conversation, boolean isSelected, int pos) {
        this.adapter = adapter;
        this.conversation = conversation;
        this.isSelected = isSelected;
        this.position = pos;
    }

    @Override
    public final void onClick(View it) {
        String userId;
        // 邀请入群模式下，群会话不可选
        if (this.adapter.showSelectedState && this.conversation.getGroupInfo() != null) {
            return;
        }
        if (this.isSelected) {
            ChooseFriendsAdapter chooseFriendsAdapter = this.adapter;
            ArrayList selectedIds = chooseFriendsAdapter.selectedIds;
            userId = this.conversation.isGroup() ? this.conversation.getGroupId() : this.conversation.getUserId();
            // ArrayList.remove(Object) drops the first equal id; a missing id leaves the list
            // unchanged, but the callback still fires.
            selectedIds.remove(userId);
        } else {
            // The cap applies only to additions: with maxSelectCount 3 and three ids held, a
            // fourth click shows a toast and returns before the callback and redraw.
            if (this.adapter.selectedIds.size() >= this.adapter.maxSelectCount) {
                if (this.adapter.showSelectedState) {
                    // The number in this toast is 5 for limited accounts and the configured invite
                    // count otherwise, not maxSelectCount.
                    Integer cfg_maxGroupMemberInvite = Integer.valueOf(AccountManager.isLimitedAccount() ? 5 : AccountManager.getInstance().getConfig().getMaxGroupMemberInviteCount());
                    AppUtils.showToast(LocalizedStrings.getFormattedString(this.adapter.inviteLimitTextRes, cfg_maxGroupMemberInvite));
                    return;
                } else {
                    AppUtils.showToast(LocalizedStrings.getFormattedString(2131951831, Integer.valueOf(this.adapter.maxSelectCount)));
                    return;
                }
            }
            ArrayList selectedIds2 = this.adapter.selectedIds;
            String str = this.conversation.isGroup() ? this.conversation.getGroupId() : this.conversation.getUserId();
            selectedIds2.add(str);
        }
        Function1 onSelectionChangedCallback = this.adapter.onSelectionChanged;
        if (onSelectionChangedCallback != null) {
            onSelectionChangedCallback.invoke(this.adapter.selectedIds.size());
        }
        // Kind 1 makes the posted runnable call checkItem for this position.
        this.adapter.mainHandler.post(new ConversationRunnable(this.adapter, this.position, 1));
    }
}
