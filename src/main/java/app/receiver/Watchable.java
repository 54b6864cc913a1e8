package app.receiver;

/**
 * @brief 监听接口
 */
public interface Watchable {}
