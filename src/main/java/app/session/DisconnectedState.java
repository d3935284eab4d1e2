package app.session;

/**
 * 已断开连接状态
 */
public final class DisconnectedState extends SessionState {
    /**
     * 单例实例
     */
    public static final DisconnectedState INSTANCE = new DisconnectedState();
}
