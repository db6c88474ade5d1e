package com.xf.valrira.util;

import com.xf.valrira.R;

import java.util.Locale;

/**
 * Languages the app offers. A language that is not supported has no translated strings of its own
 * and falls back to English texts.
 */
public enum LanguageEnum {

    EN(new Locale("en"), true, R.color.language_en, R.drawable.flag_en, R.string.language_en),
    AR(new Locale("ar"), false, R.color.language_ar, R.drawable.flag_ar, R.string.language_ar);

    private final Locale locale;
    public final boolean supported;
    public final int colorRes;
    public final int flagRes;
    public final int nameRes;

    LanguageEnum(Locale locale, boolean supported, int colorRes, int flagRes, int nameRes) {
        this.locale = locale;
        this.supported = supported;
        this.colorRes = colorRes;
        this.flagRes = flagRes;
        this.nameRes = nameRes;
    }

    public String getCode() {
        return locale.getLanguage();
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * The language of a language code, or the fallback when the code names none.
     */
    public static LanguageEnum fromCode(String code, LanguageEnum fallback) {
        for (LanguageEnum language : values()) {
            if (language.locale.getLanguage().equals(code)) {
                return language;
            }
        }
        return fallback;
    }

    /**
     * The language of a saved code, else that of the device locale, else English.
     */
    public static LanguageEnum fromCode(String code, Locale fallback) {
        return fromCode(code, fromCode(fallback == null ? null : fallback.getLanguage(), EN));
    }
}
