/*
 * Shows a list of ListItem objects as game rows, plus hint, how-to and no-result rows, in a
 * RecyclerView. The adapter reports each item's payload type as its view type, and both holder
 * creation and binding map that int back through ItemType.fromViewType. The root of each inflated
 * row is registered with a ViewPreloader made from the RecyclerView passed in. The list is filled
 * through setItems or addItem, and each change is reported with a matching notify call.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.ViewPreloader;
import app.ui.binding.ImageRowBaseBinding;
import app.ui.binding.ItemRowBaseBinding;
import app.ui.binding.SimpleRowBaseBinding;
import app.ui.binding.TitleIconBaseBinding;
import com.xf.valrira.R;

import item.GameInfoItem;
import item.ItemType;
import item.ListItem;

import holder.GameHintHolder;
import holder.GameHolder;
import holder.GameHowtoHolder;
import holder.GameNoResultHolder;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.Holder> {
    private final List<ListItem> items;
    private final ViewPreloader viewPreloader;
    private final Activity activity;

    public GameListAdapter(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        viewPreloader = new ViewPreloader(recyclerView);
        items = new ArrayList<>();
    }

    /**
     * Removing from the highest index down keeps the lower indexes in place, and a single
     * notifyItemRangeRemoved then covers the block. An empty range removes nothing and reports a
     * count of zero.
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
     * GAME_HINT and GAME_HOWTO rows bind without an item, and NO_RESULT rows are left as inflated.
     * Any other type is cast to GameHolder and GameInfoItem, so an item that falls through to
     * default must be a GameInfoItem.
     */
    public void bindItem(Holder holder, int position) {
        final ItemType viewType = ItemType.fromViewType(holder.getItemViewType());

        switch (viewType) {
            case GAME_HINT: {
                GameHintHolder h = (GameHintHolder) holder;
                h.bind();
                break;
            }
            case GAME_HOWTO: {
                GameHowtoHolder h = (GameHowtoHolder) holder;
                h.bind();
                break;
            }
            case NO_RESULT: {
                break;
            }
            default: {
                GameHolder h = (GameHolder) holder;
                GameInfoItem displayItem = (GameInfoItem) items.get(position);
                h.bind(activity, displayItem);
                break;
            }
        }
    }

    /**
     * Every row is inflated with attachToRoot false, because the RecyclerView attaches it itself.
     * Any type not listed falls to the plain game row.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ItemType ipType = ItemType.fromViewType(viewType);

        switch (ipType) {
            case GAME_HINT: {
                ItemRowBaseBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_game_hint, parent, false);
                viewPreloader.register(binding.getRoot());
                return new GameHintHolder(binding);
            }
            case GAME_HOWTO: {
                SimpleRowBaseBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_game_howto, parent, false);
                viewPreloader.register(binding.getRoot());
                return new GameHowtoHolder(binding);
            }
            case NO_RESULT: {
                TitleIconBaseBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_no_result_game, parent, false);
                viewPreloader.register(binding.getRoot());
                return new GameNoResultHolder(binding);
            }
            default: {
                ImageRowBaseBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_game, parent, false);
                viewPreloader.register(binding.getRoot());
                return new GameHolder(binding);
            }
        }
    }

    /**
     * Old rows go in one range removal, then each new item is appended with its own insert
     * notification. Two old items and three new ones give notifyItemRangeRemoved(0, 2), then
     * inserts at 0, 1 and 2. An empty newItems leaves the adapter empty.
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
