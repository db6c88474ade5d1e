package com.xf.valrira.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xf.valrira.AppConfig;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.ShipType;
import com.xf.valrira.adapter.item.AdContentItem;
import com.xf.valrira.adapter.item.CopyrightItem;
import com.xf.valrira.adapter.item.ListItem;
import com.xf.valrira.adapter.item.ThemeItem;
import com.xf.valrira.adapter.viewholder.ThemeFooterViewHolder;
import com.xf.valrira.adapter.viewholder.ThemeViewHolder;
import com.xf.valrira.util.ViewUtils;
import com.xf.valrira.util.parallax.ParallaxRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivity extends AbstractMenuActivity {

    public static final String TAG = ThemeActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter, which counts and binds from it by position; it is filled completely
     * before the adapter is created.
     */
    private final List<ListItem> contents = new ArrayList<>();

    @Override
    public void onPause() {
        super.onPause();
        ViewUtils.pauseTracking(this, recyclerView, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewUtils.resumeTracking(this, recyclerView, TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
        if (AppConfig.isLightTheme) {
            toolbar.setOverflowIcon(ViewUtils.tintIcon(this, R.drawable.ic_more_vert, Color.BLACK));
        }
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        // The arrow points forward in right-to-left layouts and back otherwise; in the light theme
        // SRC_ATOP tints it black while keeping its shape.
        final Drawable upArrow = getResources().getDrawable(AppConfig.isRtl() ? R.drawable.ic_arrow_forward : R.drawable.ic_arrow_back);
        if (AppConfig.isLightTheme) {
            upArrow.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        }

        actionBar.setHomeAsUpIndicator(upArrow);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        Slide slide = new Slide();
        getWindow().setExitTransition(slide);
        Slide slide1 = new Slide();
        getWindow().setReenterTransition(slide1);

        setTitle(getString(R.string.action_themes));


        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The array order is the on-screen order of the cards.
        for (final ShipType shipType : new ShipType[]{ShipType.NAVIRE_A_MOTEUR, ShipType.NAVIRE_VOILIER, ShipType.NAVIRE_AU_MOUILLAGE, ShipType.NAVIRE_HANDICAPE_PAR_TIRANT_EAU, ShipType.NAVIRE_NON_MAITRE_MANOEUVRE, ShipType.NAVIRE_CAPACITE_MANOEUVRE_RESTREINTE, ShipType.NAVIRE_ECHOUE, ShipType.NAVIRE_OPERATION_DEMINAGE, ShipType.NAVIRE_PECHE, ShipType.NAVIRE_CHALUTIER, ShipType.NAVIRE_BATEAU_PILOTE, ShipType.NAVIRE_REMORQUEUR, ShipType.AUTRES_NAVIRES, ShipType.NON_COLREGS}) {
            contents.add(new ThemeItem(shipType));
        }

        if (ValriraApplication.showAds()) {
            contents.add(new AdContentItem());
        }

        contents.add(new CopyrightItem(R.string.sea_copyright));


        recyclerView.setNestedScrollingEnabled(true);
        final ParallaxRecyclerAdapter<ListItem> adapter = new ParallaxRecyclerAdapter<ListItem>(contents) {

            @Override
            public int getItemCountImpl(ParallaxRecyclerAdapter<ListItem> listItemParallaxRecyclerAdapter) {
                return contents.size();
            }

            @Override
            public void onBindViewHolderImpl(RecyclerView.ViewHolder viewHolder, ParallaxRecyclerAdapter<ListItem> adapter, int i) {
                try {
                    final ThemeViewHolder holder = (ThemeViewHolder) viewHolder;
                    final ThemeItem dataObject = (ThemeItem) contents.get(i);
                    holder.update(ThemeActivity.this, dataObject);
                } catch (Exception e) {
                    Log.i(TAG, "Not a ThemeDataObject");
                    if (viewHolder instanceof ThemeFooterViewHolder && contents.get(i) instanceof CopyrightItem) {
                        final ThemeFooterViewHolder holder = (ThemeFooterViewHolder) viewHolder;
                        final CopyrightItem dataObject = (CopyrightItem) contents.get(i);
                        holder.update(ThemeActivity.this, dataObject);
                    }
                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolderImpl(ViewGroup parent, ParallaxRecyclerAdapter<ListItem> adapter, int viewType) {
                // View type 4 gets the footer card and its holder; every other type gets a theme
                // card.
                if (4 != viewType) {
                    View cardView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.cardview_output, parent, false);
                    return new ThemeViewHolder(ThemeActivity.this, cardView);
                } else {
                    View cardView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.cardview_footer, parent, false);
                    return new ThemeFooterViewHolder(cardView);
                }
            }

        };

        // Inflated against recyclerView for layout parameters but not attached to it;
        // setParallaxHeader places it, and it is handed over before setAdapter.
        final View header = LayoutInflater.from(this)
                .inflate(R.layout.parallax_theme_header, recyclerView, false);
        adapter.setParallaxHeader(header, recyclerView);
        recyclerView.setAdapter(adapter);

        // The header's definition text is filled after the adapter is attached, using
        // ViewUtils.setStyledText on the theme_label_navire string.
        final TextView tv = (TextView) header.findViewById(R.id.definitionTextView);
        ViewUtils.setStyledText(tv, getString(R.string.theme_label_navire));

    }

    public void onHeaderClicked(View view) {
    }

    public void onNextTip(View view) {
    }

    public void onPreviousTip(View view) {
    }
}
