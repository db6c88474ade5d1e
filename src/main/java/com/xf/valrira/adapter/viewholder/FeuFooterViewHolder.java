/*
 * Wraps a footer row view for FeuAdapter and passes it up to that adapter's ViewHolder base class.
 */
package com.xf.valrira.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.xf.valrira.adapter.FeuAdapter;
import com.xf.valrira.adapter.item.CopyrightItem;

public class FeuFooterViewHolder extends FeuAdapter.ViewHolder {

	@SuppressWarnings("unused")
	private View view;

	public FeuFooterViewHolder(View v) {
		super(v);
		this.view = v;
	}

	/**
	 * Binding changes nothing on the row, because neither argument is read here.
	 */
	public void update(Context context, CopyrightItem copyrightItem) {
	}
}
