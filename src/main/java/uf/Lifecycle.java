package uf;

/** A component that has a lifecycle (AppComponent). */
public interface Lifecycle {
}
