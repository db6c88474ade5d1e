/*
 * Rebuilds a preview row's content on every bind: it removes the old children, builds a sources
 * view from the model's source group and the saved rule sources preference, formats its text views
 * as HTML, adds it and attaches the source list.
 */
package holder;

import android.view.View;

import androidx.annotation.NonNull;

import app.adapter.ItemListAdapter;
import app.ui.UiUtils;
import app.ui.binding.ItemRowBaseBinding2;

import com.xf.valrira.activity.ValriraBaseActivity;
import com.xf.valrira.moteur.source.SourceEnum;

import app.valrira.rules.AppPreferences;

import item.SignalMarkItem;

public class EntryHolder extends ItemListAdapter.Holder
{

    private final ItemRowBaseBinding2 binding;


    public EntryHolder(ItemRowBaseBinding2 _b)
    {
        super(_b.getRoot());
        this.binding = _b;
    }

    public void bind(@NonNull ValriraBaseActivity parent, SignalMarkItem previewModel)
    {
        // charge le contenu de la vue
        binding.contentLayout.removeAllViewsInLayout();
        // The built view is used without a null check, so createView must return a view
        // here.
        View detailsView = previewModel.getSourceGroup().createView(parent, AppPreferences.getRuleSources());

        UiUtils.applyHtmlToTextViews(detailsView);

        binding.contentLayout.addView(detailsView);

        SourceEnum.addSources(parent, detailsView, previewModel.getSourceGroup().getSources());
    }
}
