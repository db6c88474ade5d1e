package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.w_2;
import androidx.core.widget.c_2;

import com.google.android.material.internal.t_2;

import app.attrs.AttrReader;
import app.color.ThemeColors;
import app.overlay.ThemeOverlay;
import app.resource.StyleIds;
import app.resource.StyleableIds;
import app.resource.ThemeAttributes;

/**
 * Checkbox that can tint its button with colors taken from the theme.
 */
public class ThemedCheckBox extends w_2 {
    private ColorStateList materialTintList;
	private boolean useMaterialThemeColors;
	private static final int defStyleRes = StyleIds.defaultCheckBoxStyle;
	private static final int[][] stateSpecs = new int[][] {
			new int[] { android.R.attr.state_enabled, android.R.attr.state_checked }, // checked
			new int[] { android.R.attr.state_enabled, -android.R.attr.state_checked }, // unchecked
			new int[] { -android.R.attr.state_enabled, android.R.attr.state_checked }, // disabled checked
			new int[] { -android.R.attr.state_enabled, -android.R.attr.state_checked } // disabled unchecked
	};
  
	public ThemedCheckBox(Context paramContext, AttributeSet paramAttributeSet) {
		this(paramContext, paramAttributeSet, ThemeAttributes.checkBoxStyle);
	}

	public ThemedCheckBox(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
		// The overlay-wrapped context is passed to super, so getContext() below returns it;
		// attributes are read from that themed context, not the raw one.
		super(ThemeOverlay.wrap(paramContext, paramAttributeSet, paramInt, defStyleRes), paramAttributeSet, paramInt);
		paramContext = getContext();
		TypedArray localTypedArray = t_2.i(paramContext, paramAttributeSet, StyleableIds.themedCheckBox, paramInt, defStyleRes);

		// An explicit button tint from XML wins; only checked when present so the default tint is
		// left alone otherwise.
		if (localTypedArray.hasValue(StyleableIds.themedCheckBoxButtonTint))
			c_2.d(this, AttrReader.readColorStateList(paramContext, localTypedArray, StyleableIds.themedCheckBoxButtonTint));

		// Only remembered here; the material tint is applied on attach, not in the constructor.
		this.useMaterialThemeColors = localTypedArray.getBoolean(StyleableIds.themedCheckBoxUseMaterialThemeColors, false);
		localTypedArray.recycle();
	}

	private ColorStateList getMaterialThemeColorsTintList() {
		// Built once and cached, so theme colors are resolved on first use and later theme changes
		// are not picked up.
		if (this.materialTintList == null) {
			int i = ThemeColors.resolve(this, ThemeAttributes.checkedColor);
			int j = ThemeColors.resolve(this, ThemeAttributes.uncheckedColor);
			int k = ThemeColors.resolve(this, ThemeAttributes.baseColor);
			int l = stateSpecs.length;
			int[] arrayOfInt = new int[l];
			// Entries follow stateSpecs order: checked, unchecked, disabled checked, disabled
			// unchecked; both disabled states share 38% of the unchecked color.
			arrayOfInt[0] = ThemeColors.layer(k, i, 1.0F);
			arrayOfInt[1] = ThemeColors.layer(k, j, 0.54F);
			arrayOfInt[2] = ThemeColors.layer(k, j, 0.38F);
			arrayOfInt[3] = ThemeColors.layer(k, j, 0.38F);
			this.materialTintList = new ColorStateList(stateSpecs, arrayOfInt);
		}
		return this.materialTintList;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Applies the material tint only if no tint has been set meanwhile, so an explicit tint
		// survives reattachment.
		if ((this.useMaterialThemeColors) && (c_2.b(this) == null))
			setUseMaterialThemeColors(true);
	}

	public void setUseMaterialThemeColors(boolean paramBoolean) {
		this.useMaterialThemeColors = paramBoolean;
		// Passing false clears the tint entirely rather than restoring an XML tint.
		c_2.d(this, paramBoolean ? getMaterialThemeColorsTintList() : null);
	}
}
