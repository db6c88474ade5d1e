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
import android.view.MenuItem;

import com.xf.valrira.AppConfig;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.RuleFilterCallback;
import com.xf.valrira.adapter.RuleFilterAdapter;
import com.xf.valrira.adapter.item.CopyrightItem;
import com.xf.valrira.adapter.item.ListItem;
import com.xf.valrira.adapter.item.RuleFilterItem;
import com.xf.valrira.adapter.custom.RuleFilter;
import com.xf.valrira.moteur.filter.FilterEnum;
import com.xf.valrira.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rule filters manager
 *
 * Manager of the different rule filters.
 */

public class RuleFiltersActivity extends AbstractActivity implements RuleFilterCallback {

    public final static String TAG = RuleFiltersActivity.class.getSimpleName();

    private RecyclerView recyclerView;
    private RuleFilterAdapter adapter;
    /**
     * Set in onCreateOptionsMenu and toggled in onOptionsItemSelected, which keeps exactly one of
     * the two visible.
     */
    private MenuItem selectAllItem;
    private MenuItem clearAllItem;

    /**
     * Content
     */
    private void setContent() {

        final List<RuleFilter> ruleFilters = AppConfig.getRuleFilters();
        // Counts the selected filters, while every filter, selected or not, gets a row.
        int selectable = 0;

        List<ListItem> result = new ArrayList<ListItem>();
        for (RuleFilter ruleFilter : ruleFilters) {
            if (ruleFilter.isSelected()) {
                ++selectable;
            }
            result.add(new RuleFilterItem(ruleFilter));
        }
        CopyrightItem copyrightDataObject = new CopyrightItem(R.string.sea_copyright);
        result.add(copyrightDataObject);

        // Update the adapter
        recyclerView.setNestedScrollingEnabled(true);
        adapter.update(result);
        showSnack(selectable);
    }

    /**
     * Uses the singular format for counts up to one, zero included, and the plural format only
     * above one. Example: 2 gives rulesSelection filled with "2".
     */
    private void showSnack(int ruleFilters) {
        String title = String.format(getString(R.string.ruleSelection), String.valueOf(ruleFilters));
        if (ruleFilters > 1) {
            title = String.format(getString(R.string.rulesSelection), String.valueOf(ruleFilters));
        }
        ViewUtils.showSnackbar(RuleFiltersActivity.this, title);
    }

    /**
     * Clear all.
     */
    public void clearAll() {
        final List<RuleFilter> ruleFilters = AppConfig.getRuleFilters();
        for (RuleFilter ruleFilter : ruleFilters) {
            // Leaves R1 selected and every other filter unselected, so after clearing one filter
            // is still selected and the rules list is not emptied by this action.
            ruleFilter.setSelected(ruleFilter.getFilter() == FilterEnum.R1);
        }

        AppConfig.saveRuleFilters(ruleFilters);
        setContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the layout is set and before any AppConfig read below.
        ValriraApplication.initialize();

        // Content view
        setContentView(R.layout.activity_rule_filters);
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
        // The second argument makes this activity the adapter's RuleFilterCallback, so selection
        // changes reach onSelectedRuleFiltersChanged.
        adapter = new RuleFilterAdapter(this, this);
        recyclerView.setAdapter(adapter);

        // Title
        setTitle(getString(R.string.filterRules));
        setContent();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        getMenuInflater().inflate(R.menu.menu_rule_filter, menu);
        selectAllItem = menu.findItem(R.id.actionSelectAll);
        clearAllItem = menu.findItem(R.id.actionClearAll);
        // Differing sizes offer select-all. Equal sizes offer only clear-all.
        if (AppConfig.getRuleFilters().size() != AppConfig.getFilteredRuleFilters().size()) {
            selectAllItem.setVisible(true);
            clearAllItem.setVisible(false);
        } else {
            selectAllItem.setVisible(false);
            clearAllItem.setVisible(true);
        }
        ViewUtils.tintMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each action first saves the new selection and rebuilds the list, then swaps which of the
        // two actions is shown to match the new state.
        switch (item.getItemId()) {
            case R.id.actionSelectAll:
                selectAll();
                selectAllItem.setVisible(false);
                clearAllItem.setVisible(true);
                return true;
            case R.id.actionClearAll:
                clearAll();
                selectAllItem.setVisible(true);
                clearAllItem.setVisible(false);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ViewUtils.saveScrollState(this, recyclerView, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike the rules list, the content is not rebuilt here; it is built in onCreate and by
        // the two menu actions.
        ViewUtils.restoreScrollState(this, recyclerView, TAG);
    }

    @Override
    public void onSelectedRuleFiltersChanged(List<RuleFilter> ruleFilters) {

        // Takes the stored filters and marks each one selected exactly when the incoming list
        // contains it, relying on RuleFilter equality for contains. Stored filters absent from the
        // incoming list become unselected. The snackbar count is the incoming list's size, and
        // neither the list rows nor the menu actions are refreshed here.
        final List<RuleFilter> ruleFiltersOld = AppConfig.getRuleFilters();
        for (RuleFilter ruleFilter : ruleFiltersOld) {
            ruleFilter.setSelected(ruleFilters.contains(ruleFilter));
        }

        AppConfig.saveRuleFilters(ruleFiltersOld);
        showSnack(ruleFilters.size());
    }

    /**
     * Select all.
     */
    public void selectAll() {
        final List<RuleFilter> ruleFilters = AppConfig.getRuleFilters();
        for (RuleFilter ruleFilter : ruleFilters) {
            ruleFilter.setSelected(true);
        }

        AppConfig.saveRuleFilters(ruleFilters);
        setContent();
    }
}
