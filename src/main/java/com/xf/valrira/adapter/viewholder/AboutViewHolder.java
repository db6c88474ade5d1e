/*
 * Binds an about-list row by formatting the text resource named by its data object into the row's
 * aboutTextView.
 */
package com.xf.valrira.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.xf.valrira.R;
import com.xf.valrira.adapter.ValriraAdapter;
import com.xf.valrira.adapter.item.AboutDataObject;
import com.xf.valrira.util.ViewUtils;

public class AboutViewHolder extends ValriraAdapter.ViewHolder {

	private View view;

	public AboutViewHolder(View v) {
		super(v);
		this.view = v;
	}

	public void update(Context context, AboutDataObject dataObject) {

		// A resource id of -1 means the row has no text, so the view keeps whatever text it
		// already holds.
		if (dataObject.getTextResId() != -1) {
			ViewUtils.setFormattedText((TextView) view.findViewById(R.id.aboutTextView),
					context.getString(dataObject.getTextResId()));
		}
	}

}
