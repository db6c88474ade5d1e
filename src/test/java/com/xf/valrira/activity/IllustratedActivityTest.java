/*
 * Tests IllustratedActivity, the regulation reader built on a WebView, with a shadow WebView that
 * counts search matches in the loaded HTML and answers print requests by writing a PDF header. The
 * reader is reached from the home screen, from a rule's reference link, from its search bar, its
 * jump dialog and its print menu item. Checks read what the page received: the HTML given to
 * loadDataWithBaseURL and the last javascript URL loaded to scroll to an anchor. Paid state comes
 * from RuleViewerTest.pay and AppPreferences settings made before the reader starts.
 */
package com.xf.valrira.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import app.valrira.rules.AppPreferences;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.moteur.filter.FilterEnum;
import com.xf.valrira.moteur.source.Reference;
import com.xf.valrira.moteur.source.RegleEnum;
import com.xf.valrira.moteur.source.SourceEnum;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * Registering PageWebView here makes every WebView in these tests use it, which the cast in web()
 * depends on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = IllustratedActivityTest.PageWebView.class)
public class IllustratedActivityTest {

    /** Robolectric's WebView neither searches nor prints: this one finds in the page's text and writes a stand-in PDF. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * Set by the activity through setFindListener; findAllAsync reports to it, so the listener
         * must be set before any search.
         */
        private WebView.FindListener listener;

        @Implementation
        protected void setFindListener(WebView.FindListener l) {
            listener = l;
        }

        @Implementation
        protected void findAllAsync(String find) {
            // Tags become spaces and the text is lower-cased, so a search ignores markup and case,
            // and words split by a tag stay apart.
            String text = getLastLoadDataWithBaseURL().data.replaceAll("<[^>]*>", " ").toLowerCase();
            int n = 0;
            // Every start index counts, overlapping ones too, since the next search begins one
            // past the last hit; an empty query starts at -1 and counts zero. Example: data
            // "<b>Vessel</b> vessel" searched for "VESSEL" becomes " vessel  vessel" and n = 2.
            for (int i = find.isEmpty() ? -1 : text.indexOf(find.toLowerCase()); i >= 0; i = text.indexOf(find.toLowerCase(), i + 1)) n++;
            // Reports ordinal 0, the count and done in one synchronous call, so the activity sees
            // the result before setText returns.
            listener.onFindResultReceived(0, n, true);
        }

        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(String name) {
            return new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes o, PrintAttributes n, CancellationSignal c, LayoutResultCallback cb, android.os.Bundle b) {
                    // Layout finishes at once with no document info and the content marked as
                    // changed, which lets the print flow go straight to writing.
                    cb.onLayoutFinished(null, true);
                }

                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor out, CancellationSignal c, WriteResultCallback cb) {
                    try (FileOutputStream s = new FileOutputStream(out.getFileDescriptor())) {
                        // Only the PDF header bytes are written, which is enough for the print
                        // test's non-empty file check.
                        s.write("%PDF-1.4".getBytes());
                    } catch (IOException e) {
                        cb.onWriteFailed(e.getMessage());
                    }
                    cb.onWriteFinished(pages);
                }
            };
        }
    }

    private static IllustratedActivity start(Intent intent) {
        // setup brings the activity through create, start and resume to visible, with the given
        // intent.
        return Robolectric.buildActivity(IllustratedActivity.class, intent).setup().get();
    }

    private static PageWebView web(Activity a) {
        // shadowOf returns a PageWebView only because the class-level Config registers that
        // shadow.
        return (PageWebView) shadowOf((WebView) a.findViewById(R.id.webView));
    }

    private static String scrollTo(String id) {
        // The URL the reader is expected to load to bring an anchor into view; tests compare it
        // with the last loaded URL.
        return "javascript:document.getElementById('" + id + "').scrollIntoView()";
    }

    @Test
    public void homeButtonOpensTheRegulationText() {
        // The preference is switched on so that the missing illustrations below can only come from
        // the unpaid state.
        AppPreferences.showIllustrations = true;
        Activity home = Robolectric.buildActivity(ActivityValrira.class).setup().get();
        home.findViewById(R.id.illustrated_button).performClick();
        // The click only records the intent; the test starts the reader from it.
        Intent next = shadowOf(home).getNextStartedActivity();
        IllustratedActivity a = start(next);
        String html = web(a).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("id=\"Rule 1\""));
        // Unpaid: the illustrations stay out of the page and the title says so.
        assertFalse(html.contains("class=\"illustration\""));
        assertEquals(a.getString(R.string.regulation_no_illustrations), a.getTitle().toString());
        assertFalse(RuleViewerTest.menu(a).findItem(R.id.nav_print).isVisible());
    }

    @Test
    public void referenceTappedInARuleOpensItsArticle() {
        // The first reference of R21_A is the one whose anchor the reader must scroll to.
        Reference ref = RegleEnum.R21_A.getReferences()[0];
        ValriraBaseActivity viewer = (ValriraBaseActivity) RuleViewerTest.open(RegleEnum.R21_A, false);
        // The rule's first reference row ends with the link that opens its text.
        ViewGroup refs = ((ViewGroup) viewer.findViewById(R.id.ReferencesContainer)).getChildAt(0).findViewById(R.id.ReferenceContainer);
        refs.getChildAt(refs.getChildCount() - 1).findViewById(R.id.TextView).performClick();
        IllustratedActivity a = start(shadowOf(viewer).getNextStartedActivity());
        PageWebView web = web(a);
        // The shadow WebView does not run page loads, so the test calls the client's
        // onPageFinished itself; the scroll is expected only after that and after the looper runs
        // posted work.
        web.getWebViewClient().onPageFinished((WebView) a.findViewById(R.id.webView), "file:///android_asset/");
        shadowOf(Looper.getMainLooper()).idle();
        // FilterEnum.get maps the reference to its filter, whose id is the anchor in the page.
        String id = FilterEnum.get(ref).getId(a);
        assertEquals(scrollTo(id), web.getLastLoadedUrl());
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("id=\"" + id + "\""));
    }

    @Test
    public void findInPageMovesThroughMatchesOrFindsNone() {
        IllustratedActivity a = start(new Intent());
        ViewGroup bar = a.findViewById(R.id.navSearch);
        EditText field = null;
        // The EditText is looked for among the bar's direct children only; if there are several,
        // the last one wins.
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof EditText) field = (EditText) bar.getChildAt(i);
        // Each setText is expected to start a search that PageWebView.findAllAsync counts, and
        // that count drives the two views checked below.
        field.setText("vessel");
        // The first of several matches: no "previous", a "next".
        assertEquals(View.INVISIBLE, a.findViewById(R.id.materialSearchBar1).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fab).getVisibility());
        // A word absent from the page gives zero matches.
        field.setText("zyzzyva");
        assertEquals(View.VISIBLE, a.findViewById(R.id.materialSearchBar1).getVisibility());
        // An empty query counts zero in findAllAsync.
        field.setText("");
        assertEquals(View.INVISIBLE, a.findViewById(R.id.fab).getVisibility());
    }

    /** Picks the filter's entry in the reader's jump list, whose last rows are FilterEnum's in order. */
    private static Dialog jump(IllustratedActivity a, FilterEnum filter) {
        // Selecting nav_search opens the jump dialog, which is then the latest dialog.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.nav_search));
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup list = d.findViewById(2131296530);
        // Counts from the end of the list: with 30 rows and 8 filters, ordinal 2 picks child 30 -
        // 8 + 2 = 24.
        list.getChildAt(list.getChildCount() - FilterEnum.values().length + filter.ordinal()).performClick();
        return d;
    }

    @Test
    public void jumpToArticleScrollsToTheChosenOne() {
        IllustratedActivity a = start(new Intent());
        Dialog d = jump(a, FilterEnum.values()[2]);
        String id = FilterEnum.values()[2].getId(a);
        assertEquals(scrollTo(id), web(a).getLastLoadedUrl());
        // Choosing an entry must also close the dialog.
        assertFalse(d.isShowing());
    }

    @Test
    public void specialRulesJumpReachesUsInlandsPart() {
        // Pays, then sets up the home screen before the reader, in the same order as the print
        // test.
        RuleViewerTest.pay();
        Robolectric.buildActivity(ActivityValrira.class).setup();
        // With US_INLAND as the text source, the SPECIAL_RULES anchor must be present in the
        // loaded page.
        AppPreferences.saveFulltextRuleSource(SourceEnum.US_INLAND);
        IllustratedActivity a = start(new Intent());
        jump(a, FilterEnum.SPECIAL_RULES);
        String id = FilterEnum.SPECIAL_RULES.getId(a);
        assertEquals(scrollTo(id), web(a).getLastLoadedUrl());
        assertTrue(web(a).getLastLoadDataWithBaseURL().data.contains("id=\"" + id + "\""));
    }

    @Test
    public void printWritesThePageAsPdf() {
        RuleViewerTest.pay();
        Robolectric.buildActivity(ActivityValrira.class).setup();
        // Paid but with the preference off: the title must still name the illustrated text and the
        // print item must be visible.
        AppPreferences.showIllustrations = false;
        IllustratedActivity a = start(new Intent());
        assertEquals(a.getString(R.string.regulation_illustrations), a.getTitle().toString());
        assertTrue(RuleViewerTest.menu(a).findItem(R.id.nav_print).isVisible());
        // No looper idle follows, so the PDF is expected to be written during this call.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.nav_print));
        // The file goes to the Documents folder of external storage, named after today's date as
        // day, month and four-digit year with no separators.
        File pdf = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOCUMENTS,
                "regulations_colregs_" + new SimpleDateFormat("ddMMyyyy").format(new Date()) + ".pdf");
        assertTrue(pdf.length() > 0);
    }
}
