/*
 * Maps each rule filter to a Reference and resolves its display id and title from an Android
 * Context on first use. The strings are cached in the constants themselves until clear() resets
 * them. get() finds a constant by the rule of a Reference. R24_COMPOSITE and SPECIAL_RULES bypass
 * that cache and answer from fixed string resources.
 */
package com.xf.valrira.moteur.filter;

import android.content.Context;

import androidx.annotation.Keep;

import com.xf.valrira.moteur.source.Reference;

public enum FilterEnum {

    @Keep R1(Reference.partA("1")),

    @Keep R21(Reference.partC("21")),
    @Keep R23(Reference.partC("23")),
    @Keep R24(Reference.partC("24")),
    /**
     * Shares its reference with R24. Since get() returns the first match in declaration order,
     * that rule always yields R24, and this constant differs only in getId and getTitle.
     */
    @Keep R24_COMPOSITE(Reference.partC("24")),
    @Keep R25(Reference.partC("25")),
    @Keep R26(Reference.partC("26")),
    @Keep R27(Reference.partC("27")),
    @Keep R28(Reference.partC("28")),
    @Keep R29(Reference.partC("29")),
    @Keep R30(Reference.partC("30")),
    @Keep R31(Reference.partC("31")),

    @Keep ANNEXEII(Reference.annexII("1")),

    /**
     * Has no reference: get() skips it, and set() is never reached for it because getId and
     * getTitle answer it directly.
     */
    @Keep SPECIAL_RULES(null);


    private final Reference reference;
    private String title;
    private String id;


    FilterEnum(Reference reference) {
        this.reference = reference;
    }


    /**
     * Resets the cached strings of every constant, so the next getId or getTitle call fetches them
     * again from the Context.
     */
    public static void clear() {
        for (FilterEnum fe : FilterEnum.values()) {
            fe.id = null;
            fe.title = null;
        }
    }

    public static FilterEnum get(Reference ref) {
        for (FilterEnum fe : FilterEnum.values()) {
            if (fe.reference != null) {
                if (fe.reference.getRule().equals(ref.getRule()))
                    return fe;
            }
        }

        // When no rule matches, the result falls back to R1 rather than null.
        return FilterEnum.R1;
    }

    private void set(Context context) {
        this.id = reference.getId(context);
        this.title = reference.getTitle(context);
    }


    public String getId(Context context) {
        switch (this) {
            case R24_COMPOSITE:
                return context.getString(2131886477);

            case SPECIAL_RULES:
                return context.getString(2131886479);

            default:
                if (id == null)
                    set(context);

                return id;
        }
    }

    public String getTitle(Context context) {
        switch (this) {
            case R24_COMPOSITE:
                return reference.getTitle(context) + " " + context.getString(2131886478);

            case SPECIAL_RULES:
                return context.getString(2131886480);

            default:
                if (title == null)
                    set(context);

                return title;
        }
    }

}
