/*
 * Defines the rule sources the app can show and builds the chip rows for choosing among them. Each
 * source holds a label, a color, the edition that unlocks it, an asset path pattern and a default
 * language. The set of chosen sources lives in AppPreferences.getRuleSources(). The bind methods
 * read that set and append chevron views to the FlowLayout with id layout_sources. Most click
 * handlers change preferences and then recreate the activity, so the row is rebuilt from the new
 * state rather than patched in place. getRegles merges the rule sets of every chosen source.
 */
package com.xf.valrira.moteur.source;

import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;

import app.dialog.MessageDialog;
import app.dialog.FilterRulesDialog;
import app.dialog.SourceSelectDialog;
import app.valrira.rules.AppPreferences;
import app.valrira.rules.Edition;
import app.valrira.rules.Feature;
import app.valrira.rules.ListUtils;
import app.ui.UiUtils;
import tags.SearchTagDialog;

import com.nex3z.flowlayout.FlowLayout;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.ValriraBaseActivity;
import com.xf.valrira.moteur.filter.FilterEnum;
import com.xf.valrira.moteur.source.set.AbstractSourceSet;
import com.xf.valrira.moteur.source.set.Canada;
import com.xf.valrira.moteur.source.set.ColRegs;
import com.xf.valrira.moteur.source.set.InternationalCodeOfSignals;
import com.xf.valrira.moteur.source.set.JapanCoastal;
import com.xf.valrira.moteur.source.set.PolarCode;
import com.xf.valrira.moteur.source.set.Sweden;
import com.xf.valrira.moteur.source.set.UsInland;
import com.xf.valrira.util.LanguageEnum;

import data.SearchTag;

import app.ui.chevron.ChevronBase.EndMode;
import app.ui.chevron.ChevronBase.StartMode;
import app.ui.chevron.ChevronViews;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Constructor arguments in order: label string resource, full-text flag, color resource, edition
 * required to unlock, asset path with a %1$s slot for a language, and the default file language.
 */
public enum SourceEnum {

    @Keep
    COLREGS(R.string.colregs, true, R.color.source_colregs, Edition.FREE, "xml/colregs/colregs_%1$s.xml", LanguageEnum.EN),
    @Keep
    US_INLAND(R.string.US_INLAND, true, R.color.source_us_inland, Edition.US_CA_JP, "xml/us_inland/us_inland_%1$s.xml", LanguageEnum.EN),
    @Keep
    CANADA(R.string.CANADA, true, R.color.source_canada, Edition.US_CA_JP, "xml/canada_modifications/canada_modifications_%1$s.xml", LanguageEnum.EN),
    @Keep
    JAPAN_COASTAL(R.string.JAPAN_COASTAL, false, R.color.source_japan_coastal, Edition.US_CA_JP, "xml/japan_coastal_waters/japan_coastal_waters_%1$s.xml", LanguageEnum.EN),
    @Keep
    POLAR_CODE(R.string.POLAR_CODE, false, R.color.source_polar_code, Edition.FREE, "xml/polar_code/polar_code_%1$s.xml", LanguageEnum.EN),
    @Keep
    INTERNATIONAL_CODE_OF_SIGNALS(R.string.INTERNATIONAL_CODE_OF_SIGNALS, false, R.color.source_international_code_of_signals, Edition.FREE, "xml/ics/ics_%1$s.xml", LanguageEnum.EN),
    @Keep
    SWEDEN(R.string.SWEDEN, false, R.color.source_sweden, Edition.FREE, "xml/sweden/sweden_%1$s.xml", LanguageEnum.EN),
    /**
     * The file name is empty and getUnselectedSources never offers this entry. getRuleSet falls
     * through to the ColRegs set for it.
     */
    @Deprecated
    @Keep
    BOOKMARKS(R.string.bookmarks_name, false, R.color.grey_text, Edition.PREMIUM, "", LanguageEnum.EN);

    public final static String TAG = SourceEnum.class.getSimpleName();

    /**
     * Lets the activity record the newly enabled source, then recreates it so every selector is
     * rebuilt with the source included.
     */
    private static void add(ValriraBaseActivity activity, SourceEnum source) {
        activity.enableSource(source);
        UiUtils.recreateActivity(activity);
    }

    /**
     * Filled on the first call to immutableValues() and reused after that, so values() is copied
     * only once.
     */
    private static List<SourceEnum> immutableValues = null;

    private final int labelId;
    private final boolean fullText;
    private final int colorId;
    private final String fileName;
    private final LanguageEnum defaultFileLanguage;
    private final Edition purchase;

    /**
     * Despite the name, this drops the source from the saved set. It refuses to drop the last one
     * and gives haptic feedback instead, so at least one source always stays saved. Example: with
     * {COLREGS, CANADA}, a click on CANADA saves {COLREGS}; a later click on COLREGS sees size 1
     * and only vibrates.
     */
    private static void select(ValriraBaseActivity activity, SourceEnum source) {
        Set<SourceEnum> sources = AppPreferences.getRuleSources();
        if (sources.size() > 1) {
            sources.remove(source);
            AppPreferences.saveRuleSources(sources);
            UiUtils.recreateActivity(activity);
        } else {
            UiUtils.performHapticFeedback2(activity);
        }
    }

    public Edition getPurchase() {
        return purchase;
    }

    /**
     * When delay is true the change is not made now. A dialog is shown, and the change runs only
     * from its yes button, whose label is set to OK.
     */
    private static void add(ValriraBaseActivity activity, SourceEnum source, boolean delay) {
        if (!delay) {
            add(activity, source);
        } else {
            final MessageDialog d = new MessageDialog(activity, R.string.end_search_proof, R.string.end_search_proofed, R.layout.dialog_yes_no);
            d.setYesButton(() -> add(activity, source), R.string.dialog_ok);
            d.setNeutralButton(null, 0);
            d.setNoButton(null, 0);
            d.show();
        }
    }

    /**
     * Same confirmation flow as the three-argument add, but it wraps the removing select.
     */
    private static void select(ValriraBaseActivity activity, SourceEnum source, boolean delay) {
        if (!delay) {
            select(activity, source);
        } else {
            final MessageDialog d = new MessageDialog(activity, R.string.end_search_proof, R.string.end_search_proofed, R.layout.dialog_yes_no);
            d.setYesButton(() -> select(activity, source), R.string.dialog_ok);
            d.setNeutralButton(null, 0);
            d.setNoButton(null, 0);
            d.show();
        }
    }

    /**
     * Draws chips for the given sources that are currently chosen, in the array's order. It draws
     * nothing when one or no source is chosen, because a single source needs no chips.
     */
    public static void addSources(ValriraBaseActivity activity, View containerView, SourceEnum[] sources) {
        if (containerView == null) return;
        Set<SourceEnum> selectedSources = AppPreferences.getRuleSources();
        if (selectedSources.size() <= 1) return;

        ViewGroup container = containerView.findViewById(R.id.layout_sources);
        if (container != null) {
            // Clearing first means repeated calls replace the chips instead of appending
            // duplicates.
            container.removeAllViews();
            LayoutInflater inflater = activity.getLayoutInflater();
            for (SourceEnum s: sources) {
                if (!selectedSources.contains(s)) continue;

                View chip = inflater.inflate(R.layout.layout_source_chip, null);
                container.addView(chip);

                // Chips here always use the selected color and an 11 sp label.
                setSourceSelected(activity, chip, s, true, 11);
            }
        }
    }

    /**
     * Row for screens that use one full-text source: the current source's chip, plus an add button
     * when other candidates exist. Candidates are COLREGS, plus CANADA and US_INLAND when the
     * US_CA_JP edition is fully unlocked.
     */
    public static void bindMonoSourceSelector(ValriraBaseActivity activity) {
        List<SourceEnum> srcs = new ArrayList<>();
        srcs.add(COLREGS);
        if (activity.isPurchaseFullyUnlocked(Edition.US_CA_JP)) {
            srcs.add(CANADA);
            srcs.add(US_INLAND);
        }
        // Leaves the current source out of the dialog's choices. If it is not in the list, nothing
        // changes.
        srcs.remove(AppPreferences.getFulltextRuleSource());

        SourceEnum source = AppPreferences.getFulltextRuleSource();

        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        FlowLayout L = viewGroup.findViewById(R.id.layout_sources);

        // The chip closes the row (EndMode.END) when no add button follows it, otherwise it joins to
        // the button.
        L.addView(ChevronViews.factory.createSourceChevron(activity, source, () -> activity.removeSource(source), StartMode.START, srcs.isEmpty() ? EndMode.END : EndMode.TO));

        if (!srcs.isEmpty()) {
            L.addView(ChevronViews.factory.createStartChevron(activity, () -> {
                SourceSelectDialog d = new SourceSelectDialog(activity, srcs, s -> {
                    // The chosen source is passed to removeSource, and the activity is recreated
                    // so the row shows the new state.
                    activity.removeSource(s);
                    UiUtils.recreateActivity(activity);
                });
                d.show();
            }, StartMode.FROM, EndMode.END));
        }
    }

    /**
     * Views are appended in a fixed order: source chips, the add button, then, with withTags, the
     * tag controls, the filter button and filter chips. Each view's EndMode is picked so that only
     * the final view ends the row with END. delay is passed on, so add and remove can ask for
     * confirmation first.
     */
    public static void bindMultiSourceSelector(ValriraBaseActivity activity, boolean withTags, boolean delay) {
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        FlowLayout L = viewGroup.findViewById(R.id.layout_sources);

        // Computed before the loop because the last source chip's EndMode depends on whether an
        // add button follows.
        List<SourceEnum> unselectedSources = getUnselectedSources(activity);

        Set<SourceEnum> selectedSources = AppPreferences.getRuleSources();
        int i = 0;
        for (SourceEnum source : selectedSources) {
            // Only the first chip gets StartMode.START. The last chip closes the row only when no add,
            // tag or filter controls follow it. Example: with 3 sources, no tags and nothing to
            // add, the chip at i == 2 gets EndMode.END.
            View view = ChevronViews.factory.createSourceChevron(activity, source, () -> select(activity, source, delay), i == 0 ? StartMode.START : StartMode.FROM, i == (selectedSources.size() - 1) && !withTags && unselectedSources.isEmpty() ? EndMode.END : EndMode.TO);
            view.setOnClickListener((v) -> select(activity, source, delay));
            L.addView(view);
            i++;
        }

        // The add button ends the row only when no tag or filter controls come after it.
        if (!unselectedSources.isEmpty()) {
            L.addView(ChevronViews.factory.createStartChevron(activity, () -> {
                SourceSelectDialog d = new SourceSelectDialog(activity, unselectedSources, s -> add(activity, s, delay));
                d.show();
            }, StartMode.FROM, withTags ? EndMode.TO : EndMode.END));
        }

        if (withTags) {
            List<SearchTag> selectedTags = ValriraApplication.getInstance().repository.getSearchTags();
            // The button to create a tag shows only when no tag is selected and the TAGS feature
            // is unlocked. Otherwise only the selected tags' chips appear.
            if (selectedTags.isEmpty() && activity.isFeatureUnlocked(Feature.TAGS)) {
                L.addView(ChevronViews.factory.createEndChevron(activity, () -> {
                    SearchTagDialog d = new SearchTagDialog(activity, t -> {
                        Log.i(TAG, "Adding a new search tag " + t.getName());
                        // The tag is marked selected and the repository is refreshed before
                        // recreating, so the rebuilt row lists it as a chip.
                        t.setSelected(true);
                        ValriraApplication.getInstance().repository.refresh();
                        UiUtils.recreateActivity(activity);
                    });
                    d.show();
                }, StartMode.FROM, EndMode.TO));
            }

            for (SearchTag t : selectedTags) {
                L.addView(ChevronViews.factory.createTagChevron(activity, t, () -> {
                    Log.i(TAG, "Removing a new search tag " + t.getName());
                    t.setSelected(false);
                    ValriraApplication.getInstance().repository.refresh();
                    UiUtils.recreateActivity(activity);
                }, StartMode.FROM, EndMode.TO));
            }

            // A null cache, or a cache holding every FilterEnum value, counts as no filtering, so
            // no filter chips are drawn. Example: with 5 filter values and 3 cached, hasFilters is
            // true and 3 chips follow the filter button.
            Set<FilterEnum> f = AppPreferences.filtersCache;
            boolean hasFilters = f != null && f.size() != FilterEnum.values().length;

            L.addView(ChevronViews.factory.createOpenChevron(activity, () -> {
                FilterRulesDialog d = new FilterRulesDialog(activity);
                d.show();
            }, StartMode.FROM, hasFilters ? EndMode.TO : EndMode.END));

            if (hasFilters) {
                // The counter from the source loop is reused here to find the last filter chip,
                // which gets EndMode.END.
                i = 0;
                for (FilterEnum filter: AppPreferences.filtersCache) {
                    L.addView(ChevronViews.factory.createFilterChevron(activity, filter, () -> {
                        Log.i(TAG, "Removing a filter " + filter);
                        AppPreferences.getFilters().remove(filter);

                        Set<FilterEnum> fs = AppPreferences.filtersCache;
                        // If the cache is now null or empty, it is reset to all FilterEnum values.
                        // Removing the last chip therefore returns to the unfiltered state instead
                        // of an empty filter set.
                        if (fs == null || fs.isEmpty())
                            AppPreferences.saveFilters(new HashSet<>(Arrays.asList(FilterEnum.values())));

                        AppPreferences.savePreferences();
                        UiUtils.recreateActivity(activity);
                    }, StartMode.FROM, i == (AppPreferences.filtersCache.size() - 1) ? EndMode.END : EndMode.TO));
                    i++;
                }
            }
        }
    }

    /**
     * Merges the rules of all chosen sources into a TreeSet. A rule shared by several sources
     * appears once, and the result follows RegleEnum's natural order.
     */
    public static Set<RegleEnum> getRegles() {
        final Set<RegleEnum> regles = new TreeSet<>();

        for (SourceEnum s : AppPreferences.getRuleSources()) {
            regles.addAll(s.getRuleSet().getRegles());
        }

        return regles;
    }

    /**
     * Returns, in declaration order, the sources that can still be added: ones not already chosen,
     * not BOOKMARKS, and whose edition is fully unlocked.
     */
    public static List<SourceEnum> getUnselectedSources(ValriraBaseActivity activity) {
        List<SourceEnum> ret = new ArrayList<>();
        Set<SourceEnum> selectedSources = AppPreferences.getRuleSources();
        for (SourceEnum x : immutableValues()) {
            if (selectedSources.contains(x)
                || x == BOOKMARKS
                // hide the source if not fully purchased
                || !activity.isPurchaseFullyUnlocked(x.purchase)
            ) continue;

            ret.add(x);
        }

        return ret;
    }

    /**
     * Returns the same unmodifiable list on every call, so callers can iterate it but not alter
     * it.
     */
    public static List<SourceEnum> immutableValues() {
        if (immutableValues == null) {
            immutableValues = ListUtils.toUnmodifiableList(values());
        }
        return immutableValues;
    }

    /**
     * Styles one chip. An unselected chip gets a grey background, and the label turns italic when
     * the source's edition is not fully unlocked. txtSize is read as scaled pixels.
     */
    public static void setSourceSelected(ValriraBaseActivity activity, View view, SourceEnum x, boolean selected, int txtSize) {
        view.setBackground(UiUtils.createRoundedDrawable(activity, selected ? x.getColorId() : R.color.grey_modern));
        TextView text_label = view.findViewById(R.id.chip_label);
        text_label.setTypeface(text_label.getTypeface(), activity.isPurchaseFullyUnlocked(x.getPurchase()) ? Typeface.NORMAL : Typeface.ITALIC);
        text_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtSize);
        text_label.setText(x.getLabelId());
    }

    SourceEnum(int label, boolean fullText, int color, Edition purchase, String fileName, LanguageEnum defaultFileLanguage) {
        this.labelId = label;
        this.fullText = fullText;
        this.colorId = color;
        this.purchase = purchase;
        this.fileName = fileName;
        this.defaultFileLanguage = defaultFileLanguage;
    }

    public int getColorId() {
        return colorId;
    }

    public LanguageEnum getDefaultFileLanguage() {
        return defaultFileLanguage;
    }

    public String getFileName() {
        return fileName;
    }

    public int getLabelId() {
        return labelId;
    }

    /**
     * Maps each source to its rule-set singleton. COLREGS and any source not listed, including
     * BOOKMARKS, use the ColRegs set.
     */
    public AbstractSourceSet getRuleSet() {
        AbstractSourceSet ruleSet;
        switch (this) {
            case US_INLAND:
                ruleSet = UsInland.getInstance();
                break;
            case POLAR_CODE:
                ruleSet = PolarCode.getInstance();
                break;
            case JAPAN_COASTAL:
                ruleSet = JapanCoastal.getInstance();
                break;
            case INTERNATIONAL_CODE_OF_SIGNALS:
                ruleSet = InternationalCodeOfSignals.getInstance();
                break;
            case CANADA:
                ruleSet = Canada.getInstance();
                break;
            case SWEDEN:
                ruleSet = Sweden.getInstance();
                break;
            default:
                ruleSet = ColRegs.getInstance();
                break;
        }
        return ruleSet;
    }

    /**
     * True only for COLREGS, US_INLAND and CANADA, as set in their constants.
     */
    public boolean isFullText() {
        return fullText;
    }
}
