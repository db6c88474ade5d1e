/*
 * Binds setting items to rows inflated from the item_setting layout. The list is kept and refilled
 * in place by setItems, which is also the only place the activity is set. onCreateViewHolder
 * inflates through that activity, so setItems must run before any row is created.
 */
package recycler;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.adapter.SettingViewHolder;
import app.ui.binding.ReadingCardBinding;
import com.xf.valrira.R;
import com.xf.valrira.activity.ActivitySetting;

/** The rows of the settings screen. */
public class SettingListAdapter extends RecyclerView.Adapter<SettingViewHolder> {
    private final List<ActivitySetting.SettingItem> items;
    /**
     * Not final: it is null until the first setItems and is replaced on each call with the
     * activity given.
     */
    private FragmentActivity activity;

    public SettingListAdapter(List<ActivitySetting.SettingItem> items) {
        this.items = items;
    }

    public void setItems(FragmentActivity activity, List<ActivitySetting.SettingItem> newItems) {
        this.activity = activity;
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ReadingCardBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_setting, parent, false);
        return new SettingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SettingViewHolder holder, int position) {
        // Each bind gets the activity passed to the latest setItems.
        holder.bind(activity, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
