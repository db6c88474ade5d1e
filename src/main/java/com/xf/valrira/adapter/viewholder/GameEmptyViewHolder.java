/*
 * Holds an empty row for GameAdapter and binds no data.
 */
package com.xf.valrira.adapter.viewholder;

import android.view.View;

import com.xf.valrira.adapter.GameAdapter;

public class GameEmptyViewHolder extends GameAdapter.ViewHolder {

	public GameEmptyViewHolder(View v) {
		super(v);
	}
}
