/*
 * Footer row for the quiz list: it keeps its view, but update binds nothing, so the inflated
 * layout is shown unchanged.
 */
package com.xf.valrira.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.xf.valrira.adapter.QuizzAdapter;
import com.xf.valrira.adapter.item.CopyrightItem;

public class QuizzFooterViewHolder extends QuizzAdapter.ViewHolder {

    //*** ANDROID ATTRIBUTES ***
    private View view;

    public QuizzFooterViewHolder(final View view) {
        super(view);

        //*** ANDROID ***
        this.view = view;
    }

    public void update(Context context, CopyrightItem itemView) {
    }

}
