/*
 * Binds a row showing an entry's rule title and localized orientation name, with the entry's icon
 * when the model is loaded and a circular crop of its blank drawable otherwise. A tap posts a
 * DetailTask carrying the loaded flag, and only a true flag opens the reference, through a second
 * posted OpenReferenceTask. The click handler reads game, which bind sets from the model.
 */
package holder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import app.adapter.GameListAdapter;
import app.regle.view.GameEntry;
import app.ui.UiUtils;
import app.ui.binding.ImageRowBaseBinding;

import java.lang.ref.WeakReference;

import item.GameInfoItem;

import com.xf.valrira.activity.ActivityRegleTools;

public class GameHolder extends GameListAdapter.Holder
{

    public static final String TAG = CardHolder.class.getSimpleName();

    private final ImageRowBaseBinding binding;
    /**
     * Created with the looper of the constructing thread, so posted tasks run on that thread.
     */
    private final Handler handler = new Handler();

    private GameEntry game;


    public GameHolder(ImageRowBaseBinding _b)
    {
        super(_b.getRoot());
        this.binding = _b;
    }

    private void onClicked(Activity activity, GameInfoItem contentModel, View view)
    {
        handler.post(new DetailTask(activity, game, contentModel.isLoaded()));
    }

    public void bind(@NonNull Activity activity, GameInfoItem contentModel)
    {
        this.game = contentModel.getGame();
        binding.subtitle.setText(game.getRule().getTitle(activity));
        // The orientation's enum name is used as a string resource name and looked up in the app's
        // own package.
        String orientation = UiUtils.getStringByName(activity.getResources(), game.getOrientation().name(), activity.getPackageName());
        binding.title.setText(UiUtils.capitalize(orientation));

        if (contentModel.isLoaded()) {
            binding.icon.setImageDrawable(game.getIconDrawable(activity));
        }
        else {
            try {
                // The blank drawable is cast to BitmapDrawable; if the cast or the circle
                // conversion throws, the icon keeps whatever it showed before.
                Bitmap bitmapDrawable = ((BitmapDrawable) game.getBlankDrawable(activity)).getBitmap();
                bitmapDrawable = UiUtils.toCircleBitmap(bitmapDrawable, 1.0f);
                binding.icon.setImageBitmap(bitmapDrawable);
            } catch (Exception e) {
            }
        }
        // The lambda captures this bind's model, so a tap uses that model's loaded flag.
        binding.getRoot().setOnClickListener(view -> onClicked(activity, contentModel, view));
    }

    /**
     * Holds the entry and activity through weak references so that a pending task does not keep
     * them alive.
     */
    private final static class DetailTask implements Runnable {
        private final WeakReference gameRef;
        private final WeakReference activityRef;

        private final boolean showDetails;

        private DetailTask(Activity activity, GameEntry game, boolean showDetails)
        {
            gameRef = new WeakReference(game);
            activityRef = new WeakReference(activity);
            this.showDetails = showDetails;
        }

        @Override
        public void run() {
            GameEntry game = (GameEntry) gameRef.get();
            Activity activity = (Activity) activityRef.get();
            if (game == null || activity == null) return;

            // Only loaded entries open the reference; otherwise the tap has no effect.
            if (showDetails) {
                new Handler().post(new ActivityRegleTools.OpenReferenceTask(activity, game));
            }
        }
    }
}
