/*
 * Binds a rule list row: it fills the header and body views for the entry's rule and orientation,
 * highlights the row when its rule is the saved selection, and wires its clicks. A row tap posts
 * an ItemClickTask, which saves the selection and then either shows a purchase message or shows a
 * snackbar and posts an OpenReferenceTask. When the tags feature is unlocked, the badge and
 * caption open a TagManagerDialog for the rule. The click handlers read game, which bind sets, so
 * bind must run before any click.
 */
package holder;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.ActivityRegleTools;
import com.xf.valrira.activity.ValriraBaseActivity;

import app.adapter.ReglesListAdapter;
import app.regle.view.GameEntry;
import app.valrira.rules.AppPreferences;
import app.valrira.rules.Feature;
import app.ui.UiUtils;
import app.ui.binding.ExpandedDetailBaseBinding;
import app.ui.tags.TagManagerDialog;

import java.lang.ref.WeakReference;

import item.RegleItem;

public class RegleHolder extends ReglesListAdapter.Holder
{
    private final ExpandedDetailBaseBinding binding;
    /**
     * Entry from the latest bind; it changes each time the row is rebound.
     */
    private GameEntry game;


    public RegleHolder(ExpandedDetailBaseBinding _b) {
        super(_b.getRoot());
        binding = _b;
    }
    

    private void onItemClicked(@NonNull ValriraBaseActivity parent, View view){
        // Handler() uses the current thread's looper, so the task runs on a later pass of that
        // loop rather than inside the click callback.
        new Handler().post(new ItemClickTask(parent, game));
    }


    private static void onTagsConfirmed() {

    }
    
    private void onTagsClicked(@NonNull ValriraBaseActivity parent, View view){
        // The dialog gets the rule of the entry bound most recently.
        TagManagerDialog tagDialog = new TagManagerDialog(parent, game.getRule(), RegleHolder::onTagsConfirmed);

        tagDialog.show();
    }

    private static void onSourcesConfirmed(){
    
    }
    
    private void onSourcesClicked(@NonNull ValriraBaseActivity parent, View view){
        TagManagerDialog tagDialog = new TagManagerDialog(parent, game.getRule(), RegleHolder::onSourcesConfirmed);

        tagDialog.show();
    }

    public void bind(@NonNull ValriraBaseActivity parent, RegleItem model){

        this.game = model.getGame();
        
        ValriraApplication.updateRuleHeader(parent, binding.getRoot(), game.getRule(), game.getOrientation(),  false);
        ValriraApplication.fillRuleView(parent, binding.getRoot(), game.getRule(), game.getOrientation(),  false);

        // set couleur de fond selon si l'article est sélectionné, ou pas
        boolean isChoose = game.getRule() == AppPreferences.getRuleSelected();
        binding.getRoot().setBackgroundColor(ContextCompat.getColor(parent, isChoose ? R.color.bg_item_select : R.color.bg_header_row));
        
        ValriraApplication.getInstance().dataStore.applyRuleView(parent, binding.getRoot(), game.getRule());
        
        // The listener is set again on each bind so that it captures the current activity.
        binding.getRoot().setOnClickListener(v -> onItemClicked(parent, v));

        // Surcharges d'accès à la vue de tags, selon verrouillage :
        if (parent.isFeatureUnlocked(Feature.TAGS)) {
            binding.badgeIcon.setOnClickListener(v -> onTagsClicked(parent, v));
            binding.captionText.setOnClickListener(v -> onSourcesClicked(parent, v));
        }

    }
    
    /**
     * Holds the entry and activity through weak references, so a pending task does not keep them
     * alive; run does nothing if either has been collected.
     */
    private final static class ItemClickTask implements Runnable
    {
        private final WeakReference gameRef;
        private final WeakReference activityRef;
        private ItemClickTask(@NonNull ValriraBaseActivity parent, GameEntry game)
        {
            gameRef = new WeakReference(game);
            activityRef = new WeakReference(parent);
        }
        @Override
        public void run()
        {
            // regle et contexte d'appel :
            GameEntry game = (GameEntry) gameRef.get();
            ValriraBaseActivity parent = (ValriraBaseActivity) activityRef.get();
            
            if (game == null || parent == null) return;

            // enregistre règle sélectionnée
            AppPreferences.saveRuleSelected(game.getRule());
            
            // Ownership is checked after the selection is saved, so the selection is stored even
            // when the purchase message is shown.
            boolean isOwned = parent.hasAnySourceOwned(game.getRule());
            if (!isOwned) {
                ValriraApplication.showPurchaseMessage(parent);
                
            } else {
                String message = parent.getString(R.string.msg_article_details);
                UiUtils.showSnackbarWithColor(parent, message, 10000);
                
                // Opening the reference is posted again, to run after the snackbar has been shown.
                new Handler().post(new ActivityRegleTools.OpenReferenceTask(parent, game));
            }
        }
    }

}
