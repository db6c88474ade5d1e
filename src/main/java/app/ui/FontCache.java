package app.ui;

import android.graphics.Paint;

import com.xf.valrira.util.LanguageEnum;

/** The text paint of the 3D labels for one language; a new language needs a new cache. */
public class FontCache {
    private final Paint paint;
    private final String code;
    private final LanguageEnum language;

    public FontCache(Paint paint, String code, LanguageEnum language) {
        this.paint = paint;
        this.code = code;
        this.language = language;
    }

    public LanguageEnum getLanguage() {
        return language;
    }
}
