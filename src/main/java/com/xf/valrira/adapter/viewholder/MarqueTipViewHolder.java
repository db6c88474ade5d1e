/*
 * Binds a tip row by letting TipHelper fill the view and then reporting the tip as shown, and both
 * calls run in that order on every bind.
 */
package com.xf.valrira.adapter.viewholder;

import android.app.Activity;
import android.view.View;

import com.xf.valrira.adapter.MarqueAdapter;
import com.xf.valrira.helper.TipHelper;

public class MarqueTipViewHolder extends MarqueAdapter.ViewHolder {

    public static final String TAG = MarqueTipViewHolder.class.getSimpleName();

	private View view;

	public MarqueTipViewHolder(View v) {
		super(v);
		this.view = v;
	}

	public void update(Activity activity) {

		TipHelper.bindTip(activity, view);
		TipHelper.onTipShown(activity);
	}
}
