/*
 * Wraps a fixed int and returns it boxed as an Integer on every invoke, for use where a
 * no-argument function is expected.
 */
package app.chat2;

import kotlin.jvm.functions.Function0;

public final class ConstantProvider implements Function0 {
    public final int value;

    public ConstantProvider(int value) {
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return Integer.valueOf(this.value);
    }
}
