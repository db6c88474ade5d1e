/*
 * Keeps a quiz as an ordered list of question sessions, stored in app preferences as '@'-joined
 * encoded sessions. create reuses a saved quiz, or else generates and saves a new one;
 * selectAnswer saves after each choice. On load, currentIndex is rebuilt from the last answered
 * question so play resumes there. Indices 0 to n-1 form the first round and n to 2n-1 the second,
 * which nextQuestion maps back onto the same questions.
 */
package quiz;

import android.util.Log;

import app.valrira.rules.AppPreferences;
import app.quiz.generator.QuestionGenerator;

import java.util.ArrayList;
import java.util.List;

public class Quiz {
    private static final String TAG = "d";
    private final QuizKind quizType;
    private List mQuestions = new ArrayList();
    /**
     * -1 means not started; during the second round it grows past the last question index.
     */
    private int currentIndex = -1;

    public Quiz(QuizKind quizKind) {
        this.quizType = quizKind;
    }

    public static Quiz create(QuizKind quizKind, QuestionGenerator questionBank) {
        Quiz quiz = load(quizKind);
        if (quiz == null) {
            Log.i(TAG, "No existing quiz for " + quizKind + ", creating a new instance");
            return createIfAbsent(quizKind, questionBank);
        }
        return quiz;
    }

    /**
     * Inverse of toJson: splits on '@', decodes each session and drops those that decode to null;
     * null input gives an empty list.
     */
    public static List parseState(String str) {
        ArrayList questions = new ArrayList();
        if (str == null) {
            return questions;
        }
        questions.clear();
        for (String encoded : str.split("@")) {
            QuizSession question = QuizSession.decode(encoded);
            if (question != null) {
                questions.add(question);
            }
        }
        return questions;
    }

    public static Quiz load(QuizKind quizKind) {
        try {
            Quiz loaded = AppPreferences.loadQuizzContext(quizKind);
            // Example: if the last answered question is index 2 of 10, the index becomes 3, the
            // next unanswered one; with no answers it becomes -1.
            loaded.currentIndex = loaded.countAnsweredQuestions();
            if (loaded.getQuestionCount() != 0) {
                return loaded;
            }
            return null;
        } catch (Exception e) {
            Log.e(TAG, "Error parsing quiz context : " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Scans backwards for the last question with a selection; returns its index plus one, or -1
     * when nothing is answered.
     */
    private int countAnsweredQuestions() {
        for (int questionCount = getQuestionCount() - 1; questionCount >= 0; questionCount--) {
            if (getQuestion(questionCount).getSelectedIndex() != -1) {
                return questionCount + 1;
            }
        }
        return -1;
    }

    private static Quiz createIfAbsent(QuizKind quizKind, QuestionGenerator questionBank) {
        Quiz quiz = load(quizKind);
        if (quiz == null || quiz.getQuestionCount() == 0) {
            Log.i(TAG, "No quiz context found. Creating a new instance of $pQuizEnum");
            quiz = new Quiz(quizKind, questionBank);
            quiz.save();
        }
        return quiz;
    }

    private void save() {
        AppPreferences.saveQuizzContext(this);
    }

    public void delete() {
        AppPreferences.removeQuizzContext(this.quizType);
    }

    public String toJson() {
        StringBuilder sb = new StringBuilder();
        for (QuizSession quizSession : (List<QuizSession>) this.mQuestions) {
            if (sb.length() > 0) {
                sb.append("@");
            }
            sb.append(quizSession.encode());
        }
        return sb.toString();
    }

    public QuizSession getCurrentQuestion() {
        return getQuestion(this.currentIndex);
    }

    public QuizSession getQuestion(int index) {
        return (QuizSession) this.mQuestions.get(index);
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public int getProgress() {
        if (getQuestionCount() == 0) {
            return 0;
        }
        // Example: last answer at index 2 of 10 gives round(3/10*100) = 30; with no answers the
        // count is -1, giving -10, which the floor below turns into 1.
        int round = Math.round((float) countAnsweredQuestions() / getQuestionCount() * 100.0f);
        if (round <= 0) {
            return 1;
        }
        return round;
    }

    public List getQuestions() {
        return this.mQuestions;
    }

    public QuizKind getKind() {
        return this.quizType;
    }

    public boolean isLastQuestion() {
        return this.currentIndex >= getQuestionCount() - 1;
    }

    public boolean isFinished() {
        return this.currentIndex > getQuestionCount() - 1;
    }

    /**
     * Example with 5 questions: true from index 9, the last slot of the second round.
     */
    public boolean isEndOfSecondRound() {
        return this.currentIndex >= (getQuestionCount() * 2) - 1;
    }

    public boolean isInFirstRound() {
        int index = this.currentIndex;
        return index != -1 && index <= getQuestionCount() - 1;
    }

    /**
     * One slot earlier: with 5 questions, true from index 8.
     */
    public boolean isNearEndOfSecondRound() {
        return this.currentIndex >= (getQuestionCount() * 2) - 2;
    }

    public boolean isNotStarted() {
        return this.currentIndex == -1;
    }

    public boolean isOnLastQuestion() {
        return this.currentIndex == getQuestionCount() - 1;
    }

    public QuizSession nextQuestion() {
        // Example with 5 questions: from index 4 the index becomes 5 and question 5 % 5 = 0 is
        // returned, starting the second round; the modulo needs at least one question.
        int index = (this.currentIndex + 1) % getQuestionCount();
        this.currentIndex++;
        // Before the last question the index is used directly; from there on it wraps around.
        if (!isLastQuestion()) {
            index = this.currentIndex;
        }
        return getQuestion(index);
    }

    public void selectAnswer(int answerIndex) {
        // Saving after each choice lets load rebuild currentIndex from the stored selections.
        getCurrentQuestion().selectPart(answerIndex);
        save();
    }

    public void setState(List list) {
        this.mQuestions = list;
    }

    private Quiz(QuizKind quizKind, QuestionGenerator questionBank) {
        this(quizKind);
        setState(questionBank.generateQuestions());
    }

    public int getQuestionCount() {
        return this.mQuestions.size();
    }
}
