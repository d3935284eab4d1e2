package holder;

import app.cash.sqldelight.db.SqlDriver;

/**
 * The database driver the wallet-storage query classes run their statements on.
 */
public final class BindingHolder {
    public final SqlDriver driver;

    public BindingHolder(SqlDriver driver) {
        this.driver = driver;
    }
}
