package app.media;

/**
 * Receives a result code with optional string data when an operation finishes.
 *
 * Desc:通用数据回调接口
 */
public interface ResultListener {
  /**
   * Reports a result code together with a message.
   */
  void onResult(int resultCode, String resultData);

  /** The same with a code that may be missing (a view tag); a missing code reports 0. */
  default void onResult(Integer resultCode, String resultData) {
    onResult(resultCode == null ? 0 : resultCode.intValue(), resultData);
  }
}
