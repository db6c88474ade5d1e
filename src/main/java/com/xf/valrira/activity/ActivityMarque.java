/*
 * Lists the signal marks of every rule source chosen in the app preferences, merged into one
 * sorted set so that a mark shared by several sources appears once. onCreate sets up the toolbar,
 * the list and its adapter, then fills the list and binds the source selector. The title first
 * shows the plain label. buildMarqueItems then replaces it with the label followed by the number
 * of marks. The scroll position is saved in onPause and restored in onResume.
 */
package com.xf.valrira.activity;

import app.adapter.ItemListAdapter;
import item.EmptyStateItem;
import item.SignalMarkItem;
import app.regle.view.SignalMark;
import app.valrira.rules.AppPreferences;
import app.ui.UiUtils;
import app.ui.binding.CoordinatorRecyclerBinding;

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

public final class ActivityMarque extends BaseActivity2 {
    public static final Companion companion = new Companion(null);
    private static final String TAG = ActivityMarque.class.getSimpleName();
    private CoordinatorRecyclerBinding binding;

    /**
     * TreeSet needs SignalMark to be comparable, and that ordering decides both which duplicates
     * are dropped and the order of the rows.
     */
    private final List buildMarqueItems() {
        Set<SignalMark> marques = new TreeSet<>();

        for (final SourceEnum source : AppPreferences.getRuleSources()) {
            marques.addAll(source.getRuleSet().getMarques());
        }

        final List items = new ArrayList<>();

        for (final SignalMark marque : marques) {
            items.add(new SignalMarkItem(marque));
        }

        // The count is taken before any placeholder is added, so when there are no marks the title
        // ends in 0.
        setTitle(getString(R.string.marques) + " · " + items.size());

        // One placeholder row stands in for an empty list.
        if (items.isEmpty()) {
            items.add(new EmptyStateItem());
        }

        return items;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        this.binding = (CoordinatorRecyclerBinding) DataBindingUtil.setContentView(this, R.layout.activity_marque);

        setupToolbar();
        setupTransitions();

        // buildMarqueItems, called below, replaces this plain title with the label, " · " and the
        // count, for example the label followed by " · 12".
        setTitle(getString(R.string.marques));

        final ItemListAdapter listAdapter = new ItemListAdapter(this);

        final RecyclerView recyclerView = this.binding.recyclerView;

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(listAdapter);

        listAdapter.setItems(buildMarqueItems());

        // Both flags are passed as false. The same call in the rules screen passes true as its
        // first flag.
        SourceEnum.bindMultiSourceSelector(this, false, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu pMenu) {
        super.onCreateOptionsMenu(pMenu);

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
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
