/*
 * Drives the rule viewer screens under Robolectric: the 3D and static screens, the scene settings
 * controls, the paid gating of selectors and of the text diff, and the copy-link and share
 * actions. Static helpers choose suitable rules from RegleEnum, mark every paid edition as bought,
 * and work the controls: pick opens a selector's dialog and clicks an entry in its ScrollView,
 * while slide sets the slider in a dialog and closes it. The tests share AppPreferences static
 * fields and saved preferences, which open writes before building each screen, so pay must come
 * before open for a screen to see the purchases.
 */
package com.xf.valrira.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.lifecycle.MutableLiveData;
import app.regle.view.Bearing;
import app.sea.scene.SeaState;
import app.sea.scene.Skybox;
import app.sea.scene.TimeOfDay;
import app.sea.scene.Visibility;
import app.valrira.rules.AppPreferences;
import app.valrira.rules.Edition;
import com.google.android.material.slider.Slider;
import com.xf.store.google.BillingDataSource;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.moteur.source.Reference;
import com.xf.valrira.moteur.source.RegleEnum;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RuleViewerTest {

    /** Test code only: the billing stand-in reports every paid edition as bought. */
    static void pay() {
        BillingDataSource ds = ValriraApplication.getInstance().getMenu().getDataSource(null);
        // Each paid edition's purchase LiveData is cast to MutableLiveData and set to true.
        for (Edition e : Edition.getPaidEditions()) {
            ((MutableLiveData<Boolean>) ds.isPurchased(e.getAppId())).setValue(true);
        }
    }

    /** A rule with day shapes and several sources, so every control shows. */
    static RegleEnum shapeRule() {
        for (RegleEnum r : RegleEnum.values()) {
            // Returns the first rule in enum order that has day shapes and more than one source.
            if (r.containsMarque() && r.getSources().size() > 1) return r;
        }
        throw new AssertionError("no rule with shapes and several sources");
    }

    /** A rule whose texts differ between its sources. */
    static RegleEnum differingRule() {
        Context c = ValriraApplication.getInstance();
        for (RegleEnum r : RegleEnum.values()) {
            Reference[] refs = r.getReferences();
            // Compares each later reference with the first one, skipping a null array, a null
            // first reference and null entries; any single difference selects the rule.
            for (int i = 1; refs != null && refs[0] != null && i < refs.length; i++) {
                if (refs[i] != null && !refs[i].getComparableText(c).equals(refs[0].getComparableText(c))) return r;
            }
        }
        throw new AssertionError("no rule whose sources differ");
    }

    /** Opens a rule as a list does, through OpenReferenceTask, from the home screen (where the purchases are first read). */
    static ActivityRegleTools open(RegleEnum rule, boolean d3d) {
        AppPreferences.d3dEnabled = d3d;
        AppPreferences.htpsDismissed = true;
        Activity host = Robolectric.buildActivity(ActivityValrira.class).setup().get();
        new ActivityRegleTools.OpenReferenceTask(host, rule, Bearing.FACE).run();
        Intent next = shadowOf(host).getNextStartedActivity();
        // Which screen starts depends only on the 3D flag set above.
        assertEquals((d3d ? RegleVueOnActivity.class : RegleVueOffActivity.class).getName(), next.getComponent().getClassName());
        Class<? extends ActivityRegleTools> screen = d3d ? RegleVueOnActivity.class : RegleVueOffActivity.class;
        ActivityRegleTools a = Robolectric.buildActivity(screen, next).setup().get();
        // Runs the main looper for a second so work posted by the new screen is done before the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return a;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void opensRuleIn3dAndStaticModes() {
        RegleEnum rule = shapeRule();
        RegleVueOnActivity on = (RegleVueOnActivity) open(rule, true);
        assertEquals(rule, on.getRegleVue().getRule());
        assertNotNull(on.getRenderer$valrira());
        on.findViewById(R.id.valueView).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.ui.tags.TagManagerDialog);
        RegleVueOffActivity off = (RegleVueOffActivity) open(rule, false);
        assertEquals(Bearing.FACE, off.getRegleVue().getOrientation());
        assertNotNull(off.getBitmap());
        // The picture shows whole, square and as wide as the screen that it was made for.
        View picture = off.findViewById(R.id.scene_image);
        // The width must equal the display width in pixels, and the height must then equal the
        // width.
        assertEquals(off.getResources().getDisplayMetrics().widthPixels, picture.getWidth());
        assertEquals(picture.getWidth(), picture.getHeight());
    }

    /** The selectors among the settings: the bearing, and the sky, visibility and sea (paid). */
    private static int selectors(Activity a) {
        ViewGroup settings = a.findViewById(R.id.settings_container);
        int n = 0;
        // Only direct children that are VueSelectorBase count, so sliders are left out: one unpaid
        // (the bearing) and four once paid.
        for (int i = 0; i < settings.getChildCount(); i++) if (settings.getChildAt(i) instanceof selector.VueSelectorBase) n++;
        return n;
    }

    /** The reference rows that carry the diff tool's mark (an icon on their right). */
    private static int marked(Activity a) {
        // Takes the first group in ReferencesContainer, then its ReferenceContainer, whose
        // children are the reference rows.
        ViewGroup group = (ViewGroup) ((ViewGroup) a.findViewById(R.id.ReferencesContainer)).getChildAt(0);
        ViewGroup refs = group.findViewById(R.id.ReferenceContainer);
        int n = 0;
        for (int i = 0; i < refs.getChildCount(); i++) {
            // Index 2 of getCompoundDrawables is the right-hand drawable, where the diff tool
            // places its mark.
            if (((TextView) refs.getChildAt(i).findViewById(R.id.TextView)).getCompoundDrawables()[2] != null) n++;
        }
        return n;
    }

    static android.view.Menu menu(Activity a) {
        // The activity fills a RoboMenu, so item visibility can be read without an action bar.
        android.view.Menu m = new org.robolectric.fakes.RoboMenu(a);
        a.onCreateOptionsMenu(m);
        return m;
    }

    private static void slide(View label, float value) {
        label.performClick();
        // The click opens the slider's dialog, which is taken as the latest dialog; the tests read
        // the preference only after it is dismissed.
        Dialog d = ShadowDialog.getLatestDialog();
        ((Slider) d.findViewById(R.id.slider)).setValue(value);
        d.dismiss();
    }

    /** Picks the entry at index in the selector's dialog (entry 0 is the title). */
    private static void pick(View selector, int index) {
        selector.performClick();
        // The first ScrollView found in the dialog holds the entries in its first child, with the
        // title at index 0, hence index + 1.
        ScrollView scroll = (ScrollView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ((ViewGroup) scroll.getChildAt(0)).getChildAt(index + 1).performClick();
    }

    /**
     * Depth-first search in child order; returns the first ScrollView found, or null when the tree
     * has none.
     */
    private static View find(View v) {
        if (v instanceof ScrollView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void eachControlChangesTheSceneSettings() {
        pay();
        RegleEnum rule = shapeRule();
        RegleVueOnActivity a = (RegleVueOnActivity) open(rule, true);
        ViewGroup settings = a.findViewById(R.id.settings_container);

        // The bearing selector is the first child; entry 2 must reach both the renderer's view and
        // the stored observer angle.
        pick(settings.getChildAt(0), 2);
        assertEquals(Bearing.getSideOrder()[2], a.getRenderer$valrira().view);
        assertEquals(Bearing.getSideOrder()[2].getAngle(), AppPreferences.obsAngleDegrees, 0f);

        int n = settings.getChildCount();
        // Counts back from the end, where the last three children are the sky, visibility and sea
        // selectors. Ambient light sits just before them, or one more place back when the vessel
        // has several renderers, and shape size sits just before ambient. With 10 children and one
        // renderer, ambient is index 6 and shape size is index 5.
        int ambient = n - 4 - (rule.getNavire().getRenderers().length > 1 ? 1 : 0);
        // The slider runs in thousandths of the stored distance: an elapsed value of 0.5 is set as
        // 500 and read back as 0.5.
        slide(settings.getChildAt(1), a.getElapsed() * 1000);
        assertEquals(a.getElapsed(), AppPreferences.obsDistanceNm, 0.001f);
        slide(settings.getChildAt(2), app.render.SceneRenderer.maxElevation);
        assertEquals(app.render.SceneRenderer.maxElevation, AppPreferences.obsHeightMeters, 0.001f);
        slide(settings.getChildAt(ambient - 1), 2.5f);
        assertEquals(2.5f, AppPreferences.shapeSize, 0.001f);
        slide(settings.getChildAt(ambient), 0f);
        assertEquals(0f, AppPreferences.getAmbientLight(), 0.001f);

        pick(settings.getChildAt(n - 1), SeaState.values().length - 1);
        assertEquals(SeaState.values()[SeaState.values().length - 1], AppPreferences.getRendererMer());
        pick(settings.getChildAt(n - 2), Visibility.values().length - 1);
        assertEquals(Visibility.values()[Visibility.values().length - 1], AppPreferences.getRendererVisibilite());
        // The sky choices depend on whether the rule is a day rule, and the stored sky is read
        // back for the matching time of day.
        Skybox[] skies = Skybox.filterByDaylight(rule.isJour());
        pick(settings.getChildAt(n - 3), skies.length - 1);
        assertEquals(skies[skies.length - 1], AppPreferences.getRendererCiel(rule.isJour() ? TimeOfDay.JOUR : TimeOfDay.NUIT));
    }

    @Test
    public void unpaidHidesPaidControlsAndTheDiffTool() {
        RegleEnum rule = shapeRule();
        RegleEnum differing = differingRule();
        // Turns the differing rule's sources and the text diff on while unpaid, so the hidden menu
        // items and the missing marks must come from the purchase state alone.
        AppPreferences.saveRuleSources(new java.util.HashSet<>(differing.getSources()));
        AppPreferences.saveTextDiff(true);
        RegleVueOnActivity a = (RegleVueOnActivity) open(rule, true);
        // Unpaid, only the bearing selector is shown.
        assertEquals(1, selectors(a));
        assertFalse(menu(a).findItem(R.id.switch_text_diff).isVisible());
        ActivityRegleTools off = open(differing, false);
        assertFalse(menu(off).findItem(R.id.v_diff).isVisible());
        assertEquals(0, marked(off));

        pay();
        a = (RegleVueOnActivity) open(rule, true);
        assertEquals(4, selectors(a));
        assertTrue(menu(a).findItem(R.id.switch_text_diff).isVisible());
        // Turned off first so that the menu item has to switch it back on.
        AppPreferences.saveTextDiff(false);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.switch_text_diff));
        assertTrue(AppPreferences.isTextDiff());
        // With the diff on, the references whose text differs from the first are marked.
        assertTrue(marked(open(differing, false)) > 0);
    }

    @Test
    public void shareAndCopyLinkHandOnTheRuleLink() {
        RegleEnum rule = shapeRule();
        RegleVueOnActivity a = (RegleVueOnActivity) open(rule, true);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.copy_to_clipboard));
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link must parse back to the same rule.
        String link = cm.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(rule, app.valrira.rules.AppVersion.parse(link).getRule().getRule());

        a.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The chooser carries the share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String base = app.valrira.rules.AppVersion.buildBaseUrl(app.valrira.rules.LinkType.RULE, a.getRegleVue());
        assertTrue(link.startsWith(base));
        CharSequence text = share.getCharSequenceExtra(Intent.EXTRA_TEXT);
        StringBuilder all = new StringBuilder(text);
        // The link may be held in a URLSpan rather than in the plain text, so each span's URL is
        // appended before the search.
        if (text instanceof android.text.Spanned) {
            for (android.text.style.URLSpan u : ((android.text.Spanned) text).getSpans(0, text.length(), android.text.style.URLSpan.class)) all.append(' ').append(u.getURL());
        }
        assertTrue(all.toString(), all.toString().contains(base));
    }
}
