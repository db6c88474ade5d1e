/*
 * Wraps a footer row view for MarqueAdapter and hands it to that adapter's ViewHolder base class.
 */
package com.xf.valrira.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.xf.valrira.adapter.MarqueAdapter;
import com.xf.valrira.adapter.item.CopyrightItem;

public class MarqueFooterViewHolder extends MarqueAdapter.ViewHolder {

	@SuppressWarnings("unused")
	private View view;

	public MarqueFooterViewHolder(View v) {
		super(v);
		this.view = v;
	}

	/**
	 * Binding keeps the row as inflated, because both arguments go unread.
	 */
	public void update(Context context, CopyrightItem copyrightItem) {
	}
}
