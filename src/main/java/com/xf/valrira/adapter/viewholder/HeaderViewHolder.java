/*
 * Binds a header row by formatting the data object's subtitle string into subTitleTextView.
 */
package com.xf.valrira.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.xf.valrira.R;
import com.xf.valrira.adapter.ValriraAdapter;
import com.xf.valrira.adapter.item.HeaderDataObject;
import com.xf.valrira.util.ViewUtils;

public class HeaderViewHolder extends ValriraAdapter.ViewHolder {

	private View view;

	public HeaderViewHolder(View v) {
		super(v);
		this.view = v;
	}

	public void update(HeaderDataObject dataObject) {

		ViewUtils.setFormattedText((TextView) view.findViewById(R.id.subTitleTextView),
				dataObject.getSubTitle());
	}

}
