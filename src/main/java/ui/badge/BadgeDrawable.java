/*
 * Draws a badge shape with a triangular notch on its bottom edge and centred text, and shifts it
 * sideways so it stays inside the visible window frame of an anchor view. create() builds the
 * drawable and then loads its styled attributes. attachToView records the anchor's screen x and
 * window frame, and reads them again on every layout change of that view. getHorizontalAdjustment
 * turns these into an x offset: draw() applies it with a canvas translate, and createEdgeTreatment
 * applies it in reverse to the notch. setScaleProgress drives a grow-in by scaling about a pivot
 * below the badge and setting a text alpha.
 */
package ui.badge;

import shape.CornerTreatment;
import shape.EdgeTreatment;
import shape.MaterialShapeDrawable;
import shape.TriangleEdgeTreatment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.google.android.material.internal.r_2;
import com.google.android.material.internal.t_2;

import app.resource.DimenIds;
import app.resource.ResourceIds;
import app.resource.StyleIds;
import app.resource.ThemeAttrIds;

import animation.AnimationUtils;
import color.ColorUtils;
import resources.MaterialResources;
import resources.TextAppearance;

public class BadgeDrawable extends MaterialShapeDrawable implements r_2.b_2 {

    private static final int DEFAULT_STYLE_RES = StyleIds.defaultBadgeStyle;
    private static final int DEFAULT_STYLE_ATTR = ThemeAttrIds.badgeStyle;

    private final Context context;
    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    /**
     * Built with this drawable as its listener; the a() override at the end of the class only
     * invalidates the drawable.
     */
    private final r_2 textHelper = new r_2(this);
    /**
     * Recomputes the anchor position after every layout pass of the attached view, so the
     * horizontal offset follows the anchor as it moves.
     */
    private final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(
                View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            updateAnchor(view);
        }
    };
    /**
     * Reused by updateAnchor to receive the anchor's visible display frame; only its left and
     * right edges are read, as the limits for the horizontal offset.
     */
    private final Rect windowFrame = new Rect();
    /**
     * Notch size in pixels, taken from DimenIds.badgeArrowSize; it feeds the corner treatment, the
     * clamp on the notch offset and the upward draw offset.
     */
    private int radius;
    private float scaleX = 1f;
    private float scaleY = 1f;
    /**
     * pivotX stays at the horizontal centre, while pivotY starts at the centre and is moved to 1.2
     * (below the bottom edge) by setScaleProgress.
     */
    private final float pivotX = 0.5f;
    private float pivotY = 0.5f;
    /**
     * Kept in 0..1 and multiplied by 255 when it is applied to the text paint in drawText.
     */
    private float alpha = 1f;
    /**
     * Left x of the anchor in screen coordinates, compared against the window frame and the badge
     * bounds.
     */
    private int anchorX;
    private CharSequence text;
    /**
     * Margin kept between the badge and the window edge when the badge is pushed back inside the
     * frame.
     */
    private int horizontalInset;
    private int horizontalPadding;
    private int minHeight;
    private int minWidth;

    /**
     * Instantiates a new badge drawable with values defined in the given attributes.
     *
     */
    public static BadgeDrawable create(
            Context context,
            AttributeSet attrs,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        // The private constructor only prepares the text paint and every styled value comes from
        // loadAttributes, so create() is the only path that yields a configured badge.
        BadgeDrawable badge = new BadgeDrawable(context, attrs, defStyleAttr, defStyleRes);
        badge.loadAttributes(attrs, defStyleAttr, defStyleRes);
        return badge;
    }

    private BadgeDrawable(
            Context context,
            AttributeSet attrs,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;

        Resources res = context.getResources();
        // Screen density is needed for text measurement, and centre alignment is why drawText
        // passes the bounds' centerX as the x coordinate.
        textHelper.e().density = res.getDisplayMetrics().density;
        textHelper.e().setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Loads the values defined in attrs.
     */
    private void loadAttributes(AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        // The TypedArray is read throughout this method and must stay open until the recycle() at
        // the end.
        TypedArray a =
                t_2.i(context, attrs, ResourceIds.Badge, defStyleAttr, defStyleRes);
        // Must be set before createEdgeTreatment runs on the next line, because the notch size and
        // the offset clamp both use it.
        radius = context.getResources().getDimensionPixelSize(DimenIds.badgeArrowSize);

        // Bounds may not be set yet at this point; onBoundsChange builds the edge again once real
        // bounds arrive.
        setShapeAppearanceModel(getShapeAppearanceModel().toBuilder().setBottomEdge(createEdgeTreatment()).build());
        setText(a.getText(ResourceIds.Badge_text));

        TextAppearance textAppearance = MaterialResources.getTextAppearance(context, a, ResourceIds.Badge_textAppearance);
        // An explicit Badge_textColor overrides the colour from the text appearance, but only when
        // a text appearance was resolved.
        if (textAppearance != null && a.hasValue(ResourceIds.Badge_textColor)) {
            textAppearance.setTextColor(MaterialResources.getColorStateList(context, a, ResourceIds.Badge_textColor));
        }

        setTextAppearance(textAppearance);

        int defaultColor = ColorUtils.resolveColor(context, ThemeAttrIds.colorOnBackground, BadgeDrawable.class.getCanonicalName());
        // Default fill, used only when Badge_backgroundTint is absent. It layers the theme's
        // colorBackground (through a_2.k with 229) and colorOnBackground (through a_2.k with 153).
        int defaultBackgroundColor = ColorUtils.layer(androidx.core.graphics.a_2.k(ColorUtils.resolveColor(context, android.R.attr.colorBackground, BadgeDrawable.class.getCanonicalName()), 229), androidx.core.graphics.a_2.k(defaultColor, 153));

        setFillColor(ColorStateList.valueOf(a.getColor(ResourceIds.Badge_backgroundTint, defaultBackgroundColor)));
        int defaultStrokeColor = ColorUtils.resolveColor(context, ThemeAttrIds.colorSurface, BadgeDrawable.class.getCanonicalName());
        // The stroke colour always comes from the theme's colorSurface; no attribute overrides it.
        setStrokeColor(ColorStateList.valueOf(defaultStrokeColor));

        // These four dimensions default to 0, so without them the intrinsic size comes from the
        // text alone.
        horizontalPadding = a.getDimensionPixelSize(ResourceIds.Badge_horizontalPadding, 0);
        minWidth = a.getDimensionPixelSize(ResourceIds.Badge_minWidth, 0);
        minHeight = a.getDimensionPixelSize(ResourceIds.Badge_minHeight, 0);
        horizontalInset = a.getDimensionPixelSize(ResourceIds.Badge_horizontalInset, 0);

        a.recycle();
    }

    /**
     * Attaches this badge to the given anchor view. This causes this badge to follow this anchor
     * view's position.
     */
    public void attachToView(View view) {
        // A null view is ignored, and the previous anchor values stay in effect.
        if (view == null) {
            return;
        }

        updateAnchor(view);
        // The position is read once right away so the first draw already has it; the listener
        // keeps it current afterwards.
        view.addOnLayoutChangeListener(layoutChangeListener);
    }

    private void updateAnchor(View view) {
        int[] location = new int[2];
        // Only the x coordinate is kept; the vertical placement does not depend on the anchor.
        view.getLocationOnScreen(location);
        anchorX = location[0];
        view.getWindowVisibleDisplayFrame(windowFrame);
    }

    public void detachFromView(View view) {
        if (view == null) {
            return;
        }
        // After removal, anchorX and windowFrame keep their last values and no longer update.
        view.removeOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    public boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }

    @Override
    public int getIntrinsicWidth() {
        // Example: padding 8 and text width 20 give 36; with minWidth 40, the result is 40.
        return (int) Math.max(horizontalPadding * 2 + getTextWidth(), minWidth);
    }

    @Override
    public int getIntrinsicHeight() {
        // Height comes from the text size, not the font metrics, and never drops below minHeight.
        return (int) Math.max(textHelper.e().getTextSize(), minHeight);
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        // The notch offset depends on the bounds width and the current horizontal adjustment, so
        // the edge treatment is rebuilt whenever the bounds change.
        setShapeAppearanceModel(getShapeAppearanceModel().toBuilder().setBottomEdge(createEdgeTreatment()).build());
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        // offsetY lifts the badge by radius*(√2−1); for a radius of 10 that is about 4.14 px.
        float offsetX = getHorizontalAdjustment();
        float offsetY = (float) -(radius * Math.sqrt(2) - radius);
        // Scaling comes before the translate, so the offsets are scaled too; the pivot uses the
        // untranslated bounds.
        canvas.scale(scaleX, scaleY, getBounds().left + getBounds().width() * pivotX, getBounds().top + getBounds().height() * pivotY);
        canvas.translate(offsetX, offsetY);
        // The shape is drawn first so the text sits on top; the save/restore pair keeps the scale
        // and translate from leaking to later drawing on the canvas.
        super.draw(canvas);
        drawText(canvas);
        canvas.restore();
    }

    public void setScaleProgress(float progress) {
        // pivotY stays at 1.2 after the first call, so the badge grows from a point below its
        // bottom edge. Progress 0 shrinks it to nothing and 1 gives full size.
        pivotY = 1.2f;
        scaleX = progress;
        scaleY = progress;
        // The alpha derived here is read only by drawText, so the animation fades the text, not
        // the shape fill.
        alpha = AnimationUtils.lerp(0.0f, 1.0f, 0.19f, 1.0f, progress);
        invalidateSelf();
    }

    private EdgeTreatment createEdgeTreatment() {
        // The badge moves by the adjustment, so the notch moves by its negative and keeps pointing
        // at the same spot.
        float offset = -getHorizontalAdjustment();
        // Keeps the notch within the bottom edge. Example: width 40 and radius 10 give
        // (40−14.14)/2 ≈ 12.93, so an offset of 20 is clamped to 12.93.
        float maximumOffset = (float) (getBounds().width() - radius * Math.sqrt(2)) / 2;
        float adjustment = Math.min(Math.max(offset, -maximumOffset), maximumOffset);
        return new TriangleEdgeTreatment(new CornerTreatment(radius), adjustment);
    }

    private float getHorizontalAdjustment() {
        // Example: frame right 1080, bounds right 60, anchorX 1040, inset 4 gives 1080−60−1040−4 =
        // −24, so the badge moves 24 px left. The right side is checked first.
        int rightBorder = windowFrame.right - getBounds().right - anchorX - horizontalInset;
        if (rightBorder < 0) return windowFrame.right - getBounds().right - anchorX - horizontalInset;
        // The left side is checked only when the badge fits on the right; a positive value moves
        // the badge right by that amount.
        int leftBorder = windowFrame.left - getBounds().left - anchorX + horizontalInset;
        if (leftBorder > 0) return windowFrame.left - getBounds().left - anchorX + horizontalInset;
        // The badge fits inside the frame on both sides, so there is no shift.
        return 0;
    }

    private void drawText(Canvas canvas) {
        // Null text draws nothing, and the shape is still drawn by draw().
        if (text == null) {
            return;
        }

        Rect parent = getBounds();
        // Baseline = centerY − (descent+ascent)/2. Example: ascent −20 and descent 5 give −7.5, so
        // the baseline sits 7.5 px below the centre and the glyphs look vertically centred.
        int y = (int) getTextCenterY(parent);

        // The drawable state, the j(context) call and the animation alpha are applied only when
        // textHelper.d() is non-null; otherwise the paint is used as it is.
        if (textHelper.d() != null) {
            textHelper.e().drawableState = getState();
            textHelper.j(context);
            textHelper.e().setAlpha((int) (alpha * 255));
        }

        // The x coordinate is the centre because the paint was set to CENTER alignment in the
        // constructor.
        canvas.drawText(text, 0, text.length(), parent.centerX(), y, textHelper.e());
    }

    private float getTextCenterY(Rect textBounds) {
        return textBounds.centerY() - getTextOffsetY();
    }

    private float getTextOffsetY() {
        textHelper.e().getFontMetrics(fontMetrics);
        return (fontMetrics.descent + fontMetrics.ascent) / 2;
    }

    private float getTextWidth() {
        // Null text counts as width 0, so the intrinsic width falls back to padding or minWidth.
        if (text == null) {
            return 0;
        }

        return textHelper.f(text.toString());
    }

    /**
     * Sets the text of the badge, or {@code null} if no text is displayed.
     *
     */
    public void setText(CharSequence text) {
        // TextUtils.equals treats two nulls as equal, so setting the same text again skips both
        // the helper call and the invalidation.
        if (!TextUtils.equals(this.text, text)) {
            this.text = text;
            textHelper.i(true);
            invalidateSelf();
        }
    }

    /**
     * Sets the text appearance of the badge text.
     *
     */
    public void setTextAppearance(TextAppearance textAppearance) {
        textHelper.h(textAppearance, context);
    }

    /**
     * Callback from textHelper; it redraws the badge when the helper reports a change.
     */
    @Override
    public void a() {
        invalidateSelf();
    }
}
