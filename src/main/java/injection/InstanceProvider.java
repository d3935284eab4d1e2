/*
 * Serves as both a ProviderSource and a LazyValue over one fixed object.
 */
package injection;

import lazy.LazyValue;

// 始终返回同一个预先给定实例的提供程序，实例不能为空。
public final class InstanceProvider implements ProviderSource, LazyValue {
    public final Object instance;

    /**
     * The constructor does no null check; only of() rejects null.
     */
    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    // 使用不能为null的值创建新的provider。
    public static InstanceProvider of(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceProvider(instance);
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Returns the stored reference itself on every call.
        return instance;
    }
}
