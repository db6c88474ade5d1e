/*
 * Builds one billing data source that maps each paid edition's app id to its price label from the
 * edition_prices string array. Labels pair with editions by position and the loop stops at the
 * shorter array. With three paid editions and two labels, for example, the third edition gets no
 * price entry.
 */
package menu;

import com.xf.store.google.BillingDataSource;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.ValriraBaseActivity;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import app.valrira.rules.Edition;

/** The app-wide store menu: one billing data source for every screen, with the editions' prices. */
public class MainMenu {
    private final BillingDataSource dataSource;

    public MainMenu(ValriraBaseActivity activity) {
        Map<String, String> prices = new HashMap<>();
        String[] labels = ValriraApplication.getInstance().getResources().getStringArray(R.array.edition_prices);
        Edition[] editions = Edition.getPaidEditions();
        for (int i = 0; i < editions.length && i < labels.length; i++) {
            prices.put(editions[i].getAppId(), labels[i]);
        }
        dataSource = new BillingDataSource(prices);
    }

    /**
     * Both getters ignore the activity and return the one source built in the constructor.
     */
    public BillingDataSource getDataSource(Activity activity) {
        return dataSource;
    }

    public BillingDataSource getBillingDataSource(Activity activity) {
        return dataSource;
    }
}
