/*
 * Shows a count of eligible results in one text view, choosing a singular or plural string
 * resource from that count.
 */
package com.xf.valrira.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.xf.valrira.R;
import com.xf.valrira.adapter.SearchAdapter;
import com.xf.valrira.adapter.item.EligibleResultItem;

public class EligibleResultViewHolder extends SearchAdapter.ViewHolder {
	private EligibleResultItem dataObject;
	private TextView textView;

	public EligibleResultViewHolder(View v, EligibleResultItem dataObject) {
		super(v);
		this.textView = (TextView) v.findViewById(R.id.resultTextView);
		this.dataObject = dataObject;
	}

	public void update(Activity activity) {

		String result = activity.getResources().getString(R.string.sea_eligibleResult, dataObject.getCount());
		// Counts of 0 or 1 keep the singular string, and 2 and above switch to the plural, so a
		// count of 5 formats sea_eligiblesResult with 5.
		if (dataObject.getCount() > 1) {
			result = activity.getResources().getString(R.string.sea_eligiblesResult, dataObject.getCount());
		}
		textView.setText(result);

	}
}
