package uf;

/** A component that can be disposed of (AppComponent). */
public interface Disposable {
}
