// Stand-in for PanelSwitchHelper's RelativeContentContainer (PanelSwitchHelper library; not served by the registry).
package com.effective.android.panel.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.effective.android.panel.view.PanelSwitchLayout;

/** The content above the panels (message list, input bar); it follows the panel as it slides. */
public class RelativeContentContainer extends RelativeLayout {

    public RelativeContentContainer(Context context) {
        super(context);
    }

    public RelativeContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves the content with the panel: while a panel slides in or out (its translationY running
     * between panelHeight and 0), the content's bottom stays on the panel's top.
     */
    public void b(int panelId, int panelHeight, float panelTranslationY) {
        if (panelId == PanelSwitchLayout.PANEL_NONE || panelId == PanelSwitchLayout.PANEL_KEYBOARD) {
            setTranslationY(0f);
        } else {
            setTranslationY(Math.max(0f, Math.min(panelTranslationY, panelHeight)));
        }
    }

    /** The text field the keyboard types into: the focused one, else the first one. */
    public EditText findInput() {
        View focused = findFocus();
        if (focused instanceof EditText) {
            return (EditText) focused;
        }
        return firstEditText(this);
    }

    private static EditText firstEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup) {
                EditText found = firstEditText((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
