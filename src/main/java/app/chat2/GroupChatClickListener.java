/*
 * Handles taps on a group chat screen, and kind selects the action. Each action first asks
 * AppUtils.canTriggerNow and does nothing when that returns false. Kind 0 opens the group
 * management screen for the current conversation. Kind 1 swaps the expand and collapse arrows
 * beside the notice text when that text is cut short. Kind 2 and every other kind make the same
 * group notification call on the shared ChatManager.
 */
package app.chat2;

import android.content.Intent;
import android.text.Layout;
import android.view.View;
import android.widget.FrameLayout;

import com.garrevex.phonelive.bean.ConversationEntity;
import com.garrevex.phonelive.chat.activity.GroupChatActivity;
import com.garrevex.phonelive.chat.activity.ManagerGroupActivity;

import app.adapters.MultiModeHelper;
import app.chat3.ChatManager;
import app.chat3.ChatManagerProvider;
import app.media.AppUtils;

public final class GroupChatClickListener implements View.OnClickListener {
    public final int kind;
    public final GroupChatActivity activity;

    public GroupChatClickListener(GroupChatActivity groupChatActivity, int i) {
        this.kind = i;
        this.activity = groupChatActivity;
    }

    @Override
    public final void onClick(View view) {
        Layout layout;
        ConversationEntity conversationEntity;
        int i = this.kind;
        GroupChatActivity groupChatActivity = this.activity;
        switch (i) {
            case 0:
                int i1 = GroupChatActivity.DEFAULT_FLAGS;
                // The checks run in order: canTriggerNow first, then the activity must not be
                // finishing, then the conversation must be non-null. The assignment inside the
                // condition keeps that non-null value for building the intent.
                if (AppUtils.canTriggerNow() && !groupChatActivity.isFinishing && (conversationEntity = groupChatActivity.conversation) != null) {
                    Intent intent = new Intent(groupChatActivity, (Class<?>) ManagerGroupActivity.class);
                    // The conversation goes to the next screen as a JSON string under the key
                    // conversationData, and the receiving activity must read it under that same
                    // key.
                    intent.putExtra("conversationData", AppUtils.toJson2(conversationEntity));
                    groupChatActivity.startActivity(intent);
                    return;
                }
                return;
            case 1:
                int i5 = GroupChatActivity.DEFAULT_FLAGS;
                // If the notice text has no layout yet, there is no ellipsis information, so the
                // tap is ignored.
                if (!AppUtils.canTriggerNow() || (layout = groupChatActivity.getBinding().noticeText.getLayout()) == null) {
                    return;
                }
                int lineCount = layout.getLineCount();
                // The scan stops at the first line with ellipsized characters; if no line is cut
                // short, the arrows stay as they are.
                for (int i2 = 0; i2 < lineCount; i2++) {
                    if (layout.getEllipsisCount(i2) > 0) {
                        // The arrows toggle: if the collapse arrow is visible, expand is shown and
                        // collapse hidden; otherwise collapse is shown and expand hidden.
                        if (groupChatActivity.getBinding().collapseArrow.getVisibility() == 0) {
                            FrameLayout frameLayout = groupChatActivity.getBinding().noticeContainer;
                            View view2 = groupChatActivity.getBinding().expandArrow;
                            View view3 = groupChatActivity.getBinding().collapseArrow;
                            view2.setVisibility(0);
                            view3.setVisibility(8);
                            return;
                        }
                        FrameLayout frameLayout2 = groupChatActivity.getBinding().noticeContainer;
                        View view4 = groupChatActivity.getBinding().collapseArrow;
                        View view5 = groupChatActivity.getBinding().expandArrow;
                        view4.setVisibility(0);
                        view5.setVisibility(8);
                        return;
                    }
                }
                return;
            case 2:
                int i3 = GroupChatActivity.DEFAULT_FLAGS;
                if (AppUtils.canTriggerNow()) {
                    // Without a conversation the call is skipped, even though the tap passed the
                    // canTriggerNow check.
                    if ((conversationEntity = groupChatActivity.conversation) != null) {
                        ((ChatManager) ChatManagerProvider.getInstance()).setGroupNotification(conversationEntity, "", new MultiModeHelper(10));
                    }
                    return;
                }
                return;
            // This is the same call as kind 2, so every kind above 1 behaves the same way.
            default:
                int i4 = GroupChatActivity.DEFAULT_FLAGS;
                if (AppUtils.canTriggerNow()) {
                    if ((conversationEntity = groupChatActivity.conversation) != null) {
                        ((ChatManager) ChatManagerProvider.getInstance()).setGroupNotification(conversationEntity, "", new MultiModeHelper(10));
                    }
                    return;
                }
                return;
        }
    }
}
