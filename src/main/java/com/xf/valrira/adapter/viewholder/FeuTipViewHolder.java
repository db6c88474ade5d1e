/*
 * Binds a tip row by letting TipHelper fill the view and then reporting the tip as shown, and both
 * calls run in that order on every bind.
 */
package com.xf.valrira.adapter.viewholder;

import android.app.Activity;
import android.view.View;

import com.xf.valrira.adapter.FeuAdapter;
import com.xf.valrira.helper.TipHelper;

public class FeuTipViewHolder extends FeuAdapter.ViewHolder {

    public static final String TAG = FeuTipViewHolder.class.getSimpleName();

	private View view;

	public FeuTipViewHolder(View v) {
		super(v);
		this.view = v;
	}

	public void update(Activity activity) {

		TipHelper.bindTip(activity, view);
		TipHelper.onTipShown(activity);
	}
}
