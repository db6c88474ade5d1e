/*
 * Builds the shared toolbar and input keyboard for quiz screens and routes every button press into
 * one InputSelection. setupToolbar installs the action bar and adds show-all, hide-all, undo, refine and
 * reset icon buttons. It then inflates one button per value of the light, superposed-light, mark
 * and superposed-mark enums. Each press changes quizState and passes the boolean it returns to
 * onAnswerAvailable, which hands it on to onInputsChanged and onBoardDone, the hooks that
 * subclasses override. setupToolbar must run after the content view is set, because it looks up
 * the toolbar and both button containers by id.
 */
package com.xf.valrira.activity;

import app.ui.UiUtils;
import app.regle.view.InputSelection;
import app.valrira.rules.AppPreferences;
import selector.VueSelectorBase;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.transition.Slide;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.xf.valrira.R;
import com.xf.valrira.moteur.input.FeuEnum;
import com.xf.valrira.moteur.input.FeuSuperposeEnum;
import com.xf.valrira.moteur.input.InputEnum;
import com.xf.valrira.moteur.input.MarqueEnum;
import com.xf.valrira.moteur.input.MarqueSuperposeeEnum;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends com.xf.valrira.activity.BaseActivity2 {

    public static final String TAG = "b";
    /**
     * One selection object for the activity's whole life; every button handler changes this
     * instance, and subclasses read it through getQuizState.
     */
    private final InputSelection quizState = new InputSelection();
    protected Toolbar toolbar;
    protected TextView resetButton;
    protected TextView reviewButton;

    protected TextView showAllButton;
    protected TextView hideAllButton;
    protected TextView refineButton;
    /** The game screen's header and panels, found by id when the toolbar is set up. */
    protected View headerView, optionsPanel, hintPanel, boardPanel, infoPanel;
    private int titleRes = -1;

    /**
     * Set to true by the show-all button (night inputs) and to false by the hide-all button (day
     * inputs).
     */
    protected boolean secondaryMode;
    /**
     * Maps each InputEnum to the clickable inner view of its button; only addInputButtons fills
     * it, and an inflated input is stored once per enum value.
     */
    protected Map<InputEnum, View> inputViews = new HashMap<>();

    /**
     * Adds one button per enum value to the input container, in enum order; the order of the calls
     * in setupToolbar sets the order across groups.
     */
    private void addInputButtons(InputEnum[] i) {
        ViewGroup.LayoutParams params;
        LinearLayout viewGroup = (LinearLayout) findViewById(R.id.input_button_container);
        for (final InputEnum input : i) {
            // A layout of -1 marks an input with no button view, so it is logged and skipped
            // instead of being inflated.
            if (input.getLayout() == -1) {
                Log.w(TAG, "Input " + input.name() + " has no layout.");
                continue;
            }
            // In count mode only single, non-day inputs are offered
            if (isCountMode() && (input.getCount() != 1 || input.isJourInput())) {
                continue;
            }

            // Inflating with a root attaches the layout and returns that root, so v is the whole
            // container and the id lookup searches all buttons already added.
            ViewGroup v = (ViewGroup) getLayoutInflater().inflate(input.getLayout(), viewGroup);
            View inner = v.findViewById(input.getButton());
            // Equal left and right margins from the same dimension resource, with no vertical
            // margin.
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ((LinearLayout.LayoutParams) params).setMargins(getResources().getDimensionPixelSize(R.dimen.practice_input_margins_horizontal), 0, getResources().getDimensionPixelSize(R.dimen.practice_input_margins_horizontal), 0);
            inner.setLayoutParams(params);
            inner.setOnClickListener(view -> onInputClicked(input, view));
            inputViews.put(input, inner);
        }
        // Asks the container to redraw and re-measure once all buttons of this group have been
        // added.
        viewGroup.invalidate();
        viewGroup.forceLayout();
    }

    private void onInputClicked(InputEnum input, View view) {
        if (!allowsInput()) return;
        UiUtils.animateViewOnUiThread(this, view);
        // addInput reports through its boolean whether an answer can now be evaluated, and
        // onAnswerAvailable acts on it.
        onAnswerAvailable(getQuizState().addInput(input));

    }

    private void onResetClicked(View view) {
        UiUtils.animateViewOnUiThread(this, view);
        tintView(resetButton, R.color.colorWhite);
        onAnswerAvailable(getQuizState().clearInputs());
    }

    /**
     * Runs the reset through runOnUiThread; on the UI thread it runs at once, otherwise it is
     * posted to the UI thread.
     */
    private void postResetClicked(View view) {
        runOnUiThread(() -> onResetClicked(view));
    }

    /**
     * Undo drops only the most recent input, while reset clears them all.
     */
    private void onReviewClicked(View view) {
        UiUtils.animateViewOnUiThread(this, view);
        tintView(reviewButton, R.color.colorWhite);
        onAnswerAvailable(getQuizState().removeLastInput());
    }


    private void onShowAllClicked(View view) {
        secondaryMode = true;
        UiUtils.animateViewOnUiThread(this, view);
        // The list is emptied directly and not through clearInputs, so no answer callback fires
        // before onStateReset and the refresh. The callback comes later from onClearInput, with
        // the selection already empty.
        getQuizState().getInputs().clear();
        showAllButton.setVisibility(View.GONE);
        hideAllButton.setVisibility(View.VISIBLE);
        onStateReset();
        refreshQuizView();
        onClearInput(null);

    }

    private void onHideAllClicked(View view) {
        secondaryMode = false;
        UiUtils.animateViewOnUiThread(this, view);
        getQuizState().getInputs().clear();
        showAllButton.setVisibility(View.VISIBLE);
        hideAllButton.setVisibility(View.GONE);
        onStateReset();
        refreshQuizView();

        onClearInput(null);

    }

    public InputSelection getQuizState() {
        return this.quizState;
    }

    protected final void setupToolbar(int titleId) {
        // Passing -1 keeps the current activity title.
        if (titleId != -1) {
            Log.i(TAG, "Setting title " + getString(titleId));
            setTitle(getString(titleId));
        }
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        if (AppPreferences.nightModeEnabled) {
            toolbar.setOverflowIcon(UiUtils.getTintedDrawable(this, R.drawable.ic_view_headline_white_24dp, Color.BLACK));
        }
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // Arabic layouts get the forward arrow as the up icon, because the reading direction is
        // reversed.
        final Drawable upArrow = AppCompatResources.getDrawable(this, AppPreferences.isArabic() ? R.drawable.ic_arrow_forward_24dp : R.drawable.ic_arrow_back_24dp);

        if (AppPreferences.nightModeEnabled) {
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.colorHeroText), PorterDuff.Mode.SRC_ATOP);
        }
        ab.setHomeAsUpIndicator(upArrow);

        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setHomeButtonEnabled(true);
        getWindow().setExitTransition(new Slide());
        getWindow().setReenterTransition(new Slide());
        reviewButton = VueSelectorBase.Companion.createIconButton(this,  R.drawable.ic_undo_white_24dp, "", 2131165641, R.color.colorPrimaryDark);
        resetButton = VueSelectorBase.Companion.createIconButton(this,  R.drawable.ic_refresh_white_24dp, "", 2131165641, R.color.colorPrimaryDark);

        resetButton.setOnClickListener(view -> postResetClicked(view));
        reviewButton.setOnClickListener(view -> onReviewClicked(view));
        showAllButton = VueSelectorBase.Companion.createIconButton(this,  R.drawable.ic_visibility_white_24dp, "", 2131165641, R.color.colorPrimaryDark);
        showAllButton.setOnClickListener(view -> onShowAllClicked(view));
        hideAllButton = VueSelectorBase.Companion.createIconButton(this, R.drawable.ic_visibility_off_white_24dp, "", 2131165641, R.color.colorPrimaryDark);
        // Only one of the show/hide pair is visible at a time; the screen starts with show-all
        // offered.
        hideAllButton.setVisibility(View.GONE);
        hideAllButton.setOnClickListener(view -> onHideAllClicked(view));
        refineButton = VueSelectorBase.Companion.createIconButton(this, R.drawable.ic_action_selector, "", 2131165641, R.color.colorPrimaryDark);
        refineButton.setOnClickListener(view -> refineSearch());
        final ViewGroup viewGroup = (LinearLayout) findViewById(R.id.input_buttons);
        viewGroup.addView(showAllButton);
        viewGroup.addView(hideAllButton);
        viewGroup.addView(reviewButton);
        viewGroup.addView(resetButton);
        viewGroup.addView(refineButton);

        addInputButtons(FeuEnum.values());

        addInputButtons(FeuSuperposeEnum.values());
        addInputButtons(MarqueEnum.values());
        addInputButtons(MarqueSuperposeeEnum.values());
        headerView = findViewById(R.id.header_view);
        optionsPanel = findViewById(R.id.options_panel);
        hintPanel = findViewById(R.id.hint_panel);
        boardPanel = findViewById(R.id.board_panel);
        infoPanel = findViewById(R.id.info_panel);
    }

    /**
     * Hook called after show-all or hide-all has emptied the inputs; it does nothing by default.
     */
    public void onStateReset() {

    }

    /** The keyboard's own toolbar: setTitleRes picks its title before. */
    @Override
    public void setupToolbar() {
        setupToolbar(titleRes);
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public void setupScreenOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }

    public InputSelection getInputModel() {
        return quizState;
    }

    public InputSelection getInputTray() {
        return quizState;
    }

    public boolean isCountMode() {
        return false;
    }

    public boolean allowsInput() {
        return true;
    }

    public boolean canShowSoftKeyboard() {
        return false;
    }

    public void onSoftKeyPressed(View view, int keyCode) {
    }

    public void tintView(View view, int colorId) {
        TextViewCompat.setCompoundDrawableTintList((TextView) view,
                ColorStateList.valueOf(ContextCompat.getColor(this, colorId)));
    }

    /** Each change of the inputs goes to onInputsChanged, then to onBoardDone. */
    public void onAnswerAvailable(boolean valid) {
        onInputsChanged(valid);
    }

    public void onInputsChanged(boolean valid) {
        onBoardDone(valid);
    }

    public void onBoardDone(boolean done) {
    }

    public void onBoardReset() {
    }

    public void onViewClicked(View view, int position) {
    }

    public void refreshQuizView() {
        refreshResults();
    }

    public void refreshResults() {
    }

    public void refineSearch() {
        refreshResults();
    }


    /**
     * Takes a View so it can serve as a click handler, and it ignores it. It clears the selection
     * and reports the result like the reset button, but without animation or tint.
     */
    public void onClearInput(View view) {

        onAnswerAvailable(getQuizState().clearInputs());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
