package com.xf.valrira.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.xf.valrira.AppConfig;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.adapter.item.CopyrightItem;
import com.xf.valrira.adapter.item.HeaderDataObject;
import com.xf.valrira.adapter.item.ListItem;
import com.xf.valrira.adapter.item.ValriraItem;
import com.xf.valrira.adapter.viewholder.HeaderViewHolder;
import com.xf.valrira.adapter.viewholder.ValriraFooterViewHolder;
import com.xf.valrira.adapter.viewholder.ValriraViewHolder;
import com.xf.valrira.moteur.Regle;
import com.xf.valrira.moteur.engine.RuleEngineSetup;
import com.xf.valrira.util.ViewEffects;
import com.xf.valrira.util.ViewUtils;
import com.xf.valrira.util.parallax.ParallaxRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Valrira List
 *
 * Main screen listing the app's sections.
 */
public class ValriraActivity extends AbstractMenuActivity {

    /**
     * Used both as the log tag and as the key for saving and restoring the list's scroll position.
     */
    private final static String TAG = ValriraActivity.class.getSimpleName();

    /**
     * Assigned in onCreate. onPause and onResume use it to save and restore the scroll position
     * under TAG.
     */
    private RecyclerView recyclerView;

    /**
     * Shared by the adapter callbacks below. Insertion order in onCreate is the display order, and
     * getItemCountImpl reports this list's size.
     */
    private final List<ListItem> contents = new ArrayList<ListItem>();

    /**
     * Sanity check. Check if all resources exist.
     */
    private void sanityCheck() {

        // For each Regle, looks up string resources named after the constant with the suffixes
        // _id, _title and _label. A missing one is only logged at debug level; nothing is thrown.
        // Example: a constant named X needs X_id, X_title and X_label.
        Resources resources = getResources();
        String packageName = getPackageName();

        for (Regle regle : Regle.values()) {

            String string_id = regle.name() + "_id";
            Integer id = ViewUtils.findResourceId(resources, string_id, packageName);
            if (id == null) {
                Log.d(TAG, "String resource " + string_id + " is missing !");
            }
            string_id = regle.name() + "_title";
            id = ViewUtils.findResourceId(resources, string_id, packageName);
            if (id == null) {
                Log.d(TAG, "String resource " + string_id + " is missing !");
            }
            string_id = regle.name() + "_label";
            id = ViewUtils.findResourceId(resources, string_id, packageName);
            if (id == null) {
                Log.d(TAG, "String resource " + string_id + " is missing !");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_valrira);
        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Light mode uses colorPrimary for the title text, and dark mode uses colorPrimaryDark.
        toolbar.setTitleTextColor(AppConfig.isLightMode ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.colorPrimaryDark));
        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_more_vert));
        setSupportActionBar(toolbar);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        // No up arrow is shown. The icon is a transparent ColorDrawable, so nothing visible is
        // drawn in its place.
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setHomeButtonEnabled(true);

        actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        // Transitions
        final Slide exitTransition = new Slide();
        getWindow().setExitTransition(exitTransition);
        final Slide reenterTransition = new Slide();
        getWindow().setReenterTransition(reenterTransition);

        // The toolbar shows no title text over the parallax header.
        setTitle("");

        // List content view
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        // Colour the status bar once the header scrolls under it
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Looks at adapter position 1. findViewHolderForAdapterPosition returns null when
                // that row is not laid out, which also fails the instanceof test, so the dark
                // colour is applied whenever the row is off screen or is not a header. While the
                // header is on screen, a top edge above the status bar height means it has slid
                // under the bar, so the dark colour is set; otherwise the default colour is
                // restored.
                RecyclerView.ViewHolder outboudViewHolder = recyclerView.findViewHolderForAdapterPosition(1);
                if (outboudViewHolder instanceof HeaderViewHolder) {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) outboudViewHolder;
                    int top = headerViewHolder.itemView.getTop();
                    if (top < ViewUtils.getStatusBarHeight(ValriraActivity.this)) {
                        ViewUtils.setStatusBarColor(ValriraActivity.this, R.color.sea_madeofblue_dark);
                    } else {
                        ViewUtils.resetStatusBarColor(ValriraActivity.this);
                    }
                } else {
                    ViewUtils.setStatusBarColor(ValriraActivity.this, R.color.sea_madeofblue_dark);
                }
            }
        });

        recyclerView.setHasFixedSize(false);
        // Use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Only when debugEnabled is set; init is called before load.
        if (ValriraApplication.debugEnabled) {
            // Initialize the rule engine.
            RuleEngineSetup.init();
            RuleEngineSetup.load();
        }

        // Load the different data objects
        contents.add(new HeaderDataObject(getString(R.string.sea_valrira_subTitle)));

        // Each ValriraItem pairs a click listener that starts one section's activity with a label
        // string, an icon and a background drawable. The order of these add calls is the order of
        // the cards.
        contents.add(new ValriraItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(ValriraActivity.this,
                        ThemeActivity.class);
                startActivity(myIntent);
            }
        }, R.string.action_themes, R.drawable.ic_directions_boat, R.drawable.circle_welcome));
        contents.add(new ValriraItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(ValriraActivity.this,
                        FeuActivity.class);
                startActivity(myIntent);
            }
        }, R.string.action_feux, R.drawable.ic_brightness_3, R.drawable.circle_welcome));
        contents.add(new ValriraItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(ValriraActivity.this,
                        MarqueActivity.class);
                startActivity(myIntent);
            }
        }, R.string.action_marques, R.drawable.ic_brightness_5, R.drawable.circle_welcome));
        contents.add(new ValriraItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(ValriraActivity.this,
                        ReglesActivity.class);
                startActivity(myIntent);
            }
        }, R.string.action_regles, R.drawable.ic_view_list, R.drawable.circle_welcome));

        contents.add(new ValriraItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(ValriraActivity.this,
                        CardActivity.class);
                startActivity(myIntent);
            }
        }, R.string.action_card, R.drawable.ic_layers, R.drawable.circle_premium));
        contents.add(new ValriraItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(ValriraActivity.this,
                        GameActivity.class);
                startActivity(myIntent);
            }
        }, R.string.action_game, R.drawable.ic_edit, R.drawable.circle_premium));
        contents.add(new ValriraItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(ValriraActivity.this,
                        QuizzActivity.class);
                startActivity(myIntent);
            }
        }, R.string.sea_quizz, R.drawable.ic_school, R.drawable.circle_premium));
        contents.add(new ValriraItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(ValriraActivity.this,
                        SearchActivity.class);
                startActivity(myIntent);
            }
        }, R.string.sea_search, R.drawable.ic_search, R.drawable.circle_premium));

        // The text card exists only when debugEnabled is set and sits between search and about, so
        // card order depends on that flag.
        if (ValriraApplication.debugEnabled) {
            contents.add(new ValriraItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(ValriraActivity.this,
                            TextActivity.class);
                    startActivity(myIntent);
                }
            }, R.string.action_text, R.drawable.ic_library_books, R.drawable.circle_red));
        }

        // About is added in every configuration. With the flag off it directly follows search.
        contents.add(new ValriraItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(ValriraActivity.this,
                        AboutActivity.class);
                startActivity(myIntent);
            }
        }, R.string.sea_about, R.drawable.ic_explore, R.drawable.circle_welcome));

        // The log, capture and debug cards follow About only when debugEnabled is set.
        if (ValriraApplication.debugEnabled) {
            contents.add(new ValriraItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(ValriraActivity.this,
                            LogActivity.class);
                    startActivity(myIntent);
                }
            }, R.string.sea_action_log, R.drawable.ic_school, R.drawable.circle_red));
            contents.add(new ValriraItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Show dialog
                    AlertDialog.Builder alert = new AlertDialog.Builder(ValriraActivity.this);
                    // The dialog collects two free-text fields from the dialog_capture layout,
                    // labelled by the title as a rule start index.
                    alert.setTitle("Rule start index");
                    LayoutInflater inflater = LayoutInflater.from(ValriraActivity.this);
                    final View view = inflater.inflate(R.layout.dialog_capture, null);
                    final EditText minInput = (EditText) view.findViewById(R.id.inputMin);
                    final EditText maxInput = (EditText) view.findViewById(R.id.inputMax);
                    alert.setView(view);
                    alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            // Close
                            dialog.dismiss();

                            // Capture
                            Intent intent = new Intent(ValriraActivity.this, CaptureActivity.class);
                            // Both raw texts go to CaptureActivity as a two-element String array,
                            // min first and then max, under the extra key below. Nothing here
                            // checks that they are numbers or non-empty, so empty fields arrive as
                            // empty strings. The dialog is dismissed before the new activity
                            // starts.
                            String[] message = {minInput.getText().toString(), maxInput.getText().toString()};
                            intent.putExtra("com.xf.valrira.CaptureActivity.MESSAGE", message);
                            startActivity(intent);
                        }
                    });
                    // Cancel only closes the dialog and starts nothing.
                    alert.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    });
                    alert.show();
                }
            }, R.string.action_capture, R.drawable.ic_layers, R.drawable.circle_red));
            contents.add(new ValriraItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(ValriraActivity.this,
                            DebugActivity.class);
                    startActivity(myIntent);
                }
            }, R.string.sea_action_debug, R.drawable.ic_search, R.drawable.circle_red));
        }

        // Added last, so the footer is the final row.
        CopyrightItem copyrightItem = new CopyrightItem(R.string.sea_copyright);
        contents.add(copyrightItem);

        recyclerView.setNestedScrollingEnabled(true);

        ParallaxRecyclerAdapter<ListItem> adapter = new ParallaxRecyclerAdapter<ListItem>(contents) {

            @Override
            public void onBindViewHolderImpl(RecyclerView.ViewHolder holder,
                                             ParallaxRecyclerAdapter<ListItem> adapter, int position) {
                // Chooses the binding by trial casts. A failing cast throws ClassCastException,
                // which is caught, and the next pair is tried: section card, then footer, then
                // subtitle header. Both the holder and the contents element at position must match
                // for a branch to succeed. If all three fail, the row stays unbound and only an
                // error is logged. Every footer and header bind also writes info-level log lines
                // on the way down.
                try {
                    final ValriraViewHolder viewHolder = (ValriraViewHolder) holder;
                    final ValriraItem itemDateObject = (ValriraItem) contents.get(position);
                    viewHolder.update(itemDateObject);
                } catch (Exception e) {
                    Log.i(TAG, "Not a ValriraDataObject");
                    try {
                        final ValriraFooterViewHolder footerViewHolder = (ValriraFooterViewHolder) holder;
                        final CopyrightItem item = (CopyrightItem) contents.get(position);
                        footerViewHolder.update(ValriraActivity.this, item);
                    } catch (Exception ee) {
                        Log.i(TAG, "Not a FooterDataObject");
                        try {
                            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                            HeaderDataObject headerDataObject = (HeaderDataObject) contents.get(position);
                            headerViewHolder.update(headerDataObject);
                        } catch (Exception eee) {
                            Log.e(TAG, "Not a HeaderDataObject either....");
                        }
                    }
                }
            }

            @Override
            public int getItemCountImpl(ParallaxRecyclerAdapter<ListItem> adapter) {
                // Counts the contents list only.
                return contents.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolderImpl(ViewGroup viewGroup,
                                                                  ParallaxRecyclerAdapter<ListItem> adapter, int viewType) {
                // Any view type other than 3 or 4 gets the section card layout, so every other
                // type becomes a ValriraViewHolder.
                RecyclerView.ViewHolder holder;
                // View type 3 is the header, 4 the footer
                if (3 == viewType) {
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate
                            (R.layout.cardview_header, viewGroup, false);
                    holder = new HeaderViewHolder(view);
                } else if (4 == viewType) {
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate
                            (R.layout.cardview_footer, viewGroup, false);
                    holder = new ValriraFooterViewHolder(view);
                } else {
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate
                            (R.layout.cardview_valrira, viewGroup, false);
                    holder = new ValriraViewHolder(view);
                }
                return holder;
            }
        };

        // Inflated with recyclerView only as the parent for its layout parameters, since attach is
        // false. The adapter receives it through setParallaxHeader, which is called before
        // setAdapter.
        View userProfileHeader = LayoutInflater.from(this).inflate(R.layout.parallax_valrira_header, recyclerView, false);
        ImageView imageView = (ImageView) userProfileHeader.findViewById(R.id.imageView);
        imageView.setImageResource(R.drawable.welcome_night);
        // Tint the header image in light mode
        if (AppConfig.isLightMode) {
            // MULTIPLY with the valrira colour tints the night image in light mode. In dark mode
            // the image is shown untinted.
            imageView.setColorFilter(getResources().getColor(R.color.valrira), PorterDuff.Mode.MULTIPLY);
        }
        adapter.setParallaxHeader(userProfileHeader, recyclerView);
        recyclerView.setAdapter(adapter);

        // Add parallax effect
        ViewEffects.applyParallax(userProfileHeader.findViewById(R.id.imageView));

        // Starts with the default status bar colour; the scroll listener changes it once scrolling
        // moves the header.
        ViewUtils.resetStatusBarColor(this);

        addWave();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Public, void and taking a single View: the shape an android:onClick attribute in a layout
     * requires. Opens the same About screen as the About card.
     */
    public void onHeaderClicked(View view) {
        // Show about activity
        Intent myIntent = new Intent(ValriraActivity.this,
                AboutActivity.class);
        startActivity(myIntent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved under TAG and restored in onResume with the same key. The list is not rebuilt on
        // resume, because contents is filled only in onCreate.
        ViewUtils.saveScrollState(this, recyclerView, TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewUtils.restoreScrollState(this, recyclerView, TAG);
    }

    @Override
    public void onToggleContent(View view) {
        // isShown is false when the content view or any of its ancestors is hidden, so in that
        // case this branch makes the view visible. Otherwise GONE, not INVISIBLE, takes the view
        // out of layout so the card shrinks. The toggleButton background follows the state:
        // chevron_right when collapsed, expand_less when open. notifyToggle runs before the
        // change.
        final View contentView = ValriraApplication.findContentView(view);
        ViewUtils.notifyToggle(view);
        if (contentView.isShown()) {
            contentView.setVisibility(View.GONE);
            view.findViewById(R.id.toggleButton).setBackgroundResource(R.drawable.ic_chevron_right);
        } else {
            contentView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.toggleButton).setBackgroundResource(R.drawable.ic_expand_less);
        }
    }
}
