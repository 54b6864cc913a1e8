/*
 * Gives a RecyclerView smooth scrolling whose speed depends on screen density:
 * smoothScrollToPosition builds a LinearSmoothScroller with its own per-pixel timing, aims it at
 * the requested position and starts it.
 */
package app.calendar;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * SmoothLinearLayoutManager:
 * 设置recycleView的layoutManager为SmoothLinearLayoutManager,替代原LinearLayoutManager
 * 调用 recycleView.smoothScrollToPosition 指定平滑滚动到对应的位置
 */
public class SmoothLinearLayoutManager extends LinearLayoutManager {

    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Time per pixel is 100 divided by densityDpi, so a pixel takes 0.625 ms at 160 dpi and
        // 0.3125 ms at 320 dpi, and the same physical distance takes about the same time on any
        // screen.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                //返回滑动一个pixel需要多少毫秒
                return 100f / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
