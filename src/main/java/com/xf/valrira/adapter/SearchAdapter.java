/*
 * Builds the search result screen as one flat list of cards from a SearchResult and the current
 * FilterSet. update() clears the list and appends, in a fixed order, an optional red-on-red hint,
 * a message card, the precise, eligible and admissible sections each led by a header item, and a
 * no-result card. getItemViewType() maps each item to its card type, and onCreateViewHolder()
 * inflates and animates the matching layout. Header items are single objects held in fields and
 * reused across updates. The hint cards are wired in onBindViewHolder and pass user choices back
 * to the activity.
 */
package com.xf.valrira.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.SearchActivity;
import com.xf.valrira.adapter.item.ItemViewType;
import com.xf.valrira.adapter.item.AdmissibleResultItem;
import com.xf.valrira.adapter.item.ListItem;
import com.xf.valrira.adapter.item.EligibleResultItem;
import com.xf.valrira.adapter.item.HintRougeSurRougeItem;
import com.xf.valrira.adapter.item.NoResultItem;
import com.xf.valrira.adapter.item.OutputItem;
import com.xf.valrira.adapter.item.PreciseResultData;
import com.xf.valrira.adapter.item.MessageItem;
import com.xf.valrira.adapter.viewholder.AdmissibleResultViewHolder;
import com.xf.valrira.adapter.viewholder.EligibleResultViewHolder;
import com.xf.valrira.adapter.viewholder.HintRougeSurRougeViewHolder;
import com.xf.valrira.adapter.viewholder.HintVertSurVertViewHolder;
import com.xf.valrira.adapter.viewholder.NoResultViewHolder;
import com.xf.valrira.adapter.viewholder.OutputViewHolder;
import com.xf.valrira.adapter.viewholder.PreciseResultViewHolder;
import com.xf.valrira.adapter.viewholder.RefineResultViewHolder;
import com.xf.valrira.moteur.FilterSet;
import com.xf.valrira.moteur.RegleVue;
import com.xf.valrira.moteur.SearchResult;
import com.xf.valrira.moteur.input.FeuSuperposeEnum;
import com.xf.valrira.util.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Adapter for the SearchActivity
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
	public static final String TAG = "SearchAdapter";
	private List<ListItem> dataSet;
	private SearchActivity activity;
	/**
	 * One header object per section, created once; update() refreshes its stats and appends the
	 * same instance again, and onCreateViewHolder() passes it to every holder of that type.
	 */
	private AdmissibleResultItem admissibleResultDataObject = new AdmissibleResultItem(0);
	private EligibleResultItem eligibleResultDataObject = new EligibleResultItem(0);
	private PreciseResultData preciseResultDataObject = new PreciseResultData();
	private HintRougeSurRougeItem hintRougeSurRougeDataObject = new HintRougeSurRougeItem();
	/**
	 * Most recently bound green-on-green hint holder; the click listeners set in onBindViewHolder
	 * read this field at click time.
	 */
	private HintVertSurVertViewHolder hintVertSurVertViewHolder;
	/**
	 * Wraps the result RecyclerView and is handed each card as it is created.
	 */
	private ViewAnimator mAnimator;

	// custom ViewHolder
	public static class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(View v) {
			super(v);
		}
	}

	/**
	 * Creates a new SearchAdapter.
	 */
	public SearchAdapter(SearchActivity activity, RecyclerView listSearchResult) {
		this.activity = activity;
		this.mAnimator = new ViewAnimator(listSearchResult);
		this.dataSet = new ArrayList<>();
	}

	/**
	 * Removes several items from the dataSet and updates the UI.
	 * @param  pPositionStart The position of the first item in the dataSet.
	 * @param  pPositionEnd The position after the last item in the dataSet.
	 */
	private void removeItems(int pPositionStart, int pPositionEnd) {
		// Removes backwards so each removal leaves the lower indices untouched; start 0 and end 4
		// removes 3, 2, 1, 0 and reports a range of 4.
		for (int i=pPositionEnd-1; i>=pPositionStart; i--) {
			dataSet.remove(i);
		}
		this.notifyItemRangeRemoved(pPositionStart, pPositionEnd - pPositionStart);
	}

	/**
	 * Adds an item to dataSet and updates the UI.
	 * @param pItem  New ListItem to add to dataSet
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
		if (pViewHolder.getItemViewType() == ItemViewType.OUTPUT.getId()) {
			OutputViewHolder finalHolder = (OutputViewHolder) pViewHolder;
			OutputItem outputItem = (OutputItem) dataSet.get(pPosition);
			String regleId = outputItem.getRegleVue().getId();
			int regleVersion = outputItem.getRegleVue().getVersion();
			// Rules in search results are always displayed unmarked.
			boolean isMarked = false;
			ValriraApplication.displayRegle(activity, finalHolder.itemView, regleId, regleVersion, isMarked);
			// The holder keeps the rule it now shows, replacing any rule from an earlier binding.
			finalHolder.regleVue = outputItem.getRegleVue();
		}
		else if (pViewHolder.getItemViewType() == ItemViewType.ADMISSIBLE_RESULT.getId()) {
			((AdmissibleResultViewHolder) pViewHolder).update(activity);
		}
		else if (pViewHolder.getItemViewType() == ItemViewType.ELIGIBLE_RESULT.getId()) {
			((EligibleResultViewHolder) pViewHolder).update(activity);
		}
		else if (pViewHolder.getItemViewType() == ItemViewType.PRECISE_RESULT.getId()) {
			((PreciseResultViewHolder) pViewHolder).update(activity);
		}
		else if (pViewHolder.getItemViewType() == ItemViewType.HINT_VERT_SUR_VERT.getId()) {
			// Listeners are set again on every bind, replacing the earlier ones; checking one box
			// clears the other, while unchecking leaves the other as it is.
			hintVertSurVertViewHolder = ((HintVertSurVertViewHolder) pViewHolder);
			hintVertSurVertViewHolder.leftHintVertSurVert.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (hintVertSurVertViewHolder.leftHintVertSurVert.isChecked()) {
						hintVertSurVertViewHolder.rightHintVertSurVert.setChecked(false);
					}
				}
			});
			hintVertSurVertViewHolder.rightHintVertSurVert.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (hintVertSurVertViewHolder.rightHintVertSurVert.isChecked()) {
						hintVertSurVertViewHolder.leftHintVertSurVert.setChecked(false);
					}
				}
			});
		}
		else if (pViewHolder.getItemViewType() == ItemViewType.HINT_ROUGE_SUR_ROUGE.getId()) {
			((HintRougeSurRougeViewHolder) pViewHolder).hintRougeSurRougeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Adds the red-on-red overlay through the activity's parser and passes the
					// result to onInput; update() offers this hint only while the filter lacks R_R
					// and can still take it.
					activity.onInput(activity.getParseur().addFeuSuperpose(FeuSuperposeEnum.R_R));
				}
			});
		}
	}

	/**
	 * @return A new ViewHolder that holds the View for each ListItem, based on the dataSetType.
	 */
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup pParent, int pDataSetTypeId) {
		Log.i(TAG, "onCreateViewHolder pDataSetTypeId=" + pDataSetTypeId);

		// Unlike the other cards, the refine card is clickable as a whole and asks the activity to
		// show the keyboard.
		if (pDataSetTypeId == ItemViewType.REFINE_RESULT.getId()) {
			View cardView = LayoutInflater.from(pParent.getContext()).inflate(R.layout.cardview_hint_refine, pParent, false);
			cardView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.showKeyboardAndHide();
				}
			});
			// The animator is called here, once per created card, not in onBindViewHolder.
			this.mAnimator.animate(cardView);
			return new RefineResultViewHolder(cardView);
		}
		else if (pDataSetTypeId == ItemViewType.OUTPUT.getId()) {
			View cardView = LayoutInflater.from(pParent.getContext()).inflate(R.layout.cardview_output, pParent, false);
			this.mAnimator.animate(cardView);
			return new OutputViewHolder(activity, cardView);
		}
		else if (pDataSetTypeId == ItemViewType.ELIGIBLE_RESULT.getId()) {
			View cardView = LayoutInflater.from(pParent.getContext()).inflate(R.layout.cardview_eligible_result, pParent, false);
			this.mAnimator.animate(cardView);
			// Built around the shared header object rather than an item from the dataSet.
			return new EligibleResultViewHolder(cardView, eligibleResultDataObject);
		}
		else if (pDataSetTypeId == ItemViewType.ADMISSIBLE_RESULT.getId()) {
			View cardView = LayoutInflater.from(pParent.getContext()).inflate(R.layout.cardview_admissible_result, pParent, false);
			this.mAnimator.animate(cardView);
			return new AdmissibleResultViewHolder(cardView, admissibleResultDataObject);
		}
		else if (pDataSetTypeId == ItemViewType.NO_RESULT.getId()) {
			View cardView = LayoutInflater.from(pParent.getContext()).inflate(R.layout.cardview_no_result, pParent, false);
			this.mAnimator.animate(cardView);
			return new NoResultViewHolder(cardView);
		}
		else if (pDataSetTypeId == ItemViewType.PRECISE_RESULT.getId()) {
			View cardView = LayoutInflater.from(pParent.getContext()).inflate(R.layout.cardview_precise_result, pParent, false);
			this.mAnimator.animate(cardView);
			return new PreciseResultViewHolder(cardView, preciseResultDataObject);
		}
		else if (pDataSetTypeId == ItemViewType.HINT_VERT_SUR_VERT.getId()) {
			View cardView = LayoutInflater.from(pParent.getContext()).inflate(R.layout.cardview_hint_vert_sur_vert, pParent, false);
			this.mAnimator.animate(cardView);
			return new HintVertSurVertViewHolder(cardView);
		}
		else if (pDataSetTypeId == ItemViewType.HINT_ROUGE_SUR_ROUGE.getId()) {
			View cardView = LayoutInflater.from(pParent.getContext()).inflate(R.layout.cardview_hint_rouge_sur_rouge, pParent, false);
			this.mAnimator.animate(cardView);
			return new HintRougeSurRougeViewHolder(cardView);
		}
		return null;
	}


	/**
	 * Replaces the displayed items with the given search result.
	 * @param result the search result to display
	 * @param filter the current filter
	 */
	public synchronized void update(final SearchResult result, FilterSet filter) {
		// Size is read before the list is emptied so the removal covers every old item.
		int datasetSize = dataSet.size();
		// remove all items
		removeItems(0, datasetSize);
		// Reused as the loop index of each section below.
		int i = 0;

		// The hint needs some result to act on: any precise or eligible result, or 1 to 20
		// admissible ones, with G_G in the filter, R_R absent and still addable. With 0 precise, 0
		// eligible and 21 admissible results it is not shown.
		if ((result.getPreciseResults().size() > 0 || result.getEligibleResults().size() > 0 || (result.getAdmissibleResults().size() > 0 && result.getAdmissibleResults().size() <= 20))
				&& filter.hasFeu(FeuSuperposeEnum.G_G)
				&& !filter.hasFeu(FeuSuperposeEnum.R_R)
				&& filter.canAddFeu(FeuSuperposeEnum.R_R)
			) {
			addItem(hintRougeSurRougeDataObject);
		}


		// With no category chosen, a message card goes near the top and the admissible section
		// below is skipped entirely.
		if (filter.getCategories().size() == 0) {
			addItem(new MessageItem());
		}
		// Resultat précis {stats}
		if (result.getPreciseResults().size() > 0) {
			// Stats go on the shared header object before it is appended; every precise result
			// follows it, with no cap.
			preciseResultDataObject.setStats(result.getPreciseStats());
			addItem(preciseResultDataObject);
			for (i = 0; i < result.getPreciseResults().size(); i++) {
				// Each entry is cast to RegleVue, so the result lists must hold RegleVue objects.
				addItem(new OutputItem((RegleVue) result.getPreciseResults().get(i)));
			}
		}
		// Resultat Eligible
		if (result.getEligibleResults().size() > 0) {
			eligibleResultDataObject.setStats(result.getEligibleStats());
			addItem(eligibleResultDataObject);
			// At most 20 eligible rules are listed: with 25 results the header is followed by 20
			// cards.
			for (i = 0; i < Math.min(20, result.getEligibleResults().size()); i++) {
				addItem(new OutputItem((RegleVue) result.getEligibleResults().get(i)));
			}
		}
		// Resultat Admissible
		if (filter.getCategories().size() > 0
				&& !filter.getCategories().contains(ItemViewType.QUIZZ)
				&& !filter.getCategories().contains(ItemViewType.FEU)
				&& !filter.getCategories().contains(ItemViewType.MARQUE)
			) {
			// More than 20 admissible results are not listed; a message card stands in for them,
			// so 20 results show a header and 20 cards while 21 show one message.
			if (result.getAdmissibleResults().size() > 20) {
				addItem(new MessageItem());
			}
			else if (result.getAdmissibleResults().size() > 0) {
				admissibleResultDataObject.setStats(result.getAdmissibleStats());
				addItem(admissibleResultDataObject);
				for (i = 0; i < Math.min(20, result.getAdmissibleResults().size()); i++) {
					addItem(new OutputItem((RegleVue) result.getAdmissibleResults().get(i)));
				}
			}
			else if (! result.isNoResultHidden()) {
				addItem(new NoResultItem());
			}
		}
	}
}
