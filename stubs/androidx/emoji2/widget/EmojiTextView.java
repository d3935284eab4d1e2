// Stand-in for androidx.emoji2.widget.EmojiTextView (emoji2-views; not served by the registry).
package androidx.emoji2.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

/** A TextView that shows emoji through EmojiCompat, using emoji2-views-helper's EmojiTextViewHelper. */
public class EmojiTextView extends AppCompatTextView {
    private EmojiTextViewHelper helper;

    public EmojiTextView(Context context) {
        super(context);
        getHelper().updateTransformationMethod();
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHelper().updateTransformationMethod();
    }

    // false: work whether or not EmojiCompat has been set up (plain text until it is).
    // The super constructor may call setFilters before the helper field is set, hence the lazy helper.
    private EmojiTextViewHelper getHelper() {
        if (helper == null) {
            helper = new EmojiTextViewHelper(this, false);
        }
        return helper;
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(getHelper().getFilters(filters));
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        getHelper().setAllCaps(allCaps);
    }
}
