/*
 * Binds purchase items to rows inflated from the item_purchase layout and gives each row's holder
 * the activity and its item. The adapter keeps the list it is given, and setItems refills that
 * same list in place. The caller's list must therefore be mutable, and setItems changes it.
 */
package recycler;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.adapter.PurchaseViewHolder;
import app.ui.binding.DetailPanelBinding;
import com.xf.valrira.R;
import com.xf.valrira.activity.ValriraBaseActivity;

import item.PurchaseItem;

/** The editions on the purchase screen, one row each. */
public class PurchaseListAdapter extends RecyclerView.Adapter<PurchaseViewHolder> {
    private final ValriraBaseActivity activity;
    private final List<PurchaseItem> items;

    public PurchaseListAdapter(ValriraBaseActivity activity, List<PurchaseItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setItems(List<PurchaseItem> newItems) {
        items.clear();
        items.addAll(newItems);
        // Every row is redrawn, since no finer change is worked out.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PurchaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row itself.
        DetailPanelBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.item_purchase, parent, false);
        return new PurchaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PurchaseViewHolder holder, int position) {
        holder.bind(activity, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
