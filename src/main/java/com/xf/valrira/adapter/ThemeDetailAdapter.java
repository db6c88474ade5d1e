package com.xf.valrira.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xf.valrira.R;
import com.xf.valrira.adapter.item.ItemViewType;
import com.xf.valrira.adapter.item.ListItem;
import com.xf.valrira.adapter.item.OutputItem;
import com.xf.valrira.adapter.viewholder.ThemeDetailFooterViewHolder;
import com.xf.valrira.adapter.viewholder.ThemeDetailTipViewHolder;
import com.xf.valrira.adapter.viewholder.ThemeDetailViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Adapter for the details of a theme.
 */
public class ThemeDetailAdapter extends RecyclerView.Adapter<ThemeDetailAdapter.ViewHolder> {
	private List<ListItem> dataSet;
	private Activity activity;

	// custom ViewHolder
	public static class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(View v) {
			super(v);
		}
	}

	/**
	 * Creates a new ThemeDetailAdapter.
	 */
	public ThemeDetailAdapter(Activity activity) {
		this.activity = activity;
		this.dataSet = new ArrayList<>();
	}

	/**
	 * Removes several items from the dataSet and updates the UI.
	 * @param  pPositionStart The position of the first item in the dataSet.
	 * @param  pPositionEnd The position after the last item in the dataSet.
	 */
	private void removeItems(int pPositionStart, int pPositionEnd) {
		for (int i=pPositionEnd-1; i>=pPositionStart; i--) {
			dataSet.remove(i);
		}
		this.notifyItemRangeRemoved(pPositionStart, pPositionEnd - pPositionStart);
	}

	/**
	 * Adds an item to the dataSet and updates the UI.
	 * @param  pItem Item to add to the dataSet.
	 */
	public void addItem(ListItem pItem) {
		dataSet.add(pItem);
		this.notifyItemInserted(dataSet.size() - 1);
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

	@Override
	public void onBindViewHolder(final ViewHolder pViewHolder, final int pPosition) {
		ItemViewType resultViewType = ItemViewType.fromId(pViewHolder.getItemViewType());
		switch (resultViewType) {
			case FOOTER:
				break;

			case TIP:
				((ThemeDetailTipViewHolder) pViewHolder).update(activity);
				break;

			default:
				ThemeDetailViewHolder themeViewHolder = ((ThemeDetailViewHolder) pViewHolder);
				OutputItem outputItem = (OutputItem) dataSet.get(pPosition);
				themeViewHolder.update(activity, outputItem);
				break;
		}
	}

	/**
	 * @return A new ViewHolder that holds the View for each rule of the theme.
	 */
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup pParent, int pViewType) {
		ItemViewType resultViewType = ItemViewType.fromId(pViewType);
		switch (resultViewType) {
			case TIP:
				View tipCardView = LayoutInflater.from(pParent.getContext()).inflate(R.layout.cardview_tip, pParent, false);
				return new ThemeDetailTipViewHolder(tipCardView);

			case FOOTER:
				View footerCardView = LayoutInflater.from(pParent.getContext()).inflate(R.layout.cardview_footer, pParent, false);
				return new ThemeDetailFooterViewHolder(footerCardView);

			default:
				View outputCardView = LayoutInflater.from(pParent.getContext()).inflate(R.layout.cardview_output, pParent, false);
				return new ThemeDetailViewHolder(activity, outputCardView);
		}
	}

	public synchronized void update(List<ListItem> pItems) {
		// remove all
		removeItems(0, dataSet.size());
		// update
		for (ListItem item : pItems) {
			addItem(item);
		}
	}

}
