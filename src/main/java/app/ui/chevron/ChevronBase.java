/*
 * Builds a horizontal chevron path view from three children: a narrow start connector, a center
 * piece wrapping a view supplied by a subclass, and a narrow end connector. Callers set colors,
 * height and padding through the setters, and pick connector shapes with applyConnectors or
 * setStart/setEnd. They then call build, which reads all of that state once to create and add the
 * three layouts. A non-zero fill color selects the FILL path style and becomes the tint; otherwise
 * the stroke color is used, and build rejects having both. setTint recolors the built layouts, so
 * it works only after build.
 */
package app.ui.chevron;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import style.PathStyle;

import layout.BaseLayout;

import app.ui.drawable.DrawableProvider;

import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ChevronBase extends BaseLayout implements DrawableProvider {

    /**
     * Shared instance through which subclasses reach ellipsize and getMaxWidthPx.
     */
    public static final Helpers helpers = new Helpers(null);
    /**
     * Inner padding for the custom view; ChevronBase only stores the four content paddings, and
     * subclasses read them when creating their content.
     */
    private int contentPadBottom;
    private int contentPadEnd;
    private int contentPadStart;
    private int contentPadTop;
    /**
     * Connector drawable set by setEnd or applyConnectors and read only by build, so it must be
     * set before build; if it is null, the end layout gets no background.
     */
    private Drawable endDrawable;
    /**
     * build applies this as both left and right padding of the whole chevron.
     */
    private int horizontalPadding;
    private LinearLayout centerLayout;
    private int index = -1;
    private LinearLayout endLayout;
    /**
     * Zero means unset. Any non-zero value picks the FILL style and becomes the tint; combined
     * with a non-zero pathStrokeColor, it makes build throw.
     */
    private int pathFillColor;
    /**
     * Pixel height of the chevron and of each of its three child layouts; the width of the side
     * layouts is also derived from it.
     */
    private int pathHeight;
    /**
     * Used as the tint, with the STROKE style, only while pathFillColor is zero.
     */
    private int pathStrokeColor;
    private int pathTextColor;
    private LinearLayout startLayout;
    /**
     * Counterpart of endDrawable for the start side, consumed by build in the same way.
     */
    private Drawable startDrawable;
    private int verticalPadding;


    /**
     * Chooses the start connector in applyConnectors: START takes the style's start drawable, FROM
     * takes its from drawable.
     */
    public enum StartMode {
        FROM,
        START
    }

    /**
     * Chooses the end connector in applyConnectors: TO takes the style's to drawable, END takes
     * its end drawable.
     */
    public enum EndMode {
        END,
        TO
    }

    public ChevronBase(Context context) {
        super(context);
    }

    /**
     * Decided on each call, so drawables created before pathFillColor changes keep the style that
     * was current when they were made.
     */
    private final PathStyle getStyle() {
        if (this.pathFillColor != 0) {
            return PathStyle.FILL;
        }
        return PathStyle.STROKE;
    }

    /**
     * Creates the center piece with wrap-content width and the full path height, using the style's
     * background tinted like the connectors. A null custom view leaves only the tinted background.
     */
    private final LinearLayout wrapCustomView(View customView) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, this.pathHeight));
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        PathStyle style = getStyle();
        Context context = linearLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        linearLayout.setBackground(style.createBackground(context));
        linearLayout.getBackground().setTint(getTintColor());
        if (customView != null) {
            linearLayout.addView(customView);
        }
        return linearLayout;
    }

    /**
     * Checks the colors and then creates the start, center and end layouts in that order.
     * getCustomView is called here, so the subclass content reflects the state the subclass holds
     * at this moment. Example: fill set and stroke 0 passes; both non-zero throws before any child
     * is added.
     */
    public void build() {
        if (this.pathFillColor != 0 && this.pathStrokeColor != 0) {
            throw new RuntimeException("Please specify pathFillColor XOR pathStrokeColor (not both " + this.pathFillColor + " " + this.pathStrokeColor + ").");
        }
        // Horizontal padding goes on both left and right, and vertical padding on top and bottom,
        // around all three children.
        setPadding(this.horizontalPadding, this.verticalPadding, this.horizontalPadding, this.verticalPadding);
        setLayoutParams(new LayoutParams(-2, this.pathHeight));
        setOrientation(0);
        setHorizontalGravity(8388611);
        // Each child reads pathHeight and getTintColor now, so those must already hold their final
        // values.
        this.startLayout = createSideLayout(this.startDrawable);
        this.centerLayout = wrapCustomView(getCustomView());
        this.endLayout = createSideLayout(this.endDrawable);
        addView(this.startLayout);
        addView(this.centerLayout);
        addView(this.endLayout);
        invalidate();
    }


    /**
     * Each connector getter asks the current PathStyle for a new drawable from this view's
     * context, so the shape follows pathFillColor at the time of the call.
     */
    public final Drawable getEndDrawable() {
        PathStyle style = getStyle();
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return style.createEndDrawable(context);
    }

    public abstract View getCustomView();

    public final Drawable getFromDrawable() {
        PathStyle style = getStyle();
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return style.createFromDrawable(context);
    }

    /**
     * Makes a connector column whose width is 12% of pathHeight, truncated: a pathHeight of 100
     * gives 12 px, and 40 gives 4 px. The drawable is mutated before tinting, so the tint applies
     * to this instance and not to other drawables sharing the same state.
     */
    protected final LinearLayout createSideLayout(Drawable drawable) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (this.pathHeight * 0.12f), this.pathHeight));
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        linearLayout.setGravity(8388611);
        if (drawable != null) {
            linearLayout.setBackground(drawable.mutate());
            linearLayout.getBackground().setTint(getTintColor());
        }
        return linearLayout;
    }

    public final int getContentPadBottom() {
        return this.contentPadBottom;
    }

    public final int getContentPadEnd() {
        return this.contentPadEnd;
    }

    public final int getContentPadStart() {
        return this.contentPadStart;
    }

    public final int getContentPadTop() {
        return this.contentPadTop;
    }

    public final int getHorizontalPadding() {
        return this.horizontalPadding;
    }

    public final int getPathFillColor() {
        return this.pathFillColor;
    }

    public final int getPathHeight() {
        return this.pathHeight;
    }

    public final int getPathStrokeColor() {
        return this.pathStrokeColor;
    }

    public final int getPathTextColor() {
        return this.pathTextColor;
    }

    public final int getVerticalPadding() {
        return this.verticalPadding;
    }

    /**
     * Fill color if non-zero, otherwise stroke color; with both at zero the tint is 0.
     */
    protected final int getTintColor() {
        int fillColor = this.pathFillColor;
        return fillColor != 0 ? fillColor : this.pathStrokeColor;
    }

    /**
     * Only records the chosen drawables through setStart/setEnd; nothing appears until build.
     * getStyle is consulted now, so pathFillColor must already be set.
     */
    public final void applyConnectors(StartMode start, EndMode end) {
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");
        switch (start) {
            case START:
                setStart(getStartDrawable());
                break;
            case FROM:
                setStart(getFromDrawable());
                break;
        }
        switch (end) {
            case TO:
                setEnd(getToDrawable());
                break;
            case END:
                setEnd(getEndDrawable());
                break;
        }
    }

    public final Drawable getStartDrawable() {
        PathStyle style = getStyle();
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return style.createStartDrawable(context);
    }

    public final Drawable getToDrawable() {
        PathStyle style = getStyle();
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return style.createToDrawable(context);
    }

    /**
     * Delegates to the interface's default implementation.
     */
    @Override
    public Drawable getDrawable(int resId, Context context) {
        return DrawableProvider.DefaultImpls.getDrawable(this, resId, context);
    }

    public final void setContentPadBottom(int contentPad) {
        this.contentPadBottom = contentPad;
    }

    public final void setContentPadEnd(int contentPad) {
        this.contentPadEnd = contentPad;
    }

    public final void setContentPadStart(int contentPad) {
        this.contentPadStart = contentPad;
    }

    public final void setContentPadTop(int contentPad) {
        this.contentPadTop = contentPad;
    }

    /**
     * Null is rejected. Replacing the drawable after build does not change the end layout that was
     * already built.
     */
    public final void setEnd(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        this.endDrawable = drawable;
    }

    public final void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public final void setPathFillColor(int pathFillColor) {
        this.pathFillColor = pathFillColor;
    }

    public final void setPathHeight(int pathHeight) {
        this.pathHeight = pathHeight;
    }

    public final void setPathStrokeColor(int pathStrokeColor) {
        this.pathStrokeColor = pathStrokeColor;
    }

    public final void setPathTextColor(int pathTextColor) {
        this.pathTextColor = pathTextColor;
    }

    public final void setStart(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        this.startDrawable = drawable;
    }

    /**
     * Retints the backgrounds of all three built layouts; throws if build has not run, because the
     * layout fields are still null then.
     */
    public final void setTint(int color) {
        LinearLayout linearLayout = this.startLayout;
        Intrinsics.checkNotNull(linearLayout);
        linearLayout.getBackground().setTint(color);
        LinearLayout linearLayout2 = this.centerLayout;
        Intrinsics.checkNotNull(linearLayout2);
        linearLayout2.getBackground().setTint(color);
        LinearLayout linearLayout3 = this.endLayout;
        Intrinsics.checkNotNull(linearLayout3);
        linearLayout3.getBackground().setTint(color);
    }

    public final void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    /**
     * Static text-fitting and screen-width utilities, reached through the helpers field.
     */
    public static final class Helpers {
        private Helpers() {
        }

        public Helpers(DefaultConstructorMarker marker) {
            this();
        }

        // Shortens the text two characters at a time until it fits the given share of the view's max width.
        public final String ellipsize(String text, TextView view, float widthRatio) {
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(view, "view");
            Paint paint = view.getPaint();
            Intrinsics.checkNotNullExpressionValue(paint, "view.paint");
            int length = text.length();
            // Smallest length reachable by stepping down by 2 from length toward 0: 0 for even
            // lengths, 1 for odd ones. For example, 7 gives 1 and 6 gives 0.
            int lastLength = ProgressionUtilKt.getProgressionLastElement(length, 0, -2);
            // This holds for every non-negative length, so the loop always runs.
            if (lastLength <= length) {
                while (true) {
                    String substring = text.substring(0, length);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    // A prefix fits when it is strictly narrower than the max width times
                    // widthRatio; for example, a max width of 1000 with a ratio of 0.8 means under
                    // 800 px.
                    if (paint.measureText(substring) < ((float) view.getMaxWidth()) * widthRatio) {
                        // Only a shortened prefix gets the ellipsis character; full text that
                        // already fits is returned unchanged.
                        if (substring.length() != text.length()) {
                            return substring + "\u2026";
                        }
                        return substring;
                    }
                    // No prefix fit, down to length 1 or 0, so the whole text is returned
                    // unshortened. For even lengths the empty prefix is tried last; with a
                    // positive limit it fits, and the result is just the ellipsis.
                    if (length == lastLength) {
                        return text;
                    }
                    length -= 2;
                }
            }
            return text;
        }

        /**
         * 95% of the display width in pixels, truncated: a 1080 px display gives 1026.
         */
        public final int getMaxWidthPx(Resources resources) {
            Intrinsics.checkNotNullParameter(resources, "resources");
            return (int) (resources.getDisplayMetrics().widthPixels * 0.95f);
        }
    }
}
