/*
 * Abstract ViewBinding base with no members; concrete subclasses must still implement getRoot.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

public abstract class BaseBinding implements ViewBinding {
}
