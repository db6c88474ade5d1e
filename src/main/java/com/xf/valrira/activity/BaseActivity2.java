/*
 * Shared options-menu, dialog and lifecycle behaviour for the app's screens. onCreateOptionsMenu
 * rebuilds the whole menu each time it runs and keeps the menu and the diff-tool item in fields,
 * which refreshOptionsMenu and updateDiffToolIcon reuse later. Items are shown or hidden according
 * to feature flags. A menu selection either flips a saved preference and recreates the activity,
 * opens a confirmation dialog, or starts sharing or a store link. ValriraApplication.clearMemory
 * runs both on create and on resume.
 */
package com.xf.valrira.activity;

import app.dialog.MessageDialog;

import app.ui.TextureCleaner;
import app.ui.UiUtils;

import app.valrira.rules.AppPreferences;
import app.valrira.rules.Feature;
import quiz.QuizKind;
import store.StoreType;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;

public abstract class BaseActivity2 extends com.xf.valrira.activity.ValriraBaseActivity {
    public static final String TAG = "c";
    /**
     * Null until the first onCreateOptionsMenu call; the refresh and icon-update methods check for
     * this before touching the menu.
     */
    protected Menu optionsMenu;
    protected MenuItem diffToolItem;
    /** The night-mode item, which list screens may pin to the bar. */
    protected MenuItem menuItem;
    /** The key under which list screens keep their scroll position. */
    public static final String scrollKey = "scrollKey";

    private void onFabClicked(View view) {
        // Animates the floating button found by id rather than the clicked view passed in, then
        // calls the subclass action.
        UiUtils.animateViewOnUiThread(this, findViewById(R.id.fab));
        onFabAction();
    }

    /**
     * Deletes the saved context of every quiz kind, then recreates the activity so no screen keeps
     * showing old answers.
     */
    private void clearAllAnswers() {
        for (QuizKind k : QuizKind.values()) {
            AppPreferences.removeQuizzContext(k);
        }
        UiUtils.recreateActivity(this);
    }

    private void openStorePage() {
        // The rated flag is saved before launching, so it stays set even if neither launch attempt
        // works.
        AppPreferences.appRated = true;
        AppPreferences.savePreferences();
        try {

            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            startActivity(goToMarket);

        } catch (android.content.ActivityNotFoundException anfe) {
            Uri uri = Uri.parse(ValriraApplication.getStoreName(StoreType.GOOGLE));

            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        }
    }

    /**
     * If the feature is locked, it only shows the locked dialog. Otherwise it flips and saves the
     * flag, updates the icon, and recreates the activity so the new theme is applied.
     */
    public void toggleNightMode(MenuItem item) {
        if (!isFeatureEnabled(Feature.NIGHT_MODE)) {
            showFeatureLockedDialog();
        } else {
            TextureCleaner.remove("TEXTURE_LOGO_MOB");
            AppPreferences.nightModeEnabled = !AppPreferences.nightModeEnabled;
            AppPreferences.savePreferences();
            item.setIcon(AppPreferences.nightModeEnabled ? R.drawable.ic_visibility_white_24dp : R.drawable.ic_wb_sunny_white_24dp);
            UiUtils.recreateActivity(this);
        }
    }


    public void showResetDialog() {
        final MessageDialog messageDialog = new MessageDialog(this, 2131887111, 2131887113, 2131492956);
        messageDialog.setYesButton(() -> openStorePage(), 2131887111);
        // Only the yes button gets an action; the neutral and no buttons get a null action and a
        // label of 0.
        messageDialog.setNeutralButton(null, 0);
        messageDialog.setNoButton(null, 0);
        messageDialog.show();
    }

    public void refreshOptionsMenu() {
        if (optionsMenu != null) {
            Log.i(TAG, "Refreshing menu");
            // Re-running onCreateOptionsMenu clears and re-inflates the same menu object, which
            // brings visibility and icons up to date.
            onCreateOptionsMenu(optionsMenu);
        }
    }

    /**
     * Sizes the collapsing toolbar to the full screen width and keeps the image's aspect ratio.
     * For example, a 1600x800 image gives a ratio of 2.0, so a 1080 px screen gets a height of
     * 540. The drawable must be a bitmap resource, or the cast fails.
     */
    public void setHeaderImage(int image) {
        BitmapDrawable bd = (BitmapDrawable) ContextCompat.getDrawable(this, image);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.toolbar_layout);

        float drawableDimension = (float) bd.getBitmap().getWidth() / (float) bd.getBitmap().getHeight();
        int screenWidthPx = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = collapsingToolbarLayout.getLayoutParams();
        params.width = screenWidthPx;
        params.height = (int) (screenWidthPx / drawableDimension);
        collapsingToolbarLayout.setLayoutParams(params);
        collapsingToolbarLayout.requestLayout();
    }

    public void updateDiffToolIcon() {

        if (optionsMenu == null) {
            Log.d(TAG, "Menu is null.");
            return;
        }
        if (diffToolItem != null ) {
            diffToolItem.setIcon(AppPreferences.isTextDiff() ? R.drawable.ic_auto_fix_on : R.drawable.ic_auto_fix_off);
        }
        Log.d(TAG, "updateMenu done.");
    }

    public void shareApp() {
        String mimeType = "application/text";

        String directLink = getString(R.string.info_store);
        String hashtag = getString(R.string.share_hashtag);

        // The shared text is the store link, a slash, the hashtag, and the device info in
        // parentheses.
        String shareText = directLink + "/" + hashtag + " (" + UiUtils.getDeviceInfo() + ")";


        new ShareCompat.IntentBuilder(this)
                .setType(mimeType)
                .setSubject(shareText)
                .setText(shareText)
                .setChooserTitle(getString(R.string.info_store))
                .startChooser();
    }

    public void setupFab() {
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(view -> onFabClicked(view));
        fab.setVisibility(View.VISIBLE);
    }


    public void showClearDialog() {
        final MessageDialog messageDialog = new MessageDialog(this, 2131887125,2131887126, 2131492956);
        messageDialog.setYesButton(() -> clearAllAnswers(), R.string.btn_clear_name);
        messageDialog.setNeutralButton(null, 0);
        messageDialog.setNoButton(null, 0);
        messageDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ValriraApplication.clearMemory();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.d(TAG, "onCreateOptionsMenu.");
        optionsMenu = menu;
        // Clearing first keeps repeated calls from refreshInputsMenu from duplicating the inflated
        // items.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main_noads, optionsMenu);
        diffToolItem = optionsMenu.findItem(R.id.menu_diff_tool);
        diffToolItem.setVisible(isFeatureEnabled(Feature.DIFF_TOOL));

        UiUtils.showOptionalIcons(optionsMenu);
        // Runs after diffToolItem is set, so the icon reflects the saved text-diff preference.
        updateDiffToolIcon();
        UiUtils.getAvailableLanguages();
        // Despite the variable name, this is the night-mode item; its icon shows the current mode,
        // and it is visible only when the feature is enabled.
        MenuItem languageMenu = menu.findItem(R.id.menu_night_mode);
        languageMenu.setIcon(AppPreferences.nightModeEnabled ? R.drawable.ic_visibility_white_24dp : R.drawable.ic_wb_sunny_white_24dp);
        languageMenu.setVisible(isFeatureEnabled(Feature.NIGHT_MODE));
        menuItem = languageMenu;
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item runs its action and then still falls through to the superclass, whose
        // result is returned.
        switch (item.getItemId()) {
            case R.id.menu_night_mode:
                toggleNightMode(item);
                break;
            case R.id.menu_reset_module_progress:
                onResetQuizContextClicked(null);
                break;
            case R.id.menu_reset_application_progress:
                showResetDialog();
                break;
            case R.id.menu_settings:
                openSettings();
                break;
            case R.id.menu_diff_tool:
                // Flips and saves the text-diff preference, then recreates the activity so the
                // screen is rebuilt with the new setting.
                AppPreferences.saveTextDiff(!AppPreferences.isTextDiff());
                UiUtils.recreateActivity(this);
                break;
            case R.id.menu_share:
                shareApp();
                break;
            case R.id.unlockCards:
                openPurchase();
                break;
            case R.id.menu_changelog:
                showChangeLog();
                break;
            case R.id.menu_option_rlc_file_finder:
                openFileFinder();
                break;
            case android.R.id.home:
                navigateUp();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The module-reset entry reuses the clear dialog, which wipes the saved context of every quiz
     * kind.
     */
    public void onResetQuizContextClicked(View view) {
        showClearDialog();
    }

    @Override
    public void onResume() {
        // Memory is cleared before super.onResume, so the resumed screen starts from the emptied
        // state.
        ValriraApplication.clearMemory();
        super.onResume();
    }

    /** What the floating button does; nothing unless a screen says. */
    public void onFabAction() {
    }

    public boolean isFeatureEnabled(Feature feature) {
        return isFeatureUnlocked(feature);
    }

    public void showFeatureLockedDialog() {
        showPurchasePrompt();
    }

    public void navigateUp() {
        finish();
    }

    /** Purchases change which menu items are offered. */
    public void onPurchasesUpdated() {
        refreshOptionsMenu();
    }

    public void updateMenuItems() {
        updateDiffToolIcon();
    }

    public void showChangeLog() {
        MessageDialog dialog = new MessageDialog(this, R.string.menu_changelog, R.string.changelog, R.layout.dialog_yes_no);
        dialog.setNeutralButton(null, 0);
        dialog.setNoButton(null, 0);
        dialog.show();
    }

    public void openFileFinder() {
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), null));
    }

    public void setHomeIcon(int iconId) {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(iconId);
    }

    public void initViews() {
        initFeatures();
    }

    public void initTheme() {
        setTheme(R.style.AppTheme);
    }

    public void initToolbar() {
        setupToolbar();
    }

    public void initNavigation() {
        setupTransitions();
    }

    /** The number of questions of a quiz. */
    public int getSourceIndex() {
        return getTierLimit();
    }

    public void resetSettings() {
        AppPreferences.resetPreferences();
        UiUtils.recreateActivity(this);
    }

    /** Hands a message to the developer on to the user's mail app. */
    public void openContactForm() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.info_dev_mail)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " (" + UiUtils.getDeviceInfo() + ")");
        startActivity(Intent.createChooser(intent, getString(R.string.callback_title)));
    }

    public void setupLayout() {
        setupTransitions();
    }

    public void setupStatusBar(int backgroundId) {
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        getWindow().setBackgroundDrawableResource(backgroundId);
    }

    public void setupDescription() {
        setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.app_name)));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
