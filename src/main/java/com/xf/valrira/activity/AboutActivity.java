package com.xf.valrira.activity;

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
import android.widget.ImageView;

import com.xf.valrira.AppConfig;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.adapter.model.AboutDataObject;
import com.xf.valrira.adapter.model.CopyrightItem;
import com.xf.valrira.adapter.model.HeaderDataObject;
import com.xf.valrira.adapter.model.ListItem;
import com.xf.valrira.adapter.viewholder.AboutViewHolder;
import com.xf.valrira.adapter.viewholder.HeaderViewHolder;
import com.xf.valrira.adapter.viewholder.ValriraFooterViewHolder;
import com.xf.valrira.util.ViewEffects;
import com.xf.valrira.util.ViewUtils;
import com.xf.valrira.util.parallax.ParallaxRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The AboutActivity.
 * Shows an about page with information about the app, it's version,
 * and its status of freemium/paid
 */
public class AboutActivity extends AbstractMenuActivity {

    public static final String TAG = AboutActivity.class.getSimpleName();

    private final List<ListItem> contents = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_more_vert));
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        // The arrow points forward in right-to-left layouts so the up indicator still points
        // toward the start edge. In the dark theme it is tinted white with SRC_ATOP, so only its
        // opaque pixels change.
        final Drawable drawable = getResources().getDrawable(AppConfig.isRtl() ? R.drawable.ic_arrow_forward : R.drawable.ic_arrow_back);
        if (AppConfig.isDarkTheme) {
            drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
        actionBar.setHomeAsUpIndicator(drawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Slide transitions for when this activity is covered by another one and for when it comes
        // back.
        final Slide exitTrans = new Slide();
        getWindow().setExitTransition(exitTrans);
        final Slide reenterTrans = new Slide();
        getWindow().setReenterTransition(reenterTrans);
        setTitle("");

        final RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Checks adapter position 1 on every scroll. If a HeaderViewHolder is there and
                // its top is above the toolbar height, the status bar goes dark; for example, a
                // top of 20 px under a 56 px toolbar gives the dark color. Otherwise the default
                // color is set. When no HeaderViewHolder is found there, such as when that row is
                // scrolled off and the lookup returns null, the dark color is used.
                final RecyclerView.ViewHolder header = recyclerView.findViewHolderForAdapterPosition(1);
                if (header instanceof HeaderViewHolder) {
                    if (header.itemView.getTop() < ViewUtils.getToolbarHeight(AboutActivity.this)) {
                        ViewUtils.setStatusBarColor(AboutActivity.this, R.color.sea_madeofblue_dark);
                    } else {
                        ViewUtils.setStatusBarDefault(AboutActivity.this);
                    }
                } else {
                    ViewUtils.setStatusBarColor(AboutActivity.this, R.color.sea_madeofblue_dark);
                }
            }
        });
        mRecyclerView.setHasFixedSize(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(true);

        // Premium or free label, which is placed with the version number into the aProposTitle
        // format string for the header card.
        final String premium = ValriraApplication.isPremium() ? "" + getResources().getString(R.string.sea_productPremium) : "" + getResources().getString(R.string.sea_productFree);
        this.contents.add(new HeaderDataObject(getResources().getString(R.string.aProposTitle, String.valueOf(ValriraApplication.version), premium)));
        this.contents.add(new AboutDataObject(R.string.aPropos));
        this.contents.add(new CopyrightItem(R.string.sea_copyright));

        final ParallaxRecyclerAdapter<ListItem> adapter = new ParallaxRecyclerAdapter<ListItem>(this.contents) {
            @Override
            public int getItemCountImpl(ParallaxRecyclerAdapter<ListItem> adapter) {
                return contents.size();
            }

            @Override
            public void onBindViewHolderImpl(RecyclerView.ViewHolder holder, ParallaxRecyclerAdapter<ListItem> adapter, int position) {
                // Picks the binding by trial casts: about card first, then footer, then header. A
                // holder or item of the wrong class throws ClassCastException, which is caught and
                // logged before the next pair is tried. Only when all three fail is an error
                // logged, and the row is then left unbound.
                try {
                    final AboutViewHolder about = (AboutViewHolder) holder;
                    final AboutDataObject dataObject = (AboutDataObject) contents.get(position);
                    about.update(AboutActivity.this, dataObject);
                } catch (Exception ex) {
                    Log.i(TAG, "Not a AboutDataObject");
                    try {
                        final ValriraFooterViewHolder footer = (ValriraFooterViewHolder) holder;
                        final CopyrightItem dataObject = (CopyrightItem) contents.get(position);
                        footer.update(AboutActivity.this, dataObject);
                    } catch (Exception ex2) {
                        Log.i(TAG, "Not a FooterDataObject");
                        try {
                            final HeaderViewHolder header = (HeaderViewHolder) holder;
                            final HeaderDataObject dataObject = (HeaderDataObject) contents.get(position);
                            header.update(dataObject);
                        } catch (Exception ex3) {
                            Log.e(TAG, "Not a HeaderDataObject either....");
                        }
                    }
                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolderImpl(ViewGroup parent, ParallaxRecyclerAdapter<ListItem> adapter, int viewType) {
                // View type 4 gets a footer card and 3 gets a header card. Any other value,
                // including an unexpected one, gets an about card.
                if (4 == viewType) {
                    final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_footer, parent, false);
                    return new ValriraFooterViewHolder(view);
                } else if (3 == viewType) {
                    final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_header, parent, false);
                    return new HeaderViewHolder(view);
                } else {
                    final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_about, parent, false);
                    return new AboutViewHolder(view);
                }
            }
        };

        // The banner is inflated against the RecyclerView for its layout params but not attached.
        // It is then given to the adapter as its parallax header before the adapter is set. In the
        // dark theme the image is multiplied with the app color, which darkens it.
        final View view = LayoutInflater.from(this).inflate(R.layout.parallax_valrira_header, mRecyclerView, false);
        final ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        imageView.setImageResource(R.drawable.welcome_day);
        if (AppConfig.isDarkTheme) {
            imageView.setColorFilter(getResources().getColor(R.color.valrira), PorterDuff.Mode.MULTIPLY);
        }
        adapter.setParallaxHeader(view, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        ViewEffects.applyEffect(view.findViewById(R.id.imageView));
        // Starts with the default status bar; the scroll listener changes it from then on.
        ViewUtils.setStatusBarDefault(this);
        addWave();
    }

    /**
     * A public void method taking a View, the signature that an XML onClick attribute needs. It
     * hands off to ViewUtils.openLink.
     */
    public void onHeaderClicked(View view) {
        ViewUtils.openLink(this);
    }
}
