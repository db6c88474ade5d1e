/*
 * Lists vessel themes in a RecyclerView. Each row is inflated from item_theme with data binding
 * and bound by ThemeViewHolder to the activity and the VesselItem at its position. setItems
 * rewrites the very list given to the constructor, so that list must be mutable and its owner sees
 * the change.
 */
package adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.adapter.ThemeViewHolder;
import app.ui.binding.ItemRowBaseBinding2;
import com.xf.valrira.R;
import com.xf.valrira.activity.ValriraBaseActivity;

import item.VesselItem;

/**
 * List of the vessel themes; a tap on a row opens the theme's rules.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeViewHolder> {
    private final ValriraBaseActivity activity;
    private final List<VesselItem> items;

    public ThemeAdapter(ValriraBaseActivity activity, List<VesselItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Replaces the contents in place and rebinds every row; with no per-item notices, the whole
     * list is redrawn.
     */
    public void setItems(List<VesselItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to the parent here; the RecyclerView attaches each row as it lays it out.
        ItemRowBaseBinding2 binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_theme, parent, false);
        return new ThemeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeViewHolder holder, int position) {
        holder.bind(activity, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
