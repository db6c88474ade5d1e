/*
 * Feeds a RecyclerView from a list of ListItem with three kinds of rows: a tip, a footer and, for
 * every other view type, a FeuItem card. The int view type comes from each item's ItemViewType and
 * is mapped back by ItemViewType.fromValue to pick the layout and the binding. update empties the
 * list, then appends each new item, notifying the RecyclerView for every change.
 */
package com.xf.valrira.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xf.valrira.R;
import com.xf.valrira.adapter.model.ItemViewType;
import com.xf.valrira.adapter.model.ListItem;
import com.xf.valrira.adapter.model.FeuItem;
import com.xf.valrira.adapter.viewholder.FeuFooterViewHolder;
import com.xf.valrira.adapter.viewholder.FeuTipViewHolder;
import com.xf.valrira.adapter.viewholder.FeuViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FeuAdapter extends RecyclerView.Adapter<FeuAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Rows in display order, indexed directly by adapter position.
     */
    private List<ListItem> dataSet;

    public FeuAdapter(Activity activity) {
        this.activity = activity;
        dataSet = new ArrayList<>();
    }

    private void removeItems(int fromPosition, int itemCount) {
        // Walks from the top index down so removals do not shift the indices still to visit;
        // update calls it as (0, size), so with 4 rows it removes 3 to 0 and reports 4 removed
        // rows.
        for (int i = itemCount - 1; i >= fromPosition; --i) {
            dataSet.remove(i);
        }
        notifyItemRangeRemoved(fromPosition, itemCount - fromPosition);
    }

    public void addItem(ListItem item) {
        dataSet.add(item);
        // Appended items always sit at the last position, size minus one.
        notifyItemInserted(dataSet.size() - 1);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        return dataSet.get(position).getViewType().getValue();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder's type came from the item at this position when it was created, so the cast
        // below matches the item.
        switch (ItemViewType.fromValue(holder.getItemViewType())) {
            case TIP:
                ((FeuTipViewHolder) holder).update(activity);
                break;
            case FOOTER:
                break;
            default:
                // FEU (cas général)
                FeuViewHolder feuViewHolder = (FeuViewHolder) holder;
                // Every type other than TIP and FOOTER must be a FeuItem here, or the cast throws
                // ClassCastException.
                FeuItem feuItem = (FeuItem) dataSet.get(position);
                feuViewHolder.update(activity, feuItem);
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (ItemViewType.fromValue(viewType)) {
            case TIP:
                View tipView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_tip, parent, false);
                return new FeuTipViewHolder(tipView);
            case FOOTER:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_footer, parent, false);
                return new FeuFooterViewHolder(footerView);
            default:
                // FEU (cas général)
                View feuView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_theme, parent, false);
                return new FeuViewHolder(feuView);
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
     * Base type that every holder created in onCreateViewHolder extends.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
