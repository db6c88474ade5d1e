/*
 * Holds an empty card row for CardRegleAdapter and binds no data.
 */
package com.xf.valrira.adapter.viewholder;

import android.view.View;

import com.xf.valrira.adapter.CardRegleAdapter;

public class CardEmptyViewHolder extends CardRegleAdapter.ViewHolder {

	public CardEmptyViewHolder(View v) {
		super(v);
	}
}
