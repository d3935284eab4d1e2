/*
 * Adds nothing to SwitchCompat; both constructors pass the context and XML attributes straight
 * through so layouts can use it.
 */
package com.obrolix.common.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch of a settings row.
 */
public class MySwitch extends SwitchCompat {

    public MySwitch(Context context) {
        super(context);
    }

    public MySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
