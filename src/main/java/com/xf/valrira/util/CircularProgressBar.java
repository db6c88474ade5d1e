/*
 * Draws a progress ring as a clockwise arc starting at the top of the view, with an optional
 * centered percentage label. setProgress animates the shared sweepAngle field from its current
 * value to the target angle. Each animation frame triggers onDraw, which reads the view size and
 * draws the arc and then the text with a single Paint. The label is derived back from sweepAngle,
 * so it follows the animation rather than the requested value.
 */
package com.xf.valrira.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 描述: 自定义圆形进度条
 */
public class CircularProgressBar extends View {

    private final Paint paint;

    // 进度条起始角度
    private final float startAngle = -90f;
    // 进度条当前角度
    private float sweepAngle = 0f;
    // 进度条最大角度
    private float maxAngle = 360f;
    // 进度条宽度
    private int progressWidth = 20;
    // 动画持续时间
    private int animationDuration = 400;
    // 进度条颜色
    private int progressColor = Color.BLACK;
    // 进度条最大进度
    private int maxProgress = 100;
    // 是否显示文本
    private boolean showText = true;
    // 进度条结尾是否为圆角
    private boolean roundCap = true;
    // 文本颜色
    private int textColor = Color.BLACK;

    // View宽度
    private int viewWidth;
    // View高度
    private int viewHeight;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    // 根据进度计算角度
    private float progressToAngle(int progress) {
        // Example: with maxAngle 360 and maxProgress 100, a progress of 50 maps to 180 degrees.
        return (maxAngle / maxProgress) * progress;
    }

    // 根据角度计算进度
    private int angleToProgress(float angle) {
        // The cast truncates toward zero, so mid-animation angles round down. For example, 179.9
        // degrees shows as 49.
        return (int) ((angle * maxProgress) / maxAngle);
    }

    // 当前View宽高
    private void updateSize() {
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    /**
     * 进度条弧形绘制
     * @param canvas : 画布
     */
    private void drawProgressArc(Canvas canvas) {
        // The ring is inset by progressWidth on each side, so the stroke, centered on the arc
        // path, stays inside the view. Example: a 200x300 view with width 20 gives a diameter of
        // 160 and bounds (20, 20, 180, 180). Bounds are anchored at the top-left, so a non-square
        // view draws the ring against the top or left edge rather than centered.
        int diameter = Math.min(viewWidth, viewHeight) - progressWidth * 2;
        RectF arcBounds = new RectF(progressWidth, progressWidth, progressWidth + diameter, progressWidth + diameter);

        // 设置画笔颜色
        paint.setColor(progressColor);
        // 设置画笔宽度
        paint.setStrokeWidth(progressWidth);
        // 抗锯齿
        paint.setAntiAlias(true);
        // 是否圆角
        paint.setStrokeCap(roundCap ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        // 设置画笔样式
        paint.setStyle(Paint.Style.STROKE);

        // startAngle -90 puts the arc's start at 12 o'clock, and useCenter false draws an open arc
        // instead of a pie slice.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }

    /**
     * 绘制文本
     * @param canvas : 画布
     */
    private void drawText(Canvas canvas) {
        // The text size scales with the smaller view dimension. For example, a 200-pixel side
        // gives a 40-pixel text size.
        paint.setTextSize(Math.min(viewWidth, viewHeight) / 5f);
        // 文本居中对齐
        paint.setTextAlign(Paint.Align.CENTER);
        // Resets the stroke width left over from the arc, because both draws share the same Paint.
        paint.setStrokeWidth(0);
        paint.setColor(textColor);

        int xPos = (canvas.getWidth() / 2);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down.
        // This centers the glyphs vertically on the canvas midpoint.
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2)) ;

        canvas.drawText(angleToProgress(sweepAngle) + "%", xPos, yPos, paint);
    }

    /**
     * 设置进度条结尾是否为圆角
     * @param roundCap : 是否
     */
    public void setRoundCap(boolean roundCap) {
        this.roundCap = roundCap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 更新View的宽高
        updateSize();
        // 进度条弧形绘制
        drawProgressArc(canvas);

        if (showText) {
            // 绘制文本
            drawText(canvas);
        }
    }

    /**
     * 设置进度百分比
     * @param progress : 进度
     */
    public void setProgress(int progress) {
        // The animation starts from the current sweepAngle, so calling this during a running
        // animation continues from the angle already shown.
        ValueAnimator animator = ValueAnimator.ofFloat(sweepAngle, progressToAngle(progress));
        // 减速插值器
        animator.setInterpolator(new DecelerateInterpolator());
        // 设置动画持续时间
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writing sweepAngle and invalidating on each frame is what drives both the arc
                // and the percentage text.
                sweepAngle = (float) animation.getAnimatedValue();
                // 更新View
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * 设置进度条颜色
     * @param color : 颜色
     */
    public void setProgressColor(int color) {
        this.progressColor = color;
        // 更新View
        invalidate();
    }

    /**
     * 设置进度条宽度
     * @param width : 宽度
     */
    public void setProgressWidth(int width) {
        // Changing the width also changes the arc's inset and diameter at the next draw.
        this.progressWidth = width;
        invalidate();
    }

    /**
     * 设置文本颜色
     * @param textColor : 颜色
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }
}
