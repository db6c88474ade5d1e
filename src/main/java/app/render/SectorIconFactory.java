package app.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.RectF;

import com.xf.valrira.moteur.input.FeuEnum;
import com.xf.valrira.moteur.input.SecteurEnum;

/**
 * Factory used to create the light info icon.
 */
public class SectorIconFactory {
	
	 /** Size for the generated icon */
    private final int size;

    /** Default constructor */
    public SectorIconFactory() {
        this(128); // Default icon size: 128x128 pixels
    }

    /**
     * @param size Size of the icon in pixels.
     */
    public SectorIconFactory(int size) {
        this.size = size;
    }

    /**
     * Creates a bitmap that represents a light sector.
     *
     * @param sector  a light sector we want to print
     * @param light a light source associated to this sector.
     * @param context used to resolve the light color.
     * @return a bitmap used to draw the sector.
     */
	public Bitmap createSectorBitmap(SecteurEnum sector, FeuEnum light, Context context) {
		// Circle fills the whole square bitmap, e.g. 128 gives radius 64 centered at (64,64).
		float radius = size / 2f;
		float centerX = radius;
		float centerY = radius;
		PointF center = new PointF(centerX, centerY);
		RectF localRectF = new RectF();

		localRectF.set(center.x - radius, center.y - radius, center.x + radius, center.y + radius);

		Paint background = new Paint();
		background.setColor(Color.TRANSPARENT);
		background.setStyle(Style.FILL);

		Bitmap localBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas drawingCanvas = new Canvas(localBitmap);

		drawingCanvas.drawRect(0, 0, size, size, background);

		Paint main = new Paint(Paint.ANTI_ALIAS_FLAG);
		main.setStyle(Style.FILL);
		main.setAntiAlias(true);
		main.setColor(light.getColor(context));

		float startDegree = 0f;
		float sweepDegree = 360f;

		// Canvas angles start at 3 o'clock and grow clockwise, so negative values point upward.
		switch (sector) {
		case POUPE:
			startDegree = -157.5f;
			// Sweep from -157.5 to -22.5 is 135 degrees.
			sweepDegree = sweepAngle(startDegree, -22.5f);
			break;
		case LATERAL_DROIT:
			startDegree = 90f;
			// End before start wraps by 360: from 90 to -157.5 gives 112.5 degrees.
			sweepDegree = sweepAngle(startDegree, -157.5f);
			break;
		case TETE_DE_MAT:
			startDegree = -22.5f;
			sweepDegree = sweepAngle(startDegree, -157.5f);
			break;
		case LATERAL_GAUCHE:
			startDegree = -22.5f;
			sweepDegree = sweepAngle(startDegree, 90f);
			break;
		case MINESWEEPING_US:
			// From -200 to 20 sweeps 220 degrees.
			startDegree = -200f;
			sweepDegree = sweepAngle(startDegree, 20f);
			break;
		case HORIZON:
			drawingCanvas.drawCircle(localRectF.centerX(), localRectF.centerY(), radius, main);
			return localBitmap;
		default:
			// Unknown sectors return a fully transparent bitmap.
			return localBitmap;
		}
		drawingCanvas.drawArc(localRectF, startDegree, sweepDegree, true, main);

		return localBitmap;
	}
	
	 /**
     * Calculates the sweep angle from a start to end degree in clockwise direction.
     *
     * @param start Starting angle in degrees.
     * @param end   Ending angle in degrees.
     * @return Sweep angle in degrees.
     */
	private static float sweepAngle(float start, float end) {
		// Equal start and end give a full 360-degree sweep.
		float sweep = end > start ? end - start : end + 360f - start;
		return sweep;
	}

}
