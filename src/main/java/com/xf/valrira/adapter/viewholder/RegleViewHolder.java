/*
 * Rule list row: update stores the item's rule and draws it in face mode through the application's
 * shared binder, and a tap posts a launcher that opens the rule screen. The regle field is the
 * state shared between update and the click handler.
 */
package com.xf.valrira.adapter.viewholder;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.RegleVueActivity;
import com.xf.valrira.adapter.RegleAdapter;
import com.xf.valrira.adapter.item.RegleItem;
import com.xf.valrira.moteur.DisplayMode;
import com.xf.valrira.moteur.Regle;
import com.xf.valrira.moteur.RegleVue;

import java.lang.ref.WeakReference;

public class RegleViewHolder extends RegleAdapter.ViewHolder {

    public static final String TAG = "RegleViewHolder";
    private View view;

    private Handler handler = new Handler();
    private Regle regle;

    public RegleViewHolder(final Activity activity, final View view) {
        super(view);

        this.view = view;

        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The RegleVue is built at click time from the last rule that update stored,
                // always in FACE mode.
                handler.post(new RegleVueLauncher(activity, new RegleVue(regle, DisplayMode.FACE)));
            }
        });
    }

    public void update(Activity activity, RegleItem itemView) {
        regle = itemView.getRegle();
        RegleVue regleVue = new RegleVue(regle, DisplayMode.FACE);

        ValriraApplication.bindRegleView(activity,
                view,
                regleVue.getRegle(),
                regleVue.getDisplayMode(),
                false);
    }

    // Weak reference to the activity so that a pending post does not keep it alive
    private static final class RegleVueLauncher implements Runnable {
        /**
         * This reference is held strongly, unlike the activity's, so the view object lives until
         * run even if nothing else refers to it.
         */
        private final RegleVue regleVue;
        private final WeakReference<Activity> activityRef;

        private RegleVueLauncher(Activity activity, RegleVue regleVue) {
            this.regleVue = regleVue;
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            final Activity activity = activityRef.get();
            // The only caller passes a freshly built RegleVue, so only a collected activity skips
            // the launch.
            if (regleVue != null && activity != null) {
                new Handler().post(new RegleVueActivity.Launcher(activity, regleVue));
            }
        }
    }
}
