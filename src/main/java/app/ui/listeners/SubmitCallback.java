/*
 * Two-argument callback that passes both strings to the create-post activity as its topic, then
 * closes the topic list dialog, and always returns null.
 */
package app.ui.listeners;

import app.dynamic.dialog.TopicListFragment;

import com.obrolix.main.activity.CreatePostActivity;

import kotlin.jvm.functions.Function2;

public final class SubmitCallback implements Function2<Object, Object, Object> {
    public final TopicListFragment callback;
    public final CreatePostActivity activity;

    public SubmitCallback(CreatePostActivity createPostActivity, TopicListFragment topicListFragment) {
        this.activity = createPostActivity;
        this.callback = topicListFragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        String str = (String) p1;
        String str2 = (String) p2;
        int i = CreatePostActivity.DEFAULT_MODE;
        // The topic is set before the dialog closes, so the screen already holds it when the list
        // goes away.
        this.activity.setTopic(str, str2);
        this.callback.closeDialog();
        return null;
    }
}
