/*
 * Wraps a footer row view for CardRegleAdapter and hands it to that adapter's ViewHolder base
 * class.
 */
package com.xf.valrira.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.xf.valrira.adapter.CardRegleAdapter;
import com.xf.valrira.adapter.item.CopyrightItem;

public class CardFooterViewHolder extends CardRegleAdapter.ViewHolder {

	@SuppressWarnings("unused")
	private View view;

	public CardFooterViewHolder(View v) {
		super(v);
		this.view = v;
	}

	public void update(Context context, CopyrightItem copyrightItem) {
	}
}
