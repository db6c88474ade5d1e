/*
 * Exercises the list screens under Robolectric: lights, shapes, themes and their rules, the rules
 * list for each source, and the rules list used as a search where entered lights and shapes rank
 * the matching rules into headed sections. Helpers start an activity and idle the main looper,
 * walk view trees for clickable texts, a given text or an EditText, bind a RecyclerView row by
 * scrolling to it, and read which activity a click started. Each test begins with the three
 * sources and empty input list set in defaultSources; purchases are simulated only where a test
 * needs a paid path.
 */
package com.xf.valrira.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.valrira.rules.AppPreferences;
import app.valrira.rules.Edition;
import app.valrira.rules.VesselType;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.moteur.input.FeuEnum;
import com.xf.valrira.moteur.input.FeuSuperposeEnum;
import com.xf.valrira.moteur.input.InputEnum;
import com.xf.valrira.moteur.source.RegleEnum;
import com.xf.valrira.moteur.source.SourceEnum;
import item.ItemType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The browsing and search screens (issue 7) and the identification from the running app (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Before
    public void defaultSources() {
        AppPreferences.saveRuleSources(EnumSet.of(SourceEnum.COLREGS, SourceEnum.POLAR_CODE, SourceEnum.INTERNATIONAL_CODE_OF_SIGNALS));
        AppPreferences.saveInputs(new ArrayList<>());
    }

    private static void idle() {
        // Runs every main-looper task due within the next three seconds, delayed ones included, so
        // posted list updates are applied before a check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        // Idles after setup so anything the activity posts while starting has run before the
        // caller looks.
        T a = Robolectric.buildActivity(c, intent).setup().get();
        idle();
        return a;
    }

    private static <T extends Activity> T start(Class<T> c) {
        // An explicit intent naming the class, for screens that need no extras.
        return start(c, new Intent(RuntimeEnvironment.getApplication(), c));
    }

    /**
     * Depth-first in child order, so a TextView's index in the result is its order in the row,
     * which the tests use to pick a tag.
     */
    private static List<TextView> clickableTexts(View v, List<TextView> out) {
        if (v instanceof TextView && v.hasOnClickListeners()) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickableTexts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** The view that shows the text, climbing to the one that takes the click. */
    private static View withText(View v, String text) {
        // The first match in depth-first order wins, compared on trimmed text; if no ancestor has
        // a click listener the climb stops at the top of the tree and returns that view, and null
        // means no view shows the text.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        // Depth-first, returning the first EditText found or null when there is none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and idling let the RecyclerView bind the row; without it an off-screen
        // position has no view holder and the lookup returns null.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static Class<?> started(Activity a) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // activity, or null when none are left.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    @Test
    public void lightsListShowsLightsAndOpensTheirRule() {
        ActivityFeu a = start(ActivityFeu.class);
        RecyclerView list = a.findViewById(R.id.list);
        assertTrue(list.getAdapter().getItemCount() > 10);
        // The title is the screen name, " · " and the row count: 42 rows would give the name
        // followed by " · 42".
        assertEquals(a.getString(R.string.feux) + " · " + list.getAdapter().getItemCount(), a.getTitle().toString());
        // Each row: the rule's tag, the open tag, the tag that lists the vessels showing the light.
        List<TextView> tags = clickableTexts(row(list, 0), new ArrayList<>());
        // Tag 0 holds the rule number, tag 1 opens the rule's text.
        String rule = tags.get(0).getText().toString().trim();
        tags.get(1).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(IllustratedActivity.class.getName(), open.getComponent().getClassName());
        String anchor = open.getStringExtra("com.xf.valrira.activity.IllustratedActivity.anchor.reference");
        // The regex keeps the first run of digits: "Rule 23" becomes "23", so the anchor JSON must
        // contain "rule":"23"; text with no digits is left unchanged.
        assertTrue(anchor, anchor.contains("\"rule\":\"" + rule.replaceAll("\\D*(\\d+).*", "$1") + "\""));
    }

    @Test
    public void shapesListShowsShapesAndOpensTheRulesShowingOne() {
        ActivityMarque a = start(ActivityMarque.class);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertEquals(a.getString(R.string.marques) + " · " + list.getAdapter().getItemCount(), a.getTitle().toString());
        List<TextView> tags = clickableTexts(row(list, 0), new ArrayList<>());
        // The third tag opens the rules showing this shape; its intent is then used to start
        // ActivityRegles.
        tags.get(2).performClick();
        Intent rules = shadowOf(a).getNextStartedActivity();
        ActivityRegles regles = start(ActivityRegles.class, rules);
        RecyclerView found = regles.findViewById(R.id.recycler_view);
        // The found rules start with a PRECISE_RESULT header followed by a rule row.
        assertEquals(ItemType.PRECISE_RESULT.getType(), found.getAdapter().getItemViewType(0));
        assertEquals(ItemType.REGLE.getType(), found.getAdapter().getItemViewType(1));
    }

    @Test
    public void shapesListOfAShapelessSourceSaysSo() {
        // Only SWEDEN is selected, so the first row must show the no-result text.
        AppPreferences.saveRuleSources(EnumSet.of(SourceEnum.SWEDEN));
        ActivityMarque a = start(ActivityMarque.class);
        assertEquals(a.getString(R.string.no_result_text), text(row(a.findViewById(R.id.recycler_view), 0), R.id.text_title));
    }

    @Test
    public void themeOpensItsRulesThenARule() throws Exception {
        ActivityTheme a = start(ActivityTheme.class);
        RecyclerView themes = a.findViewById(R.id.list);
        assertEquals(8, themes.getAdapter().getItemCount());
        assertNotNull(((ImageView) row(themes, 0).findViewById(R.id.icon_image)).getDrawable());
        // Clicking the first theme must open its detail with NAVIRE_A_MOTEUR as the first string
        // of the extra.
        row(themes, 0).performClick();
        idle();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(VesselType.NAVIRE_A_MOTEUR.name(), detail.getStringArrayExtra("com.xf.valrira.ThemeDetailActivity.MESSAGE")[0]);
        ActivityThemeDetail d = start(ActivityThemeDetail.class, detail);
        RecyclerView rules = d.findViewById(R.id.list);
        // The detail lists exactly that vessel type's rules, in the same order.
        List<RegleEnum> expected = Arrays.asList(VesselType.NAVIRE_A_MOTEUR.getRules());
        assertEquals(expected.size(), rules.getAdapter().getItemCount());
        View first = row(rules, 0);
        assertEquals(expected.get(0).getTitle(d), text(first, R.id.TitreDescription));
        assertNotNull(((ImageView) first.findViewById(R.id.Image)).getDrawable());
        ((ViewGroup) first).getChildAt(0).performClick();
        idle();
        Intent rule = shadowOf(d).getNextStartedActivity();
        assertEquals(Arrays.asList(expected.get(0).name(), "FACE"), Arrays.asList(rule.getStringArrayExtra("com.xf.valrira.RegleActivity.MESSAGE")));
    }

    @Test
    public void rulesListShowsTheRulesOfEachFreeSource() throws Exception {
        for (SourceEnum source : SourceEnum.values()) {
            // Paid sources and BOOKMARKS are skipped; each remaining source is tested on its own.
            if (!source.getPurchase().isFree() || source == SourceEnum.BOOKMARKS) continue;
            AppPreferences.saveRuleSources(EnumSet.of(source));
            // Read after saving the source, so the expected list follows the current selection.
            List<RegleEnum> expected = RegleEnum.getPublicRegles();
            ActivityRegles a = start(ActivityRegles.class);
            assertEquals(a.getString(R.string.home_rules), a.getTitle().toString());
            RecyclerView list = a.findViewById(R.id.recycler_view);
            // An empty expected list still shows one row, hence max(1, size); the source name
            // labels a failure.
            assertEquals(source.name(), Math.max(1, expected.size()), list.getAdapter().getItemCount());
            for (int i = 0; i < expected.size(); i++) {
                assertTrue(expected.get(i).isSource(source));
                assertEquals(expected.get(i).getTitle(a), text(row(list, i), R.id.TitreDescription));
            }
            // A free rule opens.
            row(list, 0).performClick();
            idle();
            assertTrue(RegleVueOnActivity.class == started(a) || RegleVueOffActivity.class == started(a));
        }
    }

    @Test
    public void lockedSourceRuleShowsThePurchaseMessage() throws Exception {
        // Only US_INLAND is selected; locked is the first public rule whose only source is
        // US_INLAND, and the list must hold one or get() runs past its end.
        AppPreferences.saveRuleSources(EnumSet.of(SourceEnum.US_INLAND));
        List<RegleEnum> rules = RegleEnum.getPublicRegles();
        int locked = 0;
        while (!rules.get(locked).getSources().equals(Collections.singletonList(SourceEnum.US_INLAND))) locked++;
        ActivityRegles a = start(ActivityRegles.class);
        row(a.findViewById(R.id.recycler_view), locked).performClick();
        // The message shows for 2.5 s: run what is due without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        // The click must start nothing and show the message in the activity's window.
        assertNull(started(a));
        assertNotNull(withText(a.getWindow().getDecorView(), a.getString(R.string.new_source_pro_required)));
    }

    private static void enter(ActivityRegles a, InputEnum... inputs) {
        // Reset first, so earlier entries do not add up with these.
        a.resetButton.performClick();
        idle();
        for (InputEnum input : inputs) {
            // One click per occurrence: W listed twice enters two white lights.
            a.inputViews.get(input).performClick();
            idle();
        }
    }

    private static List<Integer> types(RecyclerView list) {
        // The view type of every position, headers and rule rows alike.
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) types.add(list.getAdapter().getItemViewType(i));
        return types;
    }

    @Test
    public void enteredLightsListTheMatchingRulesFirst() {
        ActivityRegles a = start(ActivityRegles.class);
        // Opens the input sheet.
        a.findViewById(R.id.add_button).performClick();
        // The sheet shows the shapes; its first button shows the lights too.
        ((ViewGroup) a.findViewById(R.id.input_buttons)).getChildAt(0).performClick();
        idle();
        assertEquals(View.VISIBLE, a.inputViews.get(FeuEnum.W).getVisibility());

        // Masthead light, sidelights and sternlight: a power-driven vessel underway.
        enter(a, FeuEnum.W, FeuEnum.R, FeuEnum.G, FeuEnum.W);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        List<Integer> types = types(list);
        // The precise-match header comes first, and the eligible section must come before the
        // admissible one.
        assertEquals(ItemType.PRECISE_RESULT.getType(), (int) types.get(0));
        assertTrue(types.contains(ItemType.ELIGIBLE_RESULT.getType()));
        assertTrue(types.contains(ItemType.ADMISSIBLE_RESULT.getType()));
        assertTrue(types.indexOf(ItemType.ELIGIBLE_RESULT.getType()) < types.indexOf(ItemType.ADMISSIBLE_RESULT.getType()));
        for (ItemType header : new ItemType[]{ItemType.ELIGIBLE_RESULT, ItemType.ADMISSIBLE_RESULT}) {
            // The section header shows its count with the word.
            ArrayList<View> counted = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches text that contains the word, ignoring case, so a header
            // reading a count and "articles" also matches.
            row(list, types.indexOf(header.getType())).findViewsWithText(counted, "article", View.FIND_VIEWS_WITH_TEXT);
            assertFalse(counted.isEmpty());
        }
        // Row 1, the first rule under the precise header, must be R23_A.
        assertEquals(RegleEnum.R23_A.getTitle(a), text(row(list, 1), R.id.TitreDescription));

        // Two all-round red lights in a vertical line: a vessel not under command.
        enter(a, FeuSuperposeEnum.R_R);
        assertEquals(RegleEnum.R27_A_SANS_ERRE.getTitle(a), text(row(list, 1), R.id.TitreDescription));

        // Two blue lights: nothing shows them.
        enter(a, FeuEnum.B, FeuEnum.B);
        // With no match the whole list is a single NO_RESULT row.
        assertEquals(Collections.singletonList(ItemType.NO_RESULT.getType()), types(list));
        assertEquals(a.getString(R.string.no_result_text), ((TextView) row(list, 0).findViewById(R.id.secondary_label)).getText().toString());
    }

    @Test
    public void aTagMadeOnARuleFiltersTheList() {
        ActivityRegles a = start(ActivityRegles.class);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Row count before any tag filter, compared at the end.
        int all = list.getAdapter().getItemCount();
        // TAGS is a paid feature: the billing stand-in is set paid here, by test code only.
        ((MutableLiveData<Boolean>) ValriraApplication.getInstance().getMenu().getDataSource(a)
                .isPurchased(Edition.PREMIUM.getAppId())).setValue(true);
        // Refresh and idle so the list rebinds with the feature unlocked.
        a.refreshResults();
        idle();
        assertTrue(a.isFeatureUnlocked(app.valrira.rules.Feature.TAGS));
        // Row 1 is a rule row whose left icon opens the tag manager; its title is kept to compare
        // after filtering.
        View rule = row(list, 1);
        String title = text(rule, R.id.TitreDescription);
        assertNotNull(((ImageView) rule.findViewById(R.id.leftIcon)).getDrawable());
        rule.findViewById(R.id.leftIcon).performClick();
        Dialog manager = ShadowDialog.getLatestDialog();
        // tags_add opens an edit dialog, which becomes the latest dialog.
        withText(manager.getWindow().getDecorView(), a.getString(R.string.tags_add)).performClick();
        idle();
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText input = editText(edit.getWindow().getDecorView());
        input.setText("Watch");
        // OK saves the tag; the new "Watch" entry then appears in the manager, and clicking it
        // assigns it to the rule.
        withText(edit.getWindow().getDecorView(), a.getString(R.string.action_ok)).performClick();
        idle();
        withText(manager.getWindow().getDecorView(), "Watch").performClick();
        idle();
        manager.dismiss();
        // The rules list, opened again, offers the tags as a filter: choosing the tag keeps its rule.
        a = start(ActivityRegles.class);
        list = a.findViewById(R.id.recycler_view);
        ViewGroup chips = a.findViewById(R.id.layout_sources);
        chips.getChildAt(chips.getChildCount() - 2).performClick();
        idle();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Watch").performClick();
        idle();
        // Refresh after choosing so the list applies the tag filter.
        a.refreshResults();
        idle();
        // all > 1 together with a single remaining row shows the filter narrowed the list to the
        // tagged rule.
        assertTrue(all > 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(title, text(row(list, 0), R.id.TitreDescription));
        assertFalse(ValriraApplication.getInstance().repository.getTags().isEmpty());
    }
}
