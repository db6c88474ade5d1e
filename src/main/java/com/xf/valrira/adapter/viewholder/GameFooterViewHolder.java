/*
 * Wraps a footer row view for GameAdapter and passes it to that adapter's ViewHolder base class.
 */
package com.xf.valrira.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.xf.valrira.adapter.GameAdapter;
import com.xf.valrira.adapter.item.CopyrightItem;

public class GameFooterViewHolder extends GameAdapter.ViewHolder {

	@SuppressWarnings("unused")
	private View view;

	public GameFooterViewHolder(View v) {
		super(v);
		this.view = v;
	}

	public void update(Context context, CopyrightItem copyrightItem) {
	}
}
