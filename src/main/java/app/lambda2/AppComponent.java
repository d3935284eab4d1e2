/*
 * Top-level component contract that combines lifecycle and disposal with accessors for settings,
 * identity, a routing extension and storage.
 */
package app.lambda2;

import B6.SettingsStore;

import Pf.IdentityProvider;

import Tf.StorageBackend;

import uf.Disposable;
import uf.Lifecycle;

public interface AppComponent extends Lifecycle, Disposable {
    SettingsStore getSettings();

    IdentityProvider getIdentityProvider();

    Extension getRouter();

    StorageBackend getStorage();
}
