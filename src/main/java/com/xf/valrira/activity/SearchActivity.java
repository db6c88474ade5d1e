/*
 * Drives the search screen: each change to the inputs held by the getParseur() parser goes through
 * onInput. onInput rebuilds the row of rendered inputs and refreshes which keyboard keys are
 * visible through toggleKeyboard. It can also re-run the search through eval and may show a short
 * hint bar. eval replaces the RecyclerView adapter with a fresh SearchAdapter holding the
 * SearchEngine result and opens the sliding panel when anything matched. onCreate wires the views,
 * runs one search on the empty state and then replays any inputs passed in the launching Intent.
 */
package com.xf.valrira.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.xf.valrira.AppConfig;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.helper.QuotaHelper;
import com.xf.valrira.adapter.SearchAdapter;
import com.xf.valrira.moteur.SearchEngine;
import com.xf.valrira.moteur.SearchResult;
import com.xf.valrira.moteur.input.FeuEnum;
import com.xf.valrira.moteur.input.FeuSuperposeEnum;
import com.xf.valrira.moteur.input.InputEnum;
import com.xf.valrira.moteur.input.InputUtil;
import com.xf.valrira.moteur.input.MarqueEnum;
import com.xf.valrira.moteur.input.MarqueSuperposeeEnum;
import com.xf.valrira.util.AnimationUtil;
import com.xf.valrira.util.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class SearchActivity extends AbstractKeyboardActivity {

    /**
     * Intent extra key under which callers pass a String array; parseIntent decodes each element
     * with InputUtil.decode, in array order.
     */
    public static final String EXTRA_MESSAGE = "com.xf.valrira.SearchActivity.MESSAGE";

    public static final String TAG = SearchActivity.class.getSimpleName();

    private Button clearButton2;
    private LinearLayout inputRenderLayout;
    private RecyclerView recyclerView;
    private SearchAdapter adapter;
    private SlidingUpPanelLayout slidingPanel;
    private FloatingActionButton keyboardFab;
    /**
     * Both handlers are created while the activity is constructed, so they post to the main
     * thread's looper; inputHintHandler only carries the pending hint-hiding task, which
     * createSnackBar clears before posting a new one.
     */
    private final Handler inputHintHandler = new Handler();
    /**
     * keyHandler carries at most one delayed colour-restore task at a time, and keyRunnable tracks
     * that task.
     */
    private final Handler keyHandler = new Handler();
    /**
     * Hint layout shown by the last onInput call, or -1 for none; it is compared with the newest
     * candidate so that a repeated value switches the hint off.
     */
    private int idSnackLayout = -1;
    private Runnable keyRunnable = null;

    /**
     * Spends one unit of the persisted quota per call unless the user is premium, saving it
     * immediately. The exhausted handler runs only when the new quota is zero or negative and a
     * multiple of five. Starting at 2, successive calls give 1 (no), 0 (called), -1 to -4 (no) and
     * -5 (called again), so after running out the handler repeats every fifth input.
     */
    public void checkQuota() {
        if (ValriraApplication.isPremium()) {
            return;
        }
        AppConfig.quota--;
        AppConfig.save();
        if (AppConfig.quota > 0 || AppConfig.quota % 5 != 0) {
            return;
        }
        QuotaHelper.onQuotaExhausted(this);
    }

    /**
     * Runs the exact search when first is true and the approximate one otherwise, over the
     * parser's current inputs. A new SearchAdapter is built and attached each time instead of
     * updating the old one, so no rows from a previous result survive. The panel is only ever
     * forced open; an empty result leaves it in whatever state the user left it.
     */
    @Override
    public synchronized void eval(final boolean first) {
        // The input strip is hidden while the parser holds no inputs.
        inputLayout.setVisibility(getParseur().getInputs().size() > 0 ? View.VISIBLE : View.GONE);
        SearchResult searchResult = first ? SearchEngine.searchExact(getParseur().getInputs()) : SearchEngine.searchApprox(getParseur().getInputs());
        adapter = new SearchAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.update(searchResult, getParseur());

        if (!searchResult.isEmpty()) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    /**
     * Gives a key a pressed flash: the key is tinted grey now, and a task restores colorRes 300 ms
     * later. If an earlier flash is still pending, it is cancelled and run at once. The earlier
     * key then gets its colour back before keyRunnable is overwritten, instead of staying grey.
     */
    @Override
    public void keyTyped(final Button key, final int colorRes) {
        if (keyRunnable != null) {
            keyHandler.removeCallbacks(keyRunnable);
            keyRunnable.run();
        }
        keyRunnable = new Runnable() {
            @Override
            public void run() {
                key.getBackground().setColorFilter(
                        ContextCompat.getColor(SearchActivity.this, colorRes),
                        PorterDuff.Mode.MULTIPLY
                );
            }
        };

        keyHandler.postDelayed(keyRunnable, 300);
        key.getBackground().setColorFilter(
                ContextCompat.getColor(this, R.color.grey_medium),
                PorterDuff.Mode.MULTIPLY
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        init(R.string.sea_search);

        inputRenderLayout = (LinearLayout) findViewById(R.id.inputRenderLayout);

        clearButton2 = (Button) findViewById(R.id.clearButton2);
        clearButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Flashes this button back to colorPrimary, then drops the last input; the boolean
            // returned by removeLast decides whether onInput re-runs the search.
            ViewUtils.playFeedback(v);

            keyTyped(SearchActivity.this.clearButton2, R.color.colorPrimary);

            onInput(getParseur().removeLast());
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // An empty adapter is attached first so the list has one before eval replaces it.
        adapter = new SearchAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);

        slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.slidingLayout);

        keyboardFab = (FloatingActionButton) findViewById(R.id.keyboardFab);
        keyboardFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.playFeedback(keyboardFab);
                // Toggles only between EXPANDED and COLLAPSED; any other panel state counts as not
                // expanded and leads to EXPANDED.
                slidingPanel.setPanelState(slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ? SlidingUpPanelLayout.PanelState.COLLAPSED : SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        });

        // Order matters here. Key visibility and a first search reflect the empty input list.
        // parseIntent then replays the Intent's inputs through onInput, and each of those calls
        // updates both again.
        toggleKeyboard();

        eval(false);

        parseIntent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Relies on super.onCreateOptionsMenu having put actionPurchaseApp into the menu, since
        // findItem returns null otherwise; on this screen the item is forced into the action bar.
        menu.findItem(R.id.actionPurchaseApp).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    public void onGGGClicked(View view) {
        // Re-dispatches to the click listener of the ggg key; callOnClick does nothing when that
        // key has no listener.
        ggg.callOnClick();
    }

    /**
     * Called after each change to the parser's inputs; evaluate says whether the search should be
     * re-run. Quota, key visibility, nested scrolling and the rendered input row are refreshed on
     * every call, even when evaluate is false.
     */
    @Override
    public synchronized void onInput(boolean evaluate) {
        checkQuota();
        keyboardLayout.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        toggleKeyboard();

        if (getParseur().getInputs().size() > 0) {
            // Nested scrolling is enabled only while at least one input exists.
            recyclerView.setNestedScrollingEnabled(true);
        } else {
            recyclerView.setNestedScrollingEnabled(false);
        }
        // The row is rebuilt from scratch on each call rather than patched.
        inputRenderLayout.removeAllViewsInLayout();
        int idSnackLayoutCandidate = -1;
        for (InputEnum input : getParseur().getInputs()) {
            final int idLayout = input.getLayout();
            // Taken before the -1 layout check, so the candidate ends as the snack layout of the
            // last input even when that input has no rendered view; with no inputs it stays -1.
            idSnackLayoutCandidate = input.getSnackLayout();

            if (idLayout == -1) {
                continue;
            }

            View view = getLayoutInflater().inflate(idLayout, null);
            view.setVisibility(View.VISIBLE);
            view.setPadding(5, 0, 0, 0);
            inputRenderLayout.addView(view);
        }
        // A candidate equal to the stored value clears it. If two successive calls end on inputs
        // with snack layout L, the first shows L and the second stores -1 and shows nothing. A
        // third call ending on L shows it again.
        if (idSnackLayoutCandidate != idSnackLayout) {
            idSnackLayout = idSnackLayoutCandidate;
        } else {
            idSnackLayout = -1;
        }
        if (evaluate) {
            eval(false);
        }

        if (idSnackLayout != -1) {
            createSnackBar(idSnackLayout);
        }
    }

    public void onKeyboardClick(View view) {
    }

    public void onKeyboardClicked(View view) {
        // Toggles the extended keyboard with a 250 ms animation, choosing the direction from its
        // current visibility.
        if (extendedKeyboardLayout.getVisibility() == View.VISIBLE) {
            AnimationUtil.hide(extendedKeyboardLayout, 250);
        } else {
            AnimationUtil.show(extendedKeyboardLayout, 250);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Tracking is keyed by TAG and is paired with resumeTracking in onResume.
        ViewUtils.pauseTracking(this, recyclerView, TAG);
    }

    public void onRefineClicked(View view) {
        showKeyboardAndHide();
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewUtils.resumeTracking(this, recyclerView, TAG);
    }

    /**
     * Replays inputs sent by the launching Intent; a missing extra means there is nothing to
     * replay. Each string is decoded and added in order, and the boolean from addInput tells
     * onInput whether to search again. When the replayed inputs complete the parser, the screen
     * switches to day mode and hides the extended keyboard. With an empty array that block is
     * skipped even if the parser reports complete.
     */
    public void parseIntent() {
        // Get the Intent that started this activity and extract the strings
        Intent intent = getIntent();

        final String[] multiple = intent.getStringArrayExtra(EXTRA_MESSAGE);
        if (multiple == null) {
            return;
        }
        for (int i = 0; i < multiple.length; i++) {
            final InputEnum input = InputUtil.decode(multiple[i]);
            onInput(getParseur().addInput(input));
        }
        if (getParseur().isComplete() && multiple.length > 0) {
            isNight = false;
            // Because isNight was just set to false, this always selects ic_brightness_3.
            dayNightButton.setBackground(ContextCompat.getDrawable(this, isNight ? R.drawable.ic_brightness_5 : R.drawable.ic_brightness_3));
            extendedKeyboardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a key only when it belongs to the current mode and the parser's has check is true for
     * it. Light keys (FeuEnum and FeuSuperposeEnum values) can appear only in night mode. Shape
     * and flag keys (MarqueEnum and MarqueSuperposeeEnum values) can appear only in day mode.
     * Every other key becomes GONE, so one mode hides the other mode's keys entirely.
     */
    public void toggleKeyboard() {
        // Times only the has checks; the elapsed milliseconds are logged at info level.
        long start = System.currentTimeMillis();
        boolean addableDWW = isNight && getParseur().has(FeuSuperposeEnum.W_W);
        boolean addableTWW = isNight && getParseur().has(FeuSuperposeEnum.W_W_W);
        boolean addableWR = isNight && getParseur().has(FeuSuperposeEnum.W_R);
        boolean addableW = isNight && getParseur().has(FeuEnum.W);
        boolean addableRG = isNight && getParseur().has(FeuSuperposeEnum.R_G);
        boolean addableRR = isNight && getParseur().has(FeuSuperposeEnum.R_R);
        boolean addableTRR = isNight && getParseur().has(FeuSuperposeEnum.R_R_R);
        boolean addableRWR = isNight && getParseur().has(FeuSuperposeEnum.R_W_R);
        boolean addableRW = isNight && getParseur().has(FeuSuperposeEnum.R_W);
        boolean addableREclat = isNight && getParseur().has(FeuEnum.r);
        boolean addablerREclat = isNight && getParseur().has(FeuSuperposeEnum.r_r);
        boolean addableR = isNight && getParseur().has(FeuEnum.R);
        boolean addableB = isNight && getParseur().has(FeuEnum.B);
        boolean addableBEclat = isNight && getParseur().has(FeuEnum.b);
        boolean addableGG = isNight && getParseur().has(FeuSuperposeEnum.G_G);
        boolean addableGGG = isNight && getParseur().has(FeuSuperposeEnum.G_G_G);
        boolean addableGW = isNight && getParseur().has(FeuSuperposeEnum.G_W);
        boolean addableG = isNight && getParseur().has(FeuEnum.G);
        boolean addableYY = isNight && getParseur().has(FeuSuperposeEnum.y_y);
        boolean addableYEclat = isNight && getParseur().has(FeuEnum.y);
        boolean addableY = isNight && getParseur().has(FeuEnum.Y);

        boolean addableBoule = !isNight && getParseur().has(MarqueEnum.BOULE);
        boolean addableBouleSurBoule = !isNight && getParseur().has(MarqueSuperposeeEnum.BOULE_SUR_BOULE);
        boolean addableBouleSurBouleSurBoule = !isNight && getParseur().has(MarqueSuperposeeEnum.BOULE_SUR_BOULE_SUR_BOULE);
        boolean addableConeUp = !isNight && getParseur().has(MarqueEnum.CONE_POINTE_HAUT);
        boolean addableConeDown = !isNight && getParseur().has(MarqueEnum.CONE_POINTE_BAS);
        boolean addableBicone = !isNight && getParseur().has(MarqueSuperposeeEnum.BICONE);
        boolean addableBiconeSurBicone = !isNight && getParseur().has(MarqueSuperposeeEnum.BICONE_SUR_BICONE);
        boolean addableConesPointeAPointe = !isNight && getParseur().has(MarqueSuperposeeEnum.CONES_REUNIS_POINTE);
        boolean addableBouleSurBiconeSurBoule = !isNight && getParseur().has(MarqueSuperposeeEnum.BOULE_SUR_BICONE_SUR_BOULE);
        boolean addableBouleSurBouleSurBouleSurVergue = !isNight && getParseur().has(MarqueSuperposeeEnum.BOULE_BOULE_BOULE_VERGUE);

        boolean addableAlpha = !isNight && getParseur().has(MarqueEnum.PAVILLON_ALPHA);
        boolean addableBravo = !isNight && getParseur().has(MarqueEnum.PAVILLON_BRAVO);

        Log.i(TAG, "Addable computing time was is " + (System.currentTimeMillis() - start) + "ms)");

        ww.setVisibility(addableDWW ? View.VISIBLE : View.GONE);
        www.setVisibility(addableTWW ? View.VISIBLE : View.GONE);
        wr.setVisibility(addableWR ? View.VISIBLE : View.GONE);
        w.setVisibility(addableW ? View.VISIBLE : View.GONE);
        rg.setVisibility(addableRG ? View.VISIBLE : View.GONE);
        rr.setVisibility(addableRR ? View.VISIBLE : View.GONE);
        rrEclat.setVisibility(addablerREclat ? View.VISIBLE : View.GONE);
        rrr.setVisibility(addableTRR ? View.VISIBLE : View.GONE);
        rwr.setVisibility(addableRWR ? View.VISIBLE : View.GONE);
        rEclat.setVisibility(addableREclat ? View.VISIBLE : View.GONE);
        r.setVisibility(addableR ? View.VISIBLE : View.GONE);
        blue.setVisibility(addableB ? View.VISIBLE : View.GONE);
        blueEclat.setVisibility(addableBEclat ? View.VISIBLE : View.GONE);
        rw.setVisibility(addableRW ? View.VISIBLE : View.GONE);
        gg.setVisibility(addableGG ? View.VISIBLE : View.GONE);
        ggg.setVisibility(addableGGG ? View.VISIBLE : View.GONE);
        gw.setVisibility(addableGW ? View.VISIBLE : View.GONE);
        greenKey.setVisibility(addableG ? View.VISIBLE : View.GONE);
        yy.setVisibility(addableYY ? View.VISIBLE : View.GONE);
        yEclat.setVisibility(addableYEclat ? View.VISIBLE : View.GONE);
        y.setVisibility(addableY ? View.VISIBLE : View.GONE);
        cu.setVisibility(addableConeUp ? View.VISIBLE : View.GONE);
        cd.setVisibility(addableConeDown ? View.VISIBLE : View.GONE);
        cdcu.setVisibility(addableConesPointeAPointe ? View.VISIBLE : View.GONE);
        cucd.setVisibility(addableBicone ? View.VISIBLE : View.GONE);
        cucdcucd.setVisibility(addableBiconeSurBicone ? View.VISIBLE : View.GONE);
        b.setVisibility(addableBoule ? View.VISIBLE : View.GONE);
        bb.setVisibility(addableBouleSurBoule ? View.VISIBLE : View.GONE);
        bbb.setVisibility(addableBouleSurBouleSurBoule ? View.VISIBLE : View.GONE);
        bbbVergue.setVisibility(addableBouleSurBouleSurBouleSurVergue ? View.VISIBLE : View.GONE);
        bbib.setVisibility(addableBouleSurBiconeSurBoule ? View.VISIBLE : View.GONE);
        alpha.setVisibility(addableAlpha ? View.VISIBLE : View.GONE);
        bravo.setVisibility(addableBravo ? View.VISIBLE : View.GONE);

        // Back and clear keys are tinted colorPrimary while there is something to remove, and
        // grey_medium when the input list is empty.
        backButton.getBackground().setColorFilter(ContextCompat.getColor(this, getParseur().getInputs().size() > 0 ? R.color.colorPrimary : R.color.grey_medium), PorterDuff.Mode.MULTIPLY);
        clearButton.getBackground().setColorFilter(ContextCompat.getColor(this, getParseur().getInputs().size() > 0 ? R.color.colorPrimary : R.color.grey_medium), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Shows layoutId as a hint bar inside inputHintLayout for 2500 ms. Pending hide tasks are
     * removed first so an older timer cannot hide the new hint early. The layout's previous
     * children are dropped so only one hint is shown at a time.
     */
    private void createSnackBar(final int layoutId) {
        View snackBar = getLayoutInflater().inflate(layoutId, null);
        // Recolours the background and every TextView returned by ViewUtils.getAllChildren.
        snackBar.setBackgroundColor(getResources().getColor(R.color.sea_madeofblue_dark));
        List<View> children = ViewUtils.getAllChildren(snackBar);
        for (View child : children) {
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }
        // The inflated layout must contain a view with id toggleButton; otherwise findViewById
        // returns null and setBackground throws.
        final View button = snackBar.findViewById(R.id.toggleButton);
        button.setBackground(new ColorDrawable(Color.TRANSPARENT));
        inputHintHandler.removeCallbacksAndMessages(null);
        inputHintLayout.removeAllViewsInLayout();
        inputHintLayout.addView(snackBar, 0);
        inputHintLayout.setVisibility(View.VISIBLE);
        final Runnable run = new LayoutHider(inputHintLayout);
        inputHintHandler.postDelayed(run, 2500);
    }

    /**
     * Static and holding the layout only through a WeakReference, so the posted task does not keep
     * the activity or its views reachable during the delay. If the layout has been collected, run
     * does nothing.
     */
    private static final class LayoutHider implements Runnable {

        private final WeakReference<LinearLayout> layoutRef;

        private LayoutHider(final LinearLayout layout) {
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void run() {
            final LinearLayout layout = layoutRef.get();
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
    }
}
