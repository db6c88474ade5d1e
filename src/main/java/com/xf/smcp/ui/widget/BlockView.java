/*
 * Shows a block built from an inflated layout holding an image, a title text and a description
 * text, and configures it once, in the constructor. The constructor first copies the
 * AttributeReader's values into fields. It then inflates the layout into this view, tints and
 * applies the background, and either sizes and tints the icon or hides the image. Last, it fills
 * in the texts and their color, passing color values through the ThemedWidget resolver. The
 * setters for icon, sizes, tints and title only store a field, while setBlockTitle and
 * setDescription write to the displayed text.
 */
package com.xf.smcp.ui.widget;

import theme.ThemedWidget;

import animation.AttributeReader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.xf.smcp.R;

/**
 * Block composed of an optional icon, a title and a description
 */
public final class BlockView extends LinearLayout implements ThemedWidget {
    private View rootView;

    private TextView titleView;

    private int iconTint;

    private int iconWidth;

    private int iconHeight;

    private Drawable icon;

    private int blockBackgroundTint;

    private String title = "";

    private String description = "";

    private Drawable background;

    public BlockView(Context context, AttributeReader attributeReader) {
        super(context);
        // Must run before every step below, because the background, icon, sizes, title and
        // description it stores are read by those steps.
        applyAttributes(attributeReader);
        LayoutInflater inflater = LayoutInflater.from(context);

        // With attachToRoot set to true, inflate returns the root it was given, so rootView is
        // this view itself with the layout's children added.
        rootView = inflater.inflate(R.layout.label_item_view, this, true);

        //section tint of the block background
        blockBackgroundTint = attributeReader.getBlockBackgroundTint();
        // blockBackgroundTint is used as a color resource ID, not as a color value, and background
        // comes from the attribute reader and must not be null here.
        background.setTint(ContextCompat.getColor(context, blockBackgroundTint));

        //section background for the block
        rootView.setBackground(background);
        ImageView imageView = rootView.findViewById(R.id.leftImageView);
        // Both icon dimensions come from the same attribute, so the image is square: an icon size
        // of 48 gives a 48 by 48 pixel view with 10 pixels of padding inside each edge.
        if (icon != null) {
            //section define image size
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = iconWidth;
            params.height = iconHeight;
            imageView.setLayoutParams(params);

            imageView.setImageDrawable(icon);
            imageView.setPadding(10, 10, 10, 10);

            // A tint of 0 means no tint, so the drawable keeps its own colors.
            if (iconTint != 0) {
                imageView.setColorFilter(resolveColor(iconTint, imageView.getContext()));
            }
        } else {
            //section no  icon, skip for ImageView
            imageView.setVisibility(GONE);
        }
        //section title and description
        titleView = rootView.findViewById(R.id.labelCardTitleTextView);
        // A null description leaves the layout's own text in place.
        setDescription(description);

        // Zero keeps the layout's text colors; any other value is resolved once, and the same
        // color goes to both the title and the description.
        if (attributeReader.getTextColor() != 0) {
            int resolvedColor = resolveColor(attributeReader.getTextColor(), context);
            TextView description = rootView.findViewById(R.id.labelTextView);
            titleView.setTextColor(resolvedColor);
            description.setTextColor(resolvedColor);
        }



        //section apply configurations
        setBlockTitle(this.title);
    }

    private void applyAttributes(AttributeReader attributeReader) {
        this.setId(attributeReader.getId());
        icon = attributeReader.getIcon();
        iconTint = attributeReader.getIconTint();
        background = attributeReader.getBackground();
        blockBackgroundTint = attributeReader.getBlockBackgroundTint();
         iconWidth = attributeReader.getIconSize();
         iconHeight = attributeReader.getIconSize();
        title = attributeReader.getTitle();
        description = attributeReader.getDescription();
    }

    /**
     * Delegates to the interface's shared implementation and passes this widget as the receiver.
     */
    public int resolveColor(int color, Context context) {
        return ThemedWidget.DefaultImpls.resolveColor(this, color, context);
    }

    @Override
    public Drawable resolveDrawable(int drawable, Context context) {
        return ThemedWidget.DefaultImpls.resolveDrawable(this, drawable, context);
    }

    /**
     * XML secondary constructor of {@link BlockView}
     *
     * @param context    Context
     * @param attributes AttributeSet
     */
    public BlockView(Context context, AttributeSet attributes) {
        // Wraps the XML attributes in an AttributeReader and reuses the main constructor, so both
        // creation paths configure the view the same way.
        this(context, new AttributeReader(context, attributes));
    }

    public final int getBlockBackgroundTint() {
        return blockBackgroundTint;
    }

    public final Drawable getIcon() {
        return icon;
    }

    public final int getIconHeight() {
        return iconHeight;
    }

    public final int getIconTint() {
        return iconTint;
    }

    public final int getIconWidth() {
        return iconWidth;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Only stores the value; the background tinted in the constructor is not tinted again.
     */
    public final void setBlockBackgroundTint(int blockBackgroundTint) {
        this.blockBackgroundTint = blockBackgroundTint;
    }

    /**
     * Writes directly to the displayed title, unlike setTitle, which only changes the stored
     * field.
     */
    public final void setBlockTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Null is ignored, and the description view is looked up again on each call.
     */
    public final void setDescription(String description) {
        if (description == null) {
            return;
        }
        TextView descriptionView = rootView.findViewById(R.id.labelTextView);
        descriptionView.setText(description);
    }

    public final void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public final void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public final void setIconTint(int iconTint) {
        this.iconTint = iconTint;
    }

    public final void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
