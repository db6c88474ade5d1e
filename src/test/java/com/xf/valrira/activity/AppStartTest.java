/*
 * Tests the launch path from the splash screen to the home screen, then the home screen's menu,
 * dialogs and paid features, under Robolectric. Its static helpers, shared with AppScreensTest,
 * run the main looper for a fixed time, pop started intents, return a dialog only while it shows
 * and build the home screen with the privacy policy already accepted. Preferences live in static
 * AppPreferences fields, so tests set them, save or reload them to prove what was stored, and undo
 * paid state in finally blocks.
 */
package com.xf.valrira.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import app.valrira.rules.AppPreferences;
import app.valrira.rules.Edition;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import quiz.Quiz;
import quiz.QuizKind;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static void idle() {
        // Runs posted work and delayed work due within three seconds; anything delayed longer
        // stays queued.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so repeated calls step through
        // started intents and give null once none are left.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed; null then lets tests assert that nothing is
        // showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static String dialogTitle() {
        // Assumes a dialog is showing; with none this throws.
        return ((TextView) shownDialog().findViewById(R.id.title_text)).getText().toString();
    }

    static ActivityValrira home() {
        // Accepting the policy up front keeps the first-run privacy dialog, seen in the launcher
        // test, from being the one tests find.
        AppPreferences.privacyPolicyAccepted = true;
        ActivityValrira home = Robolectric.buildActivity(ActivityValrira.class).setup().get();
        idle();
        return home;
    }

    static MenuItem menuItem(Activity activity, int id) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /** Sets an edition paid or unpaid through the billing stand-in's state, as its store would. */
    static void setPaid(Activity activity, Edition edition, boolean paid) {
        ((MutableLiveData<Boolean>) ValriraApplication.getInstance().getMenu().getDataSource(activity)
                .isPurchased(edition.getAppId())).setValue(paid);
        // Idling runs any work the change posts before the caller reads the screen.
        idle();
    }

    @Test
    public void launcherLeadsThroughThePermissionToTheHomeScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(ActivitySplashScreen.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(ActivitySplashScreen.class, launch).setup().get();
        idle();
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(splash).getLastRequestedPermission();
        // The request is answered by hand below, with a grant as a user would give.
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", request.requestedPermissions[0]);
        // The permission screen's intent is popped and ignored so the next call reaches the home
        // intent.
        next(splash); // the permission screen
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent main = next(splash);
        assertEquals(ActivityValrira.class.getName(), main.getComponent().getClassName());

        ActivityValrira home = Robolectric.buildActivity(ActivityValrira.class, main).setup().get();
        idle();
        for (int id : new int[]{R.id.feu_button, R.id.regles_button, R.id.game_button, R.id.purchase_button}) {
            assertTrue(home.findViewById(id).isShown());
        }
        // The first run asks for the privacy policy; agreeing saves it and reopens the home screen.
        assertEquals(home.getString(R.string.privacy_policy_title), dialogTitle());
        shownDialog().findViewById(R.id.yesButton).performClick();
        // Clearing the field and reloading proves the acceptance was saved, not only set in
        // memory.
        AppPreferences.privacyPolicyAccepted = false;
        AppPreferences.loadPreferences();
        assertTrue(AppPreferences.privacyPolicyAccepted);
        assertEquals(ActivityValrira.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void homeTitlesAreCutAtAWholeWord() {
        // The 24-character title is cut back to its last whole word, "Rule 26 -", with "..."
        // appended; a title within 12 characters comes back unchanged.
        assertEquals("Rule 26 -...", app.ui.UiUtils.truncateWords("Rule 26 - Vessel fishing", 12));
        assertEquals("Rule 26", app.ui.UiUtils.truncateWords("Rule 26", 12));
    }

    @Test
    public void pendingErrorIsShownOnceThenCleared() {
        AppPreferences.errorMessage = "disk full";
        AppPreferences.savePreferences();
        home();
        TextView message = shownDialog().findViewById(R.id.messageTextView);
        assertTrue(message.getText().toString().contains("disk full"));
        AppPreferences.loadPreferences();
        // Reloading shows the message was cleared from storage once shown, so the second home
        // screen below opens no dialog.
        assertNull(AppPreferences.errorMessage);
        shownDialog().dismiss();
        home();
        assertNull(shownDialog());
    }

    @Test
    public void homeResumedAfterAPauseShowsItsNewRulesSourcesOnce() {
        AppPreferences.privacyPolicyAccepted = true;
        // Pausing and resuming runs the resume path again; a set of labels the same size as the
        // child count means no source was shown twice.
        ActivityValrira home = Robolectric.buildActivity(ActivityValrira.class).setup().pause().resume().get();
        ViewGroup sources = home.findViewById(R.id.source_list);
        Set<CharSequence> labels = new HashSet<>();
        for (int i = 0; i < sources.getChildCount(); i++) {
            labels.add(((TextView) sources.getChildAt(i).findViewById(R.id.chip_label)).getText());
        }
        assertEquals(sources.getChildCount(), labels.size());
    }

    @Test
    public void optionsMenuItems() {
        ActivityValrira home = home();
        home.onOptionsItemSelected(menuItem(home, R.id.menu_settings));
        assertEquals(ActivitySetting.class.getName(), next(home).getComponent().getClassName());

        home.onOptionsItemSelected(menuItem(home, R.id.menu_share));
        Intent share = next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(home.getString(R.string.info_store)));
        assertEquals(share.getStringExtra(Intent.EXTRA_SUBJECT), share.getStringExtra(Intent.EXTRA_TEXT));

        // The reset entry asks to rate the app; yes opens its store page and remembers it.
        home.onOptionsItemSelected(menuItem(home, R.id.menu_reset_application_progress));
        shownDialog().findViewById(R.id.yesButton).performClick();
        // Yes opens a "market" intent, the app's store page, and records the rating in
        // preferences.
        assertEquals("market", next(home).getData().getScheme());
        assertTrue(AppPreferences.appRated);

        // The clear dialog erases every quiz's saved answers and rebuilds the screen.
        AppPreferences.saveQuizzContext(new Quiz(QuizKind.values()[0]));
        home.onOptionsItemSelected(menuItem(home, R.id.menu_reset_module_progress));
        shownDialog().findViewById(R.id.yesButton).performClick();
        // Counts saved keys ending in the first quiz kind's key; zero means the quiz saved above
        // was erased.
        assertEquals(0, home.getSharedPreferences(AppPreferences.PREFS_NAME, 0).getAll().keySet().stream()
                .filter(k -> k.endsWith(QuizKind.values()[0].getKey())).count());
        assertTrue(home.isFinishing());
        assertEquals(ActivityValrira.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void nightModeAndQuizSizeAreLockedUnpaidAndOpenWhenPaid() {
        ActivityValrira home = home();
        MenuItem night = menuItem(home, R.id.menu_night_mode);
        // The item is hidden when unpaid, yet selecting it shows the locked dialog and leaves
        // night mode off.
        assertFalse(night.isVisible());
        home.onOptionsItemSelected(night);
        assertEquals(home.getString(R.string.featured_locked), dialogTitle());
        assertFalse(AppPreferences.nightModeEnabled);
        shownDialog().dismiss();
        assertEquals(10, home.getTierLimit()); // a fresh install, past the early-install windows

        setPaid(home, Edition.PREMIUM, true);
        try {
            // Paying PREMIUM raises the tier limit from 10 to 20.
            assertEquals(20, home.getTierLimit());
            assertTrue(menuItem(home, R.id.menu_night_mode).isVisible());
            home.onOptionsItemSelected(menuItem(home, R.id.menu_night_mode));
            assertNull(shownDialog());
            AppPreferences.nightModeEnabled = false;
            AppPreferences.loadPreferences();
            // Reloading proves night mode was saved; the home screen then finishes to restart
            // itself.
            assertTrue(AppPreferences.nightModeEnabled);
            assertTrue(home.isFinishing());
            // Building the restarted home screen is what applies the saved mode, checked just
            // below.
            Robolectric.buildActivity(ActivityValrira.class, next(home)).setup();
            assertEquals(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES,
                    androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode());
        } finally {
            setPaid(home, Edition.PREMIUM, false);
        }
    }
}
