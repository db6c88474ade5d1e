/*
 * Builds one styled chip view for a tag from the activity's resources, the tag's colour ids and
 * the caller's size arguments. Companion is the shared instance, and the private constructor keeps
 * it the only one. Each call returns a new view with its own background and layout params, ready
 * for the caller to add to a row.
 */
package app.ui.factory;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.xf.valrira.activity.ValriraBaseActivity;

import app.ui.widget.TagChipView;
import data.Tag;

/**
 * Builds the chip of a tag in the tag's colours; a selected tag is opaque and outlined, the
 * others are faded. The first and last chips of a row keep no outer margin.
 */
public final class TagViewFactory {
    public static final TagViewFactory Companion = new TagViewFactory();

    private TagViewFactory() {
    }

    public TagChipView createTagView(ValriraBaseActivity activity, Tag tag, boolean selected, boolean first, boolean last,
                                     int textSizeRes, int heightRes, int padding, int margin) {
        Resources res = activity.getResources();
        // The height is truncated to whole pixels and used both for the layout height and for the
        // corner radius.
        int height = (int) res.getDimension(heightRes);
        int textColor = ContextCompat.getColor(activity, tag.getTextColor());
        TagChipView view = new TagChipView(activity);
        view.setText(tag.getText());
        view.setTextColor(textColor);
        // The dimension is already in pixels, so the size is set in px to avoid scaling it a
        // second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(textSizeRes));
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        // Half the height rounds the ends fully; for example, a 48 px chip gets a 24 px radius.
        background.setCornerRadius(height / 2f);
        background.setColor(ContextCompat.getColor(activity, tag.getBackgroundColor()));
        // The outline is half the margin wide, in the text colour; for example, a margin of 8
        // gives a 4 px stroke.
        if (selected) background.setStroke(margin / 2, textColor);
        view.setBackground(background);
        view.setAlpha(selected ? 1f : 0.5f);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        // Top and bottom always get the margin; only the left side of the first chip and the right
        // side of the last chip are zero.
        params.setMargins(first ? 0 : margin, margin, last ? 0 : margin, margin);
        view.setLayoutParams(params);
        return view;
    }
}
