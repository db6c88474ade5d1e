/*
 * Looks up the row's hint button once, at construction, and exposes it as a public field for
 * callers to wire up.
 */
package com.xf.valrira.adapter.viewholder;

import android.view.View;
import android.widget.Button;

import com.xf.valrira.R;
import com.xf.valrira.adapter.SearchAdapter;

public class HintRougeSurRougeViewHolder extends SearchAdapter.ViewHolder {

    public Button hintRougeSurRougeButton;

    public HintRougeSurRougeViewHolder(View view) {
        super(view);

        hintRougeSurRougeButton = view.findViewById(R.id.hintRougeSurRougeButton);
    }
}
