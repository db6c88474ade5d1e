/*
 * A quiz choice holding a rule seen from a bearing, as a GameEntry, plus an optional question
 * entry. Both are written as deep links after the shared flags, and parse rebuilds them with
 * GameEntry.parseDeepLink. The label is the string resource named after the rule's enum name.
 */
package answers;

import android.content.Context;

import app.regle.view.GameEntry;
import app.ui.UiUtils;

/**
 * A choice that is a rule seen from one bearing. The night/day quiz also gives the right choice
 * the entry that the question shows.
 */
public class RegleVueAnswer extends QuizAnswer {
    private final GameEntry regleVue;
    private final GameEntry questionEntry;

    public RegleVueAnswer(GameEntry regleVue, boolean evaluable) {
        this(regleVue, evaluable, null);
    }

    public RegleVueAnswer(GameEntry regleVue, boolean evaluable, GameEntry questionEntry) {
        super(evaluable);
        this.regleVue = regleVue;
        this.questionEntry = questionEntry;
    }

    public GameEntry getRegleVue() {
        return regleVue;
    }

    public GameEntry getQuestionEntry() {
        return questionEntry;
    }

    @Override
    public String label(Context context) {
        // Looks up a string resource whose name is the rule's enum name, so every rule offered as
        // a choice needs such a string.
        return UiUtils.getStringByName(context.getResources(), regleVue.getRule().name(), context.getPackageName());
    }

    public String serialize() {
        // An absent question entry is written as an empty field, keeping the field count fixed;
        // parse turns it back into null.
        return serialize(regleVue.getDeepLink(), questionEntry == null ? "" : questionEntry.getDeepLink());
    }

    public static RegleVueAnswer parse(String segment) {
        String[] f = fields(segment, 2);
        GameEntry question = f[4].isEmpty() ? null : GameEntry.parseDeepLink(f[4]);
        return restore(new RegleVueAnswer(GameEntry.parseDeepLink(f[3]), Boolean.parseBoolean(f[2]), question), f);
    }
}
