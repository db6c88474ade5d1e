/*
 * Feeds a RecyclerView of cards from a list of ListItem, where each item's view type decides both
 * the layout that is inflated and how the row is filled. getItemViewType turns an item's
 * ItemViewType into an int, onCreateViewHolder maps that int back to inflate a matching holder,
 * and onBindViewHolder switches on the same type to fill it. update replaces the whole list by
 * removing every row and then appending the new items one at a time. Most created views are handed
 * to a ViewAnimator built from the RecyclerView given to the constructor.
 */
package com.xf.valrira.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xf.valrira.R;
import com.xf.valrira.adapter.model.ItemViewType;
import com.xf.valrira.adapter.model.RegleCardItem;
import com.xf.valrira.adapter.model.ListItem;
import com.xf.valrira.adapter.viewholder.CardEmptyViewHolder;
import com.xf.valrira.adapter.viewholder.CardFooterViewHolder;
import com.xf.valrira.adapter.viewholder.CardHintViewHolder;
import com.xf.valrira.adapter.viewholder.CardRegleViewHolder;
import com.xf.valrira.adapter.viewholder.Full3DViewHolder;
import com.xf.valrira.util.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

public class CardRegleAdapter extends RecyclerView.Adapter<CardRegleAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Rows in display order; RecyclerView positions index straight into this list.
     */
    private List<ListItem> dataSet;
    private ViewAnimator mAnimator;

    public CardRegleAdapter(Activity activity, RecyclerView list) {
        this.activity = activity;
        // Built once from the given RecyclerView and reused for every view created below.
        mAnimator = new ViewAnimator(list);
        dataSet = new ArrayList<>();
    }

    private void removeItems(int fromPosition, int itemCount) {
        // Removing from the highest index down leaves lower indices in place while the loop runs;
        // with 3 rows, update calls (0, 3), which removes 2, 1, 0 and then reports 3 removed rows
        // starting at 0.
        for (int i = itemCount - 1; i >= fromPosition; --i) {
            dataSet.remove(i);
        }
        notifyItemRangeRemoved(fromPosition, itemCount - fromPosition);
    }

    public void addItem(ListItem item) {
        dataSet.add(item);
        // The new item is always last, so its position is size minus one; the third item added
        // lands at position 2.
        notifyItemInserted(dataSet.size() - 1);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The int returned must be one ItemViewType.fromValue maps back, since both holder
        // creation and binding switch on it.
        return dataSet.get(position).getViewType().getValue();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder's view type is the one it was created for, taken from the item at this
        // position, so the casts below match that item.
        switch (ItemViewType.fromValue(holder.getItemViewType())) {
            // These types bind nothing from the item; the holder keeps what it got at creation.
            case FOOTER:
                break;
            case FULL_3D:
                break;
            case EMPTY:
                break;
            case CARD_HINT:
                ((CardHintViewHolder) holder).update();
                break;
            default:
                // Every type not listed above is treated as a regle card, so the item must be a
                // RegleCardItem and the holder a CardRegleViewHolder or the casts throw
                // ClassCastException.
                CardRegleViewHolder regleViewHolder = (CardRegleViewHolder) holder;
                RegleCardItem simulationItem = (RegleCardItem) dataSet.get(position);
                regleViewHolder.update(activity, simulationItem);
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (ItemViewType.fromValue(viewType)) {
            case FOOTER:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_footer, parent, false);
                mAnimator.animate(footerView);
                return new CardFooterViewHolder(footerView);
            case FULL_3D:
                View full3DView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_full3d, parent, false);
                mAnimator.animate(full3DView);
                return new Full3DViewHolder(full3DView);
            case EMPTY:
                // The empty view is the one layout here not passed to the animator.
                View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_empty, parent, false);
                return new CardEmptyViewHolder(emptyView);
            case CARD_HINT:
                View cardHintView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_card_hint, parent, false);
                mAnimator.animate(cardHintView);
                return new CardHintViewHolder(cardHintView);
            default:
                View regleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_card, parent, false);
                mAnimator.animate(regleView);
                return new CardRegleViewHolder(activity, regleView);
        }
    }

    /**
     * Synchronized on the adapter; an empty list leaves no rows, and each added item fires its own
     * insert notification.
     */
    public synchronized void update(List<ListItem> items) {
        removeItems(0, dataSet.size());
        for (ListItem item : items) {
            addItem(item);
        }
    }

    /**
     * Shared base type that every holder returned by onCreateViewHolder extends.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
