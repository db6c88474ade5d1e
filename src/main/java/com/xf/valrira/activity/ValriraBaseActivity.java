/*
 * Base class for the app's screens, holding locale, night mode, toolbar, dialogs and purchase
 * checks that subclasses share. onCreate applies the stored language and night mode and subscribes
 * to the purchase state of each paid edition. Those updates fill a static map shared by all
 * activities, and the map is what isPurchased and isFeatureUnlocked read. Feature checks run in
 * layers: first free editions, then purchased editions, then whole editions through
 * isPurchaseFullyUnlocked and hasAnySourceOwned. onDestroy removes the purchase observers that
 * onCreate added, and onResume and onPause start and stop the billing helper.
 */
package com.xf.valrira.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Slide;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import animation.ViewAnimator;
import billing.BillingHelper;
import app.valrira.rules.AppPreferences;
import app.valrira.rules.Edition;
import app.valrira.rules.Feature;
import app.valrira.rules.SourceXmlCache;
import app.dialog.LanguageDialog;
import app.dialog.MessageDialog;
import quiz.QuizKind;
import ui.CrashHandler;
import app.ui.UiUtils;

import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.moteur.source.RegleEnum;
import com.xf.valrira.moteur.source.SourceEnum;
import com.xf.valrira.util.LanguageEnum;
import com.xf.store.google.BillingDataSource;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class ValriraBaseActivity extends AppCompatActivity implements
        BillingHelper.Listener {

    private static final String TAG = "a";
    /**
     * Purchase state for each edition, static so that every activity sees the same values. An
     * edition that is missing, or mapped to false or null, counts as not purchased.
     */
    private static final Map<Edition, Boolean> purchases = new HashMap<>();
    protected BillingHelper billingHelper;
    private View homeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setDefaultUncaughtExceptionHandler is static, so this sets the crash handler for every
        // thread in the process, not only the current one.
        Thread.currentThread().setDefaultUncaughtExceptionHandler(new CrashHandler());
        ValriraApplication.clearMemory();
        applyLocale(AppPreferences.appLanguageCode);
        billingHelper = new BillingHelper(this, this);
        // AppCompatDelegate uses 2 for MODE_NIGHT_YES and 1 for MODE_NIGHT_NO.
        AppCompatDelegate.setDefaultNightMode(AppPreferences.nightModeEnabled
                ? 2
                : 1);
        BillingDataSource billingDataSource =
                ValriraApplication.getInstance().getMenu().getDataSource(this);
        for (Edition editionDetails: Edition.getPaidEditions()) {
            // The observers are tied to this activity's lifecycle, and every change to an
            // edition's purchase state is routed to onPurchaseUpdated.
            billingDataSource.isPurchased(editionDetails.getAppId()).observe(this, skuDetails ->
                    onPurchaseUpdated(editionDetails, (Boolean) skuDetails));
        }
    }

    @Override
    public void onDestroy() {
        BillingDataSource billingDataSource = ValriraApplication.getInstance().getMenu().getDataSource(this);
        for (Edition editionDetails: Edition.getPaidEditions()) {
            billingDataSource.isPurchased(editionDetails.getAppId()).removeObservers(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Log.i(TAG, "onPause");
        billingHelper.stop();
        super.onPause();
    }

    @Override
    public void onPermissionDenied() {
        Log.i(TAG, "Screen shot captured with denied permission");
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume");
        billingHelper.start();
        super.onResume();
    }

    @Override
    public void onScreenshotCaptured(String path) {
        File screenShotFile = new File(path);
        UiUtils.showSnackbarWithAction(
                this, getString(R.string.screen_captured) + " ? " + path,
                screenShotFile, "image/*");
        Log.i(TAG, "Screen shot captured : " + path);
    }

    /**
     * Records the new state in the shared map, then lets the subclasses that show
     * purchase-dependent content refresh themselves.
     */
    private void onPurchaseUpdated(Edition editionDetails, Boolean hasPurchased) {
        purchases.put(editionDetails, hasPurchased);
        Log.i(TAG, "******** Is sku " + editionDetails.getAppId()
                + " purchased ? " + hasPurchased + " (purchases has " + purchases.size() + " items).");
        if (this instanceof BaseActivity2) {
            ((BaseActivity2) this).onPurchasesUpdated();
        }
        if (this instanceof ActivityValrira) {
            ((ActivityValrira) this).populateSkuList();
        }
    }

    /**
     * Shrinks the home view to half size over 100 ms and grows it back over another 100 ms, then
     * opens the main screen. The view is kept in a field so the second step can reach it.
     */
    public void onHomeClicked(View homeView) {
        this.homeView = homeView;
        homeView.animate()
                .setStartDelay(0).setDuration(100)
                .scaleX(0.5f).scaleY(0.5f)
                .withEndAction(() -> finishHomeAnimation());
    }

    private void finishHomeAnimation() {
        homeView.animate()
                .setStartDelay(0).setDuration(100)
                .scaleX(1f).scaleY(1f)
                .withEndAction(this::openMainActivity);
    }

    private void applyLocale(String appLanguageCode) {
        Locale locale;
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // The stored language code is lowercased before the Locale is built, and the resulting
        // configuration is pushed into this activity's resources.
        locale = new Locale(appLanguageCode.toLowerCase());
        Log.i(TAG, "Setting application locale to:" + locale);
        config.setLocale(locale);
        resources.updateConfiguration(config, dm);
    }

    public void changeLanguage(LanguageEnum newLanguage) {
        Log.i(TAG, "Changing to language " + newLanguage);
        // Only the language part of the chosen locale is stored; the cached source XML is cleared
        // so sources load again in the new language.
        AppPreferences.appLanguageCode = newLanguage.getLocale().getLanguage();
        AppPreferences.savePreferences();
        SourceXmlCache.getInstance().clearSources();
        UiUtils.openMainActivity(this);
    }

    public void showLanguageDialog() {
        new LanguageDialog(this, language -> changeLanguage((LanguageEnum) language)).show();
    }

    /**
     * Converts density-independent pixels to pixels and truncates the result: at density 2.0, 16
     * dp gives 32 px, and at 1.5, 3 dp gives 4.5, which becomes 4.
     */
    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,  getResources().getDisplayMetrics());
    }

    public int dipToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,  getResources().getDisplayMetrics());
    }

    public void initFeatures() {
        // One-time migration: the saved context of every QuizKind is removed once, and the saved
        // flag makes later calls skip this.
        if (!AppPreferences.quizMigrated) {
            for (QuizKind quizKind: QuizKind.values()) {
                AppPreferences.removeQuizzContext(quizKind);
            }
            AppPreferences.quizMigrated = true;
            AppPreferences.savePreferences();
        }
    }

    /**
     * Shows or hides the panel that belongs to the tapped header, and swaps the arrow background
     * to match. If no panel is found, it logs a warning and nothing changes.
     */
    public void onToggleContent(View view) {
        View contentView = ValriraApplication.findPanel(view);
        if (contentView == null) {
            Log.w(TAG, "Toggling content view not found.");
            return;
        }
        int backgroundId;
        View arrowView = view.findViewById(R.id.countView);
        if (contentView.isShown()) {
            contentView.setVisibility(View.GONE);
            ViewAnimator.INSTANCE.collapse(contentView);
            backgroundId = R.drawable.sign_green;
        } else {
            ViewAnimator.INSTANCE.expand(contentView);
            contentView.setVisibility(View.VISIBLE);
            backgroundId = R.drawable.icon_popup_with_red;
        }
        arrowView.setBackgroundResource(backgroundId);
    }

    public void openSettings() {
        startActivity(new Intent(this, ActivitySetting.class));
    }

    public void openAbout() {
        startActivity(new Intent(this, ActivityAbout.class));
    }

    public void openPurchase() {
        startActivity(new Intent(this, ActivityPurchase.class));
    }

    public void openMainActivity() {
        Intent mainActivityIntent = new Intent(this, ActivityValrira.class);
        // Clearing the task leaves the main screen as the only activity in the back stack.
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainActivityIntent);
    }

    public void openWebsite() {
        Intent internetIntent = new Intent(Intent.ACTION_VIEW);
        internetIntent.setData(Uri.parse(getString(R.string.website_url)));
        startActivity(internetIntent);
    }

    public void showInfoDialog() {
        new MessageDialog(this, R.string.AppInfo, R.string.changelog, R.layout.dialog_yes_no).show();
    }

    public void showPurchasePromptIfNeeded() {
        // Users who have unlocked TESTS are never prompted.
        if (isFeatureUnlocked(Feature.TESTS)) {
            return;
        }
        MessageDialog dialog = new MessageDialog(
                this, R.string.insufficient_time, R.string.buy_random_quizz,
                R.layout.dialog_purchase);
        // The buy button opens the purchase screen and the close button dismisses the dialog.
        dialog.setPositiveButton(this::openPurchase, R.string.buy_now);
        dialog.setNeutralButton(null, 0);
        dialog.setNegativeButton(dialog::dismiss, R.string.close);
        dialog.show();
    }

    public void showPurchasePrompt() {
        MessageDialog dialog = new MessageDialog(
                this, R.string.featured_locked, R.string.featured_locked_message, R.layout.dialog_purchase);
        dialog.setPositiveButton(this::openPurchase, R.string.buy_now);
        dialog.setNeutralButton(null, 0);
        dialog.setNegativeButton(null, 0);
        dialog.show();
    }


    public void setupTransitions() {
        Slide exitSlide = new Slide();
        getWindow().setExitTransition(exitSlide);
        Slide enterSlide = new Slide();
        getWindow().setReenterTransition(enterSlide);
    }

    public void setupToolbar() {
        // The layout in use must contain R.id.toolbar, so subclasses set their content view before
        // calling this.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        toolbar.setOverflowIcon(AppCompatResources.getDrawable(this, R.drawable.ic_hamburger));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Arabic uses a forward arrow as the up indicator; other languages use a back arrow. In
        // night mode both the arrow and the overflow icon are tinted.
        Drawable drawable = AppCompatResources.getDrawable(this, AppPreferences.isArabic()
                ? R.drawable.ic_arrow_forward_black
                : R.drawable.ic_arrow_back_black);
        if (AppPreferences.nightModeEnabled) {
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.black_estrel),
                    PorterDuff.Mode.SRC_ATOP);
            toolbar.getOverflowIcon().setColorFilter(
                    ContextCompat.getColor(this, R.color.black_estrel), PorterDuff.Mode.SRC_ATOP);
        }
        actionBar.setHomeAsUpIndicator(drawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    /**
     * COLREGS always counts as owned, free sources are skipped, and any other source counts as
     * owned only if its purchase is fully unlocked. The result is false only when nothing is owned
     * and at least one source is not owned: a free source plus a locked one gives 0 and 1, so
     * false, while only free sources give 0 and 0, so true.
     */
    public boolean hasAnySourceOwned(RegleEnum categoryRegles) {
        int sourcesOwned = 0;
        int sourcesNotOwned = 0;
        for (SourceEnum sr: categoryRegles.getSources()) {
            if (sr == SourceEnum.COLREGS) {
                sourcesOwned++;
                continue;
            }
            if (sr.getPurchase().isFree()) {
                continue;
            }
            if (isPurchaseFullyUnlocked(sr.getPurchase())) {
                sourcesOwned++;
            } else {
                sourcesNotOwned++;
            }
        }
        return sourcesOwned > 0 || sourcesNotOwned <= 0 || sourcesOwned != 0;
    }

    public boolean isFeaturePurchased(Feature feature) {
        // Returns true when any free edition lists the feature; purchased editions are checked in
        // isFeatureUnlocked.
        for (Edition editionDetails : Edition.getEditions()) {
            if (editionDetails.isFree()
                    && editionDetails.getSections().contains(feature)) {
                return true;
            }
        }
        return false;
    }

    public boolean isFeatureUnlocked(Feature feature) {
        if (isFeaturePurchased(feature)) {
            return true;
        }
        // Any purchased edition that lists the feature unlocks it.
        for (Edition editionDetails : purchases.keySet()) {
            if (editionDetails.getSections().contains(feature) && isPurchased(editionDetails)) {
                return true;
            }
        }
        Log.i(TAG, "User does not own feature " + feature);
        return false;
    }

    /**
     * True when every feature of the edition is unlocked, which includes an edition with no
     * features at all.
     */
    public boolean isPurchaseFullyUnlocked(Edition editionDetails) {
        for (Feature feature : editionDetails.getSections()) {
            if (!isFeatureUnlocked(feature)) {
                return false;
            }
        }
        return true;
    }

    public boolean isPurchased(Edition editionDetails) {
        Boolean purchased = purchases.get(editionDetails);
        // Unboxing is guarded, so a missing entry reads as false instead of failing.
        return (purchased != null) && (purchased);
    }

    public int getTierLimit() {
        // The checks run in order, and demo mode wins over everything else: demo gives 10, an
        // unlocked TESTS feature 20, an open update window 20, an open purchase window 15, and
        // otherwise 10.
        if (ValriraApplication.demoMode) {
            return 10;
        }
        if (isFeatureUnlocked(Feature.TESTS)) {
            return 20;
        }
        if (ValriraApplication.isUpdateWindowOpen()) {
            return 20;
        }
        if (ValriraApplication.isPurchaseWindowOpen()) {
            return 15;
        }
        return 10;
    }

    public void removeSource(SourceEnum source) {
        // Saves the source through saveFulltextRuleSource, then recreates the activity so its
        // views read the new setting.
        AppPreferences.saveFulltextRuleSource(source);
        UiUtils.recreateActivity(this);
    }

    public void enableSource(SourceEnum source) {
        // Adds the source to the saved rule-source set and stores the set again before recreating
        // the activity.
        Set<SourceEnum> fullTextSourceSet = AppPreferences.getRuleSources();
        fullTextSourceSet.add(source);
        AppPreferences.saveRuleSources(fullTextSourceSet);
        UiUtils.recreateActivity(this);
    }

}
