/*
 * After the first completed get(), the value is served from the volatile cache without locking and
 * the delegate reference is dropped; the lock is taken only while the cache is unset.
 */
package injection;

import javax.inject.Provider;
import lazy.LazyValue;

// ScopedProvider 缓存委托提供者第一次返回的值，之后一直返回同一个值。
public final class ScopedProvider implements Provider, LazyValue {
    /**
     * A unique sentinel object rather than null marks the unset state, so a null result from the
     * delegate can be cached too.
     */
    public static final Object UNINITIALIZED = new Object();

    // 用于保存委托的provider。当计算后会设置为null。
    public volatile Provider delegate;
    // 缓存的值；通过双重检查锁定保证只向委托取值一次。
    public volatile Object cachedValue = UNINITIALIZED;

    public ScopedProvider(Provider delegate) {
        this.delegate = delegate;
    }

    // 包装为作用域提供者；已经是作用域提供者时原样返回。
    public static Provider of(ProviderSource delegate) {
        // Returning an existing ScopedProvider unchanged avoids wrapping it twice.
        if ((Object) delegate instanceof ScopedProvider) {
            return delegate;
        }

        return new ScopedProvider(delegate);
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Object result = cachedValue;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = cachedValue;
                // 当前对象是否有值
                if (result == UNINITIALIZED) {
                    // 获取当前provider的值
                    result = delegate.get();
                    // 获取对象已初始化的值
                    Object currentValue = cachedValue;
                    // synchronized is reentrant, so a delegate that calls back into get() on the
                    // same thread can fill cachedValue first; the same reference is accepted, and
                    // a different one throws.
                    if (currentValue != UNINITIALIZED && currentValue != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning"
                                + " different results: " + currentValue + " & " + result + ". This is likely due"
                                + " to a circular dependency.");
                    }

                    cachedValue = result;
                    // Once cached, get() never reaches this block again, so the delegate is no
                    // longer needed.
                    delegate = null;
                }
            }
        }
        return result;
    }
}
