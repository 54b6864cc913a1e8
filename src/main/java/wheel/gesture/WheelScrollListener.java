/*
 * Callback that receives a vertical scroll distance as deltaY.
 */
package wheel.gesture;

/**
 * 滚动轮滚动监听
 */
public interface WheelScrollListener {
    void onScrolled(int deltaY);
}
