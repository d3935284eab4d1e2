/*
 * Builds a table from each BgStyle ordinal to a fixed case number, Single 1, Head 2, Body 3 and
 * Tail 4, so a switch over BgStyle can branch on small constant ints.
 */
package app.chat.holder;

import com.garrevex.phonelive.bean.BgStyle;

public abstract class BgStyleSwitchMap2 {

    public static final int[] $SwitchMap$com$garrevex$phonelive$bean$BgStyle;

    static {
        int[] iArr = new int[BgStyle.values().length];
        // Each entry has its own guard: if a constant is missing from the loaded BgStyle,
        // NoSuchFieldError is caught and only that slot stays 0.
        try {
            iArr[BgStyle.Single.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BgStyle.Head.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BgStyle.Body.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BgStyle.Tail.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garrevex$phonelive$bean$BgStyle = iArr;
    }
}
