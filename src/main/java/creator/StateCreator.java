package creator;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.TextNumberSavedState;
import app.state.TextSavedState;

/**
 * Parcelable creator shared by the saved states; kind selects the class (4 text, 5 text and
 * number). States are read with the given class loader, or the default one when none is given.
 */
public final class StateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (kind) {
            case 4:
                return new TextSavedState(source, loader);
            case 5:
                return new TextNumberSavedState(source, loader);
            default:
                throw new IllegalStateException("no saved state of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 4 ? new TextSavedState[size] : new TextNumberSavedState[size];
    }
}
