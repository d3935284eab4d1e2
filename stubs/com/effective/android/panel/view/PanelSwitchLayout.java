// Stand-in for PanelSwitchHelper's PanelSwitchLayout (PanelSwitchHelper library; not served by the registry).
package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;

import panel.PanelView;

/**
 * Stacks a RelativeContentContainer over a PanelContainer and switches between no panel, the
 * keyboard and one of the panels. The short names are those the app calls.
 */
public class PanelSwitchLayout extends LinearLayout {
    /** Neither keyboard nor panel. */
    public static final int PANEL_NONE = -1;
    /** The soft keyboard; any other id is the view id of a panel in the PanelContainer. */
    public static final int PANEL_KEYBOARD = 0;

    /** The content container (found among the children once inflated). */
    public RelativeContentContainer e;
    /** The panel container (found among the children once inflated). */
    private PanelContainer panelContainer;
    /** What is showing: PANEL_NONE, PANEL_KEYBOARD or a panel's view id. */
    public int h = PANEL_NONE;

    private final int[] location = new int[2];

    public PanelSwitchLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PanelSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The panel container of this layout (the view that slides while a panel animates). */
    public static View c(PanelSwitchLayout layout) {
        return layout.panelContainer;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RelativeContentContainer) {
                e = (RelativeContentContainer) child;
                // The content takes what the panel leaves.
                child.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            } else if (child instanceof PanelContainer) {
                panelContainer = (PanelContainer) child;
                child.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        if (e != null && panelContainer != null) {
            for (int i = 0; i < panelContainer.getChildCount(); i++) {
                bindTrigger(panelContainer.getChildAt(i));
            }
        }
    }

    /**
     * A tap on a panel's trigger view (in the content) opens that panel, or the keyboard when it is
     * open already. The trigger keeps its own click listener: the tap is seen through the click
     * event every view sends to its accessibility delegate.
     */
    private void bindTrigger(View view) {
        if (!(view instanceof PanelView)) {
            return;
        }
        PanelView p = (PanelView) view;
        View trigger = e.findViewById(p.getBindingTriggerViewId());
        if (trigger == null) {
            return;
        }
        trigger.setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                super.sendAccessibilityEvent(host, eventType);
                if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED && p.isTriggerEnabled()) {
                    g(h == view.getId() ? PANEL_KEYBOARD : view.getId(), false);
                }
            }
        });
    }

    /** Switches to a panel id (PANEL_NONE closes keyboard and panels), now or after this frame. */
    public void g(int panelId, boolean async) {
        if (async) {
            post(() -> switchTo(panelId));
        } else {
            switchTo(panelId);
        }
    }

    /** Closes the keyboard or panel if one is showing; true when something was closed. */
    public boolean handleBack() {
        if (h == PANEL_NONE) {
            return false;
        }
        g(PANEL_NONE, false);
        return true;
    }

    /** Closes the keyboard and any panel. */
    public void collapse() {
        g(PANEL_NONE, false);
    }

    private void switchTo(int panelId) {
        EditText input = e == null ? null : e.findInput();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (panelId == PANEL_KEYBOARD) {
            if (panelContainer != null) {
                panelContainer.hidePanels();
            }
            if (input != null) {
                input.requestFocus();
                if (imm != null) {
                    imm.showSoftInput(input, 0);
                }
            }
        } else {
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
            boolean shown = false;
            if (panelContainer != null) {
                if (panelId == PANEL_NONE) {
                    panelContainer.hidePanels();
                } else {
                    shown = panelContainer.showPanel(panelId);
                }
            }
            if (!shown) {
                panelId = PANEL_NONE;
                if (input != null) {
                    input.clearFocus();
                }
            }
        }
        h = panelId;
        if (panelContainer != null) {
            panelContainer.setTranslationY(0f);
        }
        if (e != null) {
            e.b(h, panelContainer == null ? 0 : panelContainer.getHeight(), 0f);
        }
    }

    /** A tap on the text field while a panel shows swaps the panel for the keyboard. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && h != PANEL_NONE && h != PANEL_KEYBOARD && e != null) {
            EditText input = e.findInput();
            if (input != null && input.isShown()) {
                input.getLocationOnScreen(location);
                float x = event.getRawX() - location[0];
                float y = event.getRawY() - location[1];
                if (x >= 0 && y >= 0 && x < input.getWidth() && y < input.getHeight()) {
                    g(PANEL_KEYBOARD, true);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
