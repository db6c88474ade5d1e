/*
 * Renders one about-screen row by copying an AboutItem's title resource, icon drawable, subtitle
 * and optional bitmap into the HeaderItemBinding views that the holder keeps from construction.
 * bind is the only entry point and runs again each time the row is reused. It resolves strings and
 * drawables through the activity it is given. It ends by running UiUtils.applyHtmlToTextViews over
 * the whole row, so that call sees the text every earlier step wrote.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import model.AboutItem;
import app.ui.UiUtils;
import app.ui.binding.HeaderItemBinding;
import app.ui.drawable.DrawableProvider;

/**
 * View holder that binds one {@link AboutItem} to the
 * {@link HeaderItemBinding} layout.
 * <p>
 * Handles three binding concerns:
 * <ul>
 *     <li>Wiring the optional {@code clickListener}.</li>
 *     <li>Setting the subtitle either from its string resource
 *         or, when no resource is set, from the raw text.</li>
 *     <li>Showing the bitmap icon when one is present.</li>
 * </ul>
 */
public final class AboutViewHolder extends RecyclerView.ViewHolder implements DrawableProvider {

    /** View binding for the row layout. */
    private final HeaderItemBinding binding;

    /**
     * Wraps the given item binding in a view holder.
     *
     * @param pBinding the ViewBinding instance for the row layout
     */
    public AboutViewHolder(HeaderItemBinding pBinding) {
        // The binding's root becomes the holder's itemView, which is the view RecyclerView
        // attaches and recycles.
        super(pBinding.getRoot());

        this.binding = pBinding;
    }

    /**
     * Binds this holder to the given {@link AboutItem}, populating
     * title / subtitle / icon and wiring the click listener if
     * one is present.
     *
     * @param pActivity the host activity (used for resource
     *                  lookups)
     * @param pAbout    the data item backing this row
     */
    public void bind(FragmentActivity pActivity, AboutItem pAbout) {
        // Wire the click listener only when one is actually provided.
        if (pAbout.clickListener != null) {
            // The row tap is passed on to the item's listener with a null view argument, so that
            // listener must not rely on the view it receives.
            this.binding.getRoot().setOnClickListener(view -> {
                pAbout.clickListener.onClick(null);
            });
        } else {
            this.binding.getRoot().setOnClickListener(null);
        }

        this.binding.dateText.setText(pActivity.getString(pAbout.getTitleRes()));

        this.binding.title.setBackground(ContextCompat.
                getDrawable(pActivity, pAbout.getIconRes()));

        // A subtitle resource of -1 means none is set; for example, an item with subtitleRes -1
        // and raw text "v1" shows "v1" unchanged.
        if (pAbout.getSubtitleRes() != (-1)) {
            this.binding.subtitle.setText(pActivity.getString(pAbout.getSubtitleRes(), pAbout.getSubtitle()));
        } else {
            this.binding.subtitle.setText(pAbout.getSubtitle());
        }
        // Enable clickable links in the subtitle.
        this.binding.subtitle.setMovementMethod(LinkMovementMethod.getInstance());

        if (pAbout.getBitmap() != null) {
            this.binding.icon.setVisibility(View.VISIBLE);
            this.binding.icon.setImageBitmap(pAbout.getBitmap());
        }

        // Runs last so it processes the final title and subtitle text rather than text that a
        // later step would overwrite.
        UiUtils.applyHtmlToTextViews(this.binding.getRoot());
    }

    @Override
    public Drawable getDrawable(int pIndex, Context pContext) {
        // Delegates to the interface's default implementation with this holder as the receiver.
        return DrawableProvider.DefaultImpls.getDrawable(this, pIndex, pContext);
    }
}
