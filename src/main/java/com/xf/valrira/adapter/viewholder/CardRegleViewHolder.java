/*
 * Binds a rule card: update stores the item's RegleVue and fills the card with its rule and
 * category, and a click posts a launcher for the rule's detail activity.
 */
package com.xf.valrira.adapter.viewholder;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.RegleVueActivity;
import com.xf.valrira.adapter.CardRegleAdapter;
import com.xf.valrira.adapter.item.RegleCardItem;
import com.xf.valrira.moteur.RegleVue;

public class CardRegleViewHolder extends CardRegleAdapter.ViewHolder {

	public static final String TAG = CardRegleViewHolder.class.getSimpleName();

	private Handler handler = new Handler();

	private RegleVue regleVue;
	private View view;


	public CardRegleViewHolder(final Activity activity, View v) {

		super(v);
		view = v;
		// The listener is set once and reads the regleVue field only when clicked, so a recycled
		// holder opens whichever rule the last update bound; before any update the field is null.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Posting to the handler runs the launcher after the click callback returns rather
				// than inside it.
				handler.post(new RegleVueActivity.Launcher(activity, regleVue));
			}
		});
	}

	public void update(Activity activity, RegleCardItem regleCardItem) {

		regleVue = regleCardItem.getRegleVue();

		ValriraApplication.fillRegleView(activity,
			view, regleVue.getRegle(), regleVue.getCategory(), false);
	}
}
