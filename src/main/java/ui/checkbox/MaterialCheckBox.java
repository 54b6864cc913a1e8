/*
 * A checkbox whose button tint comes from the buttonTint attribute or, when useMaterialThemeColors
 * is set, is built from the theme's activated, surface and on-surface colors. The constructor
 * wraps the context in a Material theme overlay, reads both attributes and stores the flag. On
 * attach the theme tint is applied only if no tint is set by then, while setUseMaterialThemeColors
 * applies or clears it directly.
 */
package ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import app.material.MaterialAttrs;
import app.material.MaterialStyles;
import app.material.MaterialStyleables;
import com.google.android.material.internal.ThemeEnforcement;
import app.resources.ColorResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.google.android.material.color.MaterialColors;

/**
 * Material风格的复选框，可按主题色生成按钮着色
 */
public class MaterialCheckBox extends AppCompatCheckBox {
    
    
    public static final int DEF_STYLE_RES = MaterialStyles.Widget_MaterialComponents_CompoundButton_CheckBox;
    
    /**
     * Order matters: generated color i belongs to row i, covering enabled or disabled crossed with
     * checked or unchecked.
     */
    public static final int[][] ENABLED_STATES = new int[][] {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
    };
    
    /**
     * Built on first use and then kept for the life of the view.
     */
    @Nullable
    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;
    
    public MaterialCheckBox(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, MaterialAttrs.checkboxStyle);
    }
    
    public MaterialCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The overlay-wrapped context goes to the superclass, so the following getContext returns
        // it and the attributes resolve against the overlaid theme.
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);
        Context context2 = getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(
                context2,
                attrs,
                MaterialStyleables.MaterialCheckBox,
                defStyleAttr,
                DEF_STYLE_RES);
        
        if (attributes.hasValue(MaterialStyleables.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(
                    this, ColorResources.getColorStateList(context2, attributes,
                            MaterialStyleables.MaterialCheckBox_buttonTint));
        }
        // Only the flag is stored here; applying the theme tint waits until onAttachedToWindow.
        useMaterialThemeColors =
                attributes.getBoolean(MaterialStyleables.MaterialCheckBox_useMaterialThemeColors, false);
        attributes.recycle();
    }
    
    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialThemeTintList == null) {
            int[][] states = ENABLED_STATES;
            int[] colors = new int[states.length];
            
            int colorPrimary = MaterialColors.getColor(this, MaterialAttrs.colorControlActivated);
            int colorSurface = MaterialColors.getColor(this, MaterialAttrs.colorSurface);
            int colorOnSurface = MaterialColors.getColor(this, MaterialAttrs.colorOnSurface);
            
            // Generate the ColorStateList for the CheckBox
            colors[0] = MaterialColors.layer(colorSurface, colorPrimary, 1f);
            // Example: checked and enabled is the activated color fully opaque over surface,
            // unchecked and enabled is on-surface at 54% over surface, and both disabled rows use
            // 38% whether checked or not.
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            materialThemeTintList = new ColorStateList(states, colors);
        }
        return materialThemeTintList;
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A buttonTint set from XML or by an earlier call wins: the theme tint is applied only
        // while no tint is set.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }
    
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets the tint to null, which also removes a tint that came from XML.
        ColorStateList tintList = useMaterialThemeColors ? getMaterialThemeColorsTintList() : null;
        CompoundButtonCompat.setButtonTintList(this, tintList);
    }
}
