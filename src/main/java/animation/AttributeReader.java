/*
 * Copies the BlockView attributes of an AttributeSet into final fields, so the view's constructor
 * can read them through getters after the TypedArray is released. Missing attributes fall back to
 * defaults: no id, 0 for icon tint, icon size and text colour, a transparent background tint, and
 * an empty ColorDrawable in place of a background.
 */
package animation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.xf.valrira.R;

/**
 * Reads a BlockView's XML attributes (R.styleable.BlockView) once, for its constructor.
 */
public final class AttributeReader {
    private final int id;
    private final Drawable icon;
    private final int iconTint;
    private final Drawable background;
    private final int blockBackgroundTint;
    private final int iconSize;
    private final String title;
    private final String description;
    private final int textColor;

    public AttributeReader(Context context, AttributeSet attributes) {
        // Only the attributes listed in R.styleable.BlockView are read from the set.
        TypedArray a = context.obtainStyledAttributes(attributes, R.styleable.BlockView);
        try {
            id = a.getResourceId(R.styleable.BlockView_android_id, View.NO_ID);
            icon = a.getDrawable(R.styleable.BlockView_blockIcon);
            // Tints and text colour are kept as resource ids, not resolved colours; 0 means the
            // attribute was not set.
            iconTint = a.getResourceId(R.styleable.BlockView_blockIconTint, 0);
            Drawable drawable = a.getDrawable(R.styleable.BlockView_blockBackground);
            // mutate() gives this view its own drawable state, so tinting it leaves other users of
            // the same resource unchanged.
            background = drawable != null ? drawable.mutate() : new ColorDrawable();
            blockBackgroundTint = a.getResourceId(R.styleable.BlockView_blockBackgroundTint, android.R.color.transparent);
            // In pixels, 0 when the attribute is absent.
            iconSize = a.getDimensionPixelSize(R.styleable.BlockView_blockIconSize, 0);
            // getString gives null for an absent attribute, so title and description may be null.
            title = a.getString(R.styleable.BlockView_blockTitle);
            description = a.getString(R.styleable.BlockView_blockDescription);
            textColor = a.getResourceId(R.styleable.BlockView_blockTextColor, 0);
        } finally {
            // Recycled in finally, so a failing read still returns the TypedArray to its pool.
            a.recycle();
        }
    }

    public int getId() {
        return id;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getIconTint() {
        return iconTint;
    }

    public Drawable getBackground() {
        return background;
    }

    public int getBlockBackgroundTint() {
        return blockBackgroundTint;
    }

    public int getIconSize() {
        return iconSize;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getTextColor() {
        return textColor;
    }
}
