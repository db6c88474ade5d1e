/*
 * Theme list row: update records the item's theme and fills in its title and image, and a tap
 * posts a launcher that starts the theme detail screen with the theme's name(). The theme field is
 * the state shared between update and the click handler, and it is read when the tap happens.
 */
package com.xf.valrira.adapter.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xf.valrira.R;
import com.xf.valrira.ShipType;
import com.xf.valrira.activity.ThemeDetailActivity;
import com.xf.valrira.adapter.ThemeAdapter;
import com.xf.valrira.adapter.item.ThemeItem;

import java.lang.ref.WeakReference;

public class ThemeViewHolder extends ThemeAdapter.ViewHolder {

    public static final String TAG = "ThemeViewHolder";
    private View view;

    private Handler handler = new Handler();
    private ShipType theme;

    public ThemeViewHolder(final Activity activity, final View view) {
        super(view);

        this.view = view;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.post(new ThemeDetailLauncher(activity, theme));
            }
        });
    }

    public void update(Activity activity, ThemeItem itemView) {
        theme = itemView.getTheme();

        // The title view may be missing from this layout, hence the null check; the image view
        // below is not checked.
        TextView textTmpView = (TextView) this.view.findViewById(R.id.regleTitleTextView);
        if (textTmpView != null)
            textTmpView.setText(activity.getString(itemView.getTheme().getTitleResId()));

        ImageView imageTmpView = (ImageView) this.view.findViewById(R.id.outputImageView);
        // The drawable id is resolved through the activity each time the row is bound.
        imageTmpView.setImageResource(itemView.getTheme().getImage().getDrawableResId(activity));
    }

    // Weak references so that a pending post does not keep the activity alive
    private static final class ThemeDetailLauncher implements Runnable {
        private final WeakReference<ShipType> themeRef;
        private final WeakReference<Activity> activityRef;

        private ThemeDetailLauncher(Activity activity, ShipType theme) {
            this.themeRef = new WeakReference<ShipType>(theme);
            this.activityRef = new WeakReference<Activity>(activity);
        }


        @Override
        public void run() {
            // If no theme was ever set, or either referent has been collected, nothing is started.
            final ShipType theme = themeRef.get();
            final Activity activity = activityRef.get();
            if (theme != null && activity != null) {
                Intent intent = new Intent(activity, ThemeDetailActivity.class);
                // The extra is a one-element String array holding the theme name under this key,
                // so the receiving screen must read the same key and type.
                intent.putExtra("com.xf.iala.ThemeDetailActivity.MESSAGE", new String[]{theme.name()});
                activity.startActivity(intent);
            }
        }
    }
}
