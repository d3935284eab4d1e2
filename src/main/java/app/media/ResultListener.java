package app.media;

/**
 * Receives a result code with optional string data when an operation finishes.
 */
public interface ResultListener {
  void onResult(int resultCode, String resultData);
}
