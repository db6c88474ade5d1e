/*
 * Feeds the about-screen items to a RecyclerView. Each row is inflated from item_about through
 * data binding and filled by AboutViewHolder with the activity and the item at its position. The
 * adapter keeps the list given to its constructor, not a copy, so submitItems edits the caller's
 * list and that list must allow clear and addAll.
 */
package adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.adapter.AboutViewHolder;
import app.ui.binding.HeaderItemBinding;
import com.xf.valrira.R;

import model.AboutItem;

/** The rows of the about screen. */
public class AboutAdapter extends RecyclerView.Adapter<AboutViewHolder> {
    private final FragmentActivity activity;
    private final List<AboutItem> items;

    public AboutAdapter(FragmentActivity activity, List<AboutItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Swaps the contents in place, then rebinds every row, since no finer change is reported.
     */
    public void submitItems(List<AboutItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AboutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches the row itself when laying it
        // out.
        HeaderItemBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_about, parent, false);
        return new AboutViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AboutViewHolder holder, int position) {
        holder.bind(activity, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
