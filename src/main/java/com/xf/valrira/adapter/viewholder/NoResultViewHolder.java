/*
 * Holds a no-result row for SearchAdapter and binds no data.
 */
package com.xf.valrira.adapter.viewholder;

import android.view.View;

import com.xf.valrira.adapter.SearchAdapter;

public class NoResultViewHolder extends SearchAdapter.ViewHolder {

	public NoResultViewHolder(View view) {
		super(view);
	}
}
