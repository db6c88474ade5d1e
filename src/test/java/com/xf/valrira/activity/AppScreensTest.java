/*
 * Walks the home screen's secondary screens under Robolectric, reusing AppStartTest's helpers for
 * idling, started intents, dialogs and paid state. open clicks a view, checks that the started
 * intent names the expected screen and builds that screen from it; row reads a bound list row by
 * adapter position. Tests cover the purchase list, the settings rows, the about list and the
 * debug-only entries, and restore the paid state and the debug switch in finally blocks.
 */
package com.xf.valrira.activity;

import static com.xf.valrira.activity.AppStartTest.home;
import static com.xf.valrira.activity.AppStartTest.idle;
import static com.xf.valrira.activity.AppStartTest.next;
import static com.xf.valrira.activity.AppStartTest.setPaid;
import static com.xf.valrira.activity.AppStartTest.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.adapter.PurchaseViewHolder;
import app.ui.binding.DetailPanelBinding;
import app.valrira.rules.AppPreferences;
import app.valrira.rules.Edition;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The 3000dp height lets every list row be laid out at once, which row needs:
 * findViewHolderForAdapterPosition finds only holders of rows laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class AppScreensTest {

    /** Clicks the view, then starts the screen that the click opened. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        idle();
        Intent intent = next(from);
        // A click that started nothing leaves intent null, and this line then throws.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return opened;
    }

    static RecyclerView.ViewHolder row(Activity activity, int listId, int position) {
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void purchaseListsEachPaidEditionAndBuyingLeavesItUnpaid() {
        ActivityPurchase purchase = open(home(), R.id.purchase_button, ActivityPurchase.class);
        String[] prices = purchase.getResources().getStringArray(R.array.edition_prices);
        Edition[] paid = Edition.getPaidEditions();
        for (int i = 0; i < paid.length; i++) {
            DetailPanelBinding row = PurchaseViewHolder.getBinding(
                    (PurchaseViewHolder) row(purchase, R.id.recycler_view, paid[i].ordinal()));
            assertEquals(purchase.getString(paid[i].getTitleResId()), row.subtitleView.getText().toString());
            assertEquals(paid[i].buildFeatureList(purchase), row.discountView.getText().toString());
            assertEquals(prices[i], row.priceView.getText().toString());
        }
        DetailPanelBinding premium = PurchaseViewHolder.getBinding(
                (PurchaseViewHolder) row(purchase, R.id.recycler_view, Edition.PREMIUM.ordinal()));
        TextView buy = (TextView) premium.detailsLayout.getChildAt(0);
        // The premium button shows prices[0], so PREMIUM is the first paid edition.
        assertEquals(purchase.getString(R.string.button_subscribe) + " · " + prices[0], buy.getText().toString());
        buy.performClick();
        idle();
        // The tap alone grants neither the edition nor NIGHT_MODE, and the row keeps its plain
        // price; these tests make an edition paid through setPaid instead.
        assertFalse(purchase.isPurchased(Edition.PREMIUM));
        assertFalse(purchase.isFeatureUnlocked(app.valrira.rules.Feature.NIGHT_MODE));
        assertEquals(prices[0], premium.priceView.getText().toString());
    }

    @Test
    public void settingsClearResetAndContact() {
        ActivityValrira home = home();
        home.onOptionsItemSelected(AppStartTest.menuItem(home, R.id.menu_settings));
        ActivitySetting settings = Robolectric.buildActivity(ActivitySetting.class, next(home)).setup().get();
        idle();
        // Unpaid: clear data, reset, contact; the premium row only comes with the premium edition.
        assertEquals(3, ((RecyclerView) settings.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // Non-default values are saved first so the clear row has something to reset: the angle
        // goes back to 180 and acceptance is cleared.
        AppPreferences.obsAngleDegrees = 90f;
        AppPreferences.privacyPolicyAccepted = true;
        AppPreferences.savePreferences();
        row(settings, R.id.recycler_view, 0).itemView.performClick();
        shownDialog().findViewById(R.id.yesButton).performClick();
        assertEquals(180f, AppPreferences.obsAngleDegrees, 0f);
        assertFalse(AppPreferences.privacyPolicyAccepted);
        // Clearing data keeps the settings screen open, while the reset row below finishes it and
        // restarts ActivitySetting.
        assertFalse(settings.isFinishing());

        AppPreferences.obsAngleDegrees = 90f;
        AppPreferences.savePreferences();
        row(settings, R.id.recycler_view, 1).itemView.performClick();
        shownDialog().findViewById(R.id.yesButton).performClick();
        assertEquals(180f, AppPreferences.obsAngleDegrees, 0f);
        assertTrue(settings.isFinishing());
        assertEquals(ActivitySetting.class.getName(), next(settings).getComponent().getClassName());

        row(settings, R.id.recycler_view, 2).itemView.performClick();
        // The contact intent carries the mail intent in EXTRA_INTENT, as a chooser does, so the
        // inner intent is read out.
        Intent mail = next(settings).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + settings.getString(R.string.info_dev_mail), mail.getDataString());

        // With PREMIUM paid a new settings screen gets a fourth row.
        setPaid(settings, Edition.PREMIUM, true);
        try {
            ActivitySetting paid = Robolectric.buildActivity(ActivitySetting.class).setup().get();
            assertEquals(4, ((RecyclerView) paid.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        } finally {
            setPaid(settings, Edition.PREMIUM, false);
        }
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheLicences() {
        ActivityAbout about = open(home(), R.id.about_button, ActivityAbout.class);
        RecyclerView list = about.findViewById(R.id.list_view);
        int last = list.getAdapter().getItemCount() - 1;
        TextView version = row(about, R.id.list_view, last - 1).itemView.findViewById(R.id.subtitle_text);
        // The version row is second to last, the licences row last.
        assertTrue(version.getText().toString().contains("1.0"));
        row(about, R.id.list_view, last).itemView.performClick();
        assertEquals(OssLicensesMenuActivity.class.getName(), next(about).getComponent().getClassName());
    }

    @Test
    public void debugAndCaptureOpenOnlyWithTheDebugSwitch() {
        ActivityValrira home = home();
        assertFalse(home.findViewById(R.id.debug_button).isShown());
        assertFalse(home.findViewById(R.id.rule_index_button).isShown());
        // DEBUG is static, so the home screen is rebuilt after it is set to show the debug
        // entries.
        ValriraApplication.DEBUG = true;
        try {
            home = home();
            open(home, R.id.debug_button, DebugActivity.class);
            home.findViewById(R.id.rule_index_button).performClick();
            AlertDialog dialog = (AlertDialog) shownDialog();
            ((EditText) dialog.findViewById(R.id.idx_edit)).setText("3");
            ((EditText) dialog.findViewById(R.id.goto_edit)).setText("5");
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            Intent capture = next(home);
            assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
            CaptureActivity opened = Robolectric.buildActivity(CaptureActivity.class, capture).setup().get();
            assertFalse(opened.isFinishing());
            // The chain shows each bearing, then hands on to the next rule and ends.
            opened.start();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            // After 20 seconds of looper time the chain hands on "4", one past the index 3
            // entered.
            assertEquals("4", next(opened).getStringArrayExtra("com.xf.valrira.CaptureActivity.MESSAGE")[0]);
            assertTrue(opened.isFinishing());
        } finally {
            ValriraApplication.DEBUG = false;
        }
    }
}
