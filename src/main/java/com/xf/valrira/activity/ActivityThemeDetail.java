/*
 * Lists the rules of one vessel category chosen by the screen that started it. onCreate reads the
 * category name from an intent extra and stores it in theme. It then builds one RegleItem per rule
 * of that category, each wrapped in a GameEntry facing Bearing.FACE, and passes them to a
 * RegleAdapter. The shared layout's header is hidden, and the scroll position is kept across pause
 * and resume under this class's own tag.
 */
package com.xf.valrira.activity;

import app.valrira.rules.VesselType;

import app.regle.view.Bearing;
import app.regle.view.GameEntry;

import app.ui.UiUtils;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RegleAdapter;

import app.ui.binding.MainScreenBaseBinding;

import com.xf.valrira.R;
import com.xf.valrira.moteur.source.RegleEnum;

import java.util.ArrayList;

import item.RegleItem;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActivityThemeDetail extends BaseActivity2 {

	public static final Companion Companion = new Companion(null);

	/**
	 * The simple class name is the scroll-position key, which keeps it apart from the key
	 * ActivityTheme uses.
	 */
	private static final String tag = ActivityThemeDetail.class.getSimpleName();

	private MainScreenBaseBinding mBinding;
	private VesselType theme;

	/**
	 * Reads theme, so it must run only after onCreate has assigned it; called earlier, it throws
	 * NullPointerException.
	 */
	private ArrayList buildRegleItems() {
		ArrayList regleItems = new ArrayList();
		for (RegleEnum regle : theme.getRules()) {
			regleItems.add(new RegleItem(new GameEntry(regle, Bearing.FACE)));
		}
		return regleItems;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_theme);
		setupToolbar();
		setupTransitions();

		String[] message = this.getIntent().getStringArrayExtra("com.xf.valrira.ThemeDetailActivity.MESSAGE");
		// Only the first element is used, and it must match a VesselType constant name exactly, or
		// valueOf throws IllegalArgumentException; a missing extra leaves message null, which
		// fails here.
		this.theme = VesselType.valueOf(message[0]);
		setTitle(theme.getTitle(this));

		// adapter
		final RegleAdapter adapter = new RegleAdapter(this, new ArrayList());
		RecyclerView listView = mBinding.list;
		listView.setHasFixedSize(false);
		listView.setLayoutManager(new LinearLayoutManager(this));
		listView.setNestedScrollingEnabled(true);
		listView.setAdapter(adapter);
		adapter.setItems(buildRegleItems());
		// The list is the only content on this screen, so the header view is removed from layout
		// entirely.
		mBinding.header.setVisibility(View.GONE);
	}

	@Override
	public void onPause() {
		super.onPause();
		UiUtils.saveScrollPosition(this, mBinding.list, tag);
	}

	@Override
	public void onResume() {
		super.onResume();
		UiUtils.restoreScrollPosition(this, mBinding.list, tag);
	}

	/**
	 * Holds no state; the public constructor ignores its marker argument and calls the private
	 * one.
	 */
	public static final class Companion {
		private Companion() {
		}

		public Companion(final DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}
}
