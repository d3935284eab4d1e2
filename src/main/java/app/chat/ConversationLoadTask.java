/*
 * Loads a fresh conversation list into a MsgConversationPageView in two stages that share one
 * class. The filtering stage finds the incoming conversations that are new groups whose group info
 * exists and is not flagged missing. It then posts a second task with the unfiltered list to the
 * view's mainHandler and saves those groups. The posted stage submits that list to the adapter,
 * whose completion callback refreshes the empty view.
 */
package app.chat;

import com.garrevex.phonelive.bean.ConversationEntity;
import com.garrevex.phonelive.bean.GroupInfoEntity;
import com.garrevex.phonelive.view.MsgConversationPageView;

import java.util.ArrayList;
import java.util.List;

public final class ConversationLoadTask implements Runnable {
    // 0 filters new conversations, 1 submits the list to the adapter.
    public final int kind;
    public final MsgConversationPageView view;
    public final List list;

    /**
     * The constructor picks the stage: list first means filter, view first means submit.
     */
    public ConversationLoadTask(List list, MsgConversationPageView msgConversationPageView) {
        this.kind = 0;
        this.list = list;
        this.view = msgConversationPageView;
    }

    public ConversationLoadTask(MsgConversationPageView msgConversationPageView, List list) {
        this.kind = 1;
        this.view = msgConversationPageView;
        this.list = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        List list = this.list;
        MsgConversationPageView msgConversationPageView = this.view;
        switch (this.kind) {
            case 0:
                Iterable iterable = (Iterable) list;
                ArrayList arrayList = new ArrayList();
                for (Object obj : iterable) {
                    // contains relies on ConversationEntity equality, so entries already shown in
                    // the adapter are never saved again.
                    if (!msgConversationPageView.adapter.getItems().contains((ConversationEntity) obj)) {
                        arrayList.add(obj);
                    }
                }
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : arrayList) {
                    ConversationEntity conversationEntity = (ConversationEntity) obj2;
                    if (conversationEntity.isGroup()) {
                        GroupInfoEntity groupInfo = conversationEntity.getGroupInfo();
                        if (groupInfo != null && !groupInfo.isNotExist()) {
                            arrayList2.add(obj2);
                        }
                    }
                }
                // The posted task gets the full incoming list, not the filtered one, and it is
                // posted before the save starts.
                msgConversationPageView.mainHandler.post(new ConversationLoadTask(msgConversationPageView, list));
                if (!arrayList2.isEmpty()) {
                    msgConversationPageView.saveConversations(arrayList2);
                    break;
                }
                break;
            default:
                msgConversationPageView.adapter.submitList(list, true, new ConversationPageCallback(msgConversationPageView, 2));
                break;
        }
    }
}
