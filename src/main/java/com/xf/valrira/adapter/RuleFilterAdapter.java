/*
 * Shows a list of rule filters, plus footer rows, in a RecyclerView and reports which filters are
 * selected. update() replaces the whole list and seeds itemStateArray from each filter's own
 * isSelected flag, keyed by list position. itemStateChanged() later reads that array back, turns
 * the marked positions into RuleFilter objects and hands them to the callback. Each
 * RuleFilterViewHolder is given this adapter, so holders and adapter share itemStateArray, whose
 * keys match positions only until the next update().
 */
package com.xf.valrira.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xf.valrira.R;
import com.xf.valrira.adapter.item.RuleFilterItem;
import com.xf.valrira.adapter.item.ItemViewType;
import com.xf.valrira.adapter.item.ListItem;
import com.xf.valrira.adapter.custom.RuleFilter;
import com.xf.valrira.adapter.viewholder.FooterRuleFilterViewHolder;
import com.xf.valrira.adapter.viewholder.RuleFilterViewHolder;
import com.xf.valrira.RuleFilterCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Adapter for the rule filters.
 */
public class RuleFilterAdapter extends RecyclerView.Adapter<RuleFilterAdapter.ViewHolder> {
	/**
	 * Items in display order; an index here is the key used in itemStateArray.
	 */
	private List<ListItem> dataSet;
	private Activity activity;
	// used to save the selected states of all items
	public SparseBooleanArray itemStateArray = new SparseBooleanArray();
	private RuleFilterCallback callback;

	// custom ViewHolder
	public static class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(View v) {
			super(v);
		}
	}

	/**
	 * Creates a new RuleFilterAdapter.
	 */
	public RuleFilterAdapter(Activity activity, RuleFilterCallback callback) {
		this.activity = activity;
		this.callback = callback;
		this.dataSet = new ArrayList<>();
	}

	/**
	 * Adds one item to the dataSet and updates the UI.
	 */
	private void addItem(ListItem item) {
		dataSet.add(item);
		notifyItemInserted(dataSet.size() - 1);
	}
	private void removeItems(int pPositionStart, int pPositionEnd) {
		// Walks backwards so removing index i never shifts the indices still to be removed; for
		// start 0 and end 3 it removes 2, 1, then 0. With start equal to end nothing is removed
		// and a count of 0 is reported.
		for (int i=pPositionEnd - 1; i>=pPositionStart; i--) {
			dataSet.remove(i);
		}
		notifyItemRangeRemoved(pPositionStart, pPositionEnd - pPositionStart);
	}

	/**
	 * @return the number of elements in the dataSet.
	 */
	@Override
	public int getItemCount() {
		return dataSet.size();
	}

	@Override
	public int getItemViewType(int pPosition) {
		return dataSet.get(pPosition).getViewType().getId();
	}

	public void itemStateChanged() {
		// Save all selected itemStates
		List<RuleFilter> states = new ArrayList<>();
		ListItem item;
		for (int i=0; i<dataSet.size(); i++) {
			// Marked positions whose item is not a RuleFilterItem, such as a footer, are skipped,
			// so the list passed on may be empty.
			if (itemStateArray.get(i, false)) {
				item = dataSet.get(i);
				if (item instanceof RuleFilterItem) {
					states.add(((RuleFilterItem) item).getRuleFilter());
				}
			}
		}
		// The callback gets the whole current selection each time, not only the item that changed.
		callback.onSelectedRuleFiltersChanged(states);
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int pPosition) {
		ItemViewType resultViewType = ItemViewType.fromId(viewHolder.getItemViewType());
		switch (resultViewType) {
			case FOOTER:
				break;

			// Any view type other than FOOTER is bound as a rule filter row, so every such item
			// must be a RuleFilterItem or the cast fails.
			default:
				((RuleFilterViewHolder) viewHolder).update(pPosition, (RuleFilterItem) dataSet.get(pPosition));
				break;
		}
	}

	/**
	 * @return A new ViewHolder that holds the View for each RuleFilter.
	 */
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup pParent, int pViewType) {
		ItemViewType resultViewType = ItemViewType.fromId(pViewType);
		switch (resultViewType) {
			case FOOTER:
				View footerCardView = LayoutInflater.from(pParent.getContext()).inflate(R.layout.cardview_footer, pParent, false);
				return new FooterRuleFilterViewHolder(footerCardView);

			default:
				View ruleFilterCardView = LayoutInflater.from(pParent.getContext()).inflate(R.layout.cardview_rule_filter, pParent, false);
				// The holder gets this adapter as well as the activity, which gives it access to
				// itemStateArray and itemStateChanged().
				return new RuleFilterViewHolder(activity, this, ruleFilterCardView);
		}
	}

	public synchronized void update(List<ListItem> pItems) {
		// States are cleared before the rows go, since their keys are positions in the old list.
		itemStateArray.clear();
		removeItems(0, dataSet.size());
		int i = 0;
		for (ListItem item : pItems) {
			// update selected items
			if (item instanceof RuleFilterItem ) {
				if (((RuleFilterItem)item).getRuleFilter().isSelected()) {
					// i counts every item, footers included, so keys match dataSet positions: for
					// a selected filter, a footer and an unselected filter, only key 0 is set.
					itemStateArray.put(i, true);
				}
			}
			addItem(item);
			i++;
		}
	}
}
