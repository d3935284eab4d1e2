/*
 * A Kotlin Function0 tied to one post and one row holder. Action 0 opens the post's detail screen
 * with a JSON-copied bean; any other action opens the author's home by uid. Both use the holder's
 * item view context, skip the work when AppUtils.canTriggerNow() returns false, and always return
 * Unit.
 */
package app.post2;

import app.json.JsonParser;
import app.media.AppUtils;
import com.obrolix.common.bean.PostInfoBean;

public final class ShareActionCallback implements kotlin.jvm.functions.Function0 {

    public final BasePostViewHolder owner;
    public final PostInfoBean bean;
    public final int action;

    public ShareActionCallback(BasePostViewHolder owner, PostInfoBean bean, int action) {
        this.action = action;
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                if (AppUtils.canTriggerNow()) {
                    // The round trip gives the detail screen its own bean object, separate from
                    // the one this row keeps.
                    PostInfoBean bean = (PostInfoBean) JsonParser.fromJson(PostInfoBean.class, JsonParser.toJson(this.bean));
                    AppUtils.openPostDetail(this.owner.itemView.getContext(), bean);
                    break;
                } else {
                    break;
                }
            default:
                if (!AppUtils.canTriggerNow()) {
                    break;
                } else {
                    AppUtils.openUserHome(this.owner.itemView.getContext(), this.bean.getUid());
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
