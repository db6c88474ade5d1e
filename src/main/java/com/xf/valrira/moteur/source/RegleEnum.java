/*
 * Tabulates the rules as enum constants and derives from each one the data the screens need. The
 * constructors fill the fixed fields, while getReferences, getIllustration and getSignals build
 * their results on first call and cache them per constant under the constant's lock. clear drops
 * the first two caches. getPublicRegles combines the rules from SourceEnum with the saved filters,
 * using getFilter, which works from the composite flag, the citation or the first reference;
 * isVisible decides which signals show from each bearing.
 */
package com.xf.valrira.moteur.source;

import static com.xf.valrira.moteur.source.NavireEnum.*;
import static com.xf.valrira.moteur.source.SignalEnum.*;
import static com.xf.valrira.moteur.source.SourceEnum.CANADA;
import static com.xf.valrira.moteur.source.SourceEnum.COLREGS;
import static com.xf.valrira.moteur.source.SourceEnum.INTERNATIONAL_CODE_OF_SIGNALS;
import static com.xf.valrira.moteur.source.SourceEnum.POLAR_CODE;
import static com.xf.valrira.moteur.source.SourceEnum.SWEDEN;
import static com.xf.valrira.moteur.source.SourceEnum.US_INLAND;

import android.content.Context;

import com.xf.valrira.moteur.filter.FilterEnum;
import com.xf.valrira.moteur.input.InputEnum;
import com.xf.valrira.moteur.input.InputUtil;
import com.xf.valrira.moteur.input.SecteurEnum;
import com.xf.valrira.moteur.input.Signal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.regle.view.Bearing;
import app.valrira.rules.AppPreferences;
import app.valrira.rules.ListUtils;

/**
 * The rules: for each, the vessel, day or night, the sources that state it, the rule it cites in
 * part C ("23.a.i": rule, paragraph, sub-paragraph) and the lights or shapes it shows. A composite
 * rule (a tow or a pushed train) shows nothing of its own: RegleComposite lists its parts. Without
 * a part C citation, the references are those of its signals for its sources.
 */
public enum RegleEnum {

    /**
     * Constants passing ScopeEnum.RESTRICTED are left out of getPublicRegles; all others take the
     * PUBLIC scope through the shorter constructors.
     */
    R21_A(ScopeEnum.RESTRICTED, NAVIRE_MOINS_50M, false, I(), "21.a", PREMIER_FEU_BLANC_TETE_DE_MAT),
    /**
     * The arguments after the citation are the signals, in order. I() gives the three sources
     * COLREGS, US_INLAND and CANADA, each of which gets a part C reference built from the
     * citation.
     */
    R23_A(NAVIRE_PLUS_50M, false, I(), "23.a", PREMIER_FEU_BLANC_TETE_DE_MAT, SECOND_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE),
    R23_A_0(NAVIRE_MOINS_50M, false, I(), "23.a.i", PREMIER_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE),
    R23_A_1(NAVIRE_MOINS_20M, false, I(), "23.a.iii", PREMIER_FEU_BLANC_TETE_DE_MAT, FEUX_DE_COTE_COMBINES, FEU_DE_POUPE),
    R23_A_2(NAVIRE_MOINS_50M, false, I(), "23.a.ii", PREMIER_FEU_BLANC_TETE_DE_MAT, SECOND_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE),
    R23_B_MOINS_DE_50M(AEROGLISSEUR, false, I(), "23.b", PREMIER_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE, FEU_ECLAT_JAUNE_VISIBLE_HORIZON),
    R23_B_PLUS_DE_50M(AEROGLISSEUR_PLUS_50M, false, I(), "23.b", PREMIER_FEU_BLANC_TETE_DE_MAT, SECOND_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE, FEU_ECLAT_JAUNE_VISIBLE_HORIZON),
    R23_C(AVION, false, I(), "23.c", PREMIER_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE, FEU_ECLAT_ROUGE_VISIBLE_HORIZON),
    R23_D_1(NAVIRE_MOINS_12M, false, I(), "23.d.i", FEU_BLANC_VISIBLE_HORIZON_NAVIRE_MOINS_12M, FEU_DE_COTE),
    R23_D_2(NAVIRE_MOINS_7M, false, I(), "23.d.ii", FEU_BLANC_VISIBLE_HORIZON_NAVIRE_MOINS_12M),
    R23_D_3(NAVIRE_MOINS_12M, false, I(), "23.d.iii", FEU_BLANC_VISIBLE_HORIZON_NAVIRE_MOINS_12M, FEUX_DE_COTE_COMBINES),
    /**
     * With a null citation, getFilter returns SPECIAL_RULES, the sort key is "023.~.R23_POLAR",
     * and the references are the signals' own references for POLAR_CODE. isBanquise is true only
     * for rules sourced from POLAR_CODE.
     */
    R23_POLAR(NAVIRE_PLUS_50M, false, src(POLAR_CODE), null, PREMIER_FEU_BLANC_TETE_DE_MAT, SECOND_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE, FEU_ECLAT_ROUGE_VISIBLE_ARRIERE),
    R23_SE(NAVIRE_MOINS_50M, false, src(SWEDEN), null, PREMIER_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE, FEU_BLEU),
    /**
     * Four arguments match the first constructor with an empty signal list, so this is a plain day
     * rule, not a composite one. It shows nothing from any bearing but keeps its citation and its
     * filter.
     */
    R98(NAVIRE_PLUS_50M, true, I(), "23.a"),

    /**
     * Every name here begins with R24, so getSortKey parses 24 and all share the "024." prefix;
     * for example, R24_A_MOINS_DE_200M gives "024.24.a.i.R24_A_MOINS_DE_200M".
     */
    R24_A(ScopeEnum.RESTRICTED, REMORQUEUR_MOINS_50M, false, I(), "24.a", FEUX_SUPERPOSES_BLANC_SUR_BLANC_DE_REMORQUAGE_SUR_PREMIER_MAT, FEU_DE_COTE, FEU_DE_POUPE, FEU_DE_REMORQUAGE),
    R24_A_MOINS_DE_200M(REMORQUEUR_MOINS_50M, false, I(), "24.a.i", FEUX_SUPERPOSES_BLANC_SUR_BLANC_DE_REMORQUAGE_SUR_PREMIER_MAT, FEU_DE_COTE, FEU_DE_POUPE, FEU_DE_REMORQUAGE),
    R24_A_MOINS_DE_200M_DEUX_FEUX_TETE_DE_MAT(REMORQUEUR_PLUS_50M, false, I(), "24.a.i", FEUX_SUPERPOSES_BLANC_SUR_BLANC_DE_REMORQUAGE_SUR_PREMIER_MAT, SECOND_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE, FEU_DE_REMORQUAGE),
    R24_A_PLUS_DE_200M(REMORQUEUR_MOINS_50M, false, I(), "24.a.i", FEUX_SUPERPOSES_BLANC_SUR_BLANC_SUR_BLANC_DE_REMORQUAGE_SUR_PREMIER_MAT, FEU_DE_COTE, FEU_DE_POUPE, FEU_DE_REMORQUAGE),
    R24_A_PLUS_DE_200M_DEUX_FEUX_TETE_DE_MAT(REMORQUEUR_PLUS_50M, false, I(), "24.a.i", FEUX_SUPERPOSES_BLANC_SUR_BLANC_SUR_BLANC_DE_REMORQUAGE_SUR_PREMIER_MAT, SECOND_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE, FEU_DE_REMORQUAGE),
    R24_A_5(REMORQUEUR_MOINS_50M, true, I(), "24.a.v", BICONE),
    R24_A_5_WITH_TOW_LESS_THAN_200M_NO_DIAMOND(REMORQUEUR_MOINS_50M, true, I(), "24.a.v"),
    R24_B_0(POUSSEUR, false, I(), "24.b", PREMIER_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE),
    R24_B_0_POUSSE(BARGE, false, I(), "24.b"),
    R24_C(POUSSEUR, false, I(), "24.c", FEUX_SUPERPOSES_BLANC_SUR_BLANC_DE_REMORQUAGE_SUR_PREMIER_MAT, FEU_DE_COTE, FEU_DE_POUPE),
    R24_C_DEUX_FEUX_TETE_DE_MAT(POUSSEUR_PLUS_50M, false, I(), "24.c", FEUX_SUPERPOSES_BLANC_SUR_BLANC_DE_REMORQUAGE_SUR_PREMIER_MAT, SECOND_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE),
    R24_D_MOINS_DE_200M_DEUX_FEUX_TETE_DE_MAT(ScopeEnum.RESTRICTED, REMORQUEUR_PLUS_50M, false, I(), "24.d", FEUX_SUPERPOSES_BLANC_SUR_BLANC_DE_REMORQUAGE_SUR_PREMIER_MAT, SECOND_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE, FEU_DE_REMORQUAGE),
    R24_D_PLUS_DE_200M_DEUX_FEUX_TETE_DE_MAT(ScopeEnum.RESTRICTED, REMORQUEUR_PLUS_50M, false, I(), "24.d", FEUX_SUPERPOSES_BLANC_SUR_BLANC_SUR_BLANC_DE_REMORQUAGE_SUR_PREMIER_MAT, SECOND_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE, FEU_DE_REMORQUAGE),
    R24_E(BARGE, false, I(), "24.e", FEU_DE_COTE, FEU_DE_POUPE),
    R24_E_JOUR(BARGE, true, I(), "24.e.iii", BICONE_RAPPEL_ARRIERE),
    R24_F_I_POUSSE(BARGE, false, I(), "24.f.i", FEUX_DE_COTE_EXTREMITE_AVANT),
    R24_F_II_REMORQUE_OU_A_COUPLE(BARGE, false, I(), "24.f.ii", FEUX_DE_COTE_EXTREMITE_AVANT, FEU_DE_POUPE),
    /**
     * US() limits the constant to US_INLAND, so getReferences builds a single reference: part C,
     * 24, paragraph f, sub-paragraph i.
     */
    R24_F_1_POUSSE_US(BARGE, false, US(), "24.f.i", FEUX_DE_COTE_EXTREMITE_AVANT, FEU_SPECIAL_ECLAT_AVANT),
    R24_F_2_A_COUPLE_US(BARGE, false, US(), "24.f.ii", FEUX_DE_COTE_EXTREMITE_AVANT, FEU_DE_POUPE, FEU_SPECIAL_ECLAT_AVANT),
    R24_F_2_A_MULTICOUPLE_US(BARGE, false, US(), "24.f.iii", FEUX_DE_COTE_EXTREMITE_AVANT, FEU_DE_POUPE, FEU_SPECIAL_ECLAT_AVANT),
    /**
     * CA() gives CANADA alone, and "24.f" has only two parts, so the reference carries no
     * sub-paragraph.
     */
    R24_F_CA(BARGE, false, CA(), "24.f", FEUX_DE_COTE_EXTREMITE_AVANT, FEU_SPECIAL_ECLAT_AVANT),
    R24_G_LARGEUR_MOINS_25M(BARGE_LONGUEUR_MOINS_100M_LARGEUR_MOINS_25M, false, I(), "24.g.i", FEU_BLANC_EXTREMITE_AVANT_REMORQUE, FEU_BLANC_EXTREMITE_ARRIERE_REMORQUE),
    R24_G_2_LARGEUR_PLUS_25M(BARGE_LONGUEUR_MOINS_100M_LARGEUR_PLUS_25M, false, I(), "24.g.ii", FEU_BLANC_EXTREMITE_AVANT_REMORQUE, FEU_BLANC_EXTREMITE_ARRIERE_REMORQUE, FEUX_BLANCS_LARGEUR_REMORQUE),
    R24_G_3_LONGUEUR_PLUS_100M(BARGE_LONGUEUR_PLUS_100M_LARGEUR_MOINS_25M, false, I(), "24.g.iii", FEU_BLANC_EXTREMITE_AVANT_REMORQUE, FEU_BLANC_EXTREMITE_ARRIERE_REMORQUE, FEU_BLANC_MILIEU_REMORQUE),
    R24_G_4_LONGUEUR_MOINS_200M(BARGE, true, I(), "24.g.iv", BICONE_RAPPEL_ARRIERE),
    R24_G_4_LONGUEUR_PLUS_200M(BARGE, true, I(), "24.g.iv", BICONE_RAPPEL_ARRIERE, BICONE),
    R24_G_REMORQUE_OU_A_COUPLE_US(BARGE_LONGUEUR_MOINS_100M_LARGEUR_MOINS_25M, false, US(), "24.g", FEU_BLANC_EXTREMITE_AVANT_REMORQUE, FEU_BLANC_EXTREMITE_ARRIERE_REMORQUE),
    R24_G_5_US(BARGE_LONGUEUR_PLUS_100M_LARGEUR_PLUS_25M, false, US(), "24.g", FEU_BLANC_EXTREMITE_AVANT_REMORQUE, FEU_BLANC_EXTREMITE_ARRIERE_REMORQUE, FEUX_BLANCS_LARGEUR_REMORQUE, FEU_BLANC_MILIEU_REMORQUE),
    R24_I_TOWING(NAVIRE_MOINS_50M, false, I(), "24.i", PREMIER_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE, PROJECTEUR_REMORQUE),
    R24_I(NAVIRE_MOINS_50M, false, I(), "24.i", FEU_DE_COTE, FEU_DE_POUPE),
    R24_J_US_PUSHING(POUSSEUR, false, US(), "24.c", FEUX_SUPERPOSES_BLANC_SUR_BLANC_DE_REMORQUAGE_SUR_PREMIER_MAT, FEU_DE_COTE, FEUX_DE_REMORQUAGE_US),
    R24_K_CA_PUSHING(POUSSEUR, false, CA(), "24.k", FEUX_SUPERPOSES_BLANC_SUR_BLANC_DE_REMORQUAGE_SUR_PREMIER_MAT, FEU_DE_COTE, FEUX_DE_REMORQUAGE_CA),

    R25_A(VOILIER, false, I(), "25.a", FEU_DE_COTE, FEU_DE_POUPE),
    R25_B(VOILIER_MOINS_20M_B, false, I(), "25.b", FEU_DE_COTE_DE_POUPE_REGROUPES_EN_TETE_DE_MAT),
    R25_C(VOILIER, false, I(), "25.c", FEUX_ROUGE_VERT_VOILIER, FEU_DE_COTE, FEU_DE_POUPE),
    R25_D(VOILIER_MOINS_7M, false, I(), "25.d", FEU_BLANC_VISIBLE_HORIZON_NAVIRE_MOINS_12M),
    R25_E_1(VOILIER, true, I(), "25.e", CONE_POINTE_VERS_LE_BAS),
    R25_E_2(VOILIER, false, I(), "25.e", PREMIER_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE),
    /**
     * The name gives the number, not the citation: R99 sorts by "099.25.a.R99", apart from the R25
     * entries, just as R98 sorts by "098.23.a.R98".
     */
    R99(VOILIER, true, I(), "25.a"),
    R99_R(VOILIER_MOINS_7M, false, I(), "25.d", PROJECTEUR_VOILE),

    R26_B(ScopeEnum.RESTRICTED, CHALUTIER_MOINS_50M, false, I(), "26.b", FEUX_VERT_BLANC_CHALUTIER, FEU_DE_COTE, FEU_DE_POUPE),
    R26_B_1(CHALUTIER_MOINS_50M, true, I(), "26.b.i", CONES_REUNIS_CHALUTIER),
    R26_B_MOINS_DE_50M(CHALUTIER_MOINS_50M, false, I(), "26.b.i", FEUX_VERT_BLANC_CHALUTIER),
    R26_B_MOINS_DE_50M_AVEC_ERRE(CHALUTIER_MOINS_50M, false, I(), "26.b.iii", FEUX_VERT_BLANC_CHALUTIER, FEU_DE_COTE, FEU_DE_POUPE),
    R26_B_MOINS_DE_50M_JETTE_FILET(CHALUTIER_MOINS_50M, false, I(), "26.b.i", FEUX_VERT_BLANC_CHALUTIER, FEUX_BLANCS_JETTE_FILET),
    R26_B_MOINS_DE_50M_REMONTE_FILET(CHALUTIER_MOINS_50M, false, I(), "26.b.i", FEUX_VERT_BLANC_CHALUTIER, FEUX_BLANC_ROUGE_REMONTE_FILET),
    R26_B_MOINS_DE_50M_FILET_BLOQUE(CHALUTIER_MOINS_50M, false, I(), "26.b.i", FEUX_VERT_BLANC_CHALUTIER, FEUX_ROUGES_FILET_BLOQUE),
    R26_B_MOINS_DE_50M_AVEC_ERRE_JETTE_FILET(CHALUTIER_MOINS_50M, false, I(), "26.b.iii", FEUX_VERT_BLANC_CHALUTIER, FEU_DE_COTE, FEU_DE_POUPE, FEUX_BLANCS_JETTE_FILET),
    R26_B_MOINS_DE_50M_AVEC_ERRE_REMONTE_FILET(CHALUTIER_MOINS_50M, false, I(), "26.b.iii", FEUX_VERT_BLANC_CHALUTIER, FEU_DE_COTE, FEU_DE_POUPE, FEUX_BLANC_ROUGE_REMONTE_FILET),
    R26_B_MOINS_DE_50M_AVEC_ERRE_FILET_BLOQUE(CHALUTIER_MOINS_50M, false, I(), "26.b.iii", FEUX_VERT_BLANC_CHALUTIER, FEU_DE_COTE, FEU_DE_POUPE, FEUX_ROUGES_FILET_BLOQUE),
    R26_B_PLUS_DE_50M(CHALUTIER_PLUS_50M, false, I(), "26.b.ii", FEUX_VERT_BLANC_CHALUTIER, SECOND_FEU_BLANC_TETE_DE_MAT),
    R26_B_PLUS_DE_50M_AVEC_ERRE(CHALUTIER_PLUS_50M, false, I(), "26.b.iii", FEUX_VERT_BLANC_CHALUTIER, SECOND_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE),
    R26_B_PLUS_DE_50M_AVEC_ERRE_FILET_BLOQUE(CHALUTIER_PLUS_50M, false, I(), "26.b.iii", FEUX_VERT_BLANC_CHALUTIER, SECOND_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE, FEUX_ROUGES_FILET_BLOQUE),
    R26_C_1(PECHEUR, true, I(), "26.c.i", CONES_REUNIS_PECHEUR),
    R26_C_2(PECHEUR, true, I(), "26.c.ii", CONES_REUNIS_PECHEUR, CONE_POINTE_VERS_LE_HAUT),
    R26_C_SANS_ERRE_ENGIN_MOINS_DE_150M(PECHEUR, false, I(), "26.c.i", FEUX_ROUGE_BLANC_PECHEUR),
    R26_C_SANS_ERRE_ENGIN_PLUS_DE_150M(PECHEUR, false, I(), "26.c.ii", FEUX_ROUGE_BLANC_PECHEUR, FEU_BLANC_ENGIN_DE_PECHE),
    R26_C_AVEC_ERRE_ENGIN_MOINS_DE_150M(PECHEUR, false, I(), "26.c.iii", FEUX_ROUGE_BLANC_PECHEUR, FEU_DE_COTE, FEU_DE_POUPE),
    R26_C_AVEC_ERRE_ENGIN_PLUS_DE_150M(PECHEUR, false, I(), "26.c.iii", FEUX_ROUGE_BLANC_PECHEUR, FEU_BLANC_ENGIN_DE_PECHE, FEU_DE_COTE, FEU_DE_POUPE),
    R26_C_AVEC_ERRE_ENGIN_MOINS_DE_150M_GRANDE_SENNE(PECHEUR, false, I(), "26.c.iii", FEUX_ROUGE_BLANC_PECHEUR, FEU_DE_COTE, FEU_DE_POUPE, FEUX_SUPERPOSES_JAUNE_SUR_JAUNE_ALTERNE),
    R26_C_AVEC_ERRE_ENGIN_PLUS_DE_150M_GRANDE_SENNE(PECHEUR, false, I(), "26.c.iii", FEUX_ROUGE_BLANC_PECHEUR, FEU_BLANC_ENGIN_DE_PECHE, FEU_DE_COTE, FEU_DE_POUPE, FEUX_SUPERPOSES_JAUNE_SUR_JAUNE_ALTERNE),

    R27_A_SANS_ERRE(NAVIRE_PLUS_50M, false, I(), "27.a.i", FEUX_ROUGES_SUPERPOSES_NON_MAITRE_DE_MANOEUVRE),
    R27_A_AVEC_ERRE(NAVIRE_PLUS_50M, false, I(), "27.a.iii", FEUX_ROUGES_SUPERPOSES_NON_MAITRE_DE_MANOEUVRE, FEU_DE_COTE, FEU_DE_POUPE),
    R27_A_2(NAVIRE_PLUS_50M, true, I(), "27.a.ii", BOULES_NON_MAITRE_DE_MANOEUVRE),
    R27_B_SANS_ERRE(NAVIRE_MOINS_50M, false, I(), "27.b.i", FEUX_ROUGE_BLANC_ROUGE_CAPACITE_RESTREINTE),
    R27_B_2(NAVIRE_MOINS_50M, true, I(), "27.b.ii", BOULE_BICONE_BOULE),
    R27_B_AVEC_ERRE_UN_FEU_TETE_DE_MAT(NAVIRE_MOINS_50M, false, I(), "27.b.iii", FEUX_ROUGE_BLANC_ROUGE_CAPACITE_RESTREINTE, PREMIER_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE),
    R27_B_AVEC_ERRE_DEUX_FEUX_TETE_DE_MAT(NAVIRE_PLUS_50M, false, I(), "27.b.iii", FEUX_ROUGE_BLANC_ROUGE_CAPACITE_RESTREINTE, PREMIER_FEU_BLANC_TETE_DE_MAT, SECOND_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE),
    R27_B_MOUILLAGE_UN_FEU_TETE_DE_MAT_MOINS_DE_50M(NAVIRE_MOINS_50M, false, I(), "27.b.iv", FEUX_ROUGE_BLANC_ROUGE_CAPACITE_RESTREINTE, FEU_BLANC_MOUILLAGE_AVANT_VISIBLE_HORIZON),
    R27_B_MOUILLAGE_UN_FEU_TETE_DE_MAT_PLUS_DE_50M(NAVIRE_PLUS_50M, false, I(), "27.b.iv", FEUX_ROUGE_BLANC_ROUGE_CAPACITE_RESTREINTE, FEU_BLANC_MOUILLAGE_AVANT_VISIBLE_HORIZON, FEU_BLANC_MOUILLAGE_ARRIERE_VISIBLE_HORIZON),
    R27_C_PLUS_DE_200M(REMORQUEUR_PLUS_50M, false, I(), "27.c", FEUX_SUPERPOSES_BLANC_SUR_BLANC_SUR_BLANC_DE_REMORQUAGE_SUR_PREMIER_MAT, SECOND_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE, FEU_DE_REMORQUAGE, FEUX_ROUGE_BLANC_ROUGE_CAPACITE_RESTREINTE),
    R27_D_SANS_ERRE_B_AVEC_OBSTRUCTION(NAVIRE_MOINS_50M, false, I(), "27.d.i", FEUX_ROUGE_BLANC_ROUGE_CAPACITE_RESTREINTE, FEUX_ROUGES_SUPERPOSES_OBSTRUCTION, FEUX_VERTS_SUPERPOSES_PASSAGE),
    R27_D_AVEC_ERRE_DEUX_FEUX_TETE_DE_MAT_AVEC_OBSTRUCTION(NAVIRE_PLUS_50M, false, I(), "27.d.i", FEUX_ROUGE_BLANC_ROUGE_CAPACITE_RESTREINTE, FEUX_ROUGES_SUPERPOSES_OBSTRUCTION, FEUX_VERTS_SUPERPOSES_PASSAGE, PREMIER_FEU_BLANC_TETE_DE_MAT, SECOND_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE),
    R27_D_2(NAVIRE_MOINS_50M, true, I(), "27.d.ii", BOULE_BICONE_BOULE, BOULES_OBSTRUCTION, BICONES_PASSAGE),
    /**
     * Four sources: COLREGS, US_INLAND and CANADA each get a part C reference to 27.e.ii.
     * INTERNATIONAL_CODE_OF_SIGNALS gets whatever references the signal's type gives for that
     * source, if any.
     */
    R27_E(NAVIRE_MOINS_20M, true, src(COLREGS, US_INLAND, CANADA, INTERNATIONAL_CODE_OF_SIGNALS), "27.e.ii", PAVILLON_ALPHA),
    R27_F_1(NAVIRE_PLUS_50M, false, I(), "27.f", FEUX_VERTS_DRAGAGE_MINES, PREMIER_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE),
    R27_F_2(NAVIRE_PLUS_50M, true, I(), "27.f", BOULES_DRAGAGE_MINES),

    /**
     * IC() leaves out US_INLAND, so these rules carry two part C references, for COLREGS and
     * CANADA.
     */
    R28(NAVIRE_PLUS_200M, true, IC(), "28.a", CYLINDRE),
    R28_A(ScopeEnum.RESTRICTED, NAVIRE_PLUS_200M, false, IC(), "28.a", FEUX_ROUGES_SUPERPOSES_TIRANT_EAU, PREMIER_FEU_BLANC_TETE_DE_MAT, SECOND_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE),
    R28_A_0(NAVIRE_MOINS_50M, false, IC(), "28.a", FEUX_ROUGES_SUPERPOSES_TIRANT_EAU, PREMIER_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE),
    R28_A_1(NAVIRE_PLUS_200M, false, IC(), "28.a", FEUX_ROUGES_SUPERPOSES_TIRANT_EAU, PREMIER_FEU_BLANC_TETE_DE_MAT, SECOND_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE),

    R29(ScopeEnum.RESTRICTED, BATEAU_PILOTE, false, I(), "29.a", FEUX_BLANC_ROUGE_PILOTE, FEU_DE_COTE, FEU_DE_POUPE),
    R29_EN_ROUTE(BATEAU_PILOTE, false, I(), "29.a.ii", FEUX_BLANC_ROUGE_PILOTE, FEU_DE_COTE, FEU_DE_POUPE),
    R29_B_MOUILLAGE(BATEAU_PILOTE, false, I(), "29.a.iii", FEUX_BLANC_ROUGE_PILOTE, FEU_BLANC_MOUILLAGE_AVANT_VISIBLE_HORIZON),

    R30_A_1(NAVIRE_PLUS_200M, false, I(), "30.a.i", FEU_BLANC_MOUILLAGE_AVANT_VISIBLE_HORIZON, FEU_BLANC_MOUILLAGE_ARRIERE_VISIBLE_HORIZON, FEUX_DE_PONT),
    R30_A_2(NAVIRE_PLUS_50M, true, I(), "30.a.i", BOULE_MOUILLAGE),
    R30_B(NAVIRE_MOINS_50M, false, I(), "30.b", FEU_BLANC_MOUILLAGE_AVANT_VISIBLE_HORIZON),
    R30_D_0(NAVIRE_PLUS_50M, true, I(), "30.d.ii", BOULES_ECHOUE),
    R30_D_1(NAVIRE_MOINS_50M, false, I(), "30.d.i", FEU_BLANC_MOUILLAGE_AVANT_VISIBLE_HORIZON, FEUX_ROUGES_SUPERPOSES_ECHOUE),
    R30_D_2(NAVIRE_PLUS_50M, false, I(), "30.d.i", FEU_BLANC_MOUILLAGE_AVANT_VISIBLE_HORIZON, FEU_BLANC_MOUILLAGE_ARRIERE_VISIBLE_HORIZON, FEUX_ROUGES_SUPERPOSES_ECHOUE),
    /**
     * With neither signals nor a composite flag, this rule yields empty lists from getSignals for
     * every bearing, and getPorteeNM returns 0.
     */
    R30_E(NAVIRE_MOINS_7M, false, I(), "30.e"),

    /**
     * A null citation puts "~" into the key, so this sorts as "042.~.R42_C_CA". "~" comes after
     * digits and letters, so such rules follow any cited rule of the same number.
     */
    R42_C_CA(NAVIRE_PLUS_50M, false, CA(), null, PREMIER_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE, FEU_MORSE_U),
    R86_SUBMARINE_US(SOUS_MARIN, false, US(), null, PREMIER_FEU_BLANC_TETE_DE_MAT, FEU_DE_COTE, FEU_DE_POUPE, FEU_ECLAT_JAUNE_VISIBLE_HORIZON),

    /**
     * For the composite trains, the trailing true selects the constructor with no signals, so
     * getSignals is empty for them. getFilter returns R24_COMPOSITE and getSortKey returns "024.~"
     * whatever the name, while getReferences still builds part C references from the citation.
     */
    R500_A_TRAIN_REMORQUE_MOINS_200M(REMORQUEUR_MOINS_50M, false, I(), "24.a", true),
    R500_A_TRAIN_REMORQUE_MOINS_200M_DEUX_FEUX_TETE_DE_MAT(REMORQUEUR_PLUS_50M, false, I(), "24.a", true),
    R500_A_TRAIN_REMORQUE_PLUS_200M_DEUX_FEUX_TETE_DE_MAT(REMORQUEUR_PLUS_50M, false, I(), "24.a", true),
    R500_B_TRAIN_REMORQUE_PLUS_200M(REMORQUEUR_MOINS_50M, false, I(), "24.a", true),
    R500_B_TRAIN_REMORQUE_DE_JOUR(REMORQUEUR_MOINS_50M, true, I(), "24.a.v", true),
    R501_A_TRAIN_POUSSE_RIGIDE(POUSSEUR, false, I(), "24.b", true),
    R501_A_TRAIN_POUSSE(POUSSEUR, false, I(), "24.c", true),
    R501_A_TRAIN_POUSSE_DEUX_FEUX_TETE_DE_MAT(POUSSEUR_PLUS_50M, false, I(), "24.c", true),
    R501_A_TRAIN_POUSSE_DEUX_FEUX_TETE_DE_MAT_1_US(POUSSEUR, false, US(), "24.c", true),
    R501_A_TRAIN_POUSSE_DEUX_FEUX_TETE_DE_MAT_2_US(POUSSEUR_PLUS_50M, false, US(), "24.c", true),
    R501_A_TRAIN_COUPLE(POUSSEUR, false, I(), "24.c", true),
    R501_A_TRAIN_COUPLE_US(POUSSEUR, false, US(), "24.c", true),
    R501_A_TRAIN_COUPLE_DEUX_FEUX_TETE_DE_MAT(POUSSEUR_PLUS_50M, false, I(), "24.c", true),
    R501_A_TRAIN_COUPLE_DEUX_FEUX_TETE_DE_MAT_US(POUSSEUR_PLUS_50M, false, US(), "24.c", true),
    R501_A_TRAIN_MULTICOUPLE_US(POUSSEUR, false, US(), "24.c", true),
    R501_A_TRAIN_PARTIELLEMENT_SUBMERGE(REMORQUEUR_MOINS_50M, false, I(), "24.g", true),
    R501_A_TRAIN_PARTIELLEMENT_SUBMERGE_2(REMORQUEUR_MOINS_50M, false, I(), "24.g", true),
    R501_A_TRAIN_PARTIELLEMENT_SUBMERGE_2_US(REMORQUEUR_MOINS_50M, false, US(), "24.g", true),
    R501_A_TRAIN_PARTIELLEMENT_SUBMERGE_3(REMORQUEUR_MOINS_50M, false, I(), "24.g", true),
    R501_A_TRAIN_PARTIELLEMENT_SUBMERGE_4_MOINS_200M(REMORQUEUR_MOINS_50M, true, I(), "24.g.iv", true),
    R501_A_TRAIN_PARTIELLEMENT_SUBMERGE_4_PLUS_200M(REMORQUEUR_MOINS_50M, true, I(), "24.g.iv", true),
    R501_A_TRAIN_PARTIELLEMENT_SUBMERGE_5_US(REMORQUEUR_MOINS_50M, false, US(), "24.g", true),
    R501_24_I(NAVIRE_MOINS_50M, false, I(), "24.i", true),
    R501_24_J_US(POUSSEUR, false, US(), "24.c", true),
    R501_24_K_CA(POUSSEUR, false, CA(), "24.k", true);

    /**
     * Built on the first immutableValues call and returned by every later one.
     */
    private static List<RegleEnum> immutableValues = null;

    private final ScopeEnum scope;
    private final NavireEnum navire;
    private final boolean jour;
    private final List<SourceEnum> sources;
    /**
     * A dotted citation of a rule, paragraph and optional sub-paragraph, or null when the
     * references come from the signals instead.
     */
    private final String ref;
    private final List<SignalEnum> signals;
    private final boolean composite;
    /**
     * The getReferences cache: null until first built, and null again after clear.
     */
    private Reference[] references;
    /**
     * The getIllustration cache, reset to null by clear.
     */
    private Illustration illustration;
    /**
     * Per-bearing results of getSignals. clear leaves this map untouched, so lists once built stay
     * for the life of the constant.
     */
    private final Map<Bearing, List<Signal>> signalsByBearing = new EnumMap<>(Bearing.class);

    /**
     * PUBLIC scope, not composite.
     */
    RegleEnum(NavireEnum navire, boolean jour, SourceEnum[] sources, String ref, SignalEnum... signals) {
        this(ScopeEnum.PUBLIC, navire, jour, sources, ref, signals);
    }

    /**
     * Used for the composite trains, with PUBLIC scope and an empty signal array. It is only
     * chosen when the fifth argument is a boolean, so four-argument entries go to the varargs
     * constructor.
     */
    RegleEnum(NavireEnum navire, boolean jour, SourceEnum[] sources, String ref, boolean composite) {
        this(ScopeEnum.PUBLIC, navire, jour, sources, ref, composite, new SignalEnum[0]);
    }

    RegleEnum(ScopeEnum scope, NavireEnum navire, boolean jour, SourceEnum[] sources, String ref, SignalEnum... signals) {
        this(scope, navire, jour, sources, ref, false, signals);
    }

    /**
     * Every other constructor ends here, so all the final fields are always assigned.
     */
    RegleEnum(ScopeEnum scope, NavireEnum navire, boolean jour, SourceEnum[] sources, String ref, boolean composite, SignalEnum[] signals) {
        this.scope = scope;
        this.navire = navire;
        this.jour = jour;
        this.sources = ListUtils.toUnmodifiableList(sources);
        this.ref = ref;
        this.composite = composite;
        this.signals = ListUtils.toUnmodifiableList(signals);
    }

    /**
     * Returns the varargs array itself, so each call of I(), IC(), US() or CA() hands its constant
     * a fresh array.
     */
    private static SourceEnum[] src(SourceEnum... sources) {
        return sources;
    }

    private static SourceEnum[] I() {
        return src(COLREGS, US_INLAND, CANADA);
    }

    private static SourceEnum[] IC() {
        return src(COLREGS, CANADA);
    }

    private static SourceEnum[] US() {
        return src(US_INLAND);
    }

    private static SourceEnum[] CA() {
        return src(CANADA);
    }

    /**
     * values() returns a new array on every call, so the list is wrapped once and reused.
     */
    public static List<RegleEnum> immutableValues() {
        if (immutableValues == null) {
            immutableValues = ListUtils.toUnmodifiableList(values());
        }
        return immutableValues;
    }

    /**
     * The public rules of the selected sources that pass the selected filters, in rule order.
     */
    public static List<RegleEnum> getPublicRegles() {
        // The filters are read from the saved preferences on every call, so the result follows the
        // current choice.
        final Set<FilterEnum> filters = AppPreferences.getFilters();
        final List<RegleEnum> list = new ArrayList<>();
        for (RegleEnum r : SourceEnum.getRegles()) {
            // getFilter may call getReferences, which fills that rule's reference cache as a side
            // effect.
            if (!r.isRestricted() && filters.contains(r.getFilter())) {
                list.add(r);
            }
        }
        // A new list is built and sorted on each call, so callers may change it freely.
        Collections.sort(list, new RegleEnumComparator());
        return list;
    }

    /**
     * The rule of a deep link id, or null when none has it.
     */
    public static RegleEnum fromDeepLinkId(String id) {
        // Upper-casing matches ids made by getDeepLinkId; for example, "r23_a_0" maps back to
        // R23_A_0. An unknown name raises IllegalArgumentException and a null id raises
        // NullPointerException, and both are caught here as RuntimeException.
        try {
            return valueOf(id.toUpperCase(Locale.ROOT));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getDeepLinkId() {
        return name().toLowerCase(Locale.ROOT);
    }

    public FilterEnum getFilter() {
        // The checks run in order, so composite wins over the citation: a train citing "24.a"
        // still filters as R24_COMPOSITE.
        if (composite) {
            return FilterEnum.R24_COMPOSITE;
        }
        if (ref == null) {
            return FilterEnum.SPECIAL_RULES;
        }
        // The first reference comes from the first source; when that source is COLREGS, US_INLAND
        // or CANADA and a citation exists, it is the part C reference.
        return FilterEnum.get(getReferences()[0]);
    }

    /**
     * Rule number, then the cited paragraph and the name; the composite trains sort together after
     * the rules 24, ordered by getCompositeSortKey.
     */
    public String getSortKey() {
        if (composite) {
            // "~" sorts after digits and letters, so "024.~" follows every "024.2…" key and comes
            // before any "025." key.
            return "024.~";
        }
        // Takes the digits between the leading letter and the first underscore: "R24_A_5" gives 24
        // and "R98" gives 98. The three-digit padding keeps "098" after "030" when compared as
        // strings, and R23_A_0 gives "023.23.a.i.R23_A_0".
        String number = name().substring(1).split("_")[0];
        return String.format(Locale.ROOT, "%03d.%s.%s", Integer.parseInt(number), ref == null ? "~" : ref, name());
    }

    public String getCompositeSortKey() {
        return name();
    }

    public boolean isComposite() {
        return composite;
    }

    public boolean isRestricted() {
        return scope == ScopeEnum.RESTRICTED;
    }

    public boolean isJour() {
        return jour;
    }

    public NavireEnum getNavire() {
        return navire;
    }

    public List<SourceEnum> getSources() {
        return sources;
    }

    public boolean isSource(SourceEnum source) {
        return sources.contains(source);
    }

    /**
     * The stored signal list, in the order the constant lists them.
     */
    public List<SignalEnum> getAllSignals() {
        return signals;
    }

    public boolean contains(SignalEnum signal) {
        return signals.contains(signal);
    }

    /**
     * Shows a light or shape at the given place on the vessel.
     */
    private boolean containsPosition(PositionEnum position) {
        // A signal counts when any one of its positions equals the position asked for.
        for (SignalEnum signal : signals) {
            if (Arrays.asList(signal.getPositions()).contains(position)) return true;
        }
        return false;
    }

    public boolean containsFirstMastLight() {
        return containsPosition(PositionEnum.PREMIER_MAT);
    }

    public boolean containsSecondMastLight() {
        return containsPosition(PositionEnum.SECOND_MAT);
    }

    public boolean containsRamCbdLights() {
        return containsPosition(PositionEnum.RAM_CBD);
    }

    /**
     * The longest minimum range of the rule's lights for its vessel, in nautical miles; 0 with no light.
     */
    public float getPorteeNM() {
        int portee = 0;
        for (SignalEnum signal : signals) {
            // Signals whose type is not a LightType, including those with no type, are skipped.
            // The largest minimum range for this rule's vessel wins.
            if (signal.getType() instanceof app.regle.view.LightType) {
                portee = Math.max(portee, ((app.regle.view.LightType) signal.getType()).getRange().getMinPorteeNM(getNavire()));
            }
        }
        // The whole-mile maximum is kept as an int and widened to float on return.
        return portee;
    }

    /**
     * Shows a shape or a flag.
     */
    public boolean containsMarque() {
        for (SignalEnum signal : signals) {
            // Every input of every signal is checked, not just the first one.
            for (InputEnum input : signal.getInputs()) {
                if (InputUtil.isMarque(input)) return true;
            }
        }
        return false;
    }

    public boolean containsFishingOrTrawlingLight() {
        return contains(FEUX_VERT_BLANC_CHALUTIER) || contains(FEUX_ROUGE_BLANC_PECHEUR);
    }

    /**
     * A rule of ships in polar ice.
     */
    public boolean isBanquise() {
        return isSource(POLAR_CODE);
    }

    public boolean isNavireEchoue() {
        return contains(FEUX_ROUGES_SUPERPOSES_ECHOUE) || contains(BOULES_ECHOUE);
    }

    /**
     * The bearing that shows the rule best: from ahead.
     */
    public Bearing getOrientation() {
        // Always FACE; getIllustration turns its angle into the observer angle.
        return Bearing.FACE;
    }

    public synchronized Illustration getIllustration() {
        if (illustration == null) {
            // Chosen once per constant from the day flag, so later calls get the same illustration
            // until clear drops it.
            illustration = Illustration.random(jour);
            illustration.vesselRenderer = navire.getDefaultRenderer();
            illustration.obsAngleDegrees = (int) getOrientation().getAngle();
        }
        return illustration;
    }

    /**
     * One reference per source of the rule: the cited part C paragraph, or else the references
     * of its signals for that source.
     */
    public synchronized Reference[] getReferences() {
        // Built once per constant under its lock; after clear sets it to null, the next call
        // rebuilds it.
        if (references == null) {
            final List<Reference> list = new ArrayList<>();
            for (SourceEnum source : sources) {
                // Only these three sources get a part C reference. Any other source, and every
                // source when the citation is null, falls back to the signals' references.
                if (ref != null && (source == COLREGS || source == US_INLAND || source == CANADA)) {
                    // For example, "24.a.v" splits into 24, a and v, giving partC(source, "24",
                    // "a") followed by sub("v"), while "30.e" gets no sub-paragraph.
                    final String[] r = ref.split("\\.");
                    final Reference reference = Reference.partC(source, r[0], r.length > 1 ? r[1] : null);
                    list.add(r.length > 2 ? reference.sub(r[2]) : reference);
                } else {
                    for (SignalEnum signal : signals) {
                        // A signal without a type adds no references.
                        if (signal.getType() == null) continue;
                        for (Reference reference : signal.getType().getReferences()) {
                            // Only references of the current source are kept, and duplicates are
                            // skipped, so two signals citing the same reference add it once.
                            if (reference.getSource() == source && !list.contains(reference)) list.add(reference);
                        }
                    }
                }
            }
            // Callers get this cached array itself, not a copy.
            references = list.toArray(new Reference[0]);
        }
        return references;
    }

    /**
     * No further references than the cited ones.
     */
    public Reference[] getAdditionalReferences() {
        // Always null, so callers must handle a null result.
        return null;
    }

    /**
     * The id of the first reference of a selected source, e.g. "Rule 23(a)".
     */
    public String getReferencesIds(Context context) {
        // The sources chosen in preferences are read on every call.
        final Set<SourceEnum> selected = AppPreferences.getRuleSources();
        for (Reference reference : getReferences()) {
            if (selected.contains(reference.getSource())) {
                return reference.getId(context);
            }
        }
        // When no reference belongs to a selected source, the first reference is used, and an
        // empty string is returned when there are none at all.
        return getReferences().length > 0 ? getReferences()[0].getId(context) : "";
    }

    public String getIdAndTitle(Context context) {
        // Puts the id first and the title after it, joined by " - "; getLabelWithId reverses this,
        // with the id in brackets.
        return getReferencesIds(context) + " - " + getTitle(context);
    }

    public String getLabelWithId(Context context) {
        return getTitle(context) + " (" + getReferencesIds(context) + ")";
    }

    /**
     * Drops the references and illustrations built from texts of the former language.
     */
    public static synchronized void clear() {
        // Covers every constant; the per-bearing signal lists stay cached.
        for (RegleEnum r : values()) {
            r.references = null;
            r.illustration = null;
        }
    }

    public String getTitle(Context context) {
        // Looks up a string resource named exactly as the constant, for example R23_A.
        // getIdentifier returns 0 when no such resource exists, and the constant's name is then
        // shown instead.
        final int id = context.getResources().getIdentifier(name(), "string", context.getPackageName());
        return id == 0 ? name() : context.getString(id);
    }

    /**
     * The lights and shapes seen from a bearing, each with its sector; from HORIZON, all of them.
     */
    public synchronized List<Signal> getSignals(Bearing bearing) {
        List<Signal> list = signalsByBearing.get(bearing);
        if (list == null) {
            list = new ArrayList<>();
            for (SignalEnum signal : signals) {
                // Inputs and sectors are parallel arrays, read at the same index i. Each visible
                // input becomes one Signal tied to this rule.
                for (int i = 0; i < signal.getInputs().length; i++) {
                    if (isVisible(signal.getSecteurs()[i], bearing)) {
                        list.add(new Signal(signal.getInputs()[i], signal.getSecteurs()[i], this));
                    }
                }
            }
            // The stored list is unmodifiable, so every caller asking for the same bearing shares
            // one list.
            list = Collections.unmodifiableList(list);
            signalsByBearing.put(bearing, list);
        }
        return list;
    }

    /**
     * Masthead lights show from ahead to abeam, sidelights from ahead to their side, the stern
     * sector from astern, all-round lights and shapes from everywhere.
     */
    private static boolean isVisible(SecteurEnum secteur, Bearing bearing) {
        // HORIZON shows everything, whatever the sector.
        if (bearing == Bearing.HORIZON) return true;
        switch (secteur) {
            case TETE_DE_MAT:
                return bearing != Bearing.ARRIERE;
            case LATERAL_DROIT:
                // For example, a LATERAL_DROIT input shows from FACE and TRIBORD only, so from
                // BABORD or ARRIERE it is dropped.
                return bearing == Bearing.FACE || bearing == Bearing.TRIBORD;
            case LATERAL_GAUCHE:
                return bearing == Bearing.FACE || bearing == Bearing.BABORD;
            case POUPE:
                return bearing == Bearing.ARRIERE;
            case MINESWEEPING_US:
                // This is the reverse of the TETE_DE_MAT case: hidden only from FACE.
                return bearing != Bearing.FACE;
            default:
                // Any other sector is visible from every bearing.
                return true;
        }
    }

    /**
     * Works out the signals of every bearing ahead of use.
     */
    public void compile() {
        // Fills the cache for every Bearing value, each time under the constant's lock, so later
        // getSignals calls only read the map.
        for (Bearing bearing : Bearing.values()) {
            getSignals(bearing);
        }
    }
}
