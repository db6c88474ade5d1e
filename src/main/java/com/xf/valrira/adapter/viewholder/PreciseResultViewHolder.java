/*
 * Shows the count of precise search results in one text view, picking a singular or plural string
 * resource from the count held by the data object given at construction.
 */
package com.xf.valrira.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.xf.valrira.R;
import com.xf.valrira.adapter.SearchAdapter;
import com.xf.valrira.adapter.item.PreciseResultData;

public class PreciseResultViewHolder extends SearchAdapter.ViewHolder {

    //*** DATA ATTRIBUTES ***
    private PreciseResultData dataObject;
    private TextView textView;

    public PreciseResultViewHolder(final View view, PreciseResultData itemView) {
        super(view);

        //*** ANDROID ***
        this.textView = (TextView) view.findViewById(R.id.resultTextView);

        //*** DATA ***
        this.dataObject = itemView;
    }

    public void update(Activity activity) {
        String text;
        // The singular text is built first and replaced only when the count exceeds 1, so counts
        // of 0 and 1 both use the singular string; a count of 3, for example, uses the plural one.
        text = activity.getResources().getString(R.string.sea_preciseResult, dataObject.getCount());
        if (dataObject.getCount() > 1) {
            text = activity.getResources().getString(R.string.sea_precisesResult, dataObject.getCount());
        }
        textView.setText(text);
    }

}
