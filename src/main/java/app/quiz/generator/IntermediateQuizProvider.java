/*
 * Builds night/day questions from the rules. The constructor reads the selected sources once and
 * sorts each usable rule into a day or night list. generateQuestions pairs each night rule with a
 * matching day rule through dayRuleOf, adds wrong day rules until there are four choices that look
 * different, and keeps a question only when all four are found. The questions are shuffled and
 * then trimmed to questionCount unless it is -1.
 */
package app.quiz.generator;

import app.regle.view.Bearing;
import app.regle.view.GameEntry;
import app.ui.UiUtils;
import app.valrira.rules.AppPreferences;

import com.xf.valrira.activity.ValriraBaseActivity;
import com.xf.valrira.moteur.source.Reference;
import com.xf.valrira.moteur.source.RegleEnum;
import com.xf.valrira.moteur.source.SourceEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import answers.RegleVueAnswer;
import quiz.QuizSession;

/**
 * Night/day questions: a vessel is shown by night, and its day signals are to be found among four
 * vessels by day. A night rule is asked when the selected sources hold a day rule of the same
 * vessel citing the same paragraph.
 */
public class IntermediateQuizProvider implements QuestionGenerator {
    private final int questionCount;
    private final Random random = new Random();
    private final List<RegleEnum> nightRules = new ArrayList<>();
    private final List<RegleEnum> dayRules = new ArrayList<>();

    public IntermediateQuizProvider(ValriraBaseActivity activity, int questionCount) {
        this.questionCount = questionCount;
        // The sources are read from the preferences once, so later changes to them need a new
        // provider.
        Set<SourceEnum> sources = AppPreferences.getRuleSources();
        for (RegleEnum regle : RegleEnum.immutableValues()) {
            // Skips restricted and composite rules, and any rule without a string resource named
            // after it, since RegleVueAnswer.label looks up that string.
            if (regle.isRestricted() || regle.isComposite()
                || UiUtils.getStringResourceId(activity.getResources(), regle.name(), activity.getPackageName()) == 0) {
                continue;
            }
            // A rule is kept once if any of its sources is selected; the break stops it being
            // added again for a second matching source.
            for (SourceEnum s : regle.getSources()) {
                if (sources.contains(s)) {
                    (regle.isJour() ? dayRules : nightRules).add(regle);
                    break;
                }
            }
        }
    }

    /** The day rule of the same vessel that cites the same paragraph of part C, if any. */
    private RegleEnum dayRuleOf(RegleEnum night) {
        // Returns the first match in list order: the same vessel (compared with ==) and some pair
        // of references with equal rule and alinea, where two nulls count as equal through
        // Objects.equals.
        for (RegleEnum day : dayRules) {
            if (day.getNavire() == night.getNavire()) {
                for (Reference n : night.getReferences()) {
                    for (Reference d : day.getReferences()) {
                        if (Objects.equals(n.getRule(), d.getRule()) && Objects.equals(n.getAlinea(), d.getAlinea())) {
                            return day;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * True when a choice already shows the same signal inputs as entry, so no two choices offered
     * look alike.
     */
    private static boolean showsSame(List<RegleVueAnswer> choices, GameEntry entry) {
        for (RegleVueAnswer choice : choices) {
            if (UiUtils.haveSameElements(choice.getRegleVue().getSignalInputs(), entry.getSignalInputs())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canGenerate() {
        // Needs one night rule with a day match, plus at least four day rules to fill the choices.
        // Even then a question can still be dropped when the day rules look alike.
        for (RegleEnum night : nightRules) {
            if (dayRuleOf(night) != null) {
                return dayRules.size() >= 4;
            }
        }
        return false;
    }

    @Override
    public List<QuizSession> generateQuestions() {
        List<QuizSession> questions = new ArrayList<>();
        for (RegleEnum night : nightRules) {
            RegleEnum day = dayRuleOf(night);
            if (day == null) {
                continue;
            }
            // The night vessel is shown from a random bearing, codes 0 to 3.
            GameEntry shown = new GameEntry(night, Bearing.fromCode(random.nextInt(4)));
            List<RegleVueAnswer> choices = new ArrayList<>();
            // The right choice is the day rule seen from ahead, and it carries the shown night
            // entry for the question to display.
            choices.add(new RegleVueAnswer(new GameEntry(day, Bearing.FACE), true, shown));
            // A shuffled copy that still holds the matching day rule; showsSame rejects it because
            // it looks like the first choice.
            List<RegleEnum> others = new ArrayList<>(dayRules);
            Collections.shuffle(others, random);
            for (RegleEnum other : others) {
                GameEntry entry = new GameEntry(other, Bearing.FACE);
                // Adds at most three wrong choices. The loop runs through all the others but adds
                // nothing once there are four.
                if (choices.size() < 4 && !showsSame(choices, entry)) {
                    choices.add(new RegleVueAnswer(entry, false));
                }
            }
            // Questions with fewer than four distinct-looking choices are dropped.
            if (choices.size() == 4) {
                Collections.shuffle(choices, random);
                questions.add(new QuizSession(choices));
            }
        }
        Collections.shuffle(questions, random);
        // -1 returns every question; otherwise min keeps the count within the number generated.
        return questionCount == -1 ? questions : questions.subList(0, Math.min(questions.size(), questionCount));
    }
}
