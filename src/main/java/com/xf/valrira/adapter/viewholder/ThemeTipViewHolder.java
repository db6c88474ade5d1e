/*
 * Tip row on the theme list: update binds its view through TipHelper and then refreshes it, using
 * the given activity.
 */
package com.xf.valrira.adapter.viewholder;

import android.app.Activity;
import android.view.View;

import com.xf.valrira.adapter.ThemeAdapter;
import com.xf.valrira.tip.TipHelper;

public class ThemeTipViewHolder extends ThemeAdapter.ViewHolder {

    public static final String TAG = "ThemeTipViewHolder";
    private View view;

    public ThemeTipViewHolder(final View view) {
        super(view);
        this.view = view;
    }

    public void update(final Activity activity) {
        TipHelper.bind(activity, view);
        TipHelper.refresh(activity);
    }
}
