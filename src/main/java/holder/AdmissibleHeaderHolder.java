/*
 * Shows an article count in a row's status text; the model is fixed when the holder is created, so
 * binding needs only the activity.
 */
package holder;

import android.app.Activity;

import com.xf.valrira.R;

import app.adapter.ReglesListAdapter;
import app.ui.binding.RowBinding;

import item.AdmissibleHeaderItem;

public class AdmissibleHeaderHolder extends ReglesListAdapter.Holder
{

    private final RowBinding binding;
    private final AdmissibleHeaderItem model;


    public AdmissibleHeaderHolder(RowBinding _b, AdmissibleHeaderItem _m)
    {
        super(_b.getRoot());
        this.binding = _b;
        this.model = _m;
    }


    public void bind(Activity activity)
    {
        String count = activity.getString(R.string.msg_rule_count_article);
        // The text shown is the count formatted into its singular or plural article label.
        String message = String.format(count, model.getCount());
        if (model.getCount() > 1) {
            count = activity.getString(R.string.msg_rule_count_articles);
            message = String.format(count, model.getCount());
        }
        binding.statusText.setText(message);
    }
}
