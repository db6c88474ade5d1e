/*
 * Builds one quiz question for every non-restricted rule that lists a reference matching the given
 * Reference. The answer's bearing is chosen so that the entry shows more than five signals. Three
 * distractors are drawn from the cached set of matching rules, each showing at least one signal,
 * and are rejected when they repeat the answer's rule or an existing entry's inputs. buildChoices
 * then shuffles the four entries into a QuizSession.
 */
package app.quiz.generator;

import app.regle.view.Bearing;
import app.regle.view.GameEntry;
import app.regle.view.RuleEvaluator;
import app.ui.UiUtils;

import android.util.Log;

import androidx.annotation.NonNull;

import com.xf.valrira.activity.ValriraBaseActivity;
import com.xf.valrira.moteur.source.Reference;
import com.xf.valrira.moteur.source.RegleEnum;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import answers.RegleVueAnswer;
import quiz.QuizSession;

/**
 * Quiz Destiné à s'entraîner avec une réglemntation spécifiée.
 */
public final class ReferenceQuizGenerator implements QuestionGenerator {

    public static final class Placeholder {
        private Placeholder() {}
    }

    private static final String TAG = ReferenceQuizGenerator.class.getSimpleName();

    public static final Placeholder PLACEHOLDER = new Placeholder();

    private final ValriraBaseActivity activity;
    private final int questionCount;
    private final Reference reference;
    private final Random random;

    /** Rules available for questions, loaded on first use. */
    private Set<RegleEnum> loadedRules;

    /**
     * @param activity         An activity to work on
     * @param questionCount    Number of questions in this quiz
     * @param reference        The reference to decompte
     */
    public ReferenceQuizGenerator(
        @NonNull ValriraBaseActivity activity, int questionCount,
        @NonNull Reference reference) {

        this.activity = activity;
        this.questionCount = questionCount;
        this.reference = reference;

        random = new Random();
    }

    @NonNull
    private QuizSession buildQuestion(RegleEnum rule) {
        List<GameEntry> selection = new ArrayList<>();
        GameEntry answer = new GameEntry(rule, pickView(rule));
        // The answer goes in first because buildChoices treats index 0 as the correct entry.
        selection.add(answer);

        for (int i = 1; i < 4; i++) {
            // Protect loop: a set with fewer than four looks lets a look-alike in after 40 draws
            int cpt = 40;
            while (true) {
                // Each candidate gets a fresh random bearing from codes 0 to 3 before a rule is
                // drawn for it.
                Bearing vue = Bearing.fromCode(random.nextInt(4));
                GameEntry chosen = randomRule(vue);

                // Set once an entry passes every check; a later entry with the same inputs resets
                // it until the protect loop runs out
                boolean canSelect = false;
                for (GameEntry entry : selection) {
                    // A candidate with the answer's rule is never selected
                    if (rule == chosen.getRule()) {
                        continue;
                    }

                    // No same inputs
                    if (UiUtils.haveSameElements(entry.getSignalInputs(), chosen.getSignalInputs())) {
                        canSelect = canSelect && --cpt <= 0;
                        break;
                    }
                    canSelect = true;
                }
                if (canSelect) {
                    selection.add(chosen);
                    break;
                }
            }
        }

        return buildChoices(selection);
    }

    /**
     * Removes a random element four times, so the order of the choices is random. It expects
     * exactly four entries, and it marks as correct the entry equal to the one at index 0.
     */
    private @NonNull QuizSession buildChoices(@NonNull List<GameEntry> selection) {
        GameEntry answer = selection.get(0);

        List choices = new LinkedList<>();
        for (int i = 0; i < 4; ++i) {
            GameEntry entry = selection.remove(random.nextInt(selection.size()));
            choices.add(new RegleVueAnswer(entry, entry.equals(answer)));
        }
        return new QuizSession(choices);
    }

    /**
     * Every draw uses the given bearing. Up to 39 rules are tried, and on the 40th pass R23_A with
     * that bearing is returned. A non-restricted rule is accepted as soon as its entry shows at
     * least one signal.
     */
    private @NonNull GameEntry randomRule(@NonNull Bearing vue) {
        // Protect loop
        int cpt = 40;
        while (true) {
            RegleEnum loopRule = new ArrayList<>(loadRules())
                .get(random.nextInt(loadRules().size()));
            if (--cpt <= 0) {
                return new GameEntry(RegleEnum.R23_A, vue);
            }
            // Check restricted inside to make a fallback in case of persistent unauthorized choice
            if (loopRule.isRestricted()) {
                continue;
            }

            GameEntry loopVal = new GameEntry(loopRule, vue);
            if (RuleEvaluator.countSignals(loopVal.getSignalInputs()) >= 1) {
                return loopVal;
            }
        }
    }

    /**
     * Tries random bearings until the rule shows more than five signals. Because the loop
     * continues while --cpt is at least 0, it makes 41 attempts before falling back to FACE,
     * whatever FACE shows.
     */
    private @NonNull Bearing pickView(@NonNull RegleEnum rule) {
        int cpt = 40;
        do {
            Bearing vue = Bearing.fromCode(random.nextInt(4));
            if (RuleEvaluator.countSignals(new GameEntry(rule, vue).getSignalInputs()) > 5) {
                return vue;
            }
        } while (--cpt >= 0);
        return Bearing.FACE;
    }

    @NonNull
    private Set<RegleEnum> loadRules() {
        if (loadedRules != null) {
            //noinspection ConstantConditions
            return loadedRules;
        }
        loadedRules = new TreeSet<>();

        for (RegleEnum regle : RegleEnum.values()) {
            if (UiUtils.getStringResourceId(activity.getResources(),
                                            regle.name(), activity.getPackageName()) != 0
                && !regle.isRestricted()) {
                for (Reference ref : regle.getReferences()) {
                    if (ref.isSameAs(reference)) {
                        //noinspection ConstantConditions // Filled above
                        loadedRules.add(regle);
                        break;
                    }
                }
            }
        }
        //noinspection ConstantConditions // Filled above
        Log.i(TAG, "Nombre de regles dans le stock : " + loadedRules.size());
        //noinspection ConstantConditions // Filled above
        return loadedRules;
    }


    // Implems ----------------------------------------------------------------------------------------------------------------

    /** Is there enough questions? */
    @Override
    public boolean canGenerate() {
        // Drawing distractors needs a non-empty set, because randomRule calls nextInt with the
        // set's size.
        return !loadRules().isEmpty();
    }

    /** List of generated questions with all statements. */
    @Override
    public @NonNull List<QuizSession> generateQuestions() {
        List<QuizSession> result = new ArrayList<>();
        // Adds one question for each rule with a matching reference, so a rule that lists two
        // matching references still yields one question.
        for (RegleEnum regle : RegleEnum.values()) {
            if (!regle.isRestricted()) {
                for (Reference ref : regle.getReferences()) {
                    if (ref.isSameAs(reference)) {
                        result.add(buildQuestion(regle));
                        break;
                    }
                }
            }
        }
        return result;
    }
}
