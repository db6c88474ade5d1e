/*
 * Maps each composite rule to the ordered list of component rules it is made of; the constructor
 * fills the whole table, so a new instance is ready to query. Every list has two entries except
 * the US multi-coupled entry, which has three. The lists come from Arrays.asList and are
 * fixed-size: set works, but add or remove throws UnsupportedOperationException. compile is
 * independent of the table and runs over every value returned by RegleEnum.immutableValues().
 */
package com.xf.valrira.moteur.source;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Extends HashMap directly, so callers read it with get and containsKey, and iteration order is
 * unspecified. A later put for an existing key replaces its list.
 */
public class RegleComposite extends HashMap<RegleEnum, List<RegleEnum>> {

    /**
     * Keys are distinct across all entries, so no put in this constructor overwrites an earlier
     * one. Looking up a rule absent from this table returns null.
     */
    public RegleComposite() {
        // The first four entries share R24_E as their second component; the daytime entry below
        // uses R24_E_JOUR instead.
        put(RegleEnum.R500_A_TRAIN_REMORQUE_MOINS_200M,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_A_MOINS_DE_200M,
                                                RegleEnum.R24_E }));

        put(RegleEnum.R500_A_TRAIN_REMORQUE_MOINS_200M_DEUX_FEUX_TETE_DE_MAT,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_A_MOINS_DE_200M_DEUX_FEUX_TETE_DE_MAT,
                                                RegleEnum.R24_E }));

        put(RegleEnum.R500_A_TRAIN_REMORQUE_PLUS_200M_DEUX_FEUX_TETE_DE_MAT,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_A_PLUS_DE_200M_DEUX_FEUX_TETE_DE_MAT,
                                                RegleEnum.R24_E }));

        put(RegleEnum.R500_B_TRAIN_REMORQUE_PLUS_200M,
                Arrays.asList(new RegleEnum[] {RegleEnum.R24_A_PLUS_DE_200M,
                                               RegleEnum.R24_E }));

        put(RegleEnum.R500_B_TRAIN_REMORQUE_DE_JOUR,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_A_5,
                                                RegleEnum.R24_E_JOUR }));

        put(RegleEnum.R501_A_TRAIN_POUSSE_RIGIDE,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_B_0,
                                                RegleEnum.R24_B_0_POUSSE }));

        put(RegleEnum.R501_A_TRAIN_POUSSE,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_C,
                                                RegleEnum.R24_F_I_POUSSE }));

        put(RegleEnum.R501_A_TRAIN_POUSSE_DEUX_FEUX_TETE_DE_MAT,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_C_DEUX_FEUX_TETE_DE_MAT,
                                                RegleEnum.R24_F_I_POUSSE }));

        // The two US pushed entries differ only in their first component, R24_C or
        // R24_C_DEUX_FEUX_TETE_DE_MAT, and share R24_F_1_POUSSE_US.
        put(RegleEnum.R501_A_TRAIN_POUSSE_DEUX_FEUX_TETE_DE_MAT_1_US,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_C,
                                                RegleEnum.R24_F_1_POUSSE_US }));

        put(RegleEnum.R501_A_TRAIN_POUSSE_DEUX_FEUX_TETE_DE_MAT_2_US,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_C_DEUX_FEUX_TETE_DE_MAT,
                                                RegleEnum.R24_F_1_POUSSE_US }));

        put(RegleEnum.R501_A_TRAIN_COUPLE,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_C,
                                                RegleEnum.R24_F_II_REMORQUE_OU_A_COUPLE}));

        put(RegleEnum.R501_A_TRAIN_COUPLE_US,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_C,
                                                RegleEnum.R24_F_2_A_COUPLE_US }));

        put(RegleEnum.R501_A_TRAIN_COUPLE_DEUX_FEUX_TETE_DE_MAT,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_C_DEUX_FEUX_TETE_DE_MAT,
                                                RegleEnum.R24_F_II_REMORQUE_OU_A_COUPLE }));

        put(RegleEnum.R501_A_TRAIN_COUPLE_DEUX_FEUX_TETE_DE_MAT_US,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_C_DEUX_FEUX_TETE_DE_MAT,
                                                RegleEnum.R24_F_2_A_COUPLE_US }));

        // All partially submerged entries use R24_A_MOINS_DE_200M as their first component except
        // three. The _4_MOINS_200M, _4_PLUS_200M and _5_US ones use
        // R24_A_5_WITH_TOW_LESS_THAN_200M_NO_DIAMOND, R24_A_5 and R24_A_PLUS_DE_200M respectively.
        put(RegleEnum.R501_A_TRAIN_PARTIELLEMENT_SUBMERGE_2_US,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_A_MOINS_DE_200M,
                                                RegleEnum.R24_G_REMORQUE_OU_A_COUPLE_US }));

        put(RegleEnum.R501_A_TRAIN_PARTIELLEMENT_SUBMERGE,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_A_MOINS_DE_200M,
                                                RegleEnum.R24_G_LARGEUR_MOINS_25M }));
        // This entry has three components, so code reading these lists must not assume exactly two
        // entries.
        put(RegleEnum.R501_A_TRAIN_MULTICOUPLE_US,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_C,
                                                RegleEnum.R24_F_2_A_MULTICOUPLE_US,
                                                RegleEnum.R24_F_2_A_MULTICOUPLE_US }));

        put(RegleEnum.R501_A_TRAIN_PARTIELLEMENT_SUBMERGE_2,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_A_MOINS_DE_200M,
                                                RegleEnum.R24_G_2_LARGEUR_PLUS_25M }));

        put(RegleEnum.R501_A_TRAIN_PARTIELLEMENT_SUBMERGE_3,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_A_MOINS_DE_200M,
                                                RegleEnum.R24_G_3_LONGUEUR_PLUS_100M }));

        put(RegleEnum.R501_A_TRAIN_PARTIELLEMENT_SUBMERGE_4_MOINS_200M,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_A_5_WITH_TOW_LESS_THAN_200M_NO_DIAMOND,
                                                RegleEnum.R24_G_4_LONGUEUR_MOINS_200M }));

        put(RegleEnum.R501_A_TRAIN_PARTIELLEMENT_SUBMERGE_4_PLUS_200M,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_A_5,
                                                RegleEnum.R24_G_4_LONGUEUR_PLUS_200M }));

        put(RegleEnum.R501_A_TRAIN_PARTIELLEMENT_SUBMERGE_5_US,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_A_PLUS_DE_200M,
                                                RegleEnum.R24_G_5_US }));

        // Each of the last three entries pairs a towing or pushing R24 variant with another R24
        // component. Their keys carry no suffix, _US and _CA in turn.
        put(RegleEnum.R501_24_I,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_I_TOWING,
                                                RegleEnum.R24_I }));
        put(RegleEnum.R501_24_J_US,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_J_US_PUSHING,
                                                RegleEnum.R24_F_1_POUSSE_US }));
        put(RegleEnum.R501_24_K_CA,
                Arrays.asList(new RegleEnum[] { RegleEnum.R24_K_CA_PUSHING,
                                                RegleEnum.R24_F_CA }));
    }

    /**
     * Calls compile on every RegleEnum value, not only the ones in this table, and leaves the map
     * untouched. Repeated calls compile each value again.
     */
    public void compile() {
        for(RegleEnum r : RegleEnum.immutableValues()) {
            r.compile();
        }
    }
}
