/*
 * Shows one rule as an image for a chosen view direction, with a selector for switching directions
 * and a header holding a thumbnail, a tag button and a lock button. onCreate binds the layout,
 * reads the rule from the intent, builds the selector and then draws the rule's own orientation
 * through applyVue. Picking a direction in the selector goes through VueSelector.onSelected and
 * selectTab back into applyVue, which swaps the scene bitmap and the thumbnail. The options menu
 * toggles the 3D display mode and the text-diff mode; both are stored in AppPreferences, and the
 * diff toggle recreates the activity.
 */
package com.xf.valrira.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import animation.ViewAnimator;
import app.ui.binding.RegleVueOffBinding;
import app.valrira.rules.AppPreferences;
import app.valrira.rules.Feature;
import app.regle.view.Bearing;
import app.regle.view.GameEntry;
import selector.VueSelectorBase;
import selector.VueSelectorDialog;
import app.ui.tags.TagManagerDialog;
import app.ui.UiUtils;

import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.moteur.source.RegleEnum;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RegleVueOffActivity extends ActivityRegleTools {

    private static final String TAG = RegleVueOffActivity.class.getSimpleName();
    /**
     * Created in setupVueSelector; applyVue writes the current bearing into it, so it must exist
     * before applyVue first runs.
     */
    private VueSelectorBase vueSelector;
    private View contentView;
    /**
     * Data binding for activity_regle_vue_off; it is assigned in onCreate before any view is
     * touched.
     */
    private RegleVueOffBinding binding;

    /**
     * Selector whose entries are Bearing values, labelled with each bearing's string resource;
     * choosing an entry redraws the scene through selectTab.
     */
    public class VueSelector extends VueSelectorBase {
        final RegleVueOffActivity owner;

        VueSelector(RegleVueOffActivity activity, Bearing initialBearing, Bearing[] availableVues) {
            super(activity, initialBearing, availableVues, R.drawable.sign, "Vue");
            owner = activity;
        }

        public String labelFor(Bearing bearing) {
            return owner.getString(bearing.getNameId());
        }

        @Override
        public String toLabel(Object object) {
            // The selector hands entries over as Object, and every entry here is a Bearing, so the
            // cast holds.
            return labelFor((Bearing) object);
        }

        @Override
        public void onSelected() {
            selectTab((Bearing) get());
        }

        @Override
        public void setupView() {
            bindView(R.drawable.sign, true, R.color.edit_white2);
        }

        /**
         * Does nothing: the scene is redrawn only through onSelected and applyVue.
         */
        @Override
        public void refresh() {
        }
    }

    private VueSelectorBase createVueSelector() {
        // A HORIZON orientation is shown in the selector as FACE; every other orientation is used
        // as it stands.
        Bearing initial = getRegleVue().getOrientation() == Bearing.HORIZON ? Bearing.FACE : getRegleVue().getOrientation();
        Bearing[] bearings = Bearing.values();
        VueSelectorBase vueSelector = new VueSelector(this, initial, bearings);
        // The selection is first set to the first Bearing constant; onCreate then calls applyVue,
        // which sets the bearing that is really shown.
        vueSelector.set(bearings[0]);
        // Tapping the selector opens a dialog listing the same bearings.
        vueSelector.setListener(
                v -> new VueSelectorDialog(this, vueSelector).show()
        );
        vueSelector.setup();
        return vueSelector;
    }

    private void setupVueSelector() {
        vueSelector = createVueSelector();
        ViewGroup viewGroup = binding.selectorContainer;
        viewGroup.addView(vueSelector);
        View view = binding.header.lockButton;
        // The lock icon follows the stored settings flag, but setSettingsVisible runs later in
        // onCreate and replaces this icon.
        view.setBackgroundResource(AppPreferences.settingsEnabled
                ? R.drawable.icon_popup_with_red2
                : R.drawable.sign_green2);
    }

    private void toggleDisplayMode() {
        // Flips the global 3D flag and saves it, then posts an OpenReferenceTask in refresh mode
        // on the main thread so the rule is opened again with the new mode.
        AppPreferences.d3dEnabled = !AppPreferences.d3dEnabled;
        AppPreferences.savePreferences();
        OpenReferenceTask task = new OpenReferenceTask(this, getRegleVue());
        task.setRefresh(true);
        new Handler(Looper.getMainLooper()).post(task);
    }

    public void selectTab(Bearing bearing) {
        Log.i(TAG, "Selecting tab " + bearing);
        applyVue(bearing);
    }

    /**
     * Stores the rule and bearing in the application, then rebuilds the scene bitmap for that
     * pair. The old bitmap is recycled and cleared first, so its native memory is freed before the
     * new one is made.
     */
    private void applyVue(Bearing bearing) {
        RegleEnum regle = getRegleVue().getRule();
        ValriraApplication.updateRule(this, regle, bearing, null);
        if (getBitmap() != null) {
            getBitmap().recycle();
            setBitmap(null);
        }
        setBitmap(ActivityRegleTools.createBitmap(this, new GameEntry(regle, bearing)));
        binding.sceneImage.setImageBitmap(getBitmap());
        vueSelector.set(bearing);
        binding.header.thumbnail.setImageDrawable(new GameEntry(regle, bearing).getIconDrawable(this));
    }

    private void showRegleInfoDialog(View v) {
        new TagManagerDialog(this, getRegleVue().getRule(), () -> {
        }).show();
    }

    /**
     * A true argument hides and collapses the settings panel and shows the green lock icon; false
     * expands and shows the panel with the red icon.
     */
    @Override
    public void setSettingsVisible(boolean settingsEnabled) {
        View view = binding.sceneSettingsLayout;
        if (settingsEnabled) {
            // When hiding, the panel is set to GONE before the collapse animation; when showing,
            // the expand animation comes before VISIBLE.
            view.setVisibility(View.GONE);
            ViewAnimator.INSTANCE.collapse(view);
            binding.header.lockButton.setBackgroundResource(R.drawable.sign_green);
        } else {
            ViewAnimator.INSTANCE.expand(view);
            view.setVisibility(View.VISIBLE);
            binding.header.lockButton.setBackgroundResource(R.drawable.icon_popup_with_red);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_regle_vue_off);
        contentView = binding.getRoot();
        setupToolbar();
        setupTransitions();
        // The rule has to be set before the title, the selector and applyVue read it.
        setRegleVue(regleFromIntent(getIntent()));
        setTitle(getRegleTitle());
        // setupVueSelector runs before applyVue because applyVue calls vueSelector.set, and that
        // field is still null until then.
        setupVueSelector();
        applyVue(getRegleVue().getOrientation());
        // Replaces the thumbnail that applyVue just set with the rule's own icon.
        binding.header.thumbnail.setImageDrawable(getRegleVue().getIconDrawable(this));
        binding.header.tagButton.setOnClickListener(this::showRegleInfoDialog);
        ValriraApplication.getInstance().dataStore.setup(this, getWindow().getDecorView().getRootView(), getRegleVue().getRule());
        ValriraApplication.updateRule(this, getRegleVue().getRule(), getRegleVue().getOrientation(), null);
        setSettingsVisible(AppPreferences.settingsEnabled);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu pMenu) {
        int i;
        // Rules for which isJour is false get the rule_nuit menu; the others get rule_vue.
        if (!getRegleVue().getRule().isJour()) {
            getMenuInflater().inflate(R.menu.rule_nuit, pMenu);
        } else {
            getMenuInflater().inflate(R.menu.rule_vue, pMenu);
        }
        pMenu.findItem(R.id.f_ordre).setVisible(false);
        pMenu.findItem(R.id.retention).setVisible(false);
        pMenu.findItem(R.id.menu_overlay).setVisible(false);
        pMenu.findItem(R.id.view_d3d).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        pMenu.findItem(R.id.view_d3d).setIcon(
                AppPreferences.d3dEnabled ? R.drawable.ic_3d_box : R.drawable.ic_3d_box_outline);
        UiUtils.showOptionalIcons(pMenu);
        MenuItem item = pMenu.findItem(R.id.v_diff);
        // With one source or none there is nothing to compare, so the stored text-diff flag is
        // reset to false. Because of this, the icon chosen below is then always ic_equals.
        if (getRegleVue().getRule().getSources().size() <= 1) {
            AppPreferences.saveTextDiff(false);
        }
        // The diff item shows only when the DIFF_TOOL feature is unlocked and the rule has at
        // least two sources.
        item.setVisible(isFeatureUnlocked(Feature.DIFF_TOOL) && getRegleVue().getRule().getSources().size() > 1);
        if (AppPreferences.isTextDiff()) {
            i = R.drawable.ic_dequote;
        } else {
            i = R.drawable.ic_equals;
        }
        item.setIcon(i);

        return true;
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Kotlin companion object.
     */
    public static final class Companion {
        /**
         * The marker is ignored; the static field above builds the single instance through this
         * constructor with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, " Destroying activity.");
        // Views under R.id.slider are unbound once the activity is destroyed.
        UiUtils.unbindViews(findViewById(R.id.slider));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                goBackToMainActivity(null);
                return true;
            case R.id.view_d3d:
                toggleDisplayMode();
                // toggleDisplayMode has already flipped the flag, so the icon shows the new mode:
                // a filled box for 3D, an outline otherwise.
                menuItem.setIcon(AppPreferences.d3dEnabled
                        ? R.drawable.ic_3d_box
                        : R.drawable.ic_3d_box_outline);
                return true;
            case R.id.v_diff:
                // Flips and saves the diff flag, then shows a snackbar with the new mode, columns
                // for text diff and table otherwise.
                AppPreferences.saveTextDiff(!AppPreferences.isTextDiff());
                UiUtils.showSnackbar(this, getString(R.string.app_only_text) + ": " + getString(AppPreferences.isTextDiff()
                        ? R.string.columns
                        : R.string.table));
                // The activity is recreated one second later, so the snackbar is on screen before
                // the layout is rebuilt with the new mode.
                getUiHandler().postDelayed(() -> UiUtils.recreateActivity(this), 1_000);
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onPause() {
        // The keyboard is hidden while contentView is still attached, before super.onPause runs.
        UiUtils.hideKeyboard(this, contentView);
        Log.i(TAG, "onPause");
        super.onPause();
    }

    @Override
    public void onRestart() {
        // On restart the activity starts a fresh copy of itself with the same intent and finishes
        // this one, so every view is rebuilt from scratch.
        startActivity(getIntent());
        finish();
        Log.i(TAG, "onRestart");
        super.onRestart();
    }
}
