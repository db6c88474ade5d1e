/*
 * Reformats the hint row's own text in place: update reads the current text of hintTextView and
 * feeds it back through ViewUtils.setFormattedText.
 */
package com.xf.valrira.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.xf.valrira.R;
import com.xf.valrira.adapter.CardRegleAdapter;
import com.xf.valrira.util.ViewUtils;

public class CardHintViewHolder extends CardRegleAdapter.ViewHolder {

	private View view;

	public CardHintViewHolder(View v) {
		super(v);
		this.view = v;
	}

	public void update() {

		TextView textView = (TextView) view.findViewById(R.id.hintTextView);
		ViewUtils.setFormattedText(textView, textView.getText().toString());
	}
}
