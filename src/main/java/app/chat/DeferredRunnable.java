package app.chat;

/* left out: merged library internals, see README ("What is still left out")
import audio.AudioFocusController;
import audio.FocusChangeListener;
import audio.PlayerControl;
import app.dispatch5.PlayerInstance;

import camera.SurfaceSession;

import core.ChatListOwner;
import core.IntListener;

import dispatch.IndexDispatcher;

import logging.LogHelper;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
*/
import com.garrevex.phonelive.view.MsgConversationPageView;
import com.ss.ttvideoengine.TTVideoEngineImpl;
import com.ss.ttvideoengine.strategy.StrategyManager1;
import com.ss.ttvideoengine.strategy.StrategyManager2;
import com.ss.ttvideoengine.strategy.utils.BufferCheckUtil2;

/* left out: merged library internals, see README ("What is still left out")
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
*/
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
            /* left out: merged library internals, see README ("What is still left out")
            case 1:
                ((IndexDispatcher) this.target).dispatch(this.value);
                return;
            case 2:
                AudioFocusController controller = ((FocusChangeListener) this.target).controller;
                int i = this.value;
                // -3 and -2 are transient focus losses; only -2 also updates the player's
                // play-when-ready state before focus state 2, while -3 just sets state 3.
                if (i == -3 || i == -2) {
                    if (i == -2) {
                        PlayerControl control = controller.playerControl;
                        if (control != null) {
                            PlayerInstance playerInstance = control.player;
                            boolean playWhenReady = playerInstance.getPlayWhenReady();
                            playerInstance.updatePlayWhenReady(0, playWhenReady ? 2 : 1, playWhenReady);
                        }
                        controller.setFocusState(2);
                        return;
                    }
                    controller.setFocusState(3);
                    return;
                }
                // -1 is a permanent loss: the player is updated and focus is abandoned rather than
                // kept.
                if (i == -1) {
                    PlayerControl control2 = controller.playerControl;
                    if (control2 != null) {
                        PlayerInstance playerInstance2 = control2.player;
                        boolean playWhenReady2 = playerInstance2.getPlayWhenReady();
                        playerInstance2.updatePlayWhenReady(-1, !playWhenReady2 ? 1 : 2, playWhenReady2);
                    }
                    controller.abandonFocus();
                    return;
                }
                // Only 1, focus gained, reaches the code below; any other value is logged and
                // ignored.
                if (i != 1) {
                    LogHelper.logValue(i, "Unknown focus change type: ", "AudioFocusManager");
                    return;
                }
                controller.setFocusState(1);
                PlayerControl control3 = controller.playerControl;
                if (control3 != null) {
                    PlayerInstance playerInstance3 = control3.player;
                    playerInstance3.updatePlayWhenReady(1, 1, playerInstance3.getPlayWhenReady());
                    return;
                }
                return;
            case 3:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                // The view may already be gone, in which case nothing is done.
                View view = (View) sideSheetBehavior.p.get();
                if (view != null) {
                    sideSheetBehavior.z(view, this.value, false);
                    return;
                }
                return;
            */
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
            /* left out: merged library internals, see README ("What is still left out")
            case 9:
                ((IntListener) this.target).onValue(this.value);
                return;
            default:
                int i2 = this.value;
                for (SurfaceSession session : (LinkedHashSet<SurfaceSession>) this.target) {
                    // Only value 5 closes the surfaces, and only for active sessions that hold a
                    // surface list; the lock keeps the check and the release together.
                    if (i2 == 5) {
                        synchronized (session.lock) {
                            if (session.isActive() && session.surfaces != null) {
                                session.log("Close DeferrableSurfaces for CameraDevice error.");
                                Iterator it = ((ArrayList) session.surfaces).iterator();
                                while (it.hasNext()) {
                                    ((ChatListOwner) it.next()).release();
                                }
                            }
                        }
                    } else {
                        session.getClass();
                    }
                }
                return;
            */
        }
    }
}
