/*
 * Saves one string with a view's superclass state. text may be set after construction and may be
 * null, which Parcel's string methods carry through unchanged.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import creator.StateCreator;

public final class TextSavedState extends AbsSavedState {
    public static final Parcelable.Creator<TextSavedState> CREATOR = new StateCreator(4);
    public String text;

    /**
     * Wraps the parent's state; text stays null until the caller sets it.
     */
    public TextSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public TextSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.text = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.text);
    }
}
