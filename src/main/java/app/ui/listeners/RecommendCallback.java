/*
 * Server callback for RecommendActivity. Mode 0 turns the returned entries into RecommendBean
 * items and installs them in a new adapter. Any other mode moves on to MainActivity after a
 * successful reply.
 */
package app.ui.listeners;

import java.util.ArrayList;
import java.util.Arrays;

import com.obrolix.main.activity.MainActivity;
import com.obrolix.main.activity.RecommendActivity;
import com.obrolix.main.bean.RecommendBean;

import app.api.ImageSelectionHelper;
import app.json.JsonParser;
import app.post2.RecommendAdapter;

public final class RecommendCallback extends ImageSelectionHelper {
    public final int action;

    public final RecommendActivity activity;

    public RecommendCallback(RecommendActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onResponse(int code, String message, String[] data) {
        RecommendActivity activity = this.activity;
        switch (action) {
            case 0:
                if (code == 0) {
                    // Arrays.toString joins the entries into one array text; for example, two
                    // objects A and B become "[A, B]", which is then parsed as a JSON list.
                    ArrayList list = JsonParser.fromJsonList(RecommendBean.class, Arrays.toString(data));
                    // The adapter is built only once, so a later successful reply is parsed but
                    // discarded while an adapter exists.
                    if (activity.adapter == null) {
                        RecommendAdapter adapter = activity.adapter = new RecommendAdapter(activity.context, list);
                        activity.recyclerView.setAdapter(adapter);
                    }
                }
                break;
            default:
                // Only code 0 moves on; a failed reply keeps this screen open.
                if (code == 0) {
                    int noFlags = RecommendActivity.NO_FLAGS;
                    activity.getClass();
                    MainActivity.start(activity);
                    activity.finish();
                }
        }
    }
}
