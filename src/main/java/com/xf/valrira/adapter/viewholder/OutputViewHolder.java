/*
 * Search-result row that opens the rule screen when tapped. The click posts a RegleVueLauncher to
 * this holder's handler, and that launcher then posts RegleVueActivity.Launcher on a fresh
 * handler. The public regleVue field is read when the tap happens, so whatever value was last
 * assigned to it decides which rule opens.
 */
package com.xf.valrira.adapter.viewholder;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.xf.valrira.activity.RegleVueActivity;
import com.xf.valrira.adapter.SearchAdapter;
import com.xf.valrira.moteur.RegleVue;

import java.lang.ref.WeakReference;

public class OutputViewHolder extends SearchAdapter.ViewHolder {

    /**
     * This field is assigned from outside this class; if it is still null at click time, the weak
     * reference yields null and the launcher does nothing.
     */
    public RegleVue regleVue;
    private Handler handler = new Handler();

    public OutputViewHolder(final Activity activity, final View view) {
        super(view);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handler.post(new RegleVueLauncher(activity, regleVue));
            }
        });
    }

    // Weak references so that a pending post does not keep the activity alive
    private static final class RegleVueLauncher implements Runnable {
        private final WeakReference<RegleVue> regleVueRef;
        private final WeakReference<Activity> activityRef;

        private RegleVueLauncher(Activity activity, RegleVue regleVue) {
            this.regleVueRef = new WeakReference<RegleVue>(regleVue);
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            // Either referent may have been collected between the tap and this run, and a null
            // from either one skips the launch.
            final RegleVue regleVue = regleVueRef.get();
            final Activity activity = activityRef.get();
            if (regleVue != null && activity != null) {
                // new Handler() binds to the current thread's looper, so the actual launch is
                // deferred by one more message on that queue.
                new Handler().post(new RegleVueActivity.Launcher(activity, regleVue));
            }
        }
    }

}
