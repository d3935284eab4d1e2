package app.session;

/**
 * 已连接状态
 */
public final class ConnectedState extends SessionState {
    /**
     * 单例实例
     */
    public static final ConnectedState INSTANCE = new ConnectedState();
}
