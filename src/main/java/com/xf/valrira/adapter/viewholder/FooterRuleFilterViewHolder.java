/*
 * Wraps the footer row view used by RuleFilterAdapter and gives it to that adapter's ViewHolder
 * base class.
 */
package com.xf.valrira.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.xf.valrira.adapter.RuleFilterAdapter;
import com.xf.valrira.adapter.item.CopyrightItem;

public class FooterRuleFilterViewHolder extends RuleFilterAdapter.ViewHolder {

	@SuppressWarnings("unused")
	private View view;

	public FooterRuleFilterViewHolder(View v) {
		super(v);
		this.view = v;
	}

	public void update(Context context, CopyrightItem copyrightItem) {
	}
}
