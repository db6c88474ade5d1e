/*
 * Renders one rule row and opens that rule when its inner item view is tapped. bind stores the
 * item's GameEntry in a field. It then passes the rule and its orientation to
 * ValriraApplication.updateRuleHeader and fillRuleView, which both fill the same root view. Finally
 * it registers a click listener that posts an ActivityRegleTools.OpenReferenceTask to the main
 * looper.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import item.RegleItem;
import app.regle.view.GameEntry;
import app.ui.binding.ItemSimpleBaseBinding;
import app.ui.drawable.DrawableProvider;

import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.ActivityRegleTools;
import com.xf.valrira.activity.ValriraBaseActivity;

import java.util.Objects;

/**
 * View holder for one {@link RegleItem} — a row on the Rules
 * screen that opens the rule on tap.
 *
 * <p>Declares {@link DrawableProvider} so it participates in
 * the recycler's per-position drawable resolution.</p>
 */
public final class RuleViewHolder extends RecyclerView.ViewHolder implements DrawableProvider
{
    /** View binding for the rule row layout. */
    private final ItemSimpleBaseBinding binding;

    /**
     * Cached rule metadata — read again on every click.
     * Updated by {@link #bind}.
     */
    private GameEntry rule;

    /**
     * Wraps the provided binding.
     *
     * @param pBinding the ViewBinding for the rule row layout
     */
    public RuleViewHolder(ItemSimpleBaseBinding pBinding)
    {
        // The binding's root becomes the holder's itemView.
        super(pBinding.getRoot());

        this.binding = pBinding;
    }

    /**
     * Populates the row from the supplied {@link RegleItem}:
     * caches the rule metadata, then fills the row via
     * {@link ValriraApplication#updateRuleHeader} and
     * {@link ValriraApplication#fillRuleView}.
     *
     * @param pActivity   host activity — used for resource
     *                    lookups inside the helpers
     * @param pDataObject the rule descriptor
     */
    public void bind(@NonNull ValriraBaseActivity pActivity,
                     @NonNull RegleItem pDataObject)
    {
        // Cache the rule descriptor — the click listener reads it at
        // click time.
        this.rule = pDataObject.getGame();

        final View vh = this.binding.getRoot();
        // The header update runs before the content fill, and both helpers receive the same root
        // view.
        ValriraApplication.updateRuleHeader(pActivity, vh, this.rule.getRule(), this.rule.getOrientation(), true);

        final View v = this.binding.getRoot();
        ValriraApplication.fillRuleView(pActivity, v, this.rule.getRule(), this.rule.getOrientation(), true);

        // The listener goes on the nested item view, so taps on other parts of the root do not
        // open the rule.
        this.binding.itemBinding.getRoot().setOnClickListener(
                (View p_view) -> {
                    Handler h = new Handler(Looper.getMainLooper());

                    // The field is read at click time, so the task opens the rule last bound to
                    // this recycled holder; requireNonNull throws a NullPointerException if that
                    // entry is null.
                    h.post(new ActivityRegleTools.OpenReferenceTask(pActivity, Objects.requireNonNull(this.rule)));
                });
    }

    @Override
    public Drawable getDrawable(int pIndex, Context pContext)
    {
        // Delegates to the interface's default implementation with this holder as the receiver.
        return DrawableProvider.DefaultImpls.getDrawable(this, pIndex, pContext);
    }
}
