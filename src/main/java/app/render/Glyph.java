/*
 * Lists named images and solid colors that are loaded into texture stores under the constant's
 * name. load takes one of three paths. A resource is decoded and scaled to the stored width and
 * height. A resource with width -1 is decoded at its own size. A glyph without a resource becomes
 * a texture of its fallback color at the stored size.
 */
package app.render;

import app.ui.UiUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import engine.object3d.Renderer;
import engine.object3d.RgbColor;
import engine.object3d.Texture;

import app.ui.TextureCleaner;

public enum Glyph {
	  /**
	   * Color entries have no resource (-1) and become 8x8 single-color textures through the
	   * fallback branch of load.
	   */
	  BLACK(8,8, -1, RgbColor.BLACK),
	  RED(8,8, -1, RgbColor.RED),
	  WHITE(8,8, -1, RgbColor.WHITE),
	  ALPHA(249,246,R.drawable.s_lettre_alpha,null),
	  BRAVO(249,246,R.drawable.s_lettre_bravo,null),
	  TANGO(249,246,R.drawable.s_lettre_tango,null),
	  HOTEL(249,246,R.drawable.s_lettre_hotel,null),
      FIRST_SUBSTITUTE(249,158,R.drawable.s_lettre_first_substitute,null),
	  /**
	   * A width of -1 sends load to the unscaled decode, so the icon keeps its resource
	   * dimensions.
	   */
	  ARROW_BACK(-1,-1,R.drawable.baseline_arrow_back_24,null),
	  ARROW_FORWARD(-1,-1,R.drawable.baseline_arrow_forward_24,null),
	  MORE_VERT(-1,-1,R.drawable.baseline_more_vert_24,null),
	  GLOW(128, 128, R.drawable.s_lumiere, null),
	  BLINK(128, 128, R.drawable.s_lumiere2, null);
	  
	  private final int width;
	  private final int height;
	  private final int iconResId;

	  private final RgbColor fallbackImage;
	  
	  Glyph(int width, int height, int iconResId, RgbColor fallbackImage) {
	    this.width = width;
	    this.height = height;
	    this.iconResId = iconResId;
        this.fallbackImage = fallbackImage;
	  }
	  
	  public RgbColor getFallbackImage() {
	    return this.fallbackImage;
	  }

	  /**
	   * Registers the texture of this glyph under its name, if not done yet.
	   * @return this glyph
	   * @see TextureCleaner
	   */
	public Glyph load(Context context) {
		// When the store already holds an entry under this name, nothing is decoded and load
		// returns at once.
		if (!TextureCleaner.contains(this.name())) {
	      if (this.iconResId != -1) {
				if (width != -1){
					Bitmap bitmap = UiUtils.createBitmapFromResource(context.getResources(), iconResId,
							width, height, true);
					TextureCleaner.put(
								this.name(),
								bitmap,
								true,
								true,
								true,
								true);
					// The bitmap is recycled after registration only on the scaled path, so
					// put must not keep using it.
					bitmap.recycle();
					
				}else{
					// decodeResource keeps the image's own dimensions, since no target size is
					// known.
					Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), iconResId);
					TextureCleaner.put(
				            this.name(),
				            bitmap,
				            true,
				            true,
				            true,
				            true);
				}
			} else if (this.fallbackImage != null) {
		        // Color glyphs are registered with the renderer directly rather than through
		        // TextureCleaner.
		        Renderer.getInstance().addTexture(this.name(), new Texture(this.width, this.height, this.fallbackImage));
		    }
		}
	    // Returning this lets callers chain calls, as in
	    // TextureCleaner.get(Glyph.GLOW.load(context).name()).
	    return this;
	  }
	}
