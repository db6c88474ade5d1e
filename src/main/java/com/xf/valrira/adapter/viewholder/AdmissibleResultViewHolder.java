/*
 * Shows a count of admissible results in one text view, choosing a singular or plural string
 * resource from that count.
 */
package com.xf.valrira.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.xf.valrira.R;
import com.xf.valrira.adapter.SearchAdapter;
import com.xf.valrira.adapter.item.AdmissibleResultItem;

public class AdmissibleResultViewHolder extends SearchAdapter.ViewHolder {
	private AdmissibleResultItem dataObject;
	private TextView textView;

	public AdmissibleResultViewHolder(View v, AdmissibleResultItem dataObject) {
		super(v);
		this.textView = (TextView) v.findViewById(R.id.resultTextView);
		this.dataObject = dataObject;

	}

	public void update(Activity activity) {

		String result = activity.getResources().getString(R.string.sea_admissibleResult,
				dataObject.getCount());
		// Counts of 0 or 1 keep the singular string, and 2 and above switch to the plural, so a
		// count of 3 formats sea_admissiblesResult with 3.
		if (dataObject.getCount() > 1) {
			result = activity.getResources().getString(R.string.sea_admissiblesResult, dataObject.getCount());
		}
		textView.setText(result);
	}
}
