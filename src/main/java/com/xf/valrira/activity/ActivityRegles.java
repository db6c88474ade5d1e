/*
 * Lets the user pick inputs in a bottom sheet and lists the rules those inputs resolve to. With no
 * inputs, it lists the public rules, narrowed to those matching the saved tags when that feature
 * is unlocked. onCreate wires the sheet, the list, the selector and the source selector.
 * handleIntentInputs then loads inputs from the launching intent or from preferences. Each input
 * change goes through onInputsChanged, which rebuilds the input views, saves the inputs and, when
 * they are valid, calls refreshResults. Input view visibility is computed on one background thread
 * and applied on the UI thread.
 */
package com.xf.valrira.activity;

import app.adapter.ReglesListAdapter;
import item.EmptyStateItem;
import item.RegleItem;
import app.regle.view.Bearing;
import app.regle.view.GameEntry;
import regle.InputFilter;
import regle.RuleResolver;
import regle.RuleResult;
import app.valrira.rules.AppPreferences;
import app.valrira.rules.Feature;
import app.ui.UiUtils;
import app.ui.binding.BaseHomeBinding;
import selector.VueSelectorBase;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.moteur.filter.FilterEnum;
import com.xf.valrira.moteur.input.FeuSuperposeEnum;
import com.xf.valrira.moteur.input.InputEnum;
import com.xf.valrira.moteur.input.InputUtil;
import com.xf.valrira.moteur.source.RegleEnum;
import com.xf.valrira.moteur.source.SourceEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Rules screen.
 * User inputs are evaluated to list the matching rules; without inputs, the public rules are listed,
 * optionally filtered by tags.
 */
public class ActivityRegles extends BaseActivity {

    public static final String TAG = "ActivityRegles";

    // Views
    private ReglesListAdapter adapter;
    private BaseHomeBinding binding;
    private BottomSheetBehavior bottomSheetBehavior;
    private View softKeyboardView;
    /** Runs the input view updates one at a time, in the order they are asked for. */
    private final ExecutorService inputViewUpdater = Executors.newSingleThreadExecutor();

    private boolean isBottomSheetOpen() {
        // States 4, 5 and 6 are BottomSheetBehavior's collapsed, hidden and half-expanded states.
        // This returns true for every state except expanded, dragging or settling, and in those
        // cases toggleSheetState expands the sheet.
        return bottomSheetBehavior.getState() == 4 || bottomSheetBehavior.getState() == 5 || bottomSheetBehavior.getState() == 6;
    }

    /** @noinspection DataFlowIssue*/
    private void onCloseSheetClicked(View view) {
        UiUtils.animateViewOnUiThread(this, this.binding.addButton);

        toggleSheetState();
    }

    /** @noinspection DataFlowIssue*/
    private void onInputClicked(View view) {
        UiUtils.animateViewOnUiThread(this, view);

        // The selector view and the refine row share this handler. It reapplies the current
        // inputs, passing whether they are valid, and then hides the sheet.
        onInputsChanged(getInputModel().isValid());
        setSheetState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Flashing or alternating groups get only a left inset. Other groups are scaled up by a
     * quarter and also get a bottom padding of 30.
     */
    private static void setInputViewState(View view, boolean visible, InputEnum inputGroup) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (inputGroup.isFlashingOrAlternating()) {
            view.setPadding(10, 0, 0, 0);
        } else {
            view.setScaleX(1.25f);
            view.setScaleY(1.25f);
            view.setPadding(10, 0, 0, 30);
        }
    }

    /**
     * @noinspection DataFlowIssue
     */
    private void updateInputViews(List<InputEnum> inputs, boolean secondaryMode) {
        // This runs on the inputViewUpdater thread; only the view changes are posted to the UI
        // thread.
        final InputFilter inputFilter = new InputFilter();

        // The filter is refilled from the given inputs on every pass, so each group is tested
        // against the same full input list.
        for (final InputEnum inputGroup : inputViews.keySet()) {
            inputFilter.getActiveInputs().clear();
            inputFilter.getActiveInputs().addAll(inputs);

            // Jour groups are shown only outside secondary mode, and other groups only inside it,
            // in both cases only when the filter accepts them. For example, an accepted jour group
            // stays hidden while secondaryMode is true.
            final boolean isVisible =
                    inputGroup.isJourInput() ? !secondaryMode && inputFilter.accepts(inputGroup)
                            : secondaryMode && inputFilter.accepts(inputGroup);
            final View view = inputViews.get(inputGroup);
            final boolean isVisible2 = isVisible;

            // Views may be changed only on the UI thread, so each change is posted there.
            runOnUiThread(() -> {
                setInputViewState(view, isVisible2, inputGroup);
            });
        }
    }

    /**
     * Sets the bottom sheet state.
     * Valid states include STATE_COLLAPSED, STATE_EXPANDED, STATE_HIDDEN, etc.
     */
    private void setSheetState(int state) {
        bottomSheetBehavior.setState(state);
    }

    /**
     * Expands the bottom sheet unless it is already expanded, in which case it is hidden.
     */
    private void toggleSheetState() {
        setSheetState(isBottomSheetOpen() ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public boolean canShowSoftKeyboard() {
        return false;
    }

    @Override
    public void onSoftKeyPressed(View view, int keyCode) {
    }

    @Override
    public synchronized void onInputsChanged(boolean validInputs) {
        Log.i(TAG, "Is valid input : " + validInputs);

        // refreshInputVisibility reads secondaryMode, so callers set it before calling this
        // method, as handleIntentInputs does.
        refreshInputVisibility();

        // Nested scrolling is on only while there are inputs. The public-rules branch of
        // refreshResults turns it back on.
        binding.list.setNestedScrollingEnabled(!getInputModel().getInputs().isEmpty());

        // Rebuild the views of the selected inputs
        binding.itemBinding.inputContainer.removeAllViewsInLayout();
        binding.itemBinding.inputContainer.clearAnimation();
        binding.itemBinding.inputContainer.animate().cancel();

        for (final InputEnum inputGroup : getInputModel().getInputs()) {
            final int layoutId = inputGroup.getLayout();

            // A layout id of -1 marks a group with no view of its own, so that group is left out
            // of the container.
            if (layoutId != -1) {
                final View layout = getLayoutInflater().inflate(layoutId, null);

                layout.setVisibility(View.VISIBLE);
                layout.setPadding(20, 0, 0, 0);

                binding.itemBinding.inputContainer.addView(layout);
            }
        }

        // The inputs are saved on every change, valid or not, so handleIntentInputs can restore
        // them on a later launch without intent inputs.
        AppPreferences.saveInputs(getInputModel().getInputs());

        // Invalid inputs leave the previous results on screen.
        if (validInputs) {
            refreshResults();
        }

        binding.itemBinding.refineView.setVisibility(getInputModel().getInputs().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public synchronized void refreshResults() {
        binding.itemBinding.refineView.setVisibility(getInputModel().getInputs().isEmpty() ? View.GONE : View.VISIBLE);

        final String sTitle;

        // If there is user input, use it and ignore filters
        if (!getInputModel().getInputs().isEmpty()) {
            Log.i(TAG, "Evaluating user input " + getInputModel().getInputs());

            setSheetState(BottomSheetBehavior.STATE_EXPANDED);

            final RuleResult ruleResult = RuleResolver.resolve(getInputModel().getInputs());

            // A fresh adapter is made for each evaluation and replaces the field. The no-input
            // branch later reuses the most recent one.
            adapter = new ReglesListAdapter(this, binding.list);

            binding.list.setAdapter(adapter);

            adapter.updateResults(ruleResult, getInputModel());

            Log.i(TAG, "User input yielded " + ruleResult.getResultCount() + " results");

            sTitle = getString(R.string.subtitle_regles, String.valueOf(ruleResult.getResultCount()));
        } else {
            final List results = new ArrayList<>();
            final List tags = ValriraApplication.getInstance().repository.getTags();
            // Tags filter the list only when the feature is unlocked and at least one tag is
            // saved. Otherwise every public rule is listed.
            final boolean useTags = isFeatureUnlocked(Feature.TAGS) && !tags.isEmpty();

            for (final RegleEnum dominoRule : RegleEnum.getPublicRegles()) {
                if (useTags && !ValriraApplication.getInstance().dataStore.matchesTags(dominoRule, tags)) continue;

                results.add(new RegleItem(new GameEntry(dominoRule, Bearing.FACE)));
            }

            // A single placeholder row replaces an empty list.
            if (results.isEmpty()) {
                results.add(new EmptyStateItem());
            }

            final int iResultCount = results.size();

            binding.list.setNestedScrollingEnabled(true);
            adapter.setItems(results);

            Log.i(TAG, "Source filter yielded " + iResultCount + " results");

            // The second number in the subtitle is the count of saved filters, not of tags.
            sTitle = getString(R.string.subtitle_regles_filter, String.valueOf(iResultCount), String.valueOf(AppPreferences.getFilters().size()));
        }

        getSupportActionBar().setSubtitle(sTitle);
    }

    public void handleIntentInputs() {
        // Intent inputs, when present, take priority. The preferences saved by onInputsChanged are
        // read only when the extra is absent.
        final String[] inputs = getIntent().getStringArrayExtra("com.xf.valrira.ReglesActivity.MESSAGE");

        if (inputs == null) {
            final List<InputEnum> inputPref = AppPreferences.getInputs();

            Log.i(TAG, "User input preferences:" + inputPref);

            if (!inputPref.isEmpty()) {
                for (final InputEnum i : inputPref) {
                    Log.i(TAG, "Preference input: " + i);

                    // secondaryMode follows the input being handled, so after the loop it reflects
                    // the last one. It is false whenever that input is a jour input.
                    secondaryMode = !i.isJourInput();

                    onInputsChanged(getInputModel().addInput(i));
                }
            }

            refreshResults();

            return;
        }

        // A non-empty intent list clears the saved inputs and turns on every FilterEnum value
        // before the new inputs are added. An empty array changes nothing and only triggers a
        // refresh.
        if (inputs.length > 0) {
            AppPreferences.saveInputs(new ArrayList<>());
            AppPreferences.saveFilters(new TreeSet<>(Arrays.asList(FilterEnum.values())));
        }

        for (int i = 0; i < inputs.length; i++) {
            // Each string is decoded and added one at a time. Every add goes through
            // onInputsChanged, which also saves the growing list.
            final InputEnum input = InputUtil.decode(inputs[i]);

            Log.i(TAG, "Intent input[" + i + "] : " + input);

            secondaryMode = !input.isJourInput();

            onInputsChanged(getInputModel().addInput(input));
        }

        refreshResults();
    }

    public void refreshInputVisibility() {
        resetButton.setVisibility(!getInputModel().getInputs().isEmpty() ? View.VISIBLE : View.GONE);
        refineButton.setVisibility(!getInputModel().getInputs().isEmpty() ? View.VISIBLE : View.GONE);

        // Input views are updated on a background thread, from the inputs and mode of this call
        final List<InputEnum> inputs = new ArrayList<>(getInputModel().getInputs());
        final boolean secondary = secondaryMode;
        // The single thread runs tasks in the order they are queued, so the last queued call
        // decides the final visibility.
        inputViewUpdater.execute(() -> updateInputViews(inputs, secondary));
    }

    @Override
    public void onDestroy() {
        // shutdown lets visibility tasks that are already queued still run but rejects new ones,
        // so refreshInputVisibility must not be called after this point.
        inputViewUpdater.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        binding = (BaseHomeBinding) DataBindingUtil.setContentView(this, R.layout.activity_regles);

        setupScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setupToolbar();
        setupTransitions();

        bottomSheetBehavior = BottomSheetBehavior.from((ConstraintLayout) findViewById(R.id.input_sheet_layout));
        // The sheet starts hidden and is expanded when refreshResults evaluates user inputs.
        setSheetState(BottomSheetBehavior.STATE_HIDDEN);

        binding.list.setHasFixedSize(false);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        // This adapter serves the public-rules list until refreshResults replaces it for user
        // inputs.
        adapter = new ReglesListAdapter(this, binding.list);
        binding.list.setAdapter(adapter);

        binding.addButton.setOnClickListener(this::onCloseSheetClicked);

        final View.OnClickListener inputClickListener = this::onInputClicked;
        final View selectorView = VueSelectorBase.iconFactory.createView(this, R.drawable.ic_action_selector, "", R.drawable.tint_white, R.color.utility_color);
        selectorView.setOnClickListener(inputClickListener);

        binding.itemBinding.headerContainer.addView(selectorView);
        binding.itemBinding.refineView.setOnClickListener(inputClickListener);

        SourceEnum.bindMultiSourceSelector(this, true, false );

        // Visibility is set once for the empty starting state, before handleIntentInputs adds any
        // inputs.
        refreshInputVisibility();
        handleIntentInputs();
    }

    /** @noinspection DataFlowIssue*/
    public void onGGGClicked(View view) {
        // Triggers the click handler of the input view stored for G_G_G.
        inputViews.get(FeuSuperposeEnum.G_G_G).callOnClick();
    }

    public void onKeyboardClick(View view) {
    }

    /** @noinspection DataFlowIssue*/
    @Override
    public void onPause() {
        // Hide keyboard
        UiUtils.hideKeyboard(this, softKeyboardView);

        // Save current list scroll position
        UiUtils.saveScrollPosition(this, binding.list, TAG);

        // The keyboard is hidden and the scroll position saved before the superclass pause runs.
        super.onPause();
    }

    public void onRefineClicked(View view) {
        refineSearch();
    }

    /** The refine row of the results list refines the search, as the refine button does. */
    public void openRegle() {
        refineSearch();
    }

    /** @noinspection DataFlowIssue*/
    @Override
    public void onResume() {
        super.onResume();

        refreshResults();

        // Restore list scroll position, after refresh
        UiUtils.restoreScrollPosition(this, binding.list, TAG);
    }

    public void setSoftKeyboardView(View view) {
        softKeyboardView = view;
    }
}
