package Tf;

/** The storage an app component hands out (AppComponent.getStorage). */
public interface StorageBackend {
}
