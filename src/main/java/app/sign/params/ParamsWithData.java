/*
 * Abstract CoreSignParams subtype with no members of its own; SessionPingParams extends it.
 */
package app.sign.params;

import com.valtatix.android.internal.common.model.params.CoreSignParams;

public abstract class ParamsWithData extends CoreSignParams {
}
