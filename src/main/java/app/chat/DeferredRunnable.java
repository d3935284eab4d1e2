package app.chat;

import com.garrevex.phonelive.view.MsgConversationPageView;
import com.ss.ttvideoengine.TTVideoEngineImpl;
import com.ss.ttvideoengine.strategy.StrategyManager1;
import com.ss.ttvideoengine.strategy.StrategyManager2;
import com.ss.ttvideoengine.strategy.utils.BufferCheckUtil2;

import java.util.function.IntConsumer;

/**
 * One runnable type for many deferred actions; kind picks the branch, target must match that
 * branch's cast and value is the int argument passed on.
 */
public final class DeferredRunnable implements Runnable {
    // Selects which of the merged actions this instance runs.
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The int argument comes before the kind here, the reverse of the field order.
     */
    public DeferredRunnable(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MsgConversationPageView.updateItemAt((MsgConversationPageView) this.target, this.value);
                return;
            case 4:
                TTVideoEngineImpl.e((TTVideoEngineImpl) this.target, this.value);
                return;
            case 5:
                StrategyManager1.h((StrategyManager1) this.target, this.value);
                return;
            case 6:
                StrategyManager2.s((StrategyManager2) this.target, this.value);
                return;
            case 7:
                BufferCheckUtil2.a((BufferCheckUtil2) this.target, this.value);
                return;
            case 8:
                ((IntConsumer) this.target).accept(this.value);
                return;
        }
    }
}
