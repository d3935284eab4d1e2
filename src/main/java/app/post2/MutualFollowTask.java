/*
 * Sends a MutualFollowing chat prompt, carrying the localized mutual-following action text, to the
 * user held in the task when execute() runs. SearchUserClickListener builds one and passes it with
 * that user's id to PostApi.followUser.
 */
package app.post2;

import app.api.Task;
import app.chat3.ChatManager2;
import app.chat3.ChatManagerProvider;
import com.obrolix.common.bean.SearchUserBean;
import com.obrolix.main.R;
import com.garrevex.phonelive.bean.PromptType;
import com.garrevex.phonelive.bean.StringPromptMsgExt;
import app.media.LocalizedStrings;

public final class MutualFollowTask implements Task {
    public final int mode;
    public final SearchUserBean user;

    public MutualFollowTask(SearchUserBean userBean, int mode) {
        this.mode = mode;
        this.user = userBean;
    }

    @Override
    public final void execute() {
        // Both branches send the same prompt, so the value of mode does not change what is sent.
        switch (mode) {
            case 0:
                ((ChatManager2) ChatManagerProvider.get()).sendPromptToUser(this.user.getId(), new StringPromptMsgExt(PromptType.MutualFollowing.name(), LocalizedStrings.getString(R.string.action_mutual_following)));
                return;
            default:
                ((ChatManager2) ChatManagerProvider.get()).sendPromptToUser(this.user.getId(), new StringPromptMsgExt(PromptType.MutualFollowing.name(), LocalizedStrings.getString(R.string.action_mutual_following)));
                return;
        }
    }
}
