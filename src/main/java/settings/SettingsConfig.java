/*
 * Bundles four SQLDelight column adapters, each converting a String stored in the database to a
 * value of its own type and back; the fields are final and set only in the constructor, so each
 * instance's adapters never change.
 */
package settings;

import app.cash.sqldelight.ColumnAdapter;

/**
 * The column adapters a wallet-storage table decodes its four serialized columns with.
 */
public final class SettingsConfig {
    public final ColumnAdapter<?, String> firstAdapter;
    public final ColumnAdapter<?, String> secondAdapter;
    public final ColumnAdapter<?, String> thirdAdapter;
    public final ColumnAdapter<?, String> fourthAdapter;

    public SettingsConfig(ColumnAdapter<?, String> firstAdapter, ColumnAdapter<?, String> secondAdapter,
                          ColumnAdapter<?, String> thirdAdapter, ColumnAdapter<?, String> fourthAdapter) {
        this.firstAdapter = firstAdapter;
        this.secondAdapter = secondAdapter;
        this.thirdAdapter = thirdAdapter;
        this.fourthAdapter = fourthAdapter;
    }
}
