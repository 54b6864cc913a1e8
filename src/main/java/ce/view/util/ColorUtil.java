/*
 * Resolves a color resource to its int value through ContextCompat, using the application context
 * from BaseApplication.
 */
package ce.view.util;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.velrator.base.BaseApplication;

/**
 * 利用上下文的封装函数
 */

public final class ColorUtil {

    /**
     * 获取app色值
     *
     * @param colorResId 颜色资源id
     * @return 色值
     */
    public static final int getColor(@ColorRes int colorResId) {
        return ContextCompat.getColor(BaseApplication.getCtx(), colorResId);
    }

}
