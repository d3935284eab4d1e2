/*
 * Adapts a GroupMemberPanel's click listeners to a Function0 so they can be passed as no-argument
 * callbacks. Kind 0 forwards to addMoreClickListener, and every other kind forwards to
 * removeMemberClickListener.
 */
package app.chat;

import com.garrevex.phonelive.view.GroupMemberPanel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GroupPanelCallback implements Function0 {
    // Selects which panel listener this instance forwards to.
    public final int kind;
    public final GroupMemberPanel panel;

    public GroupPanelCallback(GroupMemberPanel groupMemberPanel, int i) {
        this.kind = i;
        this.panel = groupMemberPanel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function0 voidCallback = this.panel.addMoreClickListener;
                // A listener may be unset; a null one is skipped and Unit is still returned.
                if (voidCallback != null) {
                    voidCallback.invoke();
                }
                return Unit.INSTANCE;
            default:
                Function0 voidCallback2 = this.panel.removeMemberClickListener;
                if (voidCallback2 != null) {
                    voidCallback2.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
