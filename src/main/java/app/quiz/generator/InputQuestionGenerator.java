/*
 * Builds recognition questions in which a light or mark is shown with its label and must be picked
 * among four inputs. The constructor keeps single-mark LightType and SignalMark items, then
 * retains those that have a source selected in AppPreferences whose purchase the activity reports
 * as fully unlocked. generateQuestions makes one question per retained item, draws three distinct
 * wrong inputs from the same family, shuffles the answers and the questions, and trims the result
 * to questionCount.
 */
package app.quiz.generator;

import app.regle.view.LightType;
import app.regle.view.RegleItem;
import app.regle.view.SignalMark;
import app.valrira.rules.AppPreferences;

import android.util.Log;

import androidx.annotation.NonNull;

import com.xf.valrira.activity.ValriraBaseActivity;
import com.xf.valrira.moteur.input.FeuEnum;
import com.xf.valrira.moteur.input.FeuSuperposeEnum;
import com.xf.valrira.moteur.input.InputEnum;
import com.xf.valrira.moteur.source.SourceEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Set;

import answers.InputAnswer;
import quiz.QuizSession;

public class InputQuestionGenerator implements QuestionGenerator {

    private static final String TAG = "c";

    private final ValriraBaseActivity activity;
    private final int questionCount;
    private final List<RegleItem> feuChoices;
    private final List<RegleItem> otherChoices;
    private final List<RegleItem> validQuestions;

    public InputQuestionGenerator(ValriraBaseActivity activity, int questionCount ) {

        this.activity = activity;
        this.questionCount = questionCount;

        // These two pools supply the distractors and are kept apart so that lights are only mixed
        // with lights.
        feuChoices = filterAvailable(LightType.values());
        otherChoices = filterAvailable(SignalMark.values());

        List<RegleItem> inputsProto = new ArrayList<>();
        inputsProto.addAll(feuChoices);
        inputsProto.addAll(otherChoices);

        validQuestions = new ArrayList<>();
        Set<SourceEnum> sources = AppPreferences.getRuleSources();
        // An item is added once for each source that qualifies, so an item with two qualifying
        // sources yields two questions.
        for (RegleItem i : inputsProto) {
            for (SourceEnum s : i.getSources()) {
                if (sources.contains(s) && activity.isPurchaseFullyUnlocked(s.getPurchase())) {
                    validQuestions.add(i);
                }
            }
        }
    }

    /**
     * Keeps the items whose isSingleMark() is true, in the order given.
     */
    private List<RegleItem> filterAvailable(RegleItem[] inputs) {
        List<RegleItem> result = new ArrayList<>();
        for (RegleItem i : inputs) {
            if (i.isSingleMark()) {
                result.add(i);
            }
        }
        return result;
    }

    /** Is there enough questions? */
    @Override public boolean canGenerate() {
        boolean valid = validQuestions.size() > 0;
        Log.i(TAG, "------------------> valid?" + valid);
        return valid;
    }

    @Override public @NonNull List<QuizSession> generateQuestions() {
        List<QuizSession> questions = new ArrayList<>();
        Random random = new Random();

        for (RegleItem item : validQuestions) {
            // Only the item's first input is asked about, and only the correct answer gets a
            // label, taken from the item's code string resource.
            InputEnum question = item.getInputs()[0];

            List choices = new ArrayList<>();
            choices.add(new InputAnswer(question, true,
                                        activity.getString(item.getCodeId())));

            // Holds the question and every distractor picked so far, so the do-while never repeats
            // one. The chosen pool must hold at least four items with distinct first inputs for
            // the loop to finish.
            List<InputEnum> anotherPickedValues = new ArrayList<>();
            anotherPickedValues.add(question);
            for (int i = 1; i < 4; i++) {
                InputEnum badAnswer;
                do {
                    // FeuEnum and FeuSuperposeEnum questions draw from the light pool, and all
                    // others from the other pool.
                    List<RegleItem> sets = question instanceof FeuEnum || question instanceof FeuSuperposeEnum
                                              ? feuChoices : otherChoices;
                    badAnswer = sets.get(random.nextInt(sets.size())).getInputs()[0];
                } while (anotherPickedValues.contains(badAnswer));

                anotherPickedValues.add(badAnswer);
                choices.add(new InputAnswer(badAnswer, false, ""));
            }
            // shuffle it
            Collections.shuffle(choices);
            questions.add(new QuizSession(choices));
        }

        // The questions are shuffled before trimming so that a limited quiz takes a random subset.
        Collections.shuffle(questions);
        Log.i(TAG, "InputQuestionGenerator : Nombre de questions dans le stock : "
                + questions.size());

        // Example: with 12 questions and questionCount 10, the first 10 are returned; with
        // questionCount 20 or -1, all 12 are returned. subList returns a view backed by the
        // shuffled list.
        if (questionCount != -1) {
            return questions.subList(0, Math.min(questions.size(), questionCount));
        }
        return questions;
    }

}
