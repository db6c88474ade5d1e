/*
 * Lists quiz entries, shown as QuizItem rows, or a single no-result row, in a RecyclerView. Each
 * item's payload type becomes the view type, and ItemType.fromViewType maps it back to choose
 * between the no-result layout and the quiz card layout. Contents are replaced through setItems,
 * which removes every row and then appends the new items one by one with insert notifications.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import item.ItemType;
import item.ListItem;
import item.QuizItem;

import holder.OptionHolder;
import holder.OptionNoResultHolder;

import app.ui.binding.IconLabelBaseBinding;
import app.ui.binding.ProductCardBinding;
import com.xf.valrira.R;
import com.xf.valrira.activity.ValriraBaseActivity;

public class OptionListAdapter extends RecyclerView.Adapter<OptionListAdapter.Holder> {
    private final List<ListItem> items;
    private final ValriraBaseActivity activity;

    public OptionListAdapter(ValriraBaseActivity activity) {
        this.activity = activity;

        items = new ArrayList<>();
    }

    /**
     * Deleting from the last index down means earlier removals never shift an index still to be
     * visited. The count passed to the notification is endIndex minus startIndex, for example 4
     * for the range 0 to 4.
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
     * Here the holder's bind takes the item first and the activity second. An item that reaches
     * default must be a QuizItem, or the cast throws ClassCastException.
     */
    public void bindItem(Holder holder, int position) {
        final ItemType viewType = ItemType.fromViewType(holder.getItemViewType());

        switch (viewType) {
            case NO_RESULT: {
                break;
            }
            default: {
                OptionHolder h = (OptionHolder) holder;
                QuizItem displayItem = (QuizItem) items.get(position);
                h.bind(displayItem, activity);
                break;
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ItemType ipType = ItemType.fromViewType(viewType);

        switch (ipType) {
            case NO_RESULT: {
                IconLabelBaseBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_no_result_quizz, parent, false);
                return new OptionNoResultHolder(binding);
            }
            default: {
                ProductCardBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_quiz, parent, false);
                return new OptionHolder(binding);
            }
        }
    }

    /**
     * The wildcard lets a List of any ListItem subtype, such as QuizItem, be passed without
     * copying it into a List<ListItem>. Each element is still stored as a ListItem.
     */
    public synchronized void setItems(List<? extends ListItem> newItems) {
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
