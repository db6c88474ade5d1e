package app.language;

import android.content.Context;

import com.xf.valrira.util.LanguageEnum;

/** The notice shown before a language that is not fully translated is chosen. */
public final class LanguageInfo {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public String buildText(Context context, LanguageEnum language, int textId) {
            return context.getString(textId, context.getString(language.nameRes));
        }
    }
}
