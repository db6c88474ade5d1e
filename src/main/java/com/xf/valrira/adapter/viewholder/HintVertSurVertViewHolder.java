/*
 * Looks up the left and right toggle buttons once, at construction, and exposes them as public
 * fields for callers to wire up and read.
 */
package com.xf.valrira.adapter.viewholder;

import android.view.View;
import android.widget.ToggleButton;

import com.xf.valrira.R;
import com.xf.valrira.adapter.SearchAdapter;

public class HintVertSurVertViewHolder extends SearchAdapter.ViewHolder {

    public ToggleButton leftHintVertSurVert;
    public ToggleButton rightHintVertSurVert;

    public HintVertSurVertViewHolder(View view) {
        super(view);

        leftHintVertSurVert = view.findViewById(R.id.leftHintVertSurVertButton);
        rightHintVertSurVert = view.findViewById(R.id.rightHintVertSurVertButton);
    }
}
