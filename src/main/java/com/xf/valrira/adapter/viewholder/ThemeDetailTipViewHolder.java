/*
 * Tip row on the theme detail screen: update hands its view to TipHelper and then asks TipHelper
 * to refresh, in that order, using the given activity.
 */
package com.xf.valrira.adapter.viewholder;

import android.app.Activity;
import android.view.View;

import com.xf.valrira.adapter.ThemeDetailAdapter;
import com.xf.valrira.tip.TipHelper;

public class ThemeDetailTipViewHolder extends ThemeDetailAdapter.ViewHolder {

    public static final String TAG = "ThemeDetailTipViewHolder";
    private View view;

    public ThemeDetailTipViewHolder(final View view) {
        super(view);
        this.view = view;
    }

    public void update(final Activity activity) {
        TipHelper.bind(activity, view);
        TipHelper.refresh(activity);
    }
}
