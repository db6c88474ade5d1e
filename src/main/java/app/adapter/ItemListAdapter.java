/*
 * Shows a list of ListItem objects as either a no-result row or an entry row bound to a
 * SignalMarkItem. View types come from each item's payload and are turned back into an ItemType
 * with fromViewType when holders are created and bound. Rows are inflated from the activity's
 * layout inflater and are not registered with any preloader.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import item.SignalMarkItem;
import item.ItemType;
import item.ListItem;

import holder.EntryHolder;
import holder.EntryNoResultHolder;

import app.ui.binding.IconRowBaseBinding2;
import app.ui.binding.ItemRowBaseBinding2;
import com.xf.valrira.R;
import com.xf.valrira.activity.ValriraBaseActivity;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.Holder> {
    private final List<ListItem> items;
    private final ValriraBaseActivity activity;

    public ItemListAdapter(ValriraBaseActivity activity) {
        this.activity = activity;

        items = new ArrayList<>();
    }

    /**
     * The loop runs backward so each index still points at the element to drop, and one range
     * notification tells the RecyclerView how many rows left.
     */
    private void removeItems(int startIndex, int endIndex) {
        for (int i = endIndex - 1; i >= startIndex; --i) {
            items.remove(i);
        }

        notifyItemRangeRemoved(startIndex, endIndex - startIndex);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getPayload().getType();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        bindItem(holder, i);
    }

    public abstract static class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void addItem(ListItem item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * NO_RESULT rows need no data. Every other type must have a SignalMarkItem at position and an
     * EntryHolder, which is bound together with the activity.
     */
    public void bindItem(Holder holder, int position) {
        final ItemType viewType = ItemType.fromViewType(holder.getItemViewType());

        switch (viewType) {
            case NO_RESULT: {
                break;
            }
            default: {
                EntryHolder h = (EntryHolder) holder;
                SignalMarkItem displayItem = (SignalMarkItem) items.get(position);
                h.bind(activity, displayItem);
                break;
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ItemType ipType = ItemType.fromViewType(viewType);

        switch (ipType) {
            case NO_RESULT: {
                IconRowBaseBinding2 binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_no_result_marque, parent, false);
                return new EntryNoResultHolder(binding);
            }
            default: {
                ItemRowBaseBinding2 binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_theme, parent, false);
                return new EntryHolder(binding);
            }
        }
    }

    /**
     * The list is cleared with one range removal, then items are appended one at a time, so the
     * RecyclerView's count matches items after every notification. Synchronized keeps two setItems
     * calls from interleaving.
     */
    public synchronized void setItems(List<ListItem> newItems) {
        removeItems(0, items.size());

        for (ListItem item: newItems) {
            addItem(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
