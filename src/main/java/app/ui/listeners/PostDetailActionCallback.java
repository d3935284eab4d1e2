/*
 * Post detail actions bundled into one object that serves as Task, Callback and ResultListener.
 * execute() sends a mutual-following prompt to the post author over chat. onDone() asks the server
 * to delete the post and hands the reply to PostDeleteCallback mode 0, which broadcasts the
 * deletion and closes the screen. onResult() maps a chosen menu text to an action, and it is the
 * only method that reads the action field.
 */
package app.ui.listeners;

import com.obrolix.main.activity.PostDetailActivity;
import com.garrevex.phonelive.bean.PromptType;
import com.garrevex.phonelive.bean.StringPromptMsgExt;

import app.api.ApiClient;
import app.api.Task;
import app.chat3.ChatManager;
import app.chat3.ChatManager2;
import app.chat3.ChatManagerProvider;
import app.http.HttpRequest;
import app.media.Callback;
import app.media.LocalizedStrings;
import app.media.ResultListener;
import app.model.ApiCallback;
import app.api.PostApi;

public final class PostDetailActionCallback implements Task, Callback, ResultListener {
    public final int action;

    public final PostDetailActivity activity;

    public PostDetailActionCallback(PostDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void execute() {
        int defaultIndex = PostDetailActivity.DEFAULT_INDEX;
        PostDetailActivity activity = this.activity;
        activity.getClass();
        ChatManager2 chatManager = ChatManagerProvider.get();
        String uid = activity.postInfo.getUid();
        // The prompt carries the MutualFollowing type name and a localized text; postInfo must be
        // loaded for getUid() to work.
        StringPromptMsgExt ext = new StringPromptMsgExt(
                PromptType.MutualFollowing.name(), LocalizedStrings.getString(2131952261)
        );
        ((ChatManager) chatManager).sendPromptToUser(uid, ext);
    }

    @Override
    public void onDone() {
        PostDetailActivity activity = this.activity;
        String id = activity.postInfo.getId();
        PostDeleteCallback callback = new PostDeleteCallback(activity, 0);
        HttpRequest request = ApiClient.getInstance().newRequest("Dynamic.del", "activeDelete");
        // The token, read through ApiClient.read with key uid, is added before dynamicid, and both
        // go out with execute().
        request.params("token", ApiClient.read(request, "uid").getToken());
        request.params("dynamicid", id);
        request.execute(callback);
    }

    /**
     * Matching is by exact text against localized strings, so the caller must pass the same
     * localized text it displayed. Text that matches nothing does nothing.
     */
    @Override
    public void onResult(int code, String text) {
        PostDetailActivity activity = this.activity;
        switch (action) {
            // Mode 2 offers two choices. The first string opens the confirm dialog, and the second
            // requests the post detail again with ApiCallback mode 2. Every other mode recognises
            // only the first choice.
            case 2:
                int defaultIndex = PostDetailActivity.DEFAULT_INDEX;
                activity.getClass();
                if (text.equals(LocalizedStrings.getString(2131951858))) {
                    activity.showConfirmDialog();
                } else if (text.equals(LocalizedStrings.getString(2131952380))) {
                    PostApi.getPostDetail(activity.postInfo.getId(), 0, new ApiCallback(2), null);
                }
                break;
            default:
                defaultIndex = PostDetailActivity.DEFAULT_INDEX;
                activity.getClass();
                if (text.equals(LocalizedStrings.getString(2131951858))) {
                    activity.showConfirmDialog();
                }
        }
    }
}
