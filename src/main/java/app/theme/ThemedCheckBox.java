/*
 * Extends the compat check box so that its button can be tinted from theme colors. This happens
 * when the styled attribute useMaterialThemeColors is set and no other tint is present. The
 * constructor wraps the context in the material theme overlay and reads the explicit tint and the
 * flag. onAttachedToWindow then applies the theme tint, and setUseMaterialThemeColors switches it
 * on or off later. The theme color list is computed once and cached.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/**
 * Checkbox that can tint its button with colors taken from the theme.
 */
public class ThemedCheckBox extends AppCompatCheckBox {
    /**
     * Built on first use by getMaterialThemeColorsTintList and reused on every later call.
     */
    private ColorStateList materialTintList;
	private boolean useMaterialThemeColors;
	private static final int defStyleRes = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
	/**
	 * Entry i pairs with color i in getMaterialThemeColorsTintList. A negated attribute means that
	 * state must be absent for the row to match.
	 */
	private static final int[][] stateSpecs = new int[][] {
			new int[] { android.R.attr.state_enabled, android.R.attr.state_checked }, // checked
			new int[] { android.R.attr.state_enabled, -android.R.attr.state_checked }, // unchecked
			new int[] { -android.R.attr.state_enabled, android.R.attr.state_checked }, // disabled checked
			new int[] { -android.R.attr.state_enabled, -android.R.attr.state_checked } // disabled unchecked
	};
  
	public ThemedCheckBox(Context paramContext, AttributeSet paramAttributeSet) {
		// Passes checkboxStyle as the default style attribute. defStyleRes is used when the theme
		// does not set it.
		this(paramContext, paramAttributeSet, R.attr.checkboxStyle);
	}

	public ThemedCheckBox(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
		super(MaterialThemeOverlay.wrap(paramContext, paramAttributeSet, paramInt, defStyleRes), paramAttributeSet, paramInt);
		// Reads attributes through the wrapped context returned by getContext, so overlay values
		// apply.
		paramContext = getContext();
		TypedArray localTypedArray = ThemeEnforcement.obtainStyledAttributes(paramContext, paramAttributeSet, R.styleable.MaterialCheckBox, paramInt, defStyleRes);

		// An explicit buttonTint is applied at once. onAttachedToWindow then sees a non-null tint
		// and leaves it in place.
		if (localTypedArray.hasValue(R.styleable.MaterialCheckBox_buttonTint))
			CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(paramContext, localTypedArray, R.styleable.MaterialCheckBox_buttonTint));

		this.useMaterialThemeColors = localTypedArray.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
		// The TypedArray is recycled right after the last read; it is not used past this point.
		localTypedArray.recycle();
	}

	private ColorStateList getMaterialThemeColorsTintList() {
		if (this.materialTintList == null) {
			int i = MaterialColors.getColor(this, R.attr.colorControlActivated);
			int j = MaterialColors.getColor(this, R.attr.colorOnSurface);
			int k = MaterialColors.getColor(this, R.attr.colorSurface);
			int l = stateSpecs.length;
			int[] arrayOfInt = new int[l];
			// Each color is layered over the surface color: the activated color at full opacity
			// when checked, and on-surface at 54% when unchecked. Both disabled states use
			// on-surface at 38%.
			arrayOfInt[0] = MaterialColors.layer(k, i, 1.0F);
			arrayOfInt[1] = MaterialColors.layer(k, j, 0.54F);
			arrayOfInt[2] = MaterialColors.layer(k, j, 0.38F);
			arrayOfInt[3] = MaterialColors.layer(k, j, 0.38F);
			this.materialTintList = new ColorStateList(stateSpecs, arrayOfInt);
		}
		return this.materialTintList;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// The theme tint is applied only when the flag is set and no tint exists yet, so a tint
		// from XML or code is kept.
		if ((this.useMaterialThemeColors) && (CompoundButtonCompat.getButtonTintList(this) == null))
			setUseMaterialThemeColors(true);
	}

	public void setUseMaterialThemeColors(boolean paramBoolean) {
		this.useMaterialThemeColors = paramBoolean;
		// Passing false sets the tint list to null; it does not restore an earlier buttonTint.
		CompoundButtonCompat.setButtonTintList(this, paramBoolean ? getMaterialThemeColorsTintList() : null);
	}
}
