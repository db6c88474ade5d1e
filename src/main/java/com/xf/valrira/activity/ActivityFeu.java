/*
 * Shows, in a list, every light type found in the rule sets of the sources chosen in the app
 * preferences. The light types are merged without duplicates and kept in sorted order. onCreate
 * builds the layout, attaches the list and adapter, fills the adapter once from buildFeuItems and
 * then binds the source selector. The title carries the number of light types. onPause saves the
 * list scroll position and onResume restores it, passing the class's simple name each time.
 */
package com.xf.valrira.activity;

import app.adapter.ResultListAdapter;
import item.EmptyStateItem;
import item.FeuItem;
import app.regle.view.LightType;
import app.valrira.rules.AppPreferences;
import app.ui.UiUtils;
import app.ui.binding.CoordinatorListBaseBinding;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xf.valrira.R;
import com.xf.valrira.moteur.source.SourceEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActivityFeu extends BaseActivity2 {
    public static final Companion companion = new Companion(null);
    private static final String TAG = ActivityFeu.class.getSimpleName();
    private CoordinatorListBaseBinding binding;

    /**
     * A TreeSet merges light types that several sources share into one entry and orders them by
     * their natural ordering. For example, two sources giving {A, B} and {B, C} yield three items:
     * A, B, C.
     */
    private final List buildFeuItems() {
        Set<LightType> feux = new TreeSet<>();

        for (final SourceEnum source : AppPreferences.getRuleSources()) {
            feux.addAll(source.getRuleSet().getFeux());
        }

        final List items = new ArrayList<>();

        for (final LightType feu : feux) {
            items.add(new FeuItem(feu));
        }

        // The count is taken before the placeholder is added, so an empty result reads as 0 in the
        // title.
        setTitle(getString(R.string.feux) + " · " + items.size());

        // An empty list gets one placeholder row so the screen is not blank.
        if (items.isEmpty()) {
            items.add(new EmptyStateItem());
        }

        return items;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        this.binding = (CoordinatorListBaseBinding) DataBindingUtil.setContentView(this, R.layout.activity_feu);

        setupToolbar();
        setupTransitions();

        final ResultListAdapter listAdapter = new ResultListAdapter(this);
        final RecyclerView recyclerView = this.binding.recyclerView;

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(listAdapter);
        recyclerView.setNestedScrollingEnabled(true);

        // Items are built only after the adapter is attached, and building them also sets the
        // title.
        listAdapter.setItems(buildFeuItems());

        SourceEnum.bindMultiSourceSelector(this, false, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu pMenu) {
        super.onCreateOptionsMenu(pMenu);

        // menuItem is inherited, not declared here, and it is changed only after the superclass
        // has built the menu.
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    /** @noinspection DataFlowIssue*/
    @Override
    public void onPause() {
        super.onPause();

        final RecyclerView recyclerView = this.binding.recyclerView;

        UiUtils.saveScrollPosition(this, recyclerView, TAG);
    }

    /** @noinspection DataFlowIssue*/
    @Override
    public void onResume() {
        super.onResume();

        final RecyclerView recyclerView = this.binding.recyclerView;

        UiUtils.restoreScrollPosition(this, recyclerView, TAG);
    }

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
