package app.session;

/**
 * 会话状态抽象类
 */
public abstract class SessionState {
}
