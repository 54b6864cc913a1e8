/*
 * Resolves theme color attributes from a Context or View and blends colors by alpha compositing.
 * blendViewColorAttrs chains view resolution with compositeColorWithAlpha to lay one attribute's
 * color over another's.
 */
package ce.color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import ce.theme.ThemeAttributes;

/**
 * @brief 主题颜色
 */
public class ColorAttrs {

  /**
   * ColorUtils.compositeColors takes the foreground first, so the arguments are swapped here.
   * sourceOver is drawn on top of sourceBase.
   */
  @ColorInt
  public static int compositeColor(@ColorInt int sourceBase, @ColorInt int sourceOver) {
    return ColorUtils.compositeColors(sourceOver, sourceBase);
  }

  @ColorInt
  public static int compositeColorWithAlpha(
      @ColorInt int sourceBase, @ColorInt int sourceOver, @FloatRange(from = 0, to = 1) float alpha) {
    // Only the overlay's own alpha is scaled before compositing. An opaque overlay (alpha 255) at
    // alpha 0.5 gets round(127.5) = 128, and at alpha 0 the result equals sourceBase.
    return compositeColor(sourceBase, ColorUtils.setAlphaComponent(sourceOver, Math.round(Color.alpha(sourceOver) * alpha)));
  }

  /**
   * 获取颜色资源
   * @param context 上下文
   * @param resid 颜色属性id
   * @param base 默认颜色
   * @return 获取属性值
   */
  @ColorInt
  public static int resolveColorAttr(@NonNull Context context, @AttrRes int resid, @ColorInt int base) {
    TypedValue typedValue = ThemeAttributes.resolveAttribute(context, resid);
    // The resolved raw data is returned without checking its type, so the attribute must hold a
    // color. base is used only when resolution yields null.
    return typedValue != null ? typedValue.data : base;
  }

  /**
   * 获取属性值
   * @param context 上下文
   * @param styleAttr 资源id
   * @param dName 传给属性解析的名称
   * @return 返回颜色资源
   */
  @ColorInt
  public static int resolveColorAttrByName(Context context, @AttrRes int styleAttr, String dName) {
    return ThemeAttributes.resolveOrThrow(context, styleAttr, dName);
  }

  @ColorInt
  public static int resolveViewColorAttr(@NonNull View view, @AttrRes int resid) {
    return ThemeAttributes.resolveOrThrow(view, resid);
  }

  @ColorInt
  public static int resolveViewColorAttrOrDefault(@NonNull View view, @AttrRes int resid, @ColorInt int base) {
    return resolveColorAttr(view.getContext(), resid, base);
  }

  @ColorInt
  public static int blendViewColorAttrs(@NonNull View view, @AttrRes int mainResid, @AttrRes int blendResid, @FloatRange(from = 0,to = 1) float alpha) {
    // Both colors come through resolveViewColorAttr, which takes no default. blendResid's color is
    // then laid over mainResid's at the given alpha.
    int mainColor = resolveViewColorAttr(view, mainResid);
    int blendColor = resolveViewColorAttr(view, blendResid);
    return compositeColorWithAlpha(mainColor, blendColor, alpha);
  }
}
