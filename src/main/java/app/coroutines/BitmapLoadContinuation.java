/*
 * Holds the saved state of a suspended bitmap load between resumptions. On resume, invokeSuspend
 * stores the result, sets the top bit of label and calls ScopeOwner.loadBitmap again with this
 * object as its continuation.
 */
package app.coroutines;

import B3.ImageSource;
import B3.ImageState;

import android.graphics.Bitmap;

public final class BitmapLoadContinuation extends Ye.c_2 {
    public Bitmap bitmap;
    public Defaults dispatcher;
    public final ScopeOwner host;
    public int label;
    public ImageSource source;
    public ImageState state;
    public ScopeOwner scope;
    public Object result;

    public BitmapLoadContinuation(ScopeOwner container, Ye.c_2 continuation) {
        super(continuation);
        this.host = container;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ScopeOwner.loadBitmap(this.host, null, 0, this);
    }
}
