/*
 * Shows the eight vessel categories as a scrolling theme list, under a heading taken from a
 * reference entry. onCreate inflates the shared layout and fills a ThemeAdapter with one
 * VesselItem per category, in a fixed order. It then sets the subtitle from the reference's id and
 * the title from its text. The list's scroll position is saved in onPause and restored in onResume
 * under BaseActivity2.scrollKey.
 */
package com.xf.valrira.activity;

import app.valrira.rules.VesselType;

import app.ui.UiUtils;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ThemeAdapter;

import app.ui.binding.MainScreenBaseBinding;

import com.xf.valrira.R;
import com.xf.valrira.moteur.source.Reference;

import java.util.ArrayList;

import item.VesselItem;

public final class ActivityTheme extends BaseActivity2 {

	private MainScreenBaseBinding mBinding;

	/**
	 * The array order is the display order, and each VesselType gets exactly one item, so the list
	 * always has eight rows.
	 */
	private ArrayList buildThemeItems() {
		ArrayList themeItems = new ArrayList();
		for (VesselType t : new VesselType[]{
				VesselType.NAVIRE_A_MOTEUR, VesselType.NAVIRE_VOILIER, VesselType.NAVIRE_AU_MOUILLAGE,
				VesselType.NAVIRE_HANDICAPE_PAR_TIRANT_EAU, VesselType.NAVIRE_CAPACITE_MANOEUVRE_RESTREINTE,
				VesselType.NAVIRE_CHALUTIER, VesselType.NAVIRE_BATEAU_PILOTE, VesselType.NAVIRE_REMORQUEUR}) {
			themeItems.add(new VesselItem(t));
		}
		return themeItems;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_theme);
		setupToolbar();
		setupTransitions();
		setTitle(getString(R.string.themes_title));

		// The adapter starts empty and gets its items only after it has been attached to the
		// RecyclerView below.
		final ThemeAdapter adapter = new ThemeAdapter(this, new ArrayList());
		RecyclerView listView = mBinding.list;
		listView.setHasFixedSize(true);
		listView.setLayoutManager(new LinearLayoutManager(this));
		listView.setNestedScrollingEnabled(true);
		listView.setAdapter(adapter);
		adapter.setItems(buildThemeItems());

		//=======================================================
		// Reference id
		//=======================================================
		Reference refId = Reference.partA("3");
		// The subtitle shows the id of reference "3" and the title shows the text of its part "a".
		UiUtils.setHtmlText(mBinding.subtitle, refId.getId(this).toString().trim());
		//=======================================================
		// Reference text, without paragraph breaks
		//=======================================================
		Reference refText = Reference.partA("3", "a");
		// Only the doubled "<br/><br/>" form is removed; a single "<br/>" stays in the text and is
		// rendered as HTML.
		UiUtils.setHtmlText(mBinding.title, refText.getText(this).replace("<br/><br/>", "").trim());
	}

	@Override
	public void onPause() {
		super.onPause();
		// The key is the shared BaseActivity2.scrollKey, while ActivityThemeDetail keys its
		// position by its own class name.
		UiUtils.saveScrollPosition(this, mBinding.list, BaseActivity2.scrollKey);
	}

	@Override
	public void onResume() {
		super.onResume();
		UiUtils.restoreScrollPosition(this, mBinding.list, BaseActivity2.scrollKey);
	}

}
