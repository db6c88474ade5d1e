/*
 * Shows an item count in a row's hint text, formatting the count into a singular or plural string
 * resource.
 */
package holder;

import android.app.Activity;

import com.xf.valrira.R;

import app.adapter.ReglesListAdapter;
import app.ui.binding.TitleRowBinding;

import item.PreciseHeaderItem;

public class PreciseHeaderHolder extends ReglesListAdapter.Holder
{

    private final TitleRowBinding binding;
    private final PreciseHeaderItem model;


    public PreciseHeaderHolder(TitleRowBinding _b, PreciseHeaderItem _m)
    {
        super(_b.getRoot());
        binding = _b;
        this.model = _m;
    }


    public void bind(Activity activity)
    {
        String count = activity.getString(R.string.msg_rule_count_item, model.getCount());
        String message = count;
        // Counts of 0 and 1 keep the singular msg_rule_count_item text; a count of 2 or more
        // switches to msg_rule_count_items.
        if (model.getCount() > 1) {
            message = activity.getString(R.string.msg_rule_count_items, model.getCount());
        }
        binding.hintView.setText(message);
    }
}
