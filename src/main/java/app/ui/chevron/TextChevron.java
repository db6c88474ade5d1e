/*
 * Chevron whose center piece is a single TextView showing optional left and right icons around a
 * text label. The setters only store values. getCustomView, which ChevronBase.build calls, creates
 * the TextView once from those values and ellipsizes the text to fit. After that, only
 * setTextContent changes what the view shows.
 */
package app.ui.chevron;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class TextChevron extends ChevronBase {
    private Drawable iconLeft;
    private Drawable iconRight;
    private int textSize;
    private Typeface textFont;
    private TextView textView;
    /**
     * Empty by default, so an icon-only chevron builds without setText; storing null makes
     * getCustomView throw.
     */
    private String text = "";


    public TextChevron(Context context) {
        super(context);
    }

    /**
     * Creates the view on the first call and returns the same instance afterwards, so later
     * changes to padding, icons, font, color or size do not reach it. The max width is 95% of the
     * screen width, and ellipsize measures against that value.
     */
    @Override
    public View getCustomView() {
        if (this.textView == null) {
            TextView textView = new TextView(getContext());
            this.textView = textView;
            Intrinsics.checkNotNull(textView);
            textView.setPadding(getContentPadStart(), getContentPadTop(), getContentPadEnd(), getContentPadBottom());
            TextView textView2 = this.textView;
            Intrinsics.checkNotNull(textView2);
            textView2.setCompoundDrawablesWithIntrinsicBounds(this.iconLeft, (Drawable) null, this.iconRight, (Drawable) null);
            Helpers helpers = ChevronBase.helpers;
            TextView textView3 = this.textView;
            Intrinsics.checkNotNull(textView3);
            Resources resources = textView3.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            TextView textView4 = this.textView;
            Intrinsics.checkNotNull(textView4);
            textView4.setMaxWidth(helpers.getMaxWidthPx(resources));
            TextView textView5 = this.textView;
            Intrinsics.checkNotNull(textView5);
            textView5.setGravity(16);
            TextView textView6 = this.textView;
            Intrinsics.checkNotNull(textView6);
            textView6.setTypeface(this.textFont);
            TextView textView7 = this.textView;
            Intrinsics.checkNotNull(textView7);
            textView7.setTextColor(getPathTextColor());
            TextView textView8 = this.textView;
            Intrinsics.checkNotNull(textView8);
            textView8.setLayoutParams(new ViewGroup.LayoutParams(-2, -1));
            TextView textView9 = this.textView;
            Intrinsics.checkNotNull(textView9);
            // Unit 0 is pixels, matching the pixel value the factory stores.
            textView9.setTextSize(0, this.textSize);
            String str = this.text;
            Intrinsics.checkNotNull(str);
            setTextContent(str);
        }
        TextView textView10 = this.textView;
        Intrinsics.checkNotNull(textView10);
        return textView10;
    }


    public final Drawable getIconLeft() {
        return this.iconLeft;
    }

    public final Drawable getIconRight() {
        return this.iconRight;
    }

    public final String getText() {
        return this.text;
    }

    public final Typeface getTextFont() {
        return this.textFont;
    }

    public final int getTextSize() {
        return this.textSize;
    }

    public final void setIconLeft(Drawable drawable) {
        this.iconLeft = drawable;
    }

    public final void setIconRight(Drawable drawable) {
        this.iconRight = drawable;
    }

    /**
     * Only stores the text; it reaches the view when getCustomView first runs.
     */
    public final void setText(String str) {
        this.text = str;
    }

    /**
     * Requires the TextView to exist, meaning getCustomView or build has already run; otherwise
     * checkNotNull throws. The text is cut to under 80% of the max width: on a 1080 px screen that
     * is 1026 × 0.8 = 820.8 px. The stored text returned by getText is not updated.
     */
    public final void setTextContent(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        TextView textView = this.textView;
        Intrinsics.checkNotNull(textView);
        Helpers helpers = ChevronBase.helpers;
        TextView textView2 = this.textView;
        Intrinsics.checkNotNull(textView2);
        textView.setText(helpers.ellipsize(text, textView2, (float) 0.8d));
    }

    public final void setTextFont(Typeface typeface) {
        this.textFont = typeface;
    }

    public final void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
