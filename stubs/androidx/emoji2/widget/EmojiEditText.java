// Stand-in for androidx.emoji2.widget.EmojiEditText (emoji2-views; not served by the registry).
package androidx.emoji2.widget;

import android.content.Context;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

/** An EditText that handles emoji through EmojiCompat, using emoji2-views-helper's EmojiEditTextHelper. */
public class EmojiEditText extends AppCompatEditText {
    private EmojiEditTextHelper helper;
    private boolean initialized;

    public EmojiEditText(Context context) {
        super(context);
        init(null, 0);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /** Wraps the key listener for emoji; subclasses may call it again, later calls do nothing. */
    protected void init(AttributeSet attrs, int defStyleAttr) {
        if (initialized) {
            return;
        }
        initialized = true;
        setKeyListener(getKeyListener());
    }

    // false: work whether or not EmojiCompat has been set up (plain text until it is).
    // The super constructor may call setKeyListener before the helper field is set, hence the lazy helper.
    private EmojiEditTextHelper getHelper() {
        if (helper == null) {
            helper = new EmojiEditTextHelper(this, false);
        }
        return helper;
    }

    @Override
    public void setKeyListener(KeyListener keyListener) {
        super.setKeyListener(keyListener == null ? null : getHelper().getKeyListener(keyListener));
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return connection == null ? null : getHelper().onCreateInputConnection(connection, outAttrs);
    }
}
