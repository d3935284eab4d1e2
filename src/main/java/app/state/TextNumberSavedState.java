/*
 * Saves a string and an int alongside a view's superclass state. Both are written after the
 * parent's data, in the same order they are read back.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import creator.StateCreator;

public final class TextNumberSavedState extends AbsSavedState {
    public static final Parcelable.Creator<TextNumberSavedState> CREATOR = new StateCreator(5);
    public final String text;
    public final int number;

    public TextNumberSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);

        // Reads must follow writeToParcel's order, string then int; otherwise both values are
        // misread.
        text = parcel.readString();

        number = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(text);

        dest.writeInt(number);
    }
}
