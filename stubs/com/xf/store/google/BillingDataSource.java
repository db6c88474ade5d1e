/*
 * Stand-in for the Play Billing data source, a store service that is not rebuilt here: every
 * product stays unpaid, its price is the one handed in, and a purchase flow changes nothing.
 */
package com.xf.store.google;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.Map;

public class BillingDataSource {
    private static final String TAG = "BillingDataSource";
    private final Map<String, String> prices;
    private final Map<String, MutableLiveData<Boolean>> purchased = new HashMap<>();

    /** @param prices the price shown for each product id */
    public BillingDataSource(Map<String, String> prices) {
        this.prices = prices;
    }

    public synchronized LiveData<Boolean> isPurchased(String sku) {
        MutableLiveData<Boolean> state = purchased.get(sku);
        if (state == null) {
            state = new MutableLiveData<>(false);
            purchased.put(sku, state);
        }
        return state;
    }

    public LiveData<Boolean> getSubscriptionStatus(String sku) {
        return isPurchased(sku);
    }

    public LiveData<String> getSubscriptionPrice(String sku) {
        return prices.containsKey(sku) ? new MutableLiveData<>(prices.get(sku)) : new MutableLiveData<>();
    }

    /** No store answers here, so no details ever arrive. */
    public LiveData<SkuDetails> getSkuDetails(String sku) {
        return new MutableLiveData<>();
    }

    public void launchSubscriptionFlow(Activity activity, String sku) {
        Log.i(TAG, "No store: " + sku + " stays unpaid.");
    }

    public void consumePurchase(String sku) {
        Log.i(TAG, "No store: " + sku + " has no purchase to consume.");
    }
}
