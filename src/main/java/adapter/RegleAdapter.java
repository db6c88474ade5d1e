/*
 * Shows a theme's rules in a RecyclerView. Each row is inflated from item_theme_detail with data
 * binding and handed to RuleViewHolder, which binds the activity and the RegleItem at its
 * position. The list passed to the constructor is the one shown and changed by setItems, so it
 * must be mutable, and the caller sees every change.
 */
package adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.adapter.RuleViewHolder;
import app.ui.binding.ItemSimpleBaseBinding;
import com.xf.valrira.R;
import com.xf.valrira.activity.ValriraBaseActivity;

import item.RegleItem;

/**
 * List of a theme's rules; a tap on a row opens the rule.
 */
public class RegleAdapter extends RecyclerView.Adapter<RuleViewHolder> {
    private final ValriraBaseActivity activity;
    private final List<RegleItem> items;

    public RegleAdapter(ValriraBaseActivity activity, List<RegleItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Clears and refills the same list, then rebinds all rows, as no per-item changes are
     * reported.
     */
    public void setItems(List<RegleItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RuleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // false for attachToParent, since RecyclerView adds the row to the parent itself.
        ItemSimpleBaseBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_theme_detail, parent, false);
        return new RuleViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RuleViewHolder holder, int position) {
        holder.bind(activity, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
