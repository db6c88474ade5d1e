/*
 * Feeds a RecyclerView of game cards from a list of ListItem, choosing one of eight holders by
 * each item's view type: footer, empty, hint, how-to, correct, incorrect, signal, and a GameItem
 * card for every other type. getItemViewType exposes the item's ItemViewType as an int, and both
 * onCreateViewHolder and onBindViewHolder map it back with ItemViewType.fromValue. The hint,
 * how-to, correct and incorrect holders are refreshed with no item data, while signal and game
 * rows are filled from their items together with the activity. update clears every row and appends
 * the new items one by one. Most inflated views are passed to a ViewAnimator built from the given
 * RecyclerView.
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
import com.xf.valrira.adapter.model.GameItem;
import com.xf.valrira.adapter.model.GameSignalItem;
import com.xf.valrira.adapter.viewholder.GameCorrectViewHolder;
import com.xf.valrira.adapter.viewholder.GameEmptyViewHolder;
import com.xf.valrira.adapter.viewholder.GameFooterViewHolder;
import com.xf.valrira.adapter.viewholder.GameHintViewHolder;
import com.xf.valrira.adapter.viewholder.GameHowToViewHolder;
import com.xf.valrira.adapter.viewholder.GameIncorrectViewHolder;
import com.xf.valrira.adapter.viewholder.GameSignalViewHolder;
import com.xf.valrira.adapter.viewholder.GameViewHolder;
import com.xf.valrira.util.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Rows in display order; adapter positions index straight into it.
     */
    private List<ListItem> dataSet;
    private ViewAnimator mAnimator;

    public GameAdapter(Activity activity, RecyclerView list) {
        this.activity = activity;
        // Created once from the given RecyclerView and shared by every view created below.
        mAnimator = new ViewAnimator(list);
        dataSet = new ArrayList<>();
    }

    private void removeItems(int fromPosition, int itemCount) {
        // Iterating downward keeps lower indices valid during removal; update calls (0, size), so
        // 5 rows are removed as 4 to 0 and reported as 5 rows from position 0.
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
        // This int must round-trip through ItemViewType.fromValue, since creation and binding both
        // switch on it.
        return dataSet.get(position).getViewType().getValue();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder's view type is the one it was created with, taken from the item at this
        // position, so holder and item casts agree.
        switch (ItemViewType.fromValue(holder.getItemViewType())) {
            // Footer and empty rows take nothing from their items.
            case FOOTER:
                break;
            case EMPTY:
                break;
            case GAME_HINT:
                ((GameHintViewHolder) holder).update();
                break;
            case GAME_HOWTO:
                ((GameHowToViewHolder) holder).update();
                break;
            case GAME_CORRECT:
                ((GameCorrectViewHolder) holder).update();
                break;
            case GAME_INCORRECT:
                ((GameIncorrectViewHolder) holder).update();
                break;
            case GAME_SIGNAL:
                GameSignalViewHolder gameSignalViewHolder = (GameSignalViewHolder) holder;
                // The item at this position must be a GameSignalItem, matching the GAME_SIGNAL
                // type it reported.
                GameSignalItem gameSignalItem = (GameSignalItem) dataSet.get(position);
                gameSignalViewHolder.update(activity, gameSignalItem);
                break;
            default:
                // Every type not listed above is treated as a game card; a non-GameItem here
                // throws ClassCastException.
                GameViewHolder gameViewHolder = (GameViewHolder) holder;
                GameItem gameItem = (GameItem) dataSet.get(position);
                gameViewHolder.update(activity, gameItem);
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (ItemViewType.fromValue(viewType)) {
            case FOOTER:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_footer, parent, false);
                mAnimator.animate(footerView);
                return new GameFooterViewHolder(footerView);
            case GAME_HINT:
                View gameHintView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_game_hint, parent, false);
                mAnimator.animate(gameHintView);
                return new GameHintViewHolder(gameHintView);
            case GAME_HOWTO:
                View gameHowToView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_game_howto, parent, false);
                mAnimator.animate(gameHowToView);
                return new GameHowToViewHolder(gameHowToView);
            case GAME_CORRECT:
                View gameCorrectView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_game_correct, parent, false);
                mAnimator.animate(gameCorrectView);
                return new GameCorrectViewHolder(gameCorrectView);
            case GAME_INCORRECT:
                View gameIncorrectView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_game_incorrect, parent, false);
                mAnimator.animate(gameIncorrectView);
                return new GameIncorrectViewHolder(gameIncorrectView);
            case EMPTY:
                // Empty and signal views are the two layouts here not passed to the animator.
                View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_empty, parent, false);
                return new GameEmptyViewHolder(emptyView);
            case GAME_SIGNAL:
                // The signal type inflates the cardview_game_set layout.
                View gameSignalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_game_set, parent, false);
                return new GameSignalViewHolder(gameSignalView);
            default:
                View gameView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_game, parent, false);
                mAnimator.animate(gameView);
                // Only the game card holder receives the activity at creation.
                return new GameViewHolder(activity, gameView);
        }
    }

    /**
     * Synchronized on the adapter; an empty list leaves no rows, and each added item fires a
     * separate insert notification.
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
