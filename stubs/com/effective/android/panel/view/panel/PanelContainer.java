// Stand-in for PanelSwitchHelper's PanelContainer (PanelSwitchHelper library; not served by the registry).
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Holds the panels (its children, known by view id) and shows at most one of them. */
public class PanelContainer extends FrameLayout {

    public PanelContainer(Context context) {
        super(context);
    }

    public PanelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hidePanels();
    }

    /** Shows the child with this id and hides the others; false if there is no such child. */
    public boolean showPanel(int panelId) {
        boolean found = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean match = child.getId() == panelId;
            child.setVisibility(match ? VISIBLE : GONE);
            found |= match;
        }
        setVisibility(found ? VISIBLE : GONE);
        return found;
    }

    public void hidePanels() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
        setVisibility(GONE);
    }
}
