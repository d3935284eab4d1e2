/*
 * Shows one vertical pull-to-refresh list inside a host frame. initViews wires its data helper,
 * and the list loads the first time it is requested.
 */
package app.feed2;

import app.base.PageBase;
import app.helper.ResolutionResult;
import app.post2.ScoreRecordAdapter;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obrolix.common.custom.CommonRefreshView;

public final class EmptyListPage extends PageBase {
    public CommonRefreshView refreshView;
    public ScoreRecordAdapter presenter;

    public EmptyListPage(Context context, FrameLayout frameLayout) {
        super(context, frameLayout);
    }

    @Override
    public final int getLayoutId() {
        return 2131558777;
    }

    @Override
    public final void initViews() {
        this.refreshView = (CommonRefreshView) this.root.findViewById(2131362787);
        this.refreshView.setLayoutManager(new LinearLayoutManager(this.context));
        this.refreshView.setDataHelper(new ResolutionResult(19, this));
    }

    @Override
    public final void loadDataIfVisible() {
        // needsLoad is cleared before loading, so repeated calls run initData only once until
        // something sets the flag again.
        if (this.needsLoad) {
            this.needsLoad = false;
            CommonRefreshView commonRefreshView = this.refreshView;
            // refreshView is null until initViews runs, and the flag is still consumed in that
            // case.
            if (commonRefreshView != null) {
                commonRefreshView.initData();
            }
        }
    }
}
