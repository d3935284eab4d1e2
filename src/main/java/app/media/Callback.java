package app.media;

/**
 * Notifies that an operation has completed; it carries no result.
 */
public interface Callback {
  void onDone();
}
