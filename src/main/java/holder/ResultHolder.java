/*
 * Rebuilds a row's content from the model's source group on every bind. It removes the old
 * children, builds a sources view using the saved rule sources preference, applies HTML formatting
 * to its text views, adds it to the layout and attaches the source list.
 */
package holder;

import app.ui.UiUtils;
import app.ui.binding.ItemRowBaseBinding2;
import app.adapter.ResultListAdapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.xf.valrira.activity.ValriraBaseActivity;
import com.xf.valrira.moteur.source.SourceEnum;

import app.valrira.rules.AppPreferences;

import item.FeuItem;

public class ResultHolder extends ResultListAdapter.Holder
{

    private final ItemRowBaseBinding2 binding;


    public ResultHolder(ItemRowBaseBinding2 _b)
    {
        super(_b.getRoot());
        this.binding = _b;
    }


    public void bind(@NonNull ValriraBaseActivity activity, FeuItem model)
    {
        // charge le contenu de la vue
        binding.contentLayout.removeAllViewsInLayout();
        View detailsView = model.getSourceGroup().createView(activity, AppPreferences.getRuleSources());

        // When no view is built, the row stays empty, because the old children were removed above.
        if (null != detailsView) {

            UiUtils.applyHtmlToTextViews(detailsView);

            binding.contentLayout.addView(detailsView);

            SourceEnum.addSources(activity, detailsView, model.getSourceGroup().getSources());
        }
    }
}
