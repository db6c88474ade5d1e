/*
 * Arranges child views left to right and wraps them onto new lines when the available width runs
 * out. onMeasure measures each child and groups the children into Line objects kept in the shared
 * lines list, which it rebuilds on every pass. It then sizes the layout from the line heights,
 * vertical spacing and padding. onLayout relies on those lines and stacks them top to bottom, and
 * each Line places its own views and can stretch them to fill the row. Two static helpers build
 * rounded-border and pressed-state drawables for callers to use as child backgrounds.
 */
package com.xf.sea.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 流式布局
 */
public class FlowLayout extends ViewGroup {

    // 当前行已占用的宽度
    private int currentWidth = 0;
    // 当前行
    private Line currentLine = null;
    // 水平间距
    private int horizontalSpacing = 20;
    // 垂直间距
    private int verticalSpacing = 20;
    // 行集合
    private final List<Line> lines = new ArrayList<>();
    // 最大行数
    private int maxLines = Integer.MAX_VALUE;
    // 是否填充
    private boolean fillLine = false;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 创建 圆角 border 的 drawable
     */
    public static GradientDrawable createRoundedDrawable(int pressBackgroundColor, int strokeColor, int conner) {
        // Builds a rectangle with a 1-pixel stroke in strokeColor, filled with
        // pressBackgroundColor, and with corner radius conner.
        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setGradientType(GradientDrawable.RECTANGLE);
        pressedDrawable.setColor(pressBackgroundColor);
        pressedDrawable.setStroke(1, strokeColor);
        pressedDrawable.setCornerRadius(conner);
        return pressedDrawable;
    }

    /**
     * 创建 StateListDrawable 对象
     */
    public static StateListDrawable createStateDrawable(Drawable normal, Drawable pressed){
        // StateListDrawable uses the first state set that matches, so the pressed-and-enabled
        // entry must come before the enabled-only entry. The final empty set matches any state, so
        // disabled views fall back to normal.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled },
                pressed);
        drawable.addState(new int[]{android.R.attr.state_enabled }, normal);
        drawable.addState(new int[] { }, normal);
        return drawable;
    }

    /**
     * Called at the start of each measure pass so that lines from an earlier pass are not laid out
     * twice.
     */
    private void reset() {
        lines.clear();
        currentLine = new Line();
        currentWidth = 0;
    }

    /**
     * Stores the current line and opens a fresh one only while fewer than maxLines lines are
     * stored. Otherwise currentLine and currentWidth stay as they are.
     */
    private boolean addCurrentLine() {
        lines.add(currentLine);
        // 如果没达到设置的行数
        if(lines.size() < maxLines) {
            currentLine = new Line();
            currentWidth = 0;
            return true;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 初始化
        int currL = getPaddingLeft();
        // Each line starts at the left padding, and each next line starts below the previous
        // line's height plus verticalSpacing.
        int currT = getPaddingTop();
        int size = lines.size();
        for (int i = 0; i < size; i++) {
            Line line = lines.get(i);
            line.layoutViews(currL, currT);
            currT += (verticalSpacing + line.height);
        }
    }

    /**
     * 测量
     *
     * @param widthMeasureSpec  :
     * @param heightMeasureSpec :
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // Both sizes are the inner space left after padding; sizeWidthSpace is the width a row may
        // use.
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingBottom() - getPaddingTop();
        int sizeWidthSpace = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        reset();

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);

            // An EXACTLY parent size becomes AT_MOST, so children wrap their content instead of
            // each being forced to the full width or height.
            int widthSpec = MeasureSpec.makeMeasureSpec(sizeWidthSpace, modeWidth == MeasureSpec.EXACTLY ?
                    MeasureSpec.AT_MOST : modeWidth);
            int heightSpec = MeasureSpec.makeMeasureSpec(sizeHeight, modeHeight == MeasureSpec.EXACTLY ?
                    MeasureSpec.AT_MOST : modeHeight);
            view.measure(widthSpec, heightSpec);

            if (currentLine == null) {
                // 初始化
                currentLine = new Line();
            }

            int childWidth = view.getMeasuredWidth();
            // The child's width is added before the check, so the test asks whether the row
            // including this child still fits. Example: with 300 available, spacing 20 and
            // children 100 wide, the first child gives 100 and then 120 after spacing, the second
            // gives 220 and then 240, and the third reaches 340 and wraps.
            currentWidth += childWidth;

            if (currentWidth < sizeWidthSpace) {
                currentLine.addView(view);
                currentWidth += horizontalSpacing;
            } else {
                // A child wider than the whole row still goes onto an empty line by itself.
                // Because currentWidth then stays over the limit, the next child starts a new
                // line.
                if (currentLine.getCount() == 0) {
                    currentLine.addView(view);
                } else {
                    addCurrentLine();
                    currentLine.addView(view);
                    // The new line's width restarts from the spacing plus this child. In the
                    // example above it restarts at 120.
                    currentWidth += (horizontalSpacing + childWidth);
                }
            }
        }

        // The last, partly filled line is never stored inside the loop, so it is added here if it
        // holds views. Every stored line therefore has at least one view.
        if (currentLine != null && currentLine.getCount() > 0 && !lines.contains(currentLine)) {
            lines.add(currentLine);
        }

        int totalHeight = 0;
        int size = lines.size();

        for (int i = 0; i < size; i++) {
            Line line = lines.get(i);
            totalHeight += line.height;
        }

        // 行间距
        if (size > 0) {
            // n lines have n-1 gaps between them. For example, heights 40 and 50 with spacing 20
            // give 110 before padding.
            totalHeight += (size - 1) * verticalSpacing;
        }
        // 上下内边距
        totalHeight += (getPaddingBottom() + getPaddingTop());

        // resolveSize keeps the content height under UNSPECIFIED, caps it under AT_MOST and uses
        // the spec size under EXACTLY. The width always takes the full spec size.
        int measuredHeight = resolveSize(totalHeight, heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        // 重新设置宽高
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * The new value takes effect at the next layout pass; this setter does not request one.
     */
    public void setFillLine(boolean fillLine) {
        this.fillLine = fillLine;
    }

    /**
     * 设置每行的 View 之间的水平间距
     *
     * @param horizontalSpacing :
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        // A layout is requested only when the value actually changes, which avoids redundant
        // measure passes.
        if (this.horizontalSpacing != horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            requestLayout();
        }

    }

    /**
     * 设置多行的 View 之间的垂直间距
     *
     * @param verticalSpacing :
     */
    public void setVerticalSpacing(int verticalSpacing) {
        if (this.verticalSpacing != verticalSpacing) {
            this.verticalSpacing = verticalSpacing;
            requestLayout();
        }
    }

    /**
     * 每行的 View
     *
     */
    public class Line {
        /**
         * width is the sum of the children's measured widths, without spacing, and height is the
         * tallest child in the line.
         */
        int width = 0;
        int height = 0;
        List<View> views = new ArrayList<>();

        public int getCount() {
            return views.size();
        }

        public void layoutViews(int currL, int currentT) {
            // 重新布局
            int width = getMeasuredWidth();
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            // seg is the horizontal space left over in the row. Example: inner width 300, child
            // widths 100 and 80, and spacing 20 give 300 - 180 - 20 = 100. avg is then 50, so the
            // children become 150 and 130 wide.
            int seg = (width - paddingLeft - paddingRight - this.width) - (getCount() - 1) * horizontalSpacing;
            int size = getCount();
            // Stored lines always hold at least one view, so size is non-zero. Any remainder from
            // this integer division stays unused at the right end of the row.
            int avg = seg / size;

            for (int i = 0; i < size; i++) {
                View view = views.get(i);
                int h = view.getMeasuredHeight();
                int w = view.getMeasuredWidth();
                if (fillLine) {
                    w = w + avg;
                    view.getLayoutParams().width = w;
                    // When filling, the child is re-measured at its widened width so that its
                    // content adapts before layout. Its height is kept as it was.
                    view.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                }
                view.layout(currL, currentT, currL + w, currentT + h);
                currL += (w + horizontalSpacing);
            }
        }

        public void addView(View view) {
            views.add(view);
            width += view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            // The line height tracks the tallest child, so shorter children sit at the top of the
            // row.
            height = height >= childHeight ?  height : childHeight;
        }
    }
}
