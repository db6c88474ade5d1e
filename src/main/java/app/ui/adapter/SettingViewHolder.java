/*
 * Fills one settings row from an ActivitySetting.SettingItem. The item's click listener goes on
 * the whole row, its icon provider's drawable becomes the background of titleText, and the
 * localized title, plus a suffix when there is one, is written into subtitleText.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ReadingCardBinding;
import app.ui.drawable.DrawableProvider;

import com.xf.valrira.activity.ActivitySetting;

/**
 * View holder for one entry on the Settings list — a clickable
 * row with an icon and a title.
 *
 * <p>Some rows carry a suffix which is appended to the title in
 * parentheses only when non-empty.</p>
 */
public final class SettingViewHolder extends RecyclerView.ViewHolder implements DrawableProvider
{
    /** View binding for the settings row layout. */
    private final ReadingCardBinding binding;

    /**
     * Wraps the provided binding.
     *
     * @param pBinding the ViewBinding for the settings row layout
     */
    public SettingViewHolder(ReadingCardBinding pBinding)
    {
        // The binding's root becomes the holder's itemView.
        super(pBinding.getRoot());

        this.binding = pBinding;
    }

    /**
     * Populates the row for one {@link ActivitySetting.SettingItem}
     * — wires the click listener, renders the icon, and formats
     * the title (plus optional suffix).
     *
     * @param pActivity host activity, used for resource lookups
     * @param pItem     the setting to render
     */
    public void bind(FragmentActivity pActivity, ActivitySetting.SettingItem pItem)
    {
        // The whole row is the clickable surface.
        this.binding.getRoot().setOnClickListener(pItem.getClickListener());

        // The icon is applied as the view's background rather than as image content.
        this.binding.titleText.setBackground(pItem.getIconProvider().getIcon());

        final TextView v = this.binding.subtitleText;

        v.setText(pActivity.getString(pItem.getTitleRes()));

        // getTitleSuffix must not return null because length() is called on it; for example,
        // "Language" with suffix "EN" becomes "Language (EN)", while an empty suffix leaves
        // "Language".
        if (pItem.getTitleSuffix().length() > 0)
        {
            v.setText(v.getText() + " (" + pItem.getTitleSuffix() + ")");
        }
    }

    @Override
    public Drawable getDrawable(int pIndex, Context pContext)
    {
        // Delegates to the interface's default implementation with this holder as the receiver.
        return DrawableProvider.DefaultImpls.getDrawable(this, pIndex, pContext);
    }
}
