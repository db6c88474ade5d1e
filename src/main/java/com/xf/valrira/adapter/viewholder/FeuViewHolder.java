/*
 * Replaces the row's output area with a freshly inflated copy of the item's layout on every bind.
 */
package com.xf.valrira.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.xf.valrira.R;
import com.xf.valrira.adapter.FeuAdapter;
import com.xf.valrira.adapter.item.FeuItem;
import com.xf.valrira.util.ViewUtils;

public class FeuViewHolder extends FeuAdapter.ViewHolder {

	private View view;

	public FeuViewHolder(View v) {
		super(v);
		this.view = v;
	}

	public void update(Activity activity, FeuItem feuItem) {

		RelativeLayout stLayout = (RelativeLayout) view.findViewById(R.id.outputLayout);
		// Clearing first stops a recycled row from stacking the previous layout under the new one.
		stLayout.removeAllViewsInLayout();

		View stView;
		// With a null parent, the layout_ attributes on the root of the inflated layout are not
		// applied when the view is added.
		stView = activity.getLayoutInflater().inflate(feuItem.getLayout(), null);

		ViewUtils.adjustLayout(stView);
		stLayout.addView(stView);
	}
}
