/*
 * Paging handler contract plus its enums. PullMode values are bit flags: BOTH (3) is
 * PULL_FROM_START (1) and PULL_FROM_END (2) together. fromValue falls back to PULL_FROM_START for
 * any unknown value, for example 5.
 */
package app.pulltorefresh;

import android.view.View;

public interface LoadMoreHandler {
    /** 设置数据加载监听器 */
    void setListener(PageLoadListener listener);
    /** 结束当前数据加载状态 */
    void finishLoad(boolean ok);
    /** 获取加载视图内容 */
    View getContentView();

    enum PullMode {
        DISABLED(0x0),
        PULL_FROM_START(0x1),
        PULL_FROM_END(0x2),
        BOTH(0x3);

        public int value;

        PullMode(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        public static PullMode fromValue(int value) {
            for (PullMode mode : PullMode.values()) {
                if (value == mode.getValue()) {
                    return mode;
                }
            }
            return defaultMode();
        }

        public static PullMode defaultMode() {
            return PULL_FROM_START;
        }
    }

    enum RefreshState {
        REFRESH_NONE(0x0),
        REFRESH_FROM_START(0x1),
        REFRESH_FROM_END(0x2);

        /**
         * The value is thrown away. Only the constant itself is used.
         */
        RefreshState(int value) {}

        public static RefreshState defaultState() {
            return REFRESH_NONE;
        }
    }
}
