/*
 * Footer row for the theme list: it keeps its view, but update binds nothing, so the inflated
 * layout is shown unchanged.
 */
package com.xf.valrira.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.xf.valrira.adapter.ThemeAdapter;
import com.xf.valrira.adapter.item.CopyrightItem;

public class ThemeFooterViewHolder extends ThemeAdapter.ViewHolder {

    private View view;

    public ThemeFooterViewHolder(final View view) {
        super(view);
        this.view = view;
    }

    public void update(Context context, CopyrightItem itemView) {
    }
}
