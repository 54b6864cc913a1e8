/*
 * Contract for a view that can show a shadow: reports whether it has one, accepts a background
 * drawable, and takes shadow padding.
 */
package ce.shadow;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface ShadowHost
{
    /**
     * 是否有阴影效果
     */
    boolean hasShadow();

    void setBackgroundDrawable(@Nullable Drawable background);

    /**
     * 设置阴影区域
     */
    void setShadowPadding(int top, int left, int right, int bottom);

}
