/*
 * Fills a game row with the description layout of the item's signal, inflated into
 * inputRenderLayout, and hides the shake area inside that description.
 */
package com.xf.valrira.adapter.viewholder;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.xf.valrira.R;
import com.xf.valrira.adapter.GameAdapter;
import com.xf.valrira.adapter.item.GameSignalItem;
import com.xf.valrira.util.ViewUtils;

public class GameSignalViewHolder extends GameAdapter.ViewHolder {

	private static final String TAG = GameSignalViewHolder.class.getSimpleName();

	private View view;

	public GameSignalViewHolder(View v) {
		super(v);
		this.view = v;
	}

	public void update(Activity activity, GameSignalItem gameSignalItem) {
		View cdView;
		LinearLayout ldLayout;
		ldLayout = (LinearLayout) view.findViewById(R.id.inputRenderLayout);
		// Clearing first means a recycled row shows only the current signal's description.
		ldLayout.removeAllViewsInLayout();

		cdView = null;

		int idDescLayout;
		idDescLayout = gameSignalItem.getSignal().getDescLayout();
		// Both 0 and -1 mean the signal has no description layout, and in that case the row stays
		// empty but is still adjusted.
		if ((idDescLayout != 0) && (idDescLayout != -1)) {

			// Any exception thrown in this block is logged and swallowed, so the row still reaches
			// adjustLayout, and a view added before the failure stays in the container.
			try {

                Log.i(TAG, "idDescLayout=" + idDescLayout);
                Log.i(TAG, "idDescLayout bis:" + activity.getResources().getResourceEntryName(idDescLayout));

				cdView = activity.getLayoutInflater().inflate(idDescLayout, null);
				cdView.setVisibility(View.VISIBLE);
				cdView.setPadding(5, 0, 0, 0);
				ldLayout.addView(cdView);

				// pas de secoue dans le cas d'un descriptif, mais bien
				// dans le cas d'une card
				View inputRenderLayout = cdView.findViewById(R.id.searchShakeLayout);
				inputRenderLayout.setVisibility(View.GONE);
			} catch (Exception ex) {

				Log.e(TAG, "Oups " + ex.getMessage(), ex);
			}
		}

		// The adjustment applies to the whole row, not only to the description.
		ViewUtils.adjustLayout(view);
	}
}
