/*
 * Two-stage callback for playing a voice message. Invoking kind 0 asks the shared ChatManager to
 * mark the message as read and hands it a kind 1 sender built from the same four values. Invoking
 * kind 1 flags the voice extension as read locally, then starts VoicePlayer with the message and
 * three callbacks bound to the holder and the pause callback. Both kinds return Unit.INSTANCE.
 */
package app.chat.holder;

import app.chat.ActionRunner;
import app.chat.ChatActionFunction;
import app.chat3.ChatManager;
import app.chat3.ChatManager2;
import app.chat3.ChatManagerProvider;
import com.garrevex.phonelive.bean.ChatMsgEntity;
import com.garrevex.phonelive.bean.VoiceMsgExt;
import kotlin.Unit;
import functions.VoidCallback;
import app.voice.VoicePlayer;

public final class VoiceMsgSender implements VoidCallback {
    public final ActivityPauseCallback callback;
    public final ChatMsgEntity msg;
    public final VoiceMsgExt voice;
    public final VoiceMsgViewHolder host;
    public final int kind;
    /**
     * Putting the message first selects kind 0, the step that goes through ChatManager.
     */
    public VoiceMsgSender(ChatMsgEntity chatMsgEntity, VoiceMsgExt voiceMsgExt, VoiceMsgViewHolder chatMessageList, ActivityPauseCallback chatBubbleHolder) {
        this.kind = 0;
        this.msg = chatMsgEntity;
        this.voice = voiceMsgExt;
        this.host = chatMessageList;
        this.callback = chatBubbleHolder;
    }
    /**
     * Putting the voice extension first selects kind 1, so argument order alone decides which
     * stage an instance runs.
     */
    public VoiceMsgSender(VoiceMsgExt voiceMsgExt, ChatMsgEntity chatMsgEntity, VoiceMsgViewHolder creatorCenterPresenter, ActivityPauseCallback conversationStore) {
        kind = 1;
        this.voice = voiceMsgExt;
        this.msg = chatMsgEntity;
        this.host = creatorCenterPresenter;
        this.callback = conversationStore;
    }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Once marked as read, the kind 1 action plays the message.
                ChatMsgEntity chatMsgEntity = this.msg;
                ChatManager2 chatManager2 = ChatManagerProvider.get();
                ((ChatManager) chatManager2).markVoiceAsRead(chatMsgEntity, new VoiceMsgSender(this.voice, chatMsgEntity, this.host, this.callback));
                return Unit.INSTANCE;
            default:
                final VoiceMsgExt voiceMsg = this.voice;
                final ChatMsgEntity msgEntity = this.msg;
                final VoiceMsgViewHolder creatorCenterPresenter = this.host;
                final ActivityPauseCallback store = this.callback;
                voiceMsg.read();
                // The callbacks passed to VoicePlayer are a HolderCallback tagged 1, a
                // ChatActionFunction tagged 7 and an ActionRunner tagged 16. All three are bound
                // to this holder, and the last two also to the pause callback.
                VoicePlayer.play(msgEntity, new HolderCallback(creatorCenterPresenter, 1), new ChatActionFunction(creatorCenterPresenter, store, voiceMsg, 7), new ActionRunner(16, creatorCenterPresenter, store));
                return Unit.INSTANCE;
        }
    }
}
