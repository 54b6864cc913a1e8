/*
 * Declares the player operations the controllers call: start, pause, seek, position, duration and
 * buffer queries, plus full-screen and lock switches.
 */
package video.controller;

/**
 * 播放器控制接口
 */
public interface PlayerControl {

    void start();

    void pause();

    void release();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    boolean isPlaying();
    /**
     * 获取缓冲百分比
     */
    int getBufferedPercentage();

    /**
     * 全屏切换
     */
    void toggleFullScreen();

    /**
     * 播放窗口横盘切换
     */
    void setFullScreen(boolean fullScreen);

    /**
     * 是否全屏
     */
    boolean isFullScreen();

    /**
     * 播放过程中是否锁定控制布局
     */
    void setLock(boolean locked);

    boolean isLocked();
}
