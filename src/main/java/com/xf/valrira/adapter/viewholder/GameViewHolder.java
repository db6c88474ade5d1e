/*
 * Binds a game entry for a rule. Title and id text come from string resources looked up by the
 * rule and category names, the image and the question mark show whether the item is completed, and
 * a click posts an OpenRegleTask. That task opens the rule's detail activity only for completed
 * items, and it holds the activity and the rule through weak references so that a pending post
 * does not keep them alive.
 */
package com.xf.valrira.adapter.viewholder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.RegleVueActivity;
import com.xf.valrira.adapter.GameAdapter;
import com.xf.valrira.adapter.item.GameItem;
import com.xf.valrira.moteur.RegleVue;
import com.xf.valrira.util.ViewUtils;

import java.lang.ref.WeakReference;

public class GameViewHolder extends GameAdapter.ViewHolder {

	public static final String TAG = CardRegleViewHolder.class.getSimpleName();

	private Handler handler = new Handler();

	private RegleVue regleVue;
	private View view;

	public GameViewHolder(final Activity activity, View v) {

		super(v);
		view = v;
	}

	public void update(final Activity activity, final GameItem gameItem) {

		regleVue = gameItem.getRegleVue();

		// When both debug flags are on, the title gets a prefix of the rule's index and name, so
		// index 3 gives "3:" plus the name and "/" before the title text.
		String titlePrefix = ValriraApplication.debugEnabled && ValriraApplication.showRuleIndexEnabled ? (regleVue.getRegle().getIndex() + ":" + regleVue.getRegle().name() + "/") : "";

		// title
		((TextView) view.findViewById(R.id.regleTitleTextView))
				.setText(
						titlePrefix +
								ViewUtils.getStringByName(activity.getResources(),
										regleVue.getRegle().name() + "_title", activity.getPackageName()));

		// les noms numero des entités
		TextView textView = (TextView) view.findViewById(R.id.regleIdTextView);

		// The resource names are built from enum names, here the rule name plus "_id", and the
		// category name alone for the subtitle.
		String id = ViewUtils.getStringByName(activity.getResources(), regleVue.getRegle().name() + "_id", activity.getPackageName());

		String subtitle = ViewUtils.getStringByName(activity.getResources(), regleVue.getCategory().name(), activity.getPackageName());

		// An empty id becomes only the capitalized category text, while a non-blank id gets the
		// category appended after a space, so id "A" with category "b" gives "A b" and an empty id
		// gives "B".
		id += id.trim().length() == 0 ? ViewUtils.capitalize(subtitle) : " " + subtitle;

		textView.setText(id);
		// il faut cacher le ? si l'expérience est terminée
		view.findViewById(R.id.questionMarkTextView).setVisibility(gameItem.isCompleted() ? View.GONE : View.VISIBLE);

		// image view
		ImageView imageView = (ImageView) view.findViewById(R.id.outputImageView);
		if (gameItem.isCompleted()) {
			imageView.setImageResource(regleVue.getImageResId(activity));
		} else {
			// Locked items decode the locked image as a bitmap and pass it through scaleBitmap
			// with factor 1.0 before it is displayed.
			int resIcon = regleVue.getLockedImageResId(activity);

			Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resIcon);

			bitmap = ViewUtils.scaleBitmap(bitmap, 1.0f);

			imageView.setImageBitmap(bitmap);
		}

		// The listener is replaced on every bind and captures the item's completion state at bind
		// time.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View viewx) {

				handler.post(
						new OpenRegleTask(activity, regleVue, gameItem.isCompleted())
				);
			}
		});
	}

	// static runnable holding weak references, so that the activity is not retained
	private static final class OpenRegleTask implements Runnable {

        /**
         * If the activity or the rule has been collected while the post is still queued, run finds
         * a null reference and does nothing.
         */
        private final WeakReference<RegleVue> regleVueRef;
        private final WeakReference<Activity> activityRef;

		/**
		 * When this flag is false, the click has no effect.
		 */
		private boolean launchEnabled;

        private OpenRegleTask(Activity activity, RegleVue regleVue, boolean launchEnabled) {
            this.regleVueRef = new WeakReference<>(regleVue);
            this.activityRef = new WeakReference<>(activity);

			this.launchEnabled = launchEnabled;
        }

        @Override
        public void run() {

            RegleVue _regleVue = this.regleVueRef.get();
            Activity activity = this.activityRef.get();
            if (_regleVue == null || activity == null) {
                return;
            }

			if (launchEnabled) {

				RegleVueActivity.Launcher r = new RegleVueActivity.Launcher(activity, _regleVue);
				// Posting on a new Handler defers the launch by one more pass of the current
				// thread's looper.
				new Handler().post(r);
			}
        }
    }
}
