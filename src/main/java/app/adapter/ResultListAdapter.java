/*
 * Shows a list of ListItem objects as FeuItem rows, or as a no-result row, in a RecyclerView. The
 * payload type of each item is reported as the view type and converted back with
 * ItemType.fromViewType when a holder is created or bound. Rows are inflated from the activity's
 * layout inflater with no preloader, and setItems replaces the contents by removing every row
 * before appending the new ones.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.IconRowBaseBinding;
import app.ui.binding.ItemRowBaseBinding2;
import com.xf.valrira.R;
import com.xf.valrira.activity.ValriraBaseActivity;

import holder.NoResultHolder;
import holder.ResultHolder;
import item.ItemType;
import item.ListItem;
import item.FeuItem;

public class ResultListAdapter extends RecyclerView.Adapter<ResultListAdapter.Holder> {
    private final List<ListItem> items;
    private final ValriraBaseActivity activity;

    public ResultListAdapter(ValriraBaseActivity activity) {
        this.activity = activity;

        items = new ArrayList<>();
    }

    /**
     * Removal goes from the last index down to startIndex so the indexes still to be removed stay
     * valid, followed by one range notification for the whole block.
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
     * NO_RESULT rows are left as inflated. Any other type must pair a ResultHolder with a FeuItem
     * at position, or the casts throw ClassCastException.
     */
    public void bindItem(Holder holder, int position) {
        final ItemType viewType = ItemType.fromViewType(holder.getItemViewType());

        switch (viewType) {
            case NO_RESULT: {
                break;
            }
            default: {
                ResultHolder h = (ResultHolder) holder;
                FeuItem displayItem = (FeuItem) items.get(position);
                h.bind(activity, displayItem);
                break;
            }
        }
    }

    /**
     * Rows that are not NO_RESULT use the item_theme layout with an ItemRowBaseBinding2, and the
     * binding is handed to the ResultHolder constructor.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ItemType ipType = ItemType.fromViewType(viewType);

        switch (ipType) {
            case NO_RESULT: {
                IconRowBaseBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_no_result_feu, parent, false);
                return new NoResultHolder(binding);
            }
            default: {
                ItemRowBaseBinding2 binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_theme, parent, false);
                return new ResultHolder(binding);
            }
        }
    }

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
