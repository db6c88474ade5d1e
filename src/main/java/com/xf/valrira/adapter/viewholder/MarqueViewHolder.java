/*
 * Replaces the row's output area with a new inflation of the item's layout, tinting its buttons
 * before adding it.
 */
package com.xf.valrira.adapter.viewholder;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.xf.valrira.R;
import com.xf.valrira.adapter.MarqueAdapter;
import com.xf.valrira.adapter.item.MarqueItem;
import com.xf.valrira.util.ViewUtils;

public class MarqueViewHolder extends MarqueAdapter.ViewHolder {

	private View view;

	public MarqueViewHolder(View v) {
		super(v);
		this.view = v;
	}

	public void update(Activity activity, MarqueItem marqueItem) {

        RelativeLayout stLayout = (RelativeLayout) view.findViewById(R.id.outputLayout);
        // Clearing first stops a recycled row from keeping the previous layout.
        stLayout.removeAllViewsInLayout();

        View stView;
        stView = activity.getLayoutInflater().inflate(marqueItem.getLayout(), null);

        // change the color of all buttons except the flag buttons
        for (View vi : ViewUtils.getAllViews(stView)) {
            // Every Button returned by getAllViews gets a colorPrimaryDark background tint, except
            // the three flag buttons, which keep the tint set in their layout.
            if (vi instanceof Button) {

                Button b = (Button) vi;
                if  (b.getId() != R.id.pavillonAlphaButton &&
                        b.getId() != R.id.pavillonBravoButton &&
                        b.getId() != R.id.pavillonHotelButton) {

                    b.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimaryDark)));
                }

            }
        }

        // Tinting and adjustment both happen on the detached view, before it is added to the
        // container.
        ViewUtils.adjustLayout(stView);
        stLayout.addView(stView);

	}
}
