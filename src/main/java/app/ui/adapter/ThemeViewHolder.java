/*
 * Shows one theme row and opens that theme's detail screen on tap. bind writes the theme's title
 * into subtitleText, its label as HTML into titleText, and its illustration into avatarImage. The
 * click listener posts a ThemeDetailTask to the main looper. That task holds only weak references
 * and, when it runs, starts ActivityThemeDetail with the theme's name packed into a one-element
 * string array extra.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import item.VesselItem;
import app.valrira.rules.VesselType;
import app.ui.binding.ItemRowBaseBinding2;
import app.ui.UiUtils;
import app.ui.drawable.DrawableProvider;

import com.xf.valrira.activity.ActivityThemeDetail;
import com.xf.valrira.activity.ValriraBaseActivity;

import java.lang.ref.WeakReference;

/**
 * View holder for one {@link VesselItem} — a row on the Themes
 * list screen with an image, a title/label pair,
 * and a tap-to-detail listener.
 */
public final class ThemeViewHolder extends RecyclerView.ViewHolder implements DrawableProvider
{
    /** View binding for the theme row layout. */
    private final ItemRowBaseBinding2 binding;


    /**
     * Wraps the supplied layout binding.
     *
     * @param pBinding the ViewBinding for the theme-row layout
     */
    public ThemeViewHolder(ItemRowBaseBinding2 pBinding)
    {
        // The binding's root becomes the holder's itemView.
        super(pBinding.getRoot());

        this.binding = pBinding;
    }

    /**
     * Populates the theme row — title + label + image
     * drawable — and wires the tap-to-detail click listener.
     *
     * @param pActivity   host activity (used for resource
     *                    lookups)
     * @param pDataObject the theme item to display
     */
    public void bind(@NonNull ValriraBaseActivity pActivity,
                     @NonNull VesselItem pDataObject)
    {
        // Each bind replaces the previous listener, so a recycled row always opens the theme it
        // was last bound to.
        this.binding.getRoot().setOnClickListener((view ->
        {
            final Handler h = new Handler(Looper.getMainLooper());

            // The detail screen is opened from a posted task rather than inside the click
            // callback.
            h.post(new ThemeDetailTask(pActivity, pDataObject.getTheme()));
        }));

        this.binding.subtitleText
                .setText(pDataObject.getTheme().getTitle(pActivity));

        // The label comes back as markup and is rendered as HTML below.
        final String h = pDataObject.getTheme().buildReferenceText(pActivity, false);

        // Every doubled break becomes a single one before rendering; for example, "a<br/><br/>b"
        // is rendered as "a<br/>b".
        final TextView v = this.binding.titleText;

        // Collapse double line breaks into single ones.
        UiUtils.setHtmlText(v, h.replace("<br/><br/>", "<br/>"));

        // The illustration's drawable is resolved with the activity as the context.
        this.binding.avatarImage.setImageDrawable(pDataObject
                .getTheme().getIllustration().getIconDrawable(pActivity));
    }

    @Override
    public Drawable getDrawable(int pIndex, Context pContext)
    {
        // Delegates to the interface's default implementation with this holder as the receiver.
        return DrawableProvider.DefaultImpls.getDrawable(this, pIndex, pContext);
    }

    /* ************************************************************************
     *                                                                        *
     * Inner classes                                                          *
     *                                                                        *
     **************************************************************************/

    /**
     * Deferred runnable fired from the theme row's tap
     * listener. Keeps weak references to the activity + theme
     * so a pending post doesn't keep a destroyed screen alive.
     */
    public static final class ThemeDetailTask implements Runnable
    {
        /** Weak ref to the host activity. */
        private final WeakReference<Activity> activityRef;
        /** Weak ref to the theme that was tapped. */
        private final WeakReference<VesselType> themeRef;

        /**
         * Only weak references are stored, so a queued task does not keep the activity or theme
         * reachable.
         */
        public ThemeDetailTask(@NonNull Activity pActivity, @NonNull VesselType pTheme)
        {
            this.themeRef = new WeakReference<>(pTheme);
            this.activityRef = new WeakReference<>(pActivity);
        }

        @Override
        public void run()
        {
            final VesselType t = this.themeRef.get();
            final Activity activity = this.activityRef.get();

            // If either the theme or the activity has been collected before the posted task runs,
            // no screen is started.
            if (t != null && activity != null)
            {
                Intent intent = new Intent(activity, ActivityThemeDetail.class);
                // The theme travels as its name() inside a one-element String array, so the
                // receiving screen must read a string-array extra under this key, not a plain
                // string.
                String msg[] = new String[1];
                msg[0] = t.name();
                intent.putExtra("com.xf.valrira.ThemeDetailActivity.MESSAGE", msg);
                activity.startActivity(intent);
            }
        }
    }
}
