/*
 * Defines each day-signal rule as a constant. Each holds the sources it applies to, the marks or
 * flags that show it, its resource ids, and one reference per source in the same order. The
 * constructor generates a view id and calls ReferenceViews.checkReferences, so a constant with
 * misaligned references fails when the enum class initialises. createView and getReferencesFor
 * hand the item to ReferenceViews, which filters references by the active sources and builds the
 * card.
 */
package app.regle.view;

import android.view.View;

import com.xf.valrira.R;
import com.xf.valrira.activity.ValriraBaseActivity;
import com.xf.valrira.moteur.input.InputEnum;
import com.xf.valrira.moteur.input.MarqueEnum;
import com.xf.valrira.moteur.input.MarqueSuperposeeEnum;
import com.xf.valrira.moteur.source.Reference;
import com.xf.valrira.moteur.source.SourceEnum;

import java.util.Set;

public enum SignalMark implements RegleItem {
    /**
     * Arguments in order: sources, inputs, code string id, text string id, icon id, layout id,
     * references; references[i] must belong to sources[i].
     */
    CONE_POINTE_BAS(
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{MarqueEnum.CONE_POINTE_BAS},
            R.string.ship_restricted_maneuverability_fishing_code,
            R.string.ship_restricted_maneuverability_fishing,
            -1,
            2131493012,
            new Reference[]{
                    Reference.partC("25", "e"),
                    Reference.usPartC("25", "e"),
                    Reference.caPartC("25", "e")
            }),

    CONE_POINTE_HAUT(
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{MarqueEnum.CONE_POINTE_HAUT},
            R.string.ship_restricted_maneuverability_code,
            R.string.ship_restricted_maneuverability,
            -1,
            2131493014,
            new Reference[]{
                    Reference.partC("26", "c", "ii", true),
                    Reference.usPartC("26", "c", "ii", true),
                    Reference.caPartC("26", "c", "ii", true)
            }),

    /**
     * Its input comes from MarqueSuperposeeEnum, not MarqueEnum; the items mix both InputEnum
     * types.
     */
    BICONE(
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{MarqueSuperposeeEnum.BICONE},
            R.string.ship_not_under_command_code,
            R.string.ship_not_under_command,
            -1,
            2131493001,
            new Reference[]{
                    Reference.partC("24", "a", "v", true),
                    Reference.usPartC("24", "a", "v", true),
                    Reference.caPartC("24", "a", "v", true)
            }),

    /**
     * This item and CONES_REUNIS_POINTE_PECHEUR share one input, code and layout and differ only
     * in text and references, so that input maps to two items.
     */
    CONES_REUNIS_POINTE_CHALUTIER(
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{MarqueSuperposeeEnum.CONES_REUNIS_POINTE},
            R.string.ship_fishing_side_code,
            R.string.ship_fishing_side,
            -1,
            2131493017,
            new Reference[]{
                    Reference.partC("26", "b", "i", true),
                    Reference.usPartC("26", "b", "i", true),
                    Reference.caPartC("26", "b", "i", true)
            }),

    CONES_REUNIS_POINTE_PECHEUR(
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{MarqueSuperposeeEnum.CONES_REUNIS_POINTE},
            R.string.ship_fishing_side_code,
            R.string.ship_fishing_nets,
            -1,
            2131493017,
            new Reference[]{
                    Reference.partC("26", "c", "i", true),
                    Reference.usPartC("26", "c", "i", true),
                    Reference.caPartC("26", "c", "i", true)
            }),

    BOULE(
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{MarqueEnum.BOULE},
            R.string.aground_gpc_code,
            R.string.aground_gpc,
            -1,
            2131493006,
            new Reference[]{
                    Reference.partC("30", "a", "i", true),
                    Reference.usPartC("30", "a", "i", true),
                    Reference.caPartC("30", "a", "i", true)
            }),

    BOULE_SUR_BICONE_SUR_BOULE(
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{MarqueSuperposeeEnum.BOULE_SUR_BICONE_SUR_BOULE},
            R.string.aground_pgpc_code,
            R.string.aground_pgpc,
            -1,
            2131493007,
            new Reference[]{
                    Reference.partC("27", "b", "ii", true),
                    Reference.usPartC("27", "b", "ii", true),
                    Reference.caPartC("27", "b", "ii", true)
            }),

    /**
     * Applies only to JAPAN_COASTAL, so its single reference sits at index 0 to match.
     */
    BICONE_SUR_BOULE_SUR_BOULE_JP(
            new SourceEnum[]{SourceEnum.JAPAN_COASTAL},
            new InputEnum[]{MarqueSuperposeeEnum.BICONE_BOULE_BOULE},
            R.string.aground_cbb_jp_code,
            R.string.aground_cbb_jp,
            -1,
            2131493003,
            new Reference[]{
                    Reference.jpSpecial("Part 2 - 1.3.3.2", "day")
            }),

    /**
     * Uses the two-argument helpers, as CONE_POINTE_BAS does, while most items pass four arguments
     * ending in true.
     */
    BOULE_BOULE_BOULE(
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{MarqueSuperposeeEnum.BOULE_BOULE_BOULE_VERGUE},
            R.string.aground_bbb_code,
            R.string.aground_bbb,
            -1,
            2131493009,
            new Reference[]{
                    Reference.partC("27", "f"),
                    Reference.usPartC("27", "f"),
                    Reference.caPartC("27", "f")
            }),

    /**
     * Shares its input, code and layout with BOULE_SUR_BOULE_NON_MAITRE_MANOEUVRE; only the text
     * and references tell them apart.
     */
    BOULE_SUR_BOULE_OBSTRUCTION(
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{MarqueSuperposeeEnum.BOULE_SUR_BOULE},
            R.string.obstruction_code,
            R.string.obstruction,
            -1,
            2131493008,
            new Reference[]{
                    Reference.partC("27", "d", "i", true),
                    Reference.usPartC("27", "d", "i", true),
                    Reference.caPartC("27", "d", "i", true)
            }),

    /**
     * Reuses the obstruction code id, but its text and references point to a different rule.
     */
    BOULE_SUR_BOULE_NON_MAITRE_MANOEUVRE(
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{MarqueSuperposeeEnum.BOULE_SUR_BOULE},
            R.string.obstruction_code,
            R.string.aground_non_propulsive,
            -1,
            2131493008,
            new Reference[]{
                    Reference.partC("27", "a", "ii", true),
                    Reference.usPartC("27", "a", "ii", true),
                    Reference.caPartC("27", "a", "ii", true)
            }),

    TROIS_BOULES_SUPERPOSEES(
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{MarqueSuperposeeEnum.BOULE_SUR_BOULE_SUR_BOULE},
            R.string.garbage_disposal_code,
            R.string.garbage_disposal,
            -1,
            2131493011,
            new Reference[]{
                    Reference.partC("30", "d", "ii", true),
                    Reference.usPartC("30", "d", "ii", true),
                    Reference.caPartC("30", "d", "ii", true)
            }),

    BICONE_SUR_BICONE(
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{MarqueSuperposeeEnum.BICONE_SUR_BICONE},
            R.string.impaired_steering_code,
            R.string.impaired_steering,
            -1,
            2131493002,
            new Reference[]{
                    Reference.partC("27", "d", "ii", true),
                    Reference.usPartC("27", "d", "ii", true),
                    Reference.caPartC("27", "d", "ii", true)
            }),
    /**
     * No US_INLAND source here, so there are two references and the Canadian one moves to index 1.
     */
    CYLINDRE_HANDICAPE_TIRANT_EAU(
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.CANADA},
            new InputEnum[]{MarqueEnum.CYLINDRE},
            R.string.limited_draft_code,
            R.string.limited_draft,
            -1,
            2131493018,
            new Reference[]{
                    Reference.partC("28", "a"),
                    Reference.caPartC("28", "a")
            }),

    /**
     * Japan-only like the other _JP items; its reference uses jpSpecial with a part label and
     * "day".
     */
    CYLINDRE_SUR_CYLINDRE(
            new SourceEnum[]{SourceEnum.JAPAN_COASTAL},
            new InputEnum[]{MarqueSuperposeeEnum.CYLINDRE_SUR_CYLINDRE},
            R.string.harbor_congestion_jp_code,
            R.string.harbor_congestion_jp,
            -1,
            2131493019,
            new Reference[]{
                    Reference.jpSpecial("Part 2 - 1.3.3.1", "day")
            }),
    /**
     * The fourth source has no helper call, so its reference is built with the plain constructor
     * and placed last to match the source order.
     */
    PAVILLON_ALPHA(
            new SourceEnum[]{
                    SourceEnum.COLREGS,
                    SourceEnum.US_INLAND,
                    SourceEnum.CANADA,
                    SourceEnum.INTERNATIONAL_CODE_OF_SIGNALS
            },
            new InputEnum[]{MarqueEnum.PAVILLON_ALPHA},
            R.string.dive_flag_alpha_code,
            R.string.dive_flag_alpha,
            -1,
            2131493029,
            new Reference[]{
                    Reference.partC("27", "e", "ii", true),
                    Reference.usPartC("27", "e", "ii", true),
                    Reference.caPartC("27", "e", "ii", true),
                    new Reference(
                            SourceEnum.INTERNATIONAL_CODE_OF_SIGNALS,
                            "1",
                            "1",
                            null,
                            "1",
                            "a")
            }),

    /**
     * Code id -1 makes isSingleMark false even though only one input is listed.
     */
    PAVILLON_BRAVO(
            new SourceEnum[]{SourceEnum.CANADA, SourceEnum.INTERNATIONAL_CODE_OF_SIGNALS},
            new InputEnum[]{MarqueEnum.PAVILLON_BRAVO},
            -1,
            R.string.dive_flag_bravo,
            -1,
            2131493030,
            new Reference[]{
                    Reference.caPartF("39", new String[]{"a", "b"}),
                    new Reference(
                            SourceEnum.INTERNATIONAL_CODE_OF_SIGNALS,
                            "1",
                            "1",
                            null,
                            "1",
                            "b")
            }),

    /**
     * A single source and code id -1, so isSingleMark is false and the card shows one source tag.
     */
    PAVILLON_HOTEL(
            new SourceEnum[]{SourceEnum.INTERNATIONAL_CODE_OF_SIGNALS},
            new InputEnum[]{MarqueEnum.PAVILLON_HOTEL},
            -1,
            R.string.pilot_on_board_short,
            -1,
            2131493033,
            new Reference[]{
                    new Reference(
                            SourceEnum.INTERNATIONAL_CODE_OF_SIGNALS,
                            "1",
                            "1",
                            null,
                            "1",
                            "h")
            }),

    /**
     * Two inputs, so isSingleMark is false for this item whatever its code id.
     */
    PAVILLON_DANGEROUS_GOOD_JP(
            new SourceEnum[]{SourceEnum.JAPAN_COASTAL},
            new InputEnum[]{MarqueEnum.PAVILLON_FIRST_SUBSTITUTE, MarqueEnum.PAVILLON_BRAVO},
            R.string.dangerous_good_code,
            R.string.dangerous_good,
            -1,
            2131493020,
            new Reference[]{
                    Reference.jpSpecial("Part 2 - 1.3.3.3", "day")
            }),

    /**
     * Both references use the plain constructor; the Canadian one comes first to match CANADA at
     * sources index 0.
     */
    PAVILLON_TANGO(
            new SourceEnum[]{SourceEnum.CANADA, SourceEnum.INTERNATIONAL_CODE_OF_SIGNALS},
            new InputEnum[]{MarqueEnum.PAVILLON_TANGO},
            -1,
            R.string.keep_clear_tango,
            -1,
            2131493034,
            new Reference[]{
                    new Reference(
                            SourceEnum.CANADA,
                            "2",
                            "II",
                            null,
                            "4",
                            "a"),
                    new Reference(
                            SourceEnum.INTERNATIONAL_CODE_OF_SIGNALS,
                            "1",
                            "1",
                            null,
                            "1",
                            "t")
            }),

    /**
     * Japan-only, and matched by its own input, CONE_POINTE_HAUT_ROUGE, rather than
     * CONE_POINTE_HAUT.
     */
    CONE_POINTE_HAUT_ROUGE_JP(
            new SourceEnum[]{SourceEnum.JAPAN_COASTAL},
            new InputEnum[]{MarqueEnum.CONE_POINTE_HAUT_ROUGE},
            R.string.photo_territorial_waters_jp_code,
            R.string.photo_territorial_waters_jp,
            -1,
            2131493016,
            new Reference[]{
                    Reference.jpSpecial("Part 2 - 1.3.3.5", "day")
            });


    /**
     * Their order fixes the index each reference must occupy.
     */
    private final SourceEnum[] sources;
    /**
     * The card's go tag encodes these into the extra it passes to ActivityRegles.
     */
    private final InputEnum[] inputs;
    private final int textId;
    /**
     * Code string resource id, or -1 for flag items that have none.
     */
    private final int codeId;
    /**
     * -1 when the card should show no icon.
     */
    private final int iconId;
    /**
     * Inflated into the card's content area.
     */
    private final int layoutId;
    /**
     * Set from View.generateViewId per constant, so each item's card gets its own id within the
     * process.
     */
    private final int viewId;
    /**
     * Kept parallel to sources, as the constructor checks; getReferencesFor returns a filtered
     * copy in this order.
     */
    private final Reference[] references;

    SignalMark(
            SourceEnum[] sources,
            InputEnum[] inputs,
            int codeId,
            int textId,
            int iconId,
            int layoutId,
            Reference[] references) {
        this.sources = sources;
        this.inputs = inputs;
        this.textId = textId;
        this.codeId = codeId;
        this.iconId = iconId;
        this.layoutId = layoutId;
        this.viewId = View.generateViewId();
        this.references = references;
        // Runs after references is assigned, because checkReferences reads it back through
        // getReferences; an exception here surfaces when the enum class is first loaded.
        ReferenceViews.checkReferences(this);
    }

    @Override
    public int getViewId() {
        return viewId;
    }

    @Override
    public Reference[] getReferences() {
        return references;
    }

    @Override
    public SourceEnum[] getSources() {
        return sources;
    }

    /**
     * Delegates to ReferenceViews.createRegleView, which returns null when none of this item's
     * references has an active source.
     */
    public View createView(ValriraBaseActivity activity, Set activeSources) {
        return ReferenceViews.createRegleView(activity, this, activeSources);
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    public InputEnum[] getInputs() {
        return inputs;
    }

    @Override
    public boolean isSingleMark() {
        // True only for exactly one input and a positive code id. CONE_POINTE_BAS qualifies, but
        // PAVILLON_BRAVO (code -1) and PAVILLON_DANGEROUS_GOOD_JP (two inputs) do not.
        return getInputs().length == 1 && getCodeId() > 0;
    }

    @Override
    public int getIconId() {
        return iconId;
    }

    @Override
    public int getTextId() {
        return textId;
    }

    @Override
    public int getCodeId() {
        return codeId;
    }

    /**
     * Keeps only references whose source is in the set, in order; for example, {CANADA} on
     * CYLINDRE_HANDICAPE_TIRANT_EAU yields only its second reference.
     */
    public Reference[] getReferencesFor(Set sources) {
        return ReferenceViews.filterReferences(sources, getReferences());
    }

    /**
     * Linear identity scan of sources; unlike getReferencesFor, it does not look at references.
     */
    public boolean supportsSource(SourceEnum source) {
        SourceEnum[] sources = this.sources;
        for (SourceEnum c : sources) {
            if (c == source) {
                return true;
            }
        }
        return false;
    }
}
