/*
 * Paints soft shadow bands around a shape. drawCorner fills a radial-gradient wedge for one
 * rounded corner and drawEdge fills a vertical linear-gradient strip, both drawn under a
 * caller-supplied matrix. setBaseColor derives three alpha levels from one base color, and both
 * gradients use them. The static stop and color arrays are shared by every instance and rewritten
 * on each draw call, so draws from several painters must not overlap.
 */
package ui.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

/**
 * 留出合适的padding，画出指定尺寸的四角与上下边缘的阴影渐变。
 * 目前没有处理左右边界的阴影。
 */
public class ShadowPainter {
    /**
     * Stops 1 and 2 are overwritten on every corner draw from the current radius and padding, so
     * their initial values are never used.
     */
    private static final float[] radialStops = new float[] {0, 0, 0.5f, 1};
    private static final int[] radialColors = new int[4];
    private static final float[] linearStops = new float[] {0, 0.5f, 1};
    private static final int[] linearColors = new int[3];

    private final Paint radialPaint;
    private final Paint linearPaint;

    private int softColor;
    private int mediumColor;
    private int clearColor;

    private final Path arcPath = new Path();
    private final Paint clipPaint = new Paint();
    private final Paint fillPaint = new Paint();

    /**
     * @param paddingMatrix 绘制前应用到canvas上的矩阵。
     * @param borderRect 阴影图形边框（会被修改）
     * @param paddingSize 阴影的宽度
     * @param startAngle 弧的起始角度（度）
     * @param sweepAngle 扫过的角度（度）。为负数时不裁剪弧形内部区域，并反转渐变颜色。
     */
    public void drawCorner(Canvas canvas, Matrix paddingMatrix, RectF borderRect, int paddingSize,
                           float startAngle, float sweepAngle) {
        // A negative sweep skips the wedge path, the outward inset and the clip, and lays the
        // colors out in reverse order.
        boolean reverseArc = sweepAngle < 0;
        Path path = arcPath;
        if (reverseArc) {
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = clearColor;
            radialColors[2] = mediumColor;
            radialColors[3] = softColor;
        } else {
            path.rewind();
            float centerX = borderRect.centerX();
            float centerY = borderRect.centerY();
            path.moveTo(centerX, centerY);
            path.arcTo(borderRect, startAngle, sweepAngle);
            path.close();
            // The wedge path is built before this inset, so it stays on the shape border while the
            // gradient rect grows outward. With padding 8, a rect from 0 to 40 becomes -8 to 48.
            borderRect.inset(-paddingSize, -paddingSize);
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = softColor;
            radialColors[2] = mediumColor;
            radialColors[3] = clearColor;
        }

        // Only the width sets the radius; a non-square rect is stretched vertically by the scale
        // below.
        float radius = borderRect.width() / 2f;
        if (radius <= 0) {
            return;
        }
        // Everything inside upperBound stays transparent, and the band after it fades outward. For
        // radius 28 and padding 8, upperBound is about 0.714 and the middle stop is about 0.857.
        float upperBound = 1f - paddingSize / radius;
        radialStops[1] = upperBound;
        radialStops[2] = (1f - upperBound) / 2f + upperBound;
        Shader ribbonShader = new RadialGradient(borderRect.centerX(), borderRect.centerY(),
                radius, radialColors, radialStops, Shader.TileMode.CLAMP);
        radialPaint.setShader(ribbonShader);

        canvas.save();
        canvas.concat(paddingMatrix);
        // Scaling y by height over width turns the circular gradient into an ellipse that matches
        // the rect.
        canvas.scale(1f, borderRect.height() / borderRect.width());

        if (!reverseArc) {
            // 只在弧形路径之外绘制阴影
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, clipPaint);
        }
        canvas.drawArc(borderRect, startAngle, sweepAngle, true, radialPaint);
        canvas.restore();
    }

    /**
     * 将矩形向下延伸paddingSize后整体上移paddingSize，用纵向线性渐变绘制边缘阴影。
     */
    public void drawEdge(Canvas canvas, Matrix paddingMatrix, RectF borderRect,
                         int paddingSize) {
        // The caller's rect is modified. With top 10, bottom 20 and padding 8, it ends at 2 to 20.
        borderRect.bottom += paddingSize;
        borderRect.offset(0f, -paddingSize);
        linearColors[0] = clearColor;
        linearColors[1] = mediumColor;
        linearColors[2] = softColor;
        Shader ribbonShader = new LinearGradient(borderRect.left, borderRect.top,
                borderRect.left, borderRect.bottom,
                linearColors,
                linearStops,
                Shader.TileMode.CLAMP);
        linearPaint.setShader(ribbonShader);

        canvas.save();
        canvas.concat(paddingMatrix);
        canvas.drawRect(borderRect, linearPaint);
        canvas.restore();
    }

    /**
     * The fill color equals softColor, so a shape filled with this paint matches the strongest
     * shadow alpha.
     */
    public Paint getFillPaint() {
        return fillPaint;
    }

    /**
     * 根据基础颜色推算出三种不同透明度的阴影颜色。
     */
    public ShadowPainter(@ColorInt int baseColor) {
        setBaseColor(baseColor);
        clipPaint.setColor(Color.TRANSPARENT);

        // Dithering smooths banding in the low-alpha gradients. linearPaint copies these settings.
        radialPaint = new Paint(Paint.DITHER_FLAG);
        radialPaint.setStyle(Paint.Style.FILL);
        linearPaint = new Paint(radialPaint);
    }
    public ShadowPainter() {
        this(Color.BLACK);
    }

    public void setBaseColor(@ColorInt int baseColor) {
        // Any alpha already in baseColor is replaced, and only its RGB is kept.
        softColor = ColorUtils.setAlphaComponent(baseColor, 0x44);
        mediumColor = ColorUtils.setAlphaComponent(baseColor, 0x14);
        clearColor = ColorUtils.setAlphaComponent(baseColor, 0x00);
        fillPaint.setColor(softColor);
    }
}
