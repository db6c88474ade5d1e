/*
 * Tints surface colors to show elevation. The context constructor reads the overlay flag, the
 * overlay and accent colors, the surface color and the display density from the theme, defaulting
 * to false or 0. applyElevation changes a color only when the overlay is enabled and the color,
 * ignoring alpha, equals the surface. blendOverlay then layers the overlay color at an alpha that
 * grows with the logarithm of elevation in density units, adds a light accent layer, and keeps the
 * input's alpha.
 */
package app.theme2;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlay
{
  /**
   * round(5.1) = 5, the fixed alpha of the accent layer.
   */
  private static final int SCALE = (int)Math.round( 255 * 0.02 );

  private final boolean enabled;
  /**
   * Holds the theme's elevationOverlayColor; overlayColor holds elevationOverlayAccentColor.
   */
  private final int primaryColor;
  private final int overlayColor;
  private final int surfaceColor;
  private final float density;

  public ElevationOverlay( Context context )
  {
    this (
      MaterialAttributes.resolveBoolean( context, R.attr.elevationOverlayEnabled, false ),
      MaterialColors.getColor( context, R.attr.elevationOverlayColor, 0 ),
      MaterialColors.getColor( context, R.attr.elevationOverlayAccentColor, 0 ),
      MaterialColors.getColor( context, R.attr.colorSurface, 0 ),
      context.getResources().getDisplayMetrics().density
      );
  }

  public ElevationOverlay( boolean enabled, int primaryColor, int overlayColor, int surfaceColor, float density )
  {
    this.enabled = enabled;
    this.primaryColor = primaryColor;
    this.overlayColor = overlayColor;
    this.surfaceColor = surfaceColor;
    this.density = density;
  }

  // Checks if the color, made fully opaque, is the surface color.
  private boolean isSurfaceColor( int color )
  {
    // The input's alpha is ignored, while surfaceColor is compared as read from the theme.
    return androidx.core.graphics.ColorUtils.setAlphaComponent( color, 255 ) == surfaceColor;
  }

  /**
   * Returns zero for non-positive density or elevation; otherwise (4.5·ln(1+elevation/density) +
   * 2)/100, capped at 1. Example: elevation 8 at density 2 gives ln 5 ≈ 1.609, so (7.24 + 2)/100 ≈
   * 0.092.
   */
  public float getElevationAlpha( float elevation )
  {
    float result;

    if (density <= 0.0f || elevation <= 0.0f)
    {
      result = 0.0f;
    }

    else
    {
      result = ((float)Math.log1p( elevation / density ) * 4.5f + 2.0f) / 100.0f;
      result = Math.min (result, 1.0f);
    }

    return result;
  }

  public int blendOverlay( int color, float elevation )
  {
    float elevationAlpha = getElevationAlpha( elevation );

    // The original alpha is set aside and restored at the end, so all layering works on an opaque
    // copy.
    int source = Color.alpha( color );
    color = MaterialColors.layer( androidx.core.graphics.ColorUtils.setAlphaComponent( color, 255 ), primaryColor, elevationAlpha );

    // The accent layer is added only when some elevation tint applies and an accent color is set.
    if (elevationAlpha > 0.0 && overlayColor != Color.TRANSPARENT)
    {
      color = MaterialColors.layer( color, androidx.core.graphics.ColorUtils.setAlphaComponent( overlayColor, SCALE ) );
    }

    return androidx.core.graphics.ColorUtils.setAlphaComponent( color, source );
  }

  public int applyElevation( int color, float elevation )
  {
    return enabled && isSurfaceColor( color ) ? blendOverlay( color, elevation ) : color;
  }

  public int overlayForElevation( float elevation )
  {
    return applyElevation( surfaceColor, elevation );
  }

  public boolean isEnabled()
  {
    return enabled;
  }
}
