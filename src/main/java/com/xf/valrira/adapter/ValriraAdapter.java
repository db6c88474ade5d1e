/*
 * Feeds a RecyclerView from a list of ListItem with two kinds of rows: external entries, and
 * ValriraItem cards for every other view type. Each item's ItemViewType is exposed as an int and
 * mapped back with ItemViewType.fromValue to choose the layout and the binding. External rows are
 * bound together with the menu activity passed to the constructor, while Valrira rows get only
 * their item. update removes all rows and appends the new items one by one.
 */
package com.xf.valrira.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xf.valrira.R;
import com.xf.valrira.activity.AbstractMenuActivity;
import com.xf.valrira.adapter.item.ValriraItem;
import com.xf.valrira.adapter.model.ItemViewType;
import com.xf.valrira.adapter.model.ListItem;
import com.xf.valrira.adapter.item.ValriraExternalItem;
import com.xf.valrira.adapter.viewholder.ExternalViewHolder;
import com.xf.valrira.adapter.viewholder.ValriraViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ValriraAdapter extends RecyclerView.Adapter<ValriraAdapter.ViewHolder> {

    private static final String TAG = "ValriraAdapter";
    private AbstractMenuActivity activity;
    /**
     * Rows in display order, indexed directly by adapter position.
     */
    private List<ListItem> dataSet;

    public ValriraAdapter(AbstractMenuActivity activity) {
        this.activity = activity;
        dataSet = new ArrayList<>();
    }

    private void removeItems(int fromPosition, int itemCount) {
        // Iterating downward keeps lower indices valid; update calls (0, size), so 2 rows are
        // removed as 1 then 0 and reported as 2 rows from position 0.
        for (int i = itemCount - 1; i >= fromPosition; --i) {
            dataSet.remove(i);
        }
        notifyItemRangeRemoved(fromPosition, itemCount - fromPosition);
    }

    public void addItem(ListItem item) {
        dataSet.add(item);
        // New items go at the end, so the inserted position is size minus one.
        notifyItemInserted(dataSet.size() - 1);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned must round-trip through ItemViewType.fromValue, since creation and
        // binding both switch on it.
        return dataSet.get(position).getViewType().getValue();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder's type came from the item at this position, so the casts in each branch match
        // it.
        switch (ItemViewType.fromValue(holder.getItemViewType())) {
            case VALRIRA_EXTERNAL:
                ExternalViewHolder externalViewHolder = (ExternalViewHolder) holder;
                // A VALRIRA_EXTERNAL row must hold a ValriraExternalItem.
                ValriraExternalItem valriraExternalItem = (ValriraExternalItem) dataSet.get(position);
                externalViewHolder.update(activity, valriraExternalItem);
                break;
            default:
                ValriraViewHolder valriraViewHolder = (ValriraViewHolder) holder;
                // Every other type is treated as a ValriraItem; a different class here throws
                // ClassCastException.
                ValriraItem valriraItem = (ValriraItem) dataSet.get(position);
                valriraViewHolder.update(valriraItem);
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (ItemViewType.fromValue(viewType)) {
            case VALRIRA_EXTERNAL:
                View valriraExternalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_external, parent, false);
                return new ExternalViewHolder(valriraExternalView);
            default:
                View valriraView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_valrira, parent, false);
                return new ValriraViewHolder(valriraView);
        }
    }

    /**
     * Synchronized on the adapter; a null list would throw in the loop, while an empty one leaves
     * no rows.
     */
    public synchronized void update(List<ListItem> items) {
        removeItems(0, dataSet.size());
        for (ListItem item : items) {
            addItem(item);
        }
    }

    /**
     * Base type that every holder returned by onCreateViewHolder extends.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
