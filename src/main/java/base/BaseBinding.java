package base;

import app.cash.sqldelight.TransacterImpl;

import holder.BindingHolder;

/**
 * Base of the wallet-storage query classes: a SQLDelight transacter over the holder's driver.
 */
public abstract class BaseBinding extends TransacterImpl {
    public final BindingHolder holder;

    protected BaseBinding(BindingHolder holder) {
        super(holder.driver);
        this.holder = holder;
    }
}
