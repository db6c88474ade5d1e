package com.xf.valrira.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.view.Menu;

import com.xf.valrira.AppConfig;
import com.xf.valrira.R;
import com.xf.valrira.adapter.RegleAdapter;
import com.xf.valrira.adapter.item.CopyrightItem;
import com.xf.valrira.adapter.item.ListItem;
import com.xf.valrira.adapter.item.RegleItem;
import com.xf.valrira.adapter.custom.RuleFilter;
import com.xf.valrira.moteur.Regle;
import com.xf.valrira.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Regles liste
 *
 * List of rules.
 */

public class ReglesActivity extends AbstractMenuActivity {

    public final static String TAG = ReglesActivity.class.getSimpleName();

    private RecyclerView recyclerView;
    /**
     * Created once in onCreate and refilled by each setContent call through update.
     */
    private RegleAdapter adapter;

    /**
     * Content
     */
    private void setContent() {

        List<Regle> items = new ArrayList<Regle>();
        for (Regle regle : Regle.values()) {
            if (regle.isVisible()) {
                items.add(regle);
            }
        }

        // Rules with a title come first, sorted by title; deprecated or untitled ones go last
        Collections.sort(items, new Comparator<Regle>() {
            // A negative result puts regle1 first. Two deprecated-or-untitled rules compare equal,
            // and Collections.sort is stable, so such rules keep their Regle.values() order at the
            // end. Example: titles "B", "A" and a deprecated "C" come out as A, B, C.
            private int compareRules(Regle regle1, Regle regle2) {
                if (((regle1 == null && regle2 == null))
                        || (regle1.getTitle().length() == 0 && regle2.getTitle().length() == 0)) {
                    return 0;
                }

                if (regle1 == null) {
                    return 1;
                }
                if (regle2 == null) {
                    return -1;
                }

                if (regle1.isDeprecated() || regle1.getTitle().length() == 0) {
                    return (regle2.isDeprecated() || regle2.getTitle().length() == 0) ? 0 : 1;
                }

                if (regle2.isDeprecated() || regle2.getTitle().length() == 0) {
                    return -1;
                }
                // Plain String.compareTo, so ordering is case-sensitive by UTF-16 code unit: "Z"
                // sorts before "a".
                return regle1.getTitle().compareTo(regle2.getTitle());
            }

            @Override
            public int compare(Regle o1, Regle o2) {
                return compareRules(o1, o2);
            }
        });

        // Consider only the rules that are selected !
        final List<RuleFilter> allRuleFilters = AppConfig.getRuleFilters();
        final List<RuleFilter> selectedRuleFilters = AppConfig.getFilteredRuleFilters();

        List<ListItem> result = new ArrayList<ListItem>();
        // Each rule is matched against the first filter whose getFilter is the same (==
        // comparison). The rule is kept only if that filter is selected, and a rule whose filter
        // matches no RuleFilter is dropped. The break stops the search at the first match, so a
        // later duplicate filter entry is ignored.
        for (Regle item : items) {

            for (RuleFilter ruleFilter : allRuleFilters) {
                if (item.getFilter() == ruleFilter.getFilter()) {
                    if (ruleFilter.isSelected()) {
                        result.add(new RegleItem(item));
                    }
                    break;
                }
            }
        }
        // Appended after the loop, so the footer is the last row even when no rule passes.
        CopyrightItem copyrightDataObject = new CopyrightItem(R.string.sea_copyright);
        result.add(copyrightDataObject);

        // Rule filters
        final String subTitle = getString(R.string.action_regles);
        // When the two lists differ in size, the title reports the filtered list's size. One gives
        // the singular title, and any other count, zero included, gives the plural form with the
        // number; e.g. 3 of 5 gives partCFiltereds with "3". Equal sizes keep the plain rules
        // title.
        boolean filtered = (allRuleFilters.size() != selectedRuleFilters.size());
        String title = subTitle;
        if (filtered) {
            switch (selectedRuleFilters.size()) {
                case 1:
                    title = getString(R.string.partCFiltered);
                    break;
                default:
                    title = getString(R.string.partCFiltereds, String.valueOf(selectedRuleFilters.size()) );
            }
        }
        setTitle(title);

        // Update the adapter
        recyclerView.setNestedScrollingEnabled(true);
        adapter.update(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content view
        setContentView(R.layout.activity_regles);
        // Toolbar
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
        if (AppConfig.isLightMode) {
            toolbar.setOverflowIcon(ViewUtils.getTintedDrawable(this, R.drawable.ic_more_vert, Color.BLACK));
        }
        setSupportActionBar(toolbar);

        final android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        Drawable ic_back = getResources().getDrawable(AppConfig.isRtl() ? R.drawable.ic_arrow_forward : R.drawable.ic_arrow_back);
        if (AppConfig.isLightMode) {
            ic_back.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        }
        actionBar.setHomeAsUpIndicator(ic_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Transitions
        final Slide exitTransition = new Slide();
        getWindow().setExitTransition(exitTransition);
        final Slide reenterTransition = new Slide();
        getWindow().setReenterTransition(reenterTransition);

        // List content view
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(false);
        // Use a linear layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RegleAdapter(this);
        recyclerView.setAdapter(adapter);

        setContent();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // findItem's result is used without a null check, so the menu filled by the super call
        // must contain actionRuleFilter. This screen only makes it visible.
        super.onCreateOptionsMenu(menu);
        menu.findItem(R.id.actionRuleFilter).setVisible(true);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewUtils.saveScrollState(this, recyclerView, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt before scroll is restored so the restored position applies to fresh
        // rows. On first start setContent therefore runs both from onCreate and here.
        setContent();
        ViewUtils.restoreScrollState(this, recyclerView, TAG);
    }
}
