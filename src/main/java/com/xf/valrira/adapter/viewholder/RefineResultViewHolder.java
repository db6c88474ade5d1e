/*
 * Search row with no binding logic; it only wraps the inflated view.
 */
package com.xf.valrira.adapter.viewholder;

import android.view.View;

import com.xf.valrira.adapter.SearchAdapter;

public class RefineResultViewHolder extends SearchAdapter.ViewHolder {

    public RefineResultViewHolder(final View view) {
        super(view);
    }
}
