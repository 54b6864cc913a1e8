/*
 * Builds and maintains the layered background of a MaterialButton. The layers are a transparent
 * shape whose stroke is the theme surface color or transparent, a tinted fill shape with the
 * configured stroke, and a ripple with a shape mask, all placed inside the configured insets.
 * loadFromAttributes runs first: it reads the styled attributes into the public fields, then
 * either installs the built drawable or, when the layout supplies its own background, routes the
 * tint to the button instead. Later setters store a value and push it into the live layers found
 * through getLayerShape and getInnerShape, so they change nothing visible while layerDrawable is
 * null. Every layer shares one shape model, which is replaced as a whole when the corner radius
 * changes.
 */
package app.button;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import ce.color.ColorAttrs;
import app.res.Styleables;
import app.res.ThemeAttrs;
import app.ripple.CompatRippleDrawable;
import app.ripple.RippleColors;
import app.shape.ShapeModel;
import app.shape.ShapeModelHolder;
import app.shape.ShapedDrawable;
import app.styling.ColorResources;
import app.util.TintModes;

import com.google.android.material.button.MaterialButton;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MaterialButtonHelper
{
	
	/**
	 * API 21 and newer get a framework RippleDrawable around the inset content. Older releases
	 * stack a CompatRippleDrawable as a third layer instead, which changes where every layer index
	 * points.
	 */
	public static final boolean	IS_LOLLIPOP	= Build.VERSION.SDK_INT >= 21;
	public final MaterialButton button;
	@NonNull
	public ShapeModel 			    shapeAppearance;
	/**
	 * Insets are in pixels, and each is used three times: around the drawable, as extra padding,
	 * and to shrink the mask bounds.
	 */
	public int						insetLeft;
	public int						insetRight;
	public int						insetTop;
	public int						insetBottom;
	public int						cornerRadius;
	public int						strokeWidth;
	@Nullable
	public PorterDuff.Mode backgroundTintMode;
	@Nullable
	public ColorStateList			backgroundTint;
	@Nullable
	public ColorStateList			strokeColor;
	@Nullable
	public ColorStateList			rippleColor;
	@Nullable
	public Drawable				maskDrawable;
	public boolean					checkable				= false;
	public boolean					useMaterialThemeColors	= false;
	/**
	 * Set by applyBackgroundTint; nothing here clears it again.
	 */
	public boolean					backgroundOverwritten	= false;
	/**
	 * Lets the first setCornerRadius call apply even when the value equals the stored radius.
	 */
	public  boolean				cornerRadiusSet			= false;
	/**
	 * On API 21+ this holds the RippleDrawable itself. Below that it holds the bare three-layer
	 * stack, while the button receives the inset wrapper around it.
	 */
	public LayerDrawable			layerDrawable;
	
	public MaterialButtonHelper(MaterialButton button, @NonNull ShapeModel shapeAppearance)
	{
		this.button = button;
		this.shapeAppearance = shapeAppearance;
	}
	
	/**
	 * Layer order matters here: the stroke shape sits beneath the fill shape, and getLayerShape
	 * relies on index 0 for the stroke and index 1 for the fill. Each call replaces maskDrawable
	 * and layerDrawable, so any references held from an earlier call go stale.
	 */
	public final Drawable createBackgroundDrawable()
	{
		ShapedDrawable fillShape = new ShapedDrawable(shapeAppearance);
		fillShape.initWithContext(button.getContext());
		DrawableCompat.setTintList(fillShape, backgroundTint);
		if (backgroundTintMode != null)
		{
			DrawableCompat.setTintMode(fillShape, backgroundTintMode);
		}
		fillShape.setStroke(strokeWidth, strokeColor);
		ShapedDrawable strokeShape = new ShapedDrawable(shapeAppearance);
		// Tint 0 makes this layer's body fully transparent, so only its stroke shows beneath the
		// fill.
		strokeShape.setTint(0);
		strokeShape.setStroke((float) strokeWidth, useMaterialThemeColors ? ColorAttrs.resolveViewColorAttr(button, ThemeAttrs.colorSurface) : 0);
		if (IS_LOLLIPOP)
		{
			maskDrawable = new ShapedDrawable(shapeAppearance);
			// -1 sets every ARGB bit, giving an opaque mask that covers the whole shape.
			DrawableCompat.setTint(maskDrawable, -1);
			// Only the two content layers are inset here. The mask stays outside the inset
			// wrapper, and setMaskBounds applies the insets to it directly.
			layerDrawable = new RippleDrawable(RippleColors.toRippleColor(rippleColor),
				wrapWithInset(new LayerDrawable(new Drawable[]{strokeShape, fillShape})), maskDrawable);
			return layerDrawable;
		}
		else
		{
			// Below API 21 the ripple is a tinted shape drawn as the top layer, and the whole
			// stack, mask included, is inset.
			maskDrawable = new CompatRippleDrawable(shapeAppearance);
			DrawableCompat.setTintList(maskDrawable, RippleColors.toRippleColor(rippleColor));
			layerDrawable = new LayerDrawable(new Drawable[]{strokeShape, fillShape, maskDrawable});
			return wrapWithInset(layerDrawable);
		}
	}
    
    @NonNull
    public final InsetDrawable wrapWithInset(Drawable drawable)
	{
		return new InsetDrawable(drawable, insetLeft, insetTop, insetRight, insetBottom);
	}
	
	// Layer 0 holds the surface stroke shape, layer 1 the fill shape; on Lollipop both sit inside the ripple's inset layer
	@Nullable
	public final ShapedDrawable getLayerShape(boolean from)
	{
		// On API 21+ layer 0 of the ripple is the InsetDrawable from createBackgroundDrawable, so
		// two unwraps reach the two-shape stack. The casts assume that structure and throw
		// ClassCastException on any other.
		LayerDrawable drawable = this.layerDrawable;
		if (drawable != null && drawable.getNumberOfLayers() > 0)
		{
			if (IS_LOLLIPOP)
			{
				return (ShapedDrawable) ((LayerDrawable)((InsetDrawable)this.layerDrawable
                    .getDrawable(0)).getDrawable()).getDrawable(!from ? 1 : 0);
			}
			else
			{
				return (ShapedDrawable) this.layerDrawable.getDrawable(!from ? 1 : 0);
			}
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Only the live fill layer's tint changes; backgroundTint keeps its old value, so a later
	 * setBackgroundTintList or rebuild replaces this color.
	 */
	public void setFillColor(int color)
	{
		if (getFillShape() != null)
		{
			getFillShape().setTint(color);
		}
	}
	
	/**
	 * Height comes first, then width. Example: with left/top/right/bottom insets of 0/6/0/6, width
	 * 200 and height 48 give bounds (0, 6, 200, 42).
	 */
	public void setMaskBounds(int height, int width)
	{
		if (maskDrawable != null)
		{
			maskDrawable.setBounds(insetLeft, insetTop, width - insetRight, height - insetBottom);
		}
	}
	
	public void setRippleColor(@Nullable ColorStateList color)
	{
		// Lists are compared by reference, so a new list with equal contents still reapplies.
		if (rippleColor != color)
		{
			rippleColor = color;
			// Only the background type this helper builds for the running API is updated. With any
			// other background the new color is stored but not applied.
			if (IS_LOLLIPOP && button.getBackground() instanceof RippleDrawable)
			{
				((RippleDrawable) button.getBackground()).setColor(RippleColors.toRippleColor(color));
			}
			else if (!IS_LOLLIPOP && button.getBackground() instanceof CompatRippleDrawable)
			{
				((CompatRippleDrawable) button.getBackground()).setTintList(RippleColors.toRippleColor(color));
			}
		}
	}
	
	public void loadFromAttributes(@NonNull TypedArray typedArray)
	{
		insetLeft = typedArray.getDimensionPixelOffset(Styleables.MaterialButton_android_insetLeft, 0);
		insetRight = typedArray.getDimensionPixelOffset(Styleables.MaterialButton_android_insetRight, 0);
		insetTop = typedArray.getDimensionPixelOffset(Styleables.MaterialButton_android_insetTop, 0);
		insetBottom = typedArray.getDimensionPixelOffset(Styleables.MaterialButton_android_insetBottom, 0);
		// The corner radius is applied only when the attribute is present. Otherwise the
		// constructor's shape model keeps its corners and cornerRadiusSet stays false.
		if (typedArray.hasValue(Styleables.MaterialButton_cornerRadius))
		{
			cornerRadius = typedArray.getDimensionPixelSize(Styleables.MaterialButton_cornerRadius, -1);
			setShapeAppearanceModel(shapeAppearance.withCornerRadius(cornerRadius));
			cornerRadiusSet = true;
		}
		strokeWidth = typedArray.getDimensionPixelSize(Styleables.MaterialButton_strokeWidth, 0);
		// -1 is passed when the attribute is absent, with SRC_IN given to TintModes.parse as the
		// default.
		backgroundTintMode = TintModes
			.parse(typedArray.getInt(Styleables.MaterialButton_backgroundTintMode, -1), PorterDuff.Mode.SRC_IN);

		backgroundTint = ColorResources.getColorStateList(button.getContext(), typedArray, Styleables.MaterialButton_backgroundTint);
		strokeColor = ColorResources.getColorStateList(button.getContext(), typedArray, Styleables.MaterialButton_strokeColor);
		rippleColor = ColorResources.getColorStateList(button.getContext(), typedArray, Styleables.MaterialButton_rippleColor);
		checkable = typedArray.getBoolean(Styleables.MaterialButton_android_checkable, false);
		final int elevation = typedArray.getDimensionPixelSize(Styleables.MaterialButton_elevation, 0);
		// Padding is captured before the background is replaced, so the insets added below build
		// on the values the view had before this step.
		int paddingStart = ViewCompat.getPaddingStart(button);
		int paddingTop = button.getPaddingTop();
		int paddingEnd = ViewCompat.getPaddingEnd(button);
		int paddingBottom = button.getPaddingBottom();
		// An explicit android:background skips the layered drawable entirely. layerDrawable stays
		// null, the shape setters become no-ops, and the tint goes to the button instead.
		if (typedArray.hasValue(Styleables.MaterialButton_android_background))
		{
			applyBackgroundTint();
		}
		else
		{
			button.setInternalBackground(createBackgroundDrawable());
			ShapedDrawable fillShape = getFillShape();
			if (fillShape != null)
			{
				// Elevation is set on the fill layer only.
				fillShape.setElevation((float) elevation);
			}
		}
		// Adds the insets to the padding so content stays inside the inset area; for example,
		// paddingTop 12 with insetTop 6 becomes 18.
		ViewCompat.setPaddingRelative(button, paddingStart + insetLeft, paddingTop + insetTop,
			paddingEnd + insetRight, paddingBottom + insetBottom);
	}
	
	public void setBackgroundTintMode(@Nullable PorterDuff.Mode backgroundTintMode)
	{
		// Storing null leaves the fill layer's previous mode in place.
		if (this.backgroundTintMode != backgroundTintMode)
		{
			this.backgroundTintMode = backgroundTintMode;
			if (getFillShape() != null && this.backgroundTintMode != null)
			{
				DrawableCompat.setTintMode(getFillShape(), this.backgroundTintMode);
			}
		}
	}
	
	public void setShapeAppearanceModel(@NonNull ShapeModel shapeAppearanceModel)
	{
		shapeAppearance = shapeAppearanceModel;
		updateShapeAppearance(shapeAppearanceModel);
	}
	
	public int getCornerRadius()
	{
		return cornerRadius;
	}
	
	public void setCornerRadius(int cornerRadius)
	{
		// The first call always applies, even when it matches the stored value. After that,
		// repeated values are ignored.
		if (!cornerRadiusSet || this.cornerRadius != cornerRadius)
		{
			this.cornerRadius = cornerRadius;
			cornerRadiusSet = true;
			setShapeAppearanceModel(shapeAppearance.withCornerRadius(cornerRadius));
		}
	}
	
	public void setStrokeColor(@Nullable ColorStateList strokeColor)
	{
		if (this.strokeColor != strokeColor)
		{
			this.strokeColor = strokeColor;
			updateStroke();
		}
	}
	
	/**
	 * Pushes one model to the fill, stroke and mask layers. The shapeAppearance field is not
	 * updated here; setShapeAppearanceModel keeps the two in step.
	 */
	public final void updateShapeAppearance(@NonNull ShapeModel shapeAppearance)
	{
		if (getFillShape() != null)
		{
			getFillShape().setShapeAppearanceModel(shapeAppearance);
		}
		if (getStrokeShape() != null)
		{
			getStrokeShape().setShapeAppearanceModel(shapeAppearance);
		}
		if (getInnerShape() != null)
		{
			getInnerShape().setShapeAppearanceModel(shapeAppearance);
		}
	}
	
	public void setCheckable(boolean checkable)
	{
		// Only stores the flag; nothing here redraws or changes the button state.
		this.checkable = checkable;
	}
	
	@Nullable
	public ShapeModelHolder getInnerShape()
	{
		// Returns the mask layer. Below API 21 that is index 2 of the three-layer stack; on API
		// 21+ it is index 1 of the ripple, where the mask passed to RippleDrawable follows the
		// inset content.
		if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1)
		{
			if (layerDrawable.getNumberOfLayers() > 2)
			{
				return (ShapeModelHolder) layerDrawable.getDrawable(2);
			}
			return (ShapeModelHolder) layerDrawable.getDrawable(1);
		}
		else
		{
			return null;
		}
	}
	
	public void setStrokeWidth(int strokeWidth)
	{
		if (this.strokeWidth != strokeWidth)
		{
			this.strokeWidth = strokeWidth;
			updateStroke();
		}
	}
	
	public void setBackgroundTintList(@Nullable ColorStateList backgroundTint)
	{
		if (this.backgroundTint != backgroundTint)
		{
			this.backgroundTint = backgroundTint;
			if (getFillShape() != null)
			{
				DrawableCompat.setTintList(getFillShape(), this.backgroundTint);
			}
		}
	}
	
	public void setUseMaterialThemeColors(boolean useMaterialThemeColors)
	{
		this.useMaterialThemeColors = useMaterialThemeColors;
		// Strokes are refreshed even when the flag is unchanged, so the surface color is resolved
		// again from the current theme.
		updateStroke();
	}
	
	@Nullable
	public ShapedDrawable getFillShape()
	{
		return getLayerShape(false);
	}
	
	@Nullable
	public ColorStateList getRippleColor()
	{
		return rippleColor;
	}
	
	@NonNull
	public ShapeModel getShapeAppearanceModel()
	{
		return shapeAppearance;
	}
	
	@Nullable
	public ColorStateList getStrokeColor()
	{
		return strokeColor;
	}
	
	public int getStrokeWidth()
	{
		return strokeWidth;
	}
	
	public ColorStateList getBackgroundTintList()
	{
		return backgroundTint;
	}
	
	public PorterDuff.Mode getBackgroundTintMode()
	{
		return backgroundTintMode;
	}
	
	@Nullable
	public final ShapedDrawable getStrokeShape()
	{
		return getLayerShape(true);
	}
	
	public boolean isBackgroundOverwritten()
	{
		return backgroundOverwritten;
	}
	
	public boolean isCheckable()
	{
		return checkable;
	}
	
	public void applyBackgroundTint()
	{
		// Marks the background as supplied from outside; tint and mode go through the button's
		// support tint rather than any helper layer.
		backgroundOverwritten = true;
		button.setSupportBackgroundTintList(backgroundTint);
		button.setSupportBackgroundTintMode(backgroundTintMode);
	}
	
	public final void updateStroke()
	{
		ShapedDrawable fillShape = getFillShape();
		ShapedDrawable strokeShape = getStrokeShape();
		if (fillShape != null)
		{
			fillShape.setStroke(strokeWidth, strokeColor);
			// The stroke shape is refreshed only when a fill shape exists; both exist together
			// whenever layerDrawable was built here.
			if (strokeShape != null)
			{
				strokeShape.setStroke((float) strokeWidth, useMaterialThemeColors ? ColorAttrs.resolveViewColorAttr(button, ThemeAttrs.colorSurface) : 0);
			}
		}
	}
}
