/*
 * Holds a row for CardRegleAdapter and binds no data to it.
 */
package com.xf.valrira.adapter.viewholder;

import android.view.View;

import com.xf.valrira.adapter.CardRegleAdapter;

public class Full3DViewHolder extends CardRegleAdapter.ViewHolder {

	public Full3DViewHolder(View v) {
		super(v);
	}
}
