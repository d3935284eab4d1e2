package lazy;

/**
 * A value computed or looked up when first asked for; every get() returns that same value.
 */
public interface LazyValue<T> {
    T get();
}
