/*
 * Builds the result list for the regle activity: a refine hint, three headed sections of GameEntry
 * rows, and an empty-state row. updateResults rebuilds the list from a RegleResults and a
 * RegleFilter, appending headers and RegleItem rows in a fixed order. The three header items are
 * adapter fields that are shared with their holders, so only their counts change between rebuilds.
 * Header holders bind against the activity rather than the item. The refine row calls back into
 * the activity when it is tapped. Each inflated row is registered with a ViewPreloader on the same
 * RecyclerView.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.xf.valrira.R;
import com.xf.valrira.activity.ActivityRegles;

import java.util.ArrayList;
import java.util.List;

import ui.ViewPreloader;
import app.ui.binding.BaseItemTextBinding;
import app.ui.binding.ExpandedDetailBaseBinding;
import app.ui.binding.RowBinding;
import app.ui.binding.TextPairBaseBinding;
import app.ui.binding.TitleRowBinding;
import app.ui.binding.TwoTextBaseBinding;
import app.regle.view.GameEntry;
import regle.RegleFilter;
import regle.RegleResults;

import item.AdmissibleHeaderItem;
import item.EligibleHeaderItem;
import item.EmptyStateItem;
import item.ItemType;
import item.ListItem;
import item.PreciseHeaderItem;
import item.RefineItem;
import item.RegleItem;

import holder.AdmissibleHeaderHolder;
import holder.EligibleHeaderHolder;
import holder.PreciseHeaderHolder;
import holder.RefineHolder;
import holder.RegleHolder;
import holder.RegleNoResultHolder;

public class ReglesListAdapter extends RecyclerView.Adapter<ReglesListAdapter.Holder> {
    private final List<ListItem> items;
    private final ViewPreloader viewPreloader;
    private final ActivityRegles regles;
    /**
     * The three section headers are created once with a count of zero. Each header holder receives
     * one of them when it is created, and updateResults re-adds the same instance and updates its
     * count on every rebuild.
     */
    private final AdmissibleHeaderItem firstSection = new AdmissibleHeaderItem(0);
    private final EligibleHeaderItem secondSection = new EligibleHeaderItem(0);
    private final PreciseHeaderItem thirdSection = new PreciseHeaderItem();

    public ReglesListAdapter(final ActivityRegles regles, RecyclerView recyclerView) {
        this.regles = regles;
        viewPreloader = new ViewPreloader(recyclerView);

        items = new ArrayList<>();
    }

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
     * Only entry rows and header rows are bound. NO_RESULT and REFINE_RESULT rows have no case
     * here and keep the state they had when inflated.
     */
    public void bindItem(Holder holder, int position) {
        final ItemType viewType = ItemType.fromViewType(holder.getItemViewType());

        switch (viewType) {
            case REGLE: {
                RegleHolder h = (RegleHolder) holder;
                RegleItem displayItem = (RegleItem) items.get(position);
                h.bind(regles, displayItem);
                break;
            }
            case ELIGIBLE_RESULT: {
                EligibleHeaderHolder h = (EligibleHeaderHolder) holder;
                h.bind(regles);
                break;
            }
            case ADMISSIBLE_RESULT: {
                AdmissibleHeaderHolder h = (AdmissibleHeaderHolder) holder;
                h.bind(regles);
                break;
            }
            case PRECISE_RESULT: {
                PreciseHeaderHolder h = (PreciseHeaderHolder) holder;
                h.bind(regles);
                break;
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ItemType ipType = ItemType.fromViewType(viewType);

        switch (ipType) {
            case NO_RESULT: {
                TextPairBaseBinding binding = DataBindingUtil.inflate(regles.getLayoutInflater(), R.layout.item_no_result, parent, false);
                viewPreloader.register(binding.getRoot());
                return new RegleNoResultHolder(binding);
            }
            case REFINE_RESULT: {
                TwoTextBaseBinding binding = DataBindingUtil.inflate(regles.getLayoutInflater(), R.layout.item_hint_refine, parent, false);
                // The refine hint is the only row given a click listener here, and a tap calls
                // regles.openRegle() through onRegleClick.
                binding.getRoot().setOnClickListener(this::onRegleClick);
                viewPreloader.register(binding.getRoot());
                return new RefineHolder(binding);
            }
            case PRECISE_RESULT: {
                TitleRowBinding binding = DataBindingUtil.inflate(regles.getLayoutInflater(), R.layout.item_precise_result, parent, false);
                viewPreloader.register(binding.getRoot());
                return new PreciseHeaderHolder(binding, thirdSection);
            }
            case ADMISSIBLE_RESULT: {
                RowBinding binding = DataBindingUtil.inflate(regles.getLayoutInflater(), R.layout.item_admissible_result, parent, false);
                viewPreloader.register(binding.getRoot());
                return new AdmissibleHeaderHolder(binding, firstSection);
            }
            case ELIGIBLE_RESULT: {
                BaseItemTextBinding binding = DataBindingUtil.inflate(regles.getLayoutInflater(), R.layout.item_eligible_result, parent, false);
                viewPreloader.register(binding.getRoot());
                return new EligibleHeaderHolder(binding, secondSection);
            }
            default: {
                ExpandedDetailBaseBinding binding = DataBindingUtil.inflate(regles.getLayoutInflater(), R.layout.item_output, parent, false);
                viewPreloader.register(binding.getRoot());
                return new RegleHolder(binding);
            }
        }
    }

    public synchronized void setItems(List<ListItem> newItems) {
        removeItems(0, items.size());

        for (ListItem item: newItems) {
            addItem(item);
        }
    }

    private void onRegleClick(View v){
        regles.openRegle();
    }

    // Rebuilds the list by section; the second and third sections show at most 40 entries
    public synchronized void updateResults(final RegleResults r, final RegleFilter filter) {
        // Each rebuild starts from an empty list, so rows from setItems or from a previous call
        // are dropped in one range removal.
        removeItems(0, items.size());

        // With no type filter the refine hint leads the list. The later third block needs a
        // non-empty filter, so each rebuild adds at most one RefineItem.
        if (filter.getTypes().isEmpty()) {
            addItem(new RefineItem());
        }

        // Entries from getFirst go under the thirdSection header, every one of them with no cap,
        // and the header's count is the full size of that list.
        if (!r.getFirst().isEmpty()) {
            addItem(thirdSection);
            thirdSection.setCount(r.getFirst().size());

            final int s = r.getFirst().size();

            for (int i = 0; i < s; ++i) {
                GameEntry pg = r.getFirst().get(i);
                addItem(new RegleItem(pg));
            }
        }

        if (!r.getSecond().isEmpty()) {
            addItem(secondSection);
            secondSection.setCount(r.getSecond().size());

            // The header counts every second result, but at most 40 rows follow it. For example,
            // 55 results give a count of 55 and 40 RegleItem rows.
            final int s = Math.min(40, r.getSecond().size());

            for (int i = 0; i < s; ++i) {
                GameEntry pg = r.getSecond().get(i);
                addItem(new RegleItem(pg));
            }
        }

        // The third group is only considered when some types are filtered and none of them is
        // QUIZ, FEU or MARQUE. More than 40 results replace the whole group with a refine hint.
        // Otherwise the firstSection header takes its count from r.getCount() rather than from the
        // size of the group.
        if (!filter.getTypes().isEmpty() && !filter.getTypes().contains(ItemType.QUIZ)
            && !filter.getTypes().contains(ItemType.FEU)
            && !filter.getTypes().contains(ItemType.MARQUE)) {
            if (r.getThird().size() > 40) {
                addItem(new RefineItem());
            } else if (!r.getThird().isEmpty()) {
                firstSection.setCount(r.getCount());
                addItem(firstSection);

                // This branch runs only with 1 to 40 entries, so s equals the size of the group
                // here.
                final int s = Math.min(40, r.getThird().size());

                for (int i = 0; i < s; ++i) {
                    GameEntry pg = r.getThird().get(i);
                    addItem(new RegleItem(pg));
                }
            }
        }

        // The empty-state row is appended after everything else, so with an empty filter it
        // follows the leading refine hint.
        if(!r.hasResults())
            addItem(new EmptyStateItem());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
