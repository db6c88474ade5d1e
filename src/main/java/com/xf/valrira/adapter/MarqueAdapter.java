/*
 * Feeds a RecyclerView from a list of ListItem with three kinds of rows: a tip, a footer and, for
 * any other view type, a MarqueItem card. Each item's ItemViewType becomes the int view type, and
 * ItemViewType.fromValue maps it back to choose the layout at creation and the binding. update
 * removes all rows, then appends the new items one by one, notifying the RecyclerView each time.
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
import com.xf.valrira.adapter.model.MarqueItem;
import com.xf.valrira.adapter.viewholder.MarqueFooterViewHolder;
import com.xf.valrira.adapter.viewholder.MarqueTipViewHolder;
import com.xf.valrira.adapter.viewholder.MarqueViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MarqueAdapter extends RecyclerView.Adapter<MarqueAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Rows in display order, indexed directly by adapter position.
     */
    private List<ListItem> dataSet;

    public MarqueAdapter(Activity activity) {
        this.activity = activity;
        dataSet = new ArrayList<>();
    }

    private void removeItems(int fromPosition, int itemCount) {
        // Removing from the highest index down keeps lower indices valid; update calls (0, size),
        // so 2 rows are removed as 1 then 0 and reported as 2 rows from position 0.
        for (int i = itemCount - 1; i >= fromPosition; --i) {
            dataSet.remove(i);
        }
        notifyItemRangeRemoved(fromPosition, itemCount - fromPosition);
    }

    public void addItem(ListItem item) {
        dataSet.add(item);
        // Appended items are always last, at size minus one.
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
        // The holder's type was taken from the item at this position when the holder was created,
        // so the cast below matches it.
        switch (ItemViewType.fromValue(holder.getItemViewType())) {
            case TIP:
                ((MarqueTipViewHolder) holder).update(activity);
                break;
            case FOOTER:
                break;
            default:
                // MARQUE (cas général)
                MarqueViewHolder marqueViewHolder = (MarqueViewHolder) holder;
                // Every type other than TIP and FOOTER must be a MarqueItem, or the cast throws
                // ClassCastException.
                MarqueItem marqueItem = (MarqueItem) dataSet.get(position);
                marqueViewHolder.update(activity, marqueItem);
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (ItemViewType.fromValue(viewType)) {
            case TIP:
                View tipView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_tip, parent, false);
                return new MarqueTipViewHolder(tipView);
            case FOOTER:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_footer, parent, false);
                return new MarqueFooterViewHolder(footerView);
            default:
                // MARQUE (cas général)
                View marqueView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_theme, parent, false);
                return new MarqueViewHolder(marqueView);
        }
    }

    /**
     * Synchronized on the adapter; an empty list leaves no rows.
     */
    public synchronized void update(List<ListItem> items) {
        removeItems(0, dataSet.size());
        for (ListItem item : items) {
            addItem(item);
        }
    }

    /**
     * Base type that every holder created here extends.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
