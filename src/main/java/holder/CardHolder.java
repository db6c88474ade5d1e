/*
 * Binds a card row with the rule title, localized orientation name and entry icon. The click
 * listener is set once in the constructor and reads game at tap time, so a tap opens the entry
 * bound most recently, using the activity given to the constructor.
 */
package holder;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import app.adapter.CardListAdapter;
import app.regle.view.GameEntry;
import app.ui.UiUtils;
import app.ui.binding.ItemIconBaseBinding;

import com.xf.valrira.activity.ActivityRegleTools;
import com.xf.valrira.activity.ValriraBaseActivity;

import item.CardItem;

public class CardHolder extends CardListAdapter.Holder
{

    private final ItemIconBaseBinding binding;

    private final Handler handler = new Handler();

    private GameEntry game;


    public CardHolder(Activity activity, ItemIconBaseBinding _b)
    {
        super(_b.getRoot());
        this.binding = _b;
        _b.getRoot().setOnClickListener(view -> onClicked(activity, view));
    }

    private void onClicked(Activity activity, View view)
    {
        // game is null until the first bind.
        handler.post(new ActivityRegleTools.OpenReferenceTask(activity, game));
    }

    public void bind(@NonNull ValriraBaseActivity activity, CardItem contentModel)
    {
        this.game = contentModel.getGame();
        this.game = contentModel.getGame();
        binding.subtitle.setText(game.getRule().getTitle(activity));

        // The orientation's enum name is used as a string resource name and looked up in the app's
        // own package.
        String orientation = UiUtils.getStringByName                    (activity.getResources(), game.getOrientation().name(), activity.getPackageName());
        binding.title.setText(UiUtils.capitalize(orientation));

        binding.iconImage.setImageDrawable(game.getIconDrawable(activity));
        // Visibility is set on every bind, so the icon is visible whichever entry the row shows.
        binding.iconImage.setVisibility(View.VISIBLE);
    }
}
