/*
 * Search results page listing topics in a single column with spacing between items. It registers
 * on EventBus first thing in initViews and unregisters in onDestroy. Its handler takes
 * ActiveTopicBean objects posted directly as events and copies their details onto each listed
 * topic with the same id. Tapping a topic hides the keyboard and opens it through TopicNavigator.
 */
package app.feed2;

import app.post2.ActiveTopicAdapter;

import app.callback.SearchUserCallback;

import app.topic.DataHelperFactory;

import app.media.DensityUtils;
import app.media.LocalizedStrings;

import app.navigation.TopicNavigator;

import app.decoration.SpacingDecoration;

import base.PostAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obrolix.common.bean.ActiveTopicBean;
import com.obrolix.common.custom.CommonRefreshView;
import com.obrolix.main.R;
import com.obrolix.main.activity.MetaTopicActivity;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class TopicListFragment extends SearchBaseFragment implements SearchUserCallback {
    public CommonRefreshView refreshView;
    /**
     * Assigned to a PostAdapter variable in refresh, so ActiveTopicAdapter must be a PostAdapter
     * subtype.
     */
    public ActiveTopicAdapter presenter;

    @Override
    public final int getLayoutId() {
        return 2131558798;
    }

    @Override
    public final void initViews() {
        // Unlike the post pages, registration happens before any view lookup.
        EventBus.getDefault().register(this);
        this.refreshView = (CommonRefreshView) this.root.findViewById(R.id.commonRefreshView);
        this.refreshView.setNoMoreDataHint(LocalizedStrings.getString(2131952485));
        View emptyView = LayoutInflater.from(this.context).inflate(2131558658, null);
        this.refreshView.setEmptyLayoutView(emptyView);
        this.refreshView.setLayoutManager(new LinearLayoutManager(this.context));
        this.refreshView.setItemDecoration(new SpacingDecoration(DensityUtils.dipToPxInt(15), DensityUtils.dipToPxInt(16), 3));
        // This DataHelperFactory comes from app.topic, not the app.helper class of the same name
        // used by the post pages.
        this.refreshView.setDataHelper(new DataHelperFactory(20, this));
    }

    @Override
    public final void loadDataIfVisible() {
        CommonRefreshView commonRefreshView = this.refreshView;
        if (commonRefreshView != null) {
            commonRefreshView.initData();
        }
    }

    @Override
    public final void refresh() {
        PostAdapter adapter = this.presenter;
        if (adapter != null) {
            adapter.reload();
        }
    }

    @Override
    public final void onItemClick(Object obj) {
        ActiveTopicBean activeTopicBean = (ActiveTopicBean) obj;
        hideKeyboard();
        Context context = this.context;
        int tab = MetaTopicActivity.initialTab;
        TopicNavigator.openTopic(context, activeTopicBean);
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicInfoChangeEvent(ActiveTopicBean activeTopicBean) {
        ActiveTopicAdapter adapter = this.presenter;
        if (adapter != null) {
            int index = 0;
            while (true) {
                if (index < adapter.items.size()) {
                    ActiveTopicBean topic = (ActiveTopicBean) adapter.items.get(index);
                    // Objects.equals treats two null ids as equal, so a posted topic with a null
                    // id updates each listed topic whose id is also null.
                    if (Objects.equals(topic.getId(), activeTopicBean.getId())) {
                        topic.setName(activeTopicBean.getName());
                        topic.setThumb(activeTopicBean.getThumb());
                        topic.setFansNum(activeTopicBean.getFansNum());
                        topic.setDes(activeTopicBean.getDes());
                        topic.setNum(activeTopicBean.getNum());
                        topic.setNum2(activeTopicBean.getNum2());
                        topic.setFollowed(activeTopicBean.getFollowed());
                        topic.setThumbFormat(activeTopicBean.getThumbFormat());
                        // The scan does not stop after a match, so duplicates of the same topic in
                        // the list are all updated and refreshed.
                        adapter.refreshItem(index);
                    }
                    index++;
                } else {
                    return;
                }
            }
        }
    }

    public TopicListFragment(Context context, FrameLayout frameLayout) {
        super(context, frameLayout);
    }
}
