/*
 * Row for one rule-filter criterion, with a checkbox, a label and an id. Its checked state lives
 * in the adapter's itemStateArray, keyed by adapter position, rather than in the holder, so
 * recycled rows are redrawn from that array in update. A tap on the row or on the checkbox toggles
 * the array entry, sets the checkbox and text colours to match, and then calls itemStateChanged on
 * the adapter.
 */
package com.xf.valrira.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.xf.valrira.R;
import com.xf.valrira.adapter.RuleFilterAdapter;
import com.xf.valrira.adapter.item.RuleFilterItem;

/* Extension de la classe ViewHolder pour les critères de filtres
*/
public class RuleFilterViewHolder extends RuleFilterAdapter.ViewHolder implements View.OnClickListener {

    public static final String TAG = "RuleFilterViewHolder";
    private View view;

    private Activity activity;
    private RuleFilterAdapter ruleFilterAdapter;
    private CheckBox checkBox;
    private TextView labelTextView;
    private TextView idTextView;

    public RuleFilterViewHolder(final Activity activity, RuleFilterAdapter ruleFilterAdapter, final View view) {
        super(view);
        this.activity = activity;
        this.ruleFilterAdapter = ruleFilterAdapter;
        this.view = view;

        this.checkBox = (CheckBox) view.findViewById(R.id.nameCheckBox);
        // The holder listens to both the checkbox and the whole row, so either tap runs the same
        // toggle in onClick.
        this.checkBox.setOnClickListener(this);
        this.labelTextView = (TextView) view.findViewById(R.id.labelTextView);
        this.idTextView = (TextView) view.findViewById(R.id.idTextView);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Missing entries read as false, so the first tap on a row checks it; the checkbox is then
        // set explicitly from this state, overriding its own toggle.
        int adapterPosition = getAdapterPosition();
        if (!ruleFilterAdapter.itemStateArray.get(adapterPosition, false)) {
            this.checkBox.setChecked(true);
            this.labelTextView.setTextColor(activity.getResources().getColor(R.color.grey_medium));
            idTextView.setTextColor(activity.getResources().getColor(R.color.grey_medium));
            ruleFilterAdapter.itemStateArray.put(adapterPosition, true);
        } else {
            this.checkBox.setChecked(false);
            this.labelTextView.setTextColor(activity.getResources().getColor(R.color.grey_light));
            idTextView.setTextColor(activity.getResources().getColor(R.color.grey_light));
            ruleFilterAdapter.itemStateArray.put(adapterPosition, false);
        }
        // The adapter is notified only after the array has been updated, so it sees the new state.
        ruleFilterAdapter.itemStateChanged();
    }

    /**
     * The position given here must be the index the adapter uses in itemStateArray, or the row
     * will show another row's state; checked rows get grey_medium text and unchecked rows
     * grey_light, the same as in onClick.
     */
    public void update(int position, RuleFilterItem itemView) {
        this.idTextView.setText(itemView.getRuleFilter().getFilter().getId(this.activity));
        this.labelTextView.setText(itemView.getRuleFilter().getFilter().getLabel(this.activity));
        if (!ruleFilterAdapter.itemStateArray.get(position, false)) {
            this.checkBox.setChecked(false);
            this.labelTextView.setTextColor(activity.getResources().getColor(R.color.grey_light));
            idTextView.setTextColor(activity.getResources().getColor(R.color.grey_light));
        } else {
            this.checkBox.setChecked(true);
            this.labelTextView.setTextColor(activity.getResources().getColor(R.color.grey_medium));
            idTextView.setTextColor(activity.getResources().getColor(R.color.grey_medium));
        }
    }
}
