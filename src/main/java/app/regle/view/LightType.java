/*
 * Defines a fixed catalogue of enum constants, each bundling a PorteeFeuEnum range, the SourceEnum
 * values it applies to, the InputEnum sequence it matches, four Android integer ids and an array
 * of Reference entries. Each constant is built once, when the enum class is initialized: the
 * constructor stores its arguments, draws a fresh view id and passes itself to
 * ReferenceViews.checkReferences. Callers use the RegleItem methods to read the stored arrays and
 * ids. Building a view through createView and narrowing references to a chosen set of sources
 * through getReferencesFor are both delegated to ReferenceViews. getRange and appliesTo are extra
 * queries that carry no @Override.
 */
package app.regle.view;

import android.view.View;

import com.xf.valrira.activity.ValriraBaseActivity;
import com.xf.valrira.moteur.input.FeuEnum;
import com.xf.valrira.moteur.input.FeuSuperposeEnum;
import com.xf.valrira.moteur.input.InputEnum;
import com.xf.valrira.moteur.source.PorteeFeuEnum;
import com.xf.valrira.moteur.source.Reference;
import com.xf.valrira.moteur.source.SourceEnum;

import java.util.Set;

public enum LightType implements RegleItem {

    /**
     * Arguments follow the constructor order (range, sources, inputs, descriptionId, titleId,
     * iconId, layoutId, references), so the four ints are read as descriptionId, titleId, iconId,
     * layoutId. All four are int, so swapping two of them still compiles and simply shows the
     * wrong resource.
     */
    FEU_REMORQUAGE(PorteeFeuEnum.FEU_DE_REMORQUAGE,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA}, new InputEnum[]{FeuEnum.Y},
            2131886946, 2131887040, 2131165632, 2131493053,
            new Reference[]{Reference.partC("21", "d"), Reference.usPartC("21", "d"), Reference.caPartC("21", "d")}),
    /**
     * Shares the range, descriptionId, iconId and layout value with the entry below, and only the
     * sources, title and reference differ between the two. Against FEU_REMORQUAGE it is limited to
     * US_INLAND and matches the stacked input FeuSuperposeEnum.Y_Y instead of the single
     * FeuEnum.Y.
     */
    FEU_REMORQUAGE_US(PorteeFeuEnum.FEU_DE_REMORQUAGE, new SourceEnum[]{SourceEnum.US_INLAND},
            new InputEnum[]{FeuSuperposeEnum.Y_Y}, 2131886946, 2131887042, 2131165632, 2131493056,
            new Reference[]{Reference.usPartC("24", "c", "iii")}),
    FEU_REMORQUAGE_CA(PorteeFeuEnum.FEU_DE_REMORQUAGE, new SourceEnum[]{SourceEnum.CANADA},
            new InputEnum[]{FeuSuperposeEnum.Y_Y}, 2131886946, 2131887041, 2131165632, 2131493056,
            new Reference[]{Reference.caPartC("24", "k")}),
    /**
     * A -1 in the iconId slot, as here and in many entries below, is stored and returned by
     * getIconId unchanged, so readers of the icon id get -1 rather than a resource.
     */
    FEU_JAUNE_ECLAT(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA}, new InputEnum[]{FeuEnum.y},
            2131886969, 2131887037, -1, 2131493054,
            new Reference[]{Reference.partC("21", "f"), Reference.usPartC("21", "f"), Reference.caPartC("21", "f")}),
    FEU_JAUNE_SPECIAL_ECLAT(PorteeFeuEnum.FEU_ECLAT_SPECIAL, new SourceEnum[]{SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{FeuEnum.s}, 2131886968, 2131887036, -1, 2131493055,
            new Reference[]{Reference.usPartC("21", "g"), Reference.caPartC("21", "g")}),
    FEUX_JAUNE_JAUNE_ALTERNES(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{FeuSuperposeEnum.y_y}, 2131886970, 2131887051, -1, 2131493057,
            new Reference[]{Reference.annexII("3"), Reference.usPartC("26", "f", "iii"), Reference.caAnnexII("3")}),
    FEUX_ROUGE_JAUNE_ALTERNES(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON, new SourceEnum[]{SourceEnum.US_INLAND},
            new InputEnum[]{FeuSuperposeEnum.r_y}, 2131886967, 2131887054, -1, 2131493046,
            new Reference[]{Reference.usAnnexV("2", new String[]{"a", "b"})}),
    FEUX_SUPERPOSES_BLANC_ROUGE_BATEAU_PILOTE(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{FeuSuperposeEnum.W_R}, 2131886939, 2131887047, -1, 2131493049,
            new Reference[]{Reference.partC("29", "a", "i", true), Reference.usPartC("29", "a", "i", true),
            Reference.caPartC("29", "a", "i", true)}),
    /**
     * The US reference is built by chaining sub2, sub3 and text on a usPartC result, unlike the
     * COLREGS and Canada entries, which pass everything to a single factory call with a trailing
     * true.
     */
    FEUX_SUPERPOSES_FILET_REMONTE(PorteeFeuEnum.FEU_PECHE,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{FeuSuperposeEnum.W_R}, 2131886940, 2131887050, -1, 2131493049,
            new Reference[]{Reference.annexII("2", "a", "ii", true),
            Reference.usPartC("26", "f", "ii").sub2("a").sub3("ii").text(), Reference.caAnnexII("2", "a", "ii", true)}),
    FEUX_SUPERPOSES_ROUGE_BLANC(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{FeuSuperposeEnum.R_W}, 2131886936, 2131887053, -1, 2131493044,
            new Reference[]{Reference.partC("26", "c", "i", true), Reference.usPartC("26", "c", "i", true),
            Reference.caPartC("26", "c", "i", true)}),
    FEUX_SUPERPOSES_ROUGE_BLANC_ROUGE(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{FeuSuperposeEnum.R_W_R}, 2131886937, 2131887052, -1, 2131493045,
            new Reference[]{Reference.partC("27", "b", "i", true), Reference.usPartC("27", "b", "i", true),
            Reference.caPartC("27", "b", "i", true)}),
    /**
     * descriptionId is -1 here, so isSingleMark returns false even though there is exactly one
     * input, because getCodeId() > 0 fails.
     */
    FEU_COTE_BABORD(PorteeFeuEnum.FEU_DE_COTE,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA}, new InputEnum[]{FeuEnum.R},
            -1, 2131887032, 2131165637, 2131493035,
            new Reference[]{Reference.partC("21", "b"), Reference.usPartC("21", "b"), Reference.caPartC("21", "b")}),
    /**
     * Matches the same single FeuEnum.R input and layout value as FEU_COTE_BABORD but has a
     * different range and applies only to CANADA. Its reference factory takes the last part as a
     * String array.
     */
    FEU_ROUGE_AU_PORT(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON, new SourceEnum[]{SourceEnum.CANADA},
            new InputEnum[]{FeuEnum.R}, -1, 2131887043, -1, 2131493035,
            new Reference[]{Reference.caPartF("39", new String[]{"a"})}),
    FEU_AIRCRAFT_WARNING_LIGHT(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON, new SourceEnum[]{SourceEnum.US_INLAND},
            new InputEnum[]{FeuEnum.R}, 2131886938, 2131886287, -1, 2131493035,
            new Reference[]{Reference.usSpecial("4")}),
    FEU_ROUGE_ECLAT(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA}, new InputEnum[]{FeuEnum.r},
            2131886962, 2131887038, -1, 2131493036,
            new Reference[]{Reference.partC("23", "c"), Reference.usPartC("23", "c"), Reference.caPartC("23", "c")}),
    FEU_ROUGE_ECLAT_DANGEROUS_CARGO_JP(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON,
            new SourceEnum[]{SourceEnum.JAPAN_COASTAL}, new InputEnum[]{FeuEnum.r}, 2131886963, 2131886277, -1,
            2131493037, new Reference[]{Reference.jpSpecial("Part 2 - 1.3.3.3", "night")}),
    /**
     * The reference is created through the Reference constructor with a null in its fourth
     * argument, rather than through one of the static factories used elsewhere.
     */
    FEU_ROUGE_ECLAT_POLAR(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON, new SourceEnum[]{SourceEnum.POLAR_CODE},
            new InputEnum[]{FeuEnum.r}, 2131886964, 2131886290, -1, 2131493036,
            new Reference[]{new Reference(SourceEnum.POLAR_CODE, "9", "3", null, "3.2", "a")}),
    FEUX_SUPERPOSES_ROUGE_ROUGE_ECHOUE(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{FeuSuperposeEnum.R_R}, 2131886933, 2131887056, -1, 2131493040,
            new Reference[]{Reference.partC("30", "d", "i", true), Reference.usPartC("30", "d", "i", true),
            Reference.caPartC("30", "d", "i", true)}),
    FEUX_SUPERPOSES_ROUGE_ROUGE_NON_MAITRE_MANOEUVRE(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{FeuSuperposeEnum.R_R}, 2131886931, 2131887057, -1, 2131493040,
            new Reference[]{Reference.partC("27", "a", "i", true), Reference.usPartC("27", "a", "i", true),
            Reference.caPartC("27", "a", "i", true)}),
    FEUX_SUPERPOSES_ROUGE_ROUGE_OBSTRUCTION(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{FeuSuperposeEnum.R_R}, 2131886935, 2131887058, -1, 2131493040,
            new Reference[]{Reference.partC("27", "d", "i", true), Reference.usPartC("27", "d", "i", true),
            Reference.caPartC("27", "d", "i", true)}),
    /**
     * Matches the same FeuSuperposeEnum.R_R input and layout value as the three entries above. Its
     * range is FEU_PECHE instead of FEU_VISIBLE_TOUT_HORIZON, so getRange is what tells these
     * apart.
     */
    FEUX_SUPERPOSES_FILET_BLOQUE(PorteeFeuEnum.FEU_PECHE,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{FeuSuperposeEnum.R_R}, 2131886934, 2131887048, -1, 2131493040,
            new Reference[]{Reference.annexII("2", "a", "iii", true),
            Reference.usPartC("26", "f", "ii").sub2("a").sub3("iii").text(), Reference.caAnnexII("2", "a", "iii", true)}),
    FEUX_SUPERPOSES_ROUGE_ROUGE_ECLAT(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON, new SourceEnum[]{SourceEnum.CANADA},
            new InputEnum[]{FeuSuperposeEnum.r_r}, 2131886965, 2131887055, -1, 2131493041,
            new Reference[]{new Reference(SourceEnum.CANADA, "4", "6", null, "3", "h")}),
    FEUX_MOB_US(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON, new SourceEnum[]{SourceEnum.US_INLAND},
            new InputEnum[]{FeuSuperposeEnum.r_r}, 2131886966, 2131886288, -1, 2131493042,
            new Reference[]{Reference.usSpecial("2")}),
    /**
     * Lists COLREGS and CANADA but not US_INLAND, so appliesTo(SourceEnum.US_INLAND) returns false
     * for this constant, and it carries two references instead of three.
     */
    FEUX_SUPERPOSES_ROUGE_ROUGE_ROUGE(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.CANADA}, new InputEnum[]{FeuSuperposeEnum.R_R_R},
            2131886932, 2131887059, -1, 2131493043,
            new Reference[]{Reference.partC("28", "a"), Reference.caPartC("28", "a")}),
    FEUX_SUPERPOSES_ROUGE_VERT(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{FeuSuperposeEnum.R_G}, 2131886930, 2131887060, -1, 2131493039,
            new Reference[]{Reference.partC("25", "c"), Reference.usPartC("25", "c"), Reference.caPartC("25", "c")}),
    FEUX_SUPERPOSES_VERT_BLANC(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{FeuSuperposeEnum.G_W}, 2131886929, 2131887061, -1, 2131493028,
            new Reference[]{Reference.partC("26", "b", "i", true), Reference.usPartC("26", "b", "i", true),
            Reference.caPartC("26", "b", "i", true)}),
    FEU_COTE_TRIBORD(PorteeFeuEnum.FEU_DE_COTE,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA}, new InputEnum[]{FeuEnum.G},
            -1, 2131887034, 2131165637, 2131493024,
            new Reference[]{Reference.partC("21", "b"), Reference.usPartC("21", "b"), Reference.caPartC("21", "b")}),
    FEU_VERT_ECLAT_JP(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON, new SourceEnum[]{SourceEnum.JAPAN_COASTAL},
            new InputEnum[]{FeuEnum.g}, 2131886958, 2131887039, -1, 2131493025,
            new Reference[]{Reference.jpSpecial("Part 2 - 1.3.3.1", "night")}),
    FEUX_SUPERPOSES_VERT_VERT(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{FeuSuperposeEnum.G_G}, 2131886926, 2131887062, -1, 2131493026,
            new Reference[]{Reference.partC("27", "d", "ii", true), Reference.usPartC("27", "d", "ii", true),
            Reference.caPartC("27", "d", "ii", true)}),
    FEUX_SUPERPOSES_VERT_VERT_JP(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON, new SourceEnum[]{SourceEnum.JAPAN_COASTAL},
            new InputEnum[]{FeuSuperposeEnum.G_G}, 2131886928, 2131887063, -1, 2131493026,
            new Reference[]{Reference.jpSpecial("Part 2 - 1.3.3.2", "night")}),
    FEUX_VERTS_TETE_DE_MAT(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{FeuSuperposeEnum.G_G_G}, 2131886927, 2131887064, -1, 2131493027,
            new Reference[]{Reference.partC("27", "f"), Reference.usPartC("27", "f"), Reference.caPartC("27", "f")}),
    /**
     * Two separate inputs in the order G then R. With length 2, isSingleMark is false regardless
     * of the -1 descriptionId.
     */
    FEUX_DE_COTE(PorteeFeuEnum.FEU_DE_COTE,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{FeuEnum.G, FeuEnum.R}, -1, 2131887031, 2131165637, 2131493022,
            new Reference[]{Reference.partC("21", "b"), Reference.usPartC("21", "b"), Reference.caPartC("21", "b")}),
    /**
     * Three inputs in the order G, W, R, and an iconId shared with FEUX_DE_COTE_COMBINES but not
     * with the other FEU_DE_COTE entries.
     */
    FEUX_DE_COTE_REGROUPES_TETE_DE_MAT(PorteeFeuEnum.FEU_DE_COTE,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{FeuEnum.G, FeuEnum.W, FeuEnum.R}, -1, 2131887033, 2131165636, 2131493023,
            new Reference[]{Reference.partC("25", "b"), Reference.usPartC("25", "b"), Reference.caPartC("25", "b")}),
    /**
     * Same range, sources, inputs and references as FEUX_DE_COTE, and differs only in titleId,
     * iconId and layoutId.
     */
    FEUX_DE_COTE_COMBINES(PorteeFeuEnum.FEU_DE_COTE,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{FeuEnum.G, FeuEnum.R}, -1, 2131887044, 2131165636, 2131493021,
            new Reference[]{Reference.partC("21", "b"), Reference.usPartC("21", "b"), Reference.caPartC("21", "b")}),
    FEUX_SUPERPOSES_BLANC_BLANC(PorteeFeuEnum.TETE_DE_MAT,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{FeuSuperposeEnum.W_W}, 2131886941, 2131887046, 2131165633, 2131493050,
            new Reference[]{Reference.partC("24", "a", "i", true), Reference.usPartC("24", "a", "i", true),
            Reference.caPartC("24", "a", "i", true)}),
    FEUX_SUPERPOSES_JETTE_FILET(PorteeFeuEnum.FEU_PECHE,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{FeuSuperposeEnum.W_W}, 2131886943, 2131887049, -1, 2131493050,
            new Reference[]{Reference.annexII("2", "a", "i", true),
            Reference.usPartC("26", "f", "ii").sub2("a").sub3("i").text(), Reference.caAnnexII("2", "a", "i", true)}),
    /**
     * FeuSuperposeEnum.W_W is matched by this constant, FEUX_SUPERPOSES_BLANC_BLANC and
     * FEUX_SUPERPOSES_JETTE_FILET, so the input alone does not identify an entry. Range and
     * sources separate them.
     */
    FEUX_MINESWEEPING_US(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON, new SourceEnum[]{SourceEnum.US_INLAND},
            new InputEnum[]{FeuSuperposeEnum.W_W}, 2131886944, 2131886286, 2131165639, 2131493050,
            new Reference[]{Reference.usSpecial("6")}),
    FEUX_SUPERPOSES_BLANC_BLANC_BLANC(PorteeFeuEnum.TETE_DE_MAT,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA},
            new InputEnum[]{FeuSuperposeEnum.W_W_W}, 2131886942, 2131887045, 2131165634, 2131493052,
            new Reference[]{Reference.partC("24", "a", "i", true), Reference.usPartC("24", "a", "i", true),
            Reference.caPartC("24", "a", "i", true)}),
    FEUX_BLANC_POUPE(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA}, new InputEnum[]{FeuEnum.W},
            2131886945, 2131887021, 2131165632, 2131493047,
            new Reference[]{Reference.partC("21", "c"), Reference.usPartC("21", "c"), Reference.caPartC("21", "c")}),
    FEU_BLANC_EXTREMITE_AVANT_REMORQUE(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA}, new InputEnum[]{FeuEnum.W},
            -1, 2131887023, -1, 2131493047,
            new Reference[]{Reference.partC("24", "g", "i", true), Reference.usPartC("24", "g", "i", true),
            Reference.caPartC("24", "g", "i", true)}),
    FEUX_BLANC_EXTREMITE_ARRIERE_REMORQUE(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA}, new InputEnum[]{FeuEnum.W},
            -1, 2131887022, -1, 2131493047,
            new Reference[]{Reference.partC("24", "g", "i", true), Reference.usPartC("24", "g", "i", true),
            Reference.caPartC("24", "g", "i", true)}),
    /**
     * Shares its descriptionId with FEU_BLANC_MOUILLAGE_ARRIERE, so getCodeId gives the same value
     * for both while getTextId and the references differ.
     */
    FEU_BLANC_MOUILLAGE_AVANT(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA}, new InputEnum[]{FeuEnum.W},
            2131886807, 2131887025, -1, 2131493047,
            new Reference[]{Reference.partC("30", "a", "i", true), Reference.usPartC("30", "a", "i", true),
            Reference.caPartC("30", "a", "i", true)}),
    FEU_BLANC_MOUILLAGE_ARRIERE(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA}, new InputEnum[]{FeuEnum.W},
            2131886807, 2131887024, -1, 2131493047,
            new Reference[]{Reference.partC("30", "a", "ii", true), Reference.usPartC("30", "a", "ii", true),
            Reference.caPartC("30", "a", "ii", true)}),
    FEU_BLANC(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA}, new InputEnum[]{FeuEnum.W},
            -1, 2131887026, -1, 2131493047,
            new Reference[]{Reference.partC("21", "e"), Reference.usPartC("21", "e"), Reference.caPartC("21", "e")}),
    FEU_PREMIER_TETE_DE_MAT(PorteeFeuEnum.TETE_DE_MAT,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA}, new InputEnum[]{FeuEnum.W},
            -1, 2131887097, 2131165635, 2131493047,
            new Reference[]{Reference.partC("21", "a"), Reference.usPartC("21", "a"), Reference.caPartC("21", "a")}),
    FEU_SECOND_TETE_DE_MAT(PorteeFeuEnum.TETE_DE_MAT,
            new SourceEnum[]{SourceEnum.COLREGS, SourceEnum.US_INLAND, SourceEnum.CANADA}, new InputEnum[]{FeuEnum.W},
            -1, 2131887130, 2131165635, 2131493047,
            new Reference[]{Reference.partC("23", "a", "ii", true), Reference.usPartC("23", "a", "ii", true),
            Reference.caPartC("23", "a", "ii", true)}),
    FEU_BLANC_AGREGE_US(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON, new SourceEnum[]{SourceEnum.US_INLAND},
            new InputEnum[]{FeuEnum.W}, -1, 2131887020, -1, 2131493047, new Reference[]{Reference.usPartC("23", "e")}),
    FEU_BLANC_AGREGE_CA(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON, new SourceEnum[]{SourceEnum.CANADA},
            new InputEnum[]{FeuEnum.W}, -1, 2131887018, -1, 2131493047, new Reference[]{Reference.caPartC("23", "f")}),
    /**
     * Lists FeuEnum.W twice as two separate inputs rather than a stacked FeuSuperposeEnum value.
     * Its layout value differs from the one shared by every constant whose only input is a single
     * FeuEnum.W.
     */
    FEU_BLANC_AGREGE_DOUBLE_CA(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON, new SourceEnum[]{SourceEnum.CANADA},
            new InputEnum[]{FeuEnum.W, FeuEnum.W}, -1, 2131887019, -1, 2131493051,
            new Reference[]{Reference.caPartC("23", "f")}),
    FEU_BLEU(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON, new SourceEnum[]{SourceEnum.SWEDEN}, new InputEnum[]{FeuEnum.B},
            2131886805, 2131887027, -1, 2131493004,
            new Reference[]{new Reference(SourceEnum.SWEDEN, "3", "4", null, "5", "a")}),
    FEU_BLEU_POUPE_US(PorteeFeuEnum.FEU_DE_POUPE, new SourceEnum[]{SourceEnum.US_INLAND}, new InputEnum[]{FeuEnum.B},
            2131886806, 2131886284, 2131165632, 2131493004, new Reference[]{Reference.usSpecial("9")}),
    /**
     * The only COLREGS-only entry here, and its reference comes from the Reference constructor
     * followed by text().
     */
    FEU_BLEU_ECLAT(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON, new SourceEnum[]{SourceEnum.COLREGS},
            new InputEnum[]{FeuEnum.b}, 2131886923, 2131887028, -1, 2131493005,
            new Reference[]{new Reference(SourceEnum.COLREGS, "X", "1", null, "1", "a").text()}),
    /**
     * Shares its descriptionId with FEU_BLEU_ECLAT_CA below, but the two apply to disjoint
     * sources.
     */
    FEU_BLEU_ECLAT_US(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON, new SourceEnum[]{SourceEnum.US_INLAND},
            new InputEnum[]{FeuEnum.b}, 2131886924, 2131887030, -1, 2131493005,
            new Reference[]{Reference.usAnnexV("1", new String[]{"a", "b"})}),
    FEU_BLEU_ECLAT_CA(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON, new SourceEnum[]{SourceEnum.CANADA},
            new InputEnum[]{FeuEnum.b}, 2131886924, 2131887029, -1, 2131493005,
            new Reference[]{Reference.caPartC("21", "h")}),
    FEU_MORSE_U(PorteeFeuEnum.FEU_MORSE_U_TOUT_HORIZON, new SourceEnum[]{SourceEnum.CANADA}, new InputEnum[]{FeuEnum.u},
            2131886971, 2131887035, -1, 2131493048, new Reference[]{Reference.caPartF("42", "c")}),
    /**
     * FeuEnum.q appears as an input only on this constant, and the semicolon after it ends the
     * constant list.
     */
    FEU_ROUGE_ECLAT_EMERGENCY_JP(PorteeFeuEnum.FEU_VISIBLE_TOUT_HORIZON, new SourceEnum[]{SourceEnum.JAPAN_COASTAL},
            new InputEnum[]{FeuEnum.q}, 2131886957, 2131886275, -1, 2131493038,
            new Reference[]{Reference.jpSpecial("Part 2 - 1.3.3.5", "night")});

    /**
     * Not a constructor argument. It is filled from View.generateViewId, so each constant gets a
     * distinct id within one process, but the value depends on the order of generateViewId calls
     * and is not fixed across runs.
     */
    private final int viewId;
    /**
     * Returned only by getRange, not by any RegleItem method in this enum.
     */
    private final PorteeFeuEnum range;
    private final SourceEnum[] sources;
    /**
     * Kept in the order given. Its length, together with descriptionId, decides isSingleMark.
     */
    private final InputEnum[] inputs;
    private final Reference[] references;
    private final int layoutId;
    /**
     * Exposed through getTextId rather than a getter named after the field.
     */
    private final int titleId;
    /**
     * Exposed through getCodeId. It is -1 where a constant has none, which makes isSingleMark
     * false.
     */
    private final int descriptionId;
    private final int iconId;

    /**
     * Parameter order differs from the field declaration order, so the int arguments of each
     * constant must be read against this signature.
     */
    LightType(PorteeFeuEnum range, SourceEnum[] sources, InputEnum[] inputs, int descriptionId, int titleId, int iconId, int layoutId, Reference[] references) {
        this.range = range;
        this.sources = sources;
        this.inputs = inputs;
        this.descriptionId = descriptionId;
        this.titleId = titleId;
        this.iconId = iconId;
        this.layoutId = layoutId;
        // Each of these calls runs while the enum class is being initialized, once per constant in
        // declaration order.
        this.viewId = View.generateViewId();
        this.references = references;
        // Called last so that every field, including references, is already assigned when
        // ReferenceViews inspects this constant. Any exception thrown here would abort
        // initialization of the whole enum, making every constant unusable.
        ReferenceViews.checkReferences(this);
    }

    @Override
    public int getViewId() {
        // Returns the id drawn in the constructor, and the same value on every call for the life
        // of the class.
        return viewId;
    }

    @Override
    public Reference[] getReferences() {
        // Returns the full reference array for all sources, while getReferencesFor returns a
        // subset.
        return references;
    }

    @Override
    public SourceEnum[] getSources() {
        // Returns the same array that appliesTo scans.
        return sources;
    }

    /**
     * Does no work of its own: the activity, this constant and the caller's source set all go to
     * ReferenceViews.createRegleView, which decides what is built.
     */
    @Override
    public View createView(ValriraBaseActivity activity, Set<SourceEnum> sources) {
        return ReferenceViews.createRegleView(activity, this, sources);
    }

    @Override
    public int getLayoutId() {
        // Returns the last int argument of the constant, not the one read by getIconId.
        return layoutId;
    }

    @Override
    public InputEnum[] getInputs() {
        return inputs;
    }

    /**
     * True only for one input and a positive descriptionId. For example, FEU_JAUNE_ECLAT (one
     * input, positive code) gives true, FEU_COTE_BABORD (one input, code -1) gives false, and
     * FEUX_DE_COTE (two inputs) gives false.
     */
    @Override
    public boolean isSingleMark() {
        // getInputs().length is checked first, and getCodeId is read through its getter rather
        // than the field.
        return getInputs().length == 1 && getCodeId() > 0;
    }

    @Override
    public int getIconId() {
        // May return -1, which many constants pass in this slot.
        return iconId;
    }

    @Override
    public int getTextId() {
        // Returns titleId, the fifth constructor argument.
        return titleId;
    }

    /**
     * Returns descriptionId, the fourth constructor argument, which may be -1.
     */
    @Override
    public int getCodeId() {
        return descriptionId;
    }

    /**
     * The filtering itself happens in ReferenceViews.filterReferences, which receives the caller's
     * source set and the full array from getReferences.
     */
    @Override
    public Reference[] getReferencesFor(Set<SourceEnum> sources) {
        return ReferenceViews.filterReferences(sources, getReferences());
    }

    /**
     * Reports the PorteeFeuEnum passed as the first constructor argument.
     */
    public PorteeFeuEnum getRange() {
        return range;
    }

    /**
     * Linear scan of this constant's sources array, at most three entries for the constants listed
     * here.
     */
    public boolean appliesTo(SourceEnum source) {
        SourceEnum[] candidates = this.sources;
        for (SourceEnum candidate : candidates) {
            // Identity comparison is enough because SourceEnum values are enum constants, each
            // with a single instance.
            if (candidate == source) {
                return true;
            }
        }
        // Reached when no entry matches, which includes a null argument, since none of the sources
        // arrays above holds null.
        return false;
    }
}
