/*
 * Routes a click on a chat action panel button to the panel callback picked by the integer given
 * at construction. The callback is read from the panel at click time, so one set after this
 * listener is attached still runs, and a null one makes the click do nothing.
 */
package app.chat;

import android.view.View;

import com.garrevex.phonelive.view.ChatActionPanelView;
import kotlin.jvm.functions.Function0;

public final class PanelClickListener implements View.OnClickListener {
    public final int buttonId;
    public final ChatActionPanelView panel;

    public PanelClickListener(ChatActionPanelView chatActionPanelView, int i) {
        this.buttonId = i;
        this.panel = chatActionPanelView;
    }

    @Override
    public final void onClick(View view) {
        // buttonId selects which panel listener receives the click
        switch (this.buttonId) {
            case 0:
                Function0 albumListener = this.panel.albumListener;
                if (albumListener != null) {
                    albumListener.invoke();
                    return;
                }
                return;
            case 1:
                Function0 shutterListener = this.panel.shutterListener;
                if (shutterListener != null) {
                    shutterListener.invoke();
                    return;
                }
                return;
            // Every id other than 0 and 1, negative ones included, lands here, so for example id 2
            // or -1 fires the share-post callback.
            default:
                Function0 sharePostListener = this.panel.sharePostListener;
                if (sharePostListener != null) {
                    sharePostListener.invoke();
                    return;
                }
                return;
        }
    }
}
