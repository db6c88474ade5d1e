/*
 * Debug screen whose checkbox shows the global DEBUG flag, with handlers that toggle that flag,
 * consume one-time purchases, or reset hints and all preferences.
 */
package com.xf.valrira.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.store.google.BillingDataSource;

import java.util.List;

import app.valrira.rules.AppPreferences;
import app.valrira.rules.Edition;

public class DebugActivity extends BaseActivity2 {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_debug);
		setupToolbar();
		setupTransitions();
		CheckBox cb = findViewById(R.id.checkbox_debug);
		cb.setChecked(ValriraApplication.DEBUG);
		setTitle("Debug");
	}

	/**
	 * Consumes the purchase of each edition whose billing type is "inapp", by its app id, so it
	 * can be bought again.
	 */
	public void onConsumeOneTimePurchases(View view) {
		// TODO traitement des achats
		BillingDataSource inappBillingService = ValriraApplication.getInstance().getMenu().getBillingDataSource(this);
		List<Edition> editions = Edition.getEditions();
		for (Edition e : editions) {
			if ("inapp".equals(e.getBillingType())) {
				inappBillingService.consumePurchase(e.getAppId());
			}
		}
	}

	public void onDebugClicked(View view) {
		ValriraApplication.DEBUG = !ValriraApplication.DEBUG;
	}

	public void onResetHintsClicked(View view) {
		// Clears both dismissed-hint flags and moves the card index back to -1, then saves, so the
		// reset also holds after the app restarts.
		AppPreferences.htpsDismissed = false;
		AppPreferences.hintCardDismissed = false;
		AppPreferences.cardIndex = -1;
		AppPreferences.savePreferences();
	}

	public void onResetPreferencesClicked(View view) {
		AppPreferences.resetPreferences();
	}
}
