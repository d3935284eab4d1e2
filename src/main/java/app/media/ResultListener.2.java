package app.media;

/**
 *
 * Desc:通用数据回调接口
 */
public interface ResultListener {
    /**
     * Reports a result code together with a message.
     */
    void onResult(int code, String msg);
}
