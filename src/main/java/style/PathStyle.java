/*
 * Builds white chevron pieces in two modes. Box pieces are GradientDrawables whose left and/or
 * right corners are rounded by 16 dp. Point pieces are closed polygons in a unit square, scaled to
 * the drawable's bounds. FILL paints each piece solid, and STROKE draws only its outline.
 */
package style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;

/**
 * How a chevron path is drawn, filled or outlined. Each piece is a plain white shape that the
 * chevron tints: the body, the rounded start and end caps, the notched tail ("from") and the
 * arrow point ("to") that joins the next chevron.
 */
public enum PathStyle {
    FILL,
    STROKE;

    public Drawable createBackground(Context context) {
        return box(context, 0f, 0f);
    }

    public Drawable createStartDrawable(Context context) {
        return box(context, 1f, 0f);
    }

    public Drawable createEndDrawable(Context context) {
        return box(context, 0f, 1f);
    }

    public Drawable createFromDrawable(Context context) {
        // Walks the top, right and bottom edges, then goes from (0,1) in to (1,0.5) and back to
        // (0,0). This cuts a right-pointing triangle out of the left side.
        return path(new float[] {0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f, 1f, 0.5f});
    }

    public Drawable createToDrawable(Context context) {
        // A triangle from the left corners to (1, 0.5): the point faces right.
        return path(new float[] {0f, 0f, 1f, 0.5f, 0f, 1f});
    }

    private Drawable box(Context context, float startRadius, float endRadius) {
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels; at a density of 2.0 the radius is 32 px.
        float r = 16 * density;
        GradientDrawable drawable = new GradientDrawable();
        // Corners run top-left, top-right, bottom-right, bottom-left, each as an x then y radius.
        // startRadius therefore rounds the left corners and endRadius the right ones.
        drawable.setCornerRadii(new float[] {startRadius * r, startRadius * r, endRadius * r, endRadius * r,
                endRadius * r, endRadius * r, startRadius * r, startRadius * r});
        if (this == FILL) {
            drawable.setColor(Color.WHITE);
        } else {
            drawable.setStroke(Math.round(2 * density), Color.WHITE);
        }
        return drawable;
    }

    private Drawable path(float[] points) {
        Path path = new Path();
        path.moveTo(points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) {
            path.lineTo(points[i], points[i + 1]);
        }
        path.close();
        // A standard width and height of 1 match the unit coordinates, so the path scales to
        // whatever bounds the drawable gets.
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 1f, 1f));
        drawable.getPaint().setColor(Color.WHITE);
        if (this == STROKE) {
            drawable.getPaint().setStyle(Paint.Style.STROKE);
            // A width of 0 is Paint's hairline, which stays one pixel however far the shape is
            // scaled.
            drawable.getPaint().setStrokeWidth(0f);
        }
        return drawable;
    }
}
