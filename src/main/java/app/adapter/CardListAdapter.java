/*
 * Feeds a RecyclerView from an in-memory list of ListItem objects and shows each one as either a
 * card-hint row or a card row. Each item's payload type is returned as its view type, and
 * onCreateViewHolder and bindItem turn that int back into an ItemType with ItemType.fromViewType
 * to pick the layout and the holder. The root of every row it creates is registered with a
 * ViewPreloader built on the same RecyclerView. Callers replace the contents through setItems,
 * which clears the list and then re-adds items so the adapter is told about each change.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.ViewPreloader;
import app.ui.binding.LabelBinding;
import app.ui.binding.ItemIconBaseBinding;
import com.xf.valrira.R;
import com.xf.valrira.activity.ValriraBaseActivity;

import holder.CardHintHolder;
import holder.CardHolder;
import item.CardItem;
import item.ItemType;
import item.ListItem;

public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.Holder> {
    private final List<ListItem> items;
    private final ViewPreloader viewPreloader;
    private final ValriraBaseActivity activity;

    public CardListAdapter(ValriraBaseActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        viewPreloader = new ViewPreloader(recyclerView);
        items = new ArrayList<>();
    }

    /**
     * Walks from the end down to startIndex so that each remove hits an index that earlier
     * removals have not shifted, then reports the whole block in one range notification. For
     * example, start 0 and end 3 removes indexes 2, 1 and 0, then calls notifyItemRangeRemoved(0,
     * 3).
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
     * The case comes from the holder's own view type. The default branch requires the item at
     * position to be a CardItem and the holder to be a CardHolder, or the casts throw
     * ClassCastException. Hint rows read no item data.
     */
    public void bindItem(Holder holder, int position) {
        final ItemType viewType = ItemType.fromViewType(holder.getItemViewType());

        switch (viewType) {
            case CARD_HINT: {
                CardHintHolder h = (CardHintHolder) holder;
                h.bind();
                break;
            }
            default: {
                CardHolder h = (CardHolder) holder;
                CardItem displayItem = (CardItem) items.get(position);
                h.bind(activity, displayItem);
                break;
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ItemType ipType = ItemType.fromViewType(viewType);

        switch (ipType) {
            case CARD_HINT: {
                LabelBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_card_hint, parent, false);
                viewPreloader.register(binding.getRoot());
                return new CardHintHolder(binding);
            }
            default: {
                ItemIconBaseBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_card, parent, false);
                viewPreloader.register(binding.getRoot());
                return new CardHolder(activity, binding);
            }
        }
    }

    /**
     * Synchronized only serializes setItems calls with each other, because addItem and removeItems
     * take no lock.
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
