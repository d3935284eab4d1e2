/*
 * Handles taps on a post row. The action number fixed at construction picks one of four outcomes:
 * send a post request, hand the post to the adapter's click handler, open the post's topic, or
 * load recommendations for the post. Every branch first asks AppUtils.canTriggerNow() and does
 * nothing when it returns false.
 */
package app.post2;

import android.view.View;

import com.obrolix.common.bean.ActiveTopicBean;
import com.obrolix.common.bean.PostInfoBean;
import app.media.AppUtils;
import app.model.ApiCallback;
import app.navigation.TopicNavigator;
import remote.PostRequests;

public final class PostActionListener implements View.OnClickListener {
    public final PostViewHolder handler;
    public final PostInfoBean post;
    public final int action;

    public PostActionListener(PostViewHolder handler, PostInfoBean post, int action) {
        this.action = action;
        this.handler = handler;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                if (AppUtils.canTriggerNow()) {
                    // The post id is the only post data passed, with an ApiCallback built from the
                    // number 6.
                    PostRequests.send(post.getId(), new ApiCallback(6));
                }
                break;
            case 1:
                if (AppUtils.canTriggerNow()) {
                    handler.adapter.onPostClick(post);
                }
                break;
            case 2:
                if (AppUtils.canTriggerNow()) {
                    ActiveTopicBean topicBean = post.getTopicBean();
                    // A post with no topic bean does nothing on this tap.
                    if (topicBean != null) {
                        HomeAdapter adapter = handler.adapter;
                        String topicId = adapter.topicId;
                        // Skip opening the topic that is already being shown
                        if (topicId == null || !topicId.equals(topicBean.getId())) {
                            TopicNavigator.openTopic(adapter.context, topicBean);
                        }
                    }
                }
                break;
            // Any action number other than 0, 1 or 2 lands here.
            default:
                if (AppUtils.canTriggerNow()) {
                    handler.loadRecommend(post);
                }
                break;
        }
    }

}
