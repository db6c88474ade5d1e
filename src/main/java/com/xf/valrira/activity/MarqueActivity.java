package com.xf.valrira.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.AppConfig;
import com.xf.valrira.adapter.MarqueAdapter;
import com.xf.valrira.adapter.item.AdContentItem;
import com.xf.valrira.adapter.item.ItemViewType;
import com.xf.valrira.adapter.item.ListItem;
import com.xf.valrira.adapter.item.CopyrightItem;
import com.xf.valrira.adapter.item.MarqueItem;
import com.xf.valrira.moteur.input.InputEnum;
import com.xf.valrira.moteur.input.MarqueEnum;
import com.xf.valrira.moteur.input.MarqueSuperposeeEnum;
import com.xf.valrira.tip.TipHelper;
import com.xf.valrira.util.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MarqueActivity extends AbstractMenuActivity {
    public static final String TAG = MarqueActivity.class.getSimpleName();
    /**
     * LinkedHashMap keeps insertion order, so rows appear in the order of the static block below.
     * The same order decides which layout wins in onSearchClicked when more than one layout holds
     * the searched id.
     */
    public static Map<Integer, InputEnum[]> marques = new LinkedHashMap<>();

    private MarqueAdapter adapter;
    private RecyclerView recyclerView;

    static {
        // Putting a layout id a second time would replace its codes but keep its first position,
        // so each layout id should be put once.
        marques.put(R.layout.desc_marque_cone_pointe_bas, new InputEnum[]{MarqueEnum.CONE_POINTE_BAS});
        marques.put(R.layout.desc_marque_cone_pointe_haut, new InputEnum[]{MarqueEnum.CONE_POINTE_HAUT});
        marques.put(R.layout.desc_marque_bicone, new InputEnum[]{MarqueSuperposeeEnum.BICONE});
        marques.put(R.layout.desc_marque_cones_reunis_pointes, new InputEnum[]{MarqueSuperposeeEnum.CONES_REUNIS_POINTE});
        marques.put(R.layout.desc_marque_boule, new InputEnum[]{MarqueEnum.BOULE});
        marques.put(R.layout.desc_marque_boule_bicone_boule, new InputEnum[]{MarqueSuperposeeEnum.BOULE_SUR_BICONE_SUR_BOULE});
        marques.put(R.layout.desc_marque_boule_boule_boule, new InputEnum[]{MarqueSuperposeeEnum.BOULE_BOULE_BOULE_VERGUE});
        marques.put(R.layout.desc_marque_boule_sur_boule, new InputEnum[]{MarqueSuperposeeEnum.BOULE_SUR_BOULE});
        marques.put(R.layout.desc_marque_trois_boules_superposees, new InputEnum[]{MarqueSuperposeeEnum.BOULE_SUR_BOULE_SUR_BOULE});
        marques.put(R.layout.desc_marque_bicone_sur_bicone, new InputEnum[]{MarqueSuperposeeEnum.BICONE_SUR_BICONE});
        marques.put(R.layout.desc_marque_cylindre, new InputEnum[]{MarqueEnum.CYLINDRE});
        marques.put(R.layout.desc_marque_pavillon_alpha, new InputEnum[]{MarqueEnum.PAVILLON_ALPHA});
        marques.put(R.layout.desc_marque_pavillon_bravo, new InputEnum[]{MarqueEnum.PAVILLON_BRAVO});
    }

    /**
     * Rows are collected in full first and passed to the adapter in a single update call. The
     * closing onNextTip(null) call shows a tip without scrolling.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marque);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));

        if (AppConfig.useDarkIcons) {
            toolbar.setOverflowIcon(ViewUtils.getTintedIcon(this, R.drawable.ic_more_vert, 0xFF000000));
        }

        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        // With right-to-left layouts the forward arrow is used, so the up indicator faces the
        // start side of the screen.
        final Drawable drawable = getResources().getDrawable(AppConfig.isRtl() ? R.drawable.ic_arrow_forward : R.drawable.ic_arrow_back);

        if (AppConfig.useDarkIcons) {
            drawable.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        }

        actionBar.setHomeAsUpIndicator(drawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        final Slide exitSlide = new Slide();
        getWindow().setExitTransition(exitSlide);

        final Slide reenterSlide = new Slide();
        getWindow().setReenterTransition(reenterSlide);

        setTitle(getString(R.string.action_marques));

        // Setup RecyclerView
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MarqueAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter = new MarqueAdapter(this);
        recyclerView.setAdapter(adapter);

        final List<ListItem> lignes = new ArrayList<ListItem>();

        for (final Integer marque : marques.keySet()) {
            lignes.add(new MarqueItem(marque, marques.get(marque)));
        }

        if (ValriraApplication.showAds()) {
            // ad
            lignes.add(new AdContentItem());
        }

        // copyright note
        lignes.add(new CopyrightItem(R.string.sea_copyright));
        recyclerView.setNestedScrollingEnabled(true);
        adapter.update(lignes);

        onNextTip(null);
    }

    /**
     * Shows the next MARQUE tip. A real click, meaning a non-null view, also scrolls to the last
     * row after a 200 ms post. A null view, as from onCreate, skips the scroll.
     */
    public void onNextTip(final View view) {
        TipHelper.showNextTip(this, ItemViewType.MARQUE);

        if (view != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
            }, 200);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Uses the same TAG key that onResume passes to restoreScroll.
        ViewUtils.saveScroll(this, recyclerView, TAG);
    }

    /**
     * Same as onNextTip, stepping back one tip.
     */
    public void onPreviousTip(final View view) {
        TipHelper.showPreviousTip(this, ItemViewType.MARQUE);

        if (view != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
            }, 200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        ViewUtils.restoreScroll(this, recyclerView, TAG);
    }

    /**
     * The clicked view's third ancestor is taken as the row container, so the button must sit at
     * least three levels deep under a ViewGroup. Each registered layout is inflated on its own and
     * searched for a view with that container's id. The first match in map order supplies the
     * codes, each turned into a string by encode(). If no layout matches, no activity starts.
     */
    public void onSearchClicked(final View view) {
        ViewUtils.hideKeyboard(view);

        final ViewGroup parentView = (ViewGroup) view.getParent().getParent().getParent();
        final LayoutInflater layoutInflater = getLayoutInflater();

        for (final Integer marque : marques.keySet()) {
            final View marqueView = layoutInflater.inflate(marque, null);

            // Inflating with a null root only builds a throwaway tree for this lookup. The match
            // rests on view ids alone.
            if (marqueView.findViewById(parentView.getId()) != null) {
                final InputEnum[] codes = marques.get(marque);
                final Intent intent = new Intent(this, SearchActivity.class);
                final String[] codesArray = new String[codes.length];

                for (int i = 0; i < codes.length; i++) {
                    codesArray[i] = codes[i].encode();
                }

                intent.putExtra("com.xf.valrira.SearchActivity.MESSAGE", codesArray);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * isShown() is false when the content or any ancestor is hidden, and then the content is made
     * visible. Expanding also shakes the search layout and switches to the expand_less icon.
     * Collapsing uses GONE, so the hidden content takes no space, and restores the chevron.
     */
    @Override
    public void onToggleContent(final View view) {
        final View contentView = ValriraApplication.getContentView(view);

        ViewUtils.hideKeyboard(view);

        if (contentView.isShown()) {
            contentView.setVisibility(View.GONE);

            view.findViewById(R.id.toggleButton).setBackgroundResource(R.drawable.ic_chevron_right);
        } else {
            contentView.setVisibility(View.VISIBLE);

            // shake the search layout
            ViewUtils.shakeView(this, view.findViewById(R.id.searchShakeLayout));

            view.findViewById(R.id.toggleButton).setBackgroundResource(R.drawable.ic_expand_less);
        }
    }
}
