/*
 * Shows a list count in a row's caption text; the model is fixed when the holder is created, so
 * binding needs only the activity.
 */
package holder;

import android.app.Activity;

import com.xf.valrira.R;

import app.adapter.ReglesListAdapter;
import app.ui.binding.BaseItemTextBinding;

import item.EligibleHeaderItem;

public class EligibleHeaderHolder extends ReglesListAdapter.Holder
{

    private final BaseItemTextBinding binding;
    private final EligibleHeaderItem model;


    public EligibleHeaderHolder(BaseItemTextBinding _b, EligibleHeaderItem _m)
    {
        super(_b.getRoot());
        this.binding = _b;
        this.model = _m;
    }


    public void bind(Activity activity)
    {
        String count = activity.getString(R.string.msg_list_count_article);
        // The text shown is the count with its singular or plural article label.
        String message = String.format(count, model.getCount());

        if (model.getCount() > 1) {
            count = activity.getString(R.string.msg_list_count_articles);
            message = String.format(count, model.getCount());
        }
        binding.captionText.setText(message);
    }
}
