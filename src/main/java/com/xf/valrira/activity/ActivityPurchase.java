/*
 * Shows one purchase row per edition, in the order the Edition enum declares them, each built with
 * a false flag. onCreate binds the layout, sets up the toolbar and title, and attaches an adapter
 * that starts empty. It then hands that adapter the rows. The list scroll position is saved in
 * onPause and restored in onResume.
 */
package com.xf.valrira.activity;

import recycler.PurchaseListAdapter;
import item.PurchaseItem;
import app.valrira.rules.Edition;
import app.ui.UiUtils;
import app.ui.binding.CoordinatorToolbarBinding;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xf.valrira.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActivityPurchase extends BaseActivity2 {
    public static final Companion companion = new Companion(null);
    private static final String TAG = ActivityPurchase.class.getSimpleName();
    private CoordinatorToolbarBinding binding;

    /**
     * The list size always equals the number of Edition constants, because nothing is filtered
     * out.
     */
    private final List buildPurchaseItems() {
        final List items = new ArrayList<>();

        for (final Edition edition : Edition.values()) {
            items.add(new PurchaseItem(edition, false));
        }

        return items;
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        this.binding = (CoordinatorToolbarBinding) DataBindingUtil.setContentView(this, R.layout.activity_purchase);

        setupToolbar();
        setupTransitions();

        setTitle(getString(R.string.title_activity_purchase));

        // The adapter is created with an empty list so the list view has an adapter before
        // setItems supplies the rows.
        final PurchaseListAdapter listAdapter = new PurchaseListAdapter(this, new ArrayList<>());

        final RecyclerView recyclerView = this.binding.recyclerView;

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(listAdapter);

        // Unlike the other list screens, this one binds no source selector and adds no empty-state
        // row.
        listAdapter.setItems(buildPurchaseItems());
    }

    /** @noinspection DataFlowIssue*/
    @Override
    public void onPause() {
        super.onPause();

        final RecyclerView recyclerView = this.binding.recyclerView;

        // The same TAG is passed to restoreScrollPosition in onResume.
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

        public /* synthetic */ Companion(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
