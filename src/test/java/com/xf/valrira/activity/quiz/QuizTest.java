/*
 * Exercises the quiz screens and the Quiz model under Robolectric; nothing is paid unless a test
 * marks the purchases. Helpers follow the real path: list clicks a home button and starts the list
 * screen, open binds and clicks a row and starts the quiz it launches, answer picks a radio and
 * taps validation, and play runs a whole quiz. Midway, play restarts the screen to check saved
 * progress, then checks the result dialog, the best score and the correction. Other tests build
 * Quiz objects directly to check rounds, saved progress, access to a started locked quiz and the
 * result wording. One test runs the rule quiz generator on a worker thread.
 */
package com.xf.valrira.activity.quiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog.QuizDialog;
import app.quiz.generator.RuleQuizGenerator;
import app.regle.view.GameEntry;
import app.valrira.rules.AppPreferences;
import app.valrira.rules.Edition;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.ActivityValrira;
import com.xf.valrira.moteur.source.RegleEnum;
import java.time.Duration;
import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import answers.ChoiceAnswer;
import answers.RegleVueAnswer;
import com.xf.valrira.activity.ValriraBaseActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import quiz.AccessTier;
import quiz.Answer;
import quiz.Quiz;
import quiz.QuizKind;
import quiz.QuizSession;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private static Activity start(Intent intent) {
        try {
            // Builds whatever activity class the intent names; a missing class becomes an
            // AssertionError, so the test fails.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Activity list(int button) {
        Activity home = Robolectric.buildActivity(ActivityValrira.class).setup().get();
        // The button starts the list screen, which is then built from that started intent.
        home.findViewById(button).performClick();
        return start(shadowOf(home).getNextStartedActivity());
    }

    /** Taps row i of a quiz list as shown; returns the quiz screen it starts, or null. */
    private static BaseQuizActivity open(Activity list, int i) {
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        RecyclerView.Adapter a = rv.getAdapter();
        // Creates and binds a holder for row i directly, so any row can be clicked whatever is
        // laid out.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        h.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = shadowOf(list).getNextStartedActivity();
        // A null result means the click started nothing, which is how a locked quiz shows.
        return intent == null ? null : (BaseQuizActivity) start(intent);
    }

    private static View validate(BaseQuizActivity q) {
        // ActivityQuizInput uses the logout_button id as its validation button; every other quiz
        // screen uses save_button.
        return q.findViewById(q instanceof ActivityQuizInput ? R.id.logout_button : R.id.save_button);
    }

    /** Picks the right or a wrong answer, then the validation button that the pick shows. */
    private static void answer(BaseQuizActivity q, boolean right) {
        View validate = validate(q);
        int c = q.getQuestion().getCorrectIndex();
        // A wrong pick is the next of the four radios, wrapping round: with the correct index at
        // 3, radio 0 is picked.
        q.getRadios()[right ? c : (c + 1) % 4].performClick();
        assertTrue(validate.isShown());
        validate.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A right answer and a wrong one, the progress kept on a new screen, the rest right, then the result and the correction of the first two. */
    private static BaseQuizActivity play(BaseQuizActivity q) {
        int n = q.getQuiz().getQuestionCount();
        // Before any pick, the validation button must stay hidden.
        assertFalse(validate(q).isShown());
        answer(q, true);
        answer(q, false);
        QuizSession shown = q.getQuestion();
        // Restarting from the same intent must resume at index 2, the third question, with the
        // same encoded question and a title reading question 3 of n.
        q = (BaseQuizActivity) start(q.getIntent());
        assertEquals(2, q.getQuiz().getCurrentIndex());
        assertTrue(q.getTitle().toString().startsWith(q.getString(R.string.sea_questionTitle, 3, n)));
        assertEquals(shown.encode(), q.getQuestion().encode());
        // Answers the remaining questions right, so only one of the n is wrong.
        for (int k = 2; k < n; k++) answer(q, true);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof QuizDialog && d.isShowing());
        // One wrong answer out of n, rounded: for n = 10 this is 90, for n = 3 it is round(66.67)
        // = 67.
        int percent = Math.round((n - 1) * 100f / n);
        assertEquals(HtmlCompat.fromHtml(q.getString(R.string.sea_quizzResultsText, n - 1, n, percent), 0).toString(),
                ((TextView) d.findViewById(R.id.text_label)).getText().toString());
        assertEquals(percent, AppPreferences.getBestScore(q.getQuizEnum()));
        // This control in the result dialog opens the correction, and the screen must stay open.
        d.findViewById(R.id.text_value).performClick();
        assertFalse(q.isFinishing());
        assertCorrection(q);
        // A further validation must still show a correction.
        validate(q).performClick();
        assertCorrection(q);
        return q;
    }

    /** The correction checks the pick and the right answer; a rule question shows the rule's title and text. */
    private static void assertCorrection(BaseQuizActivity q) {
        QuizSession s = q.getQuestion();
        // In the correction, both the picked radio and the correct radio are checked.
        assertTrue(q.getRadios()[s.getSelectedIndex()].isChecked() && q.getRadios()[s.getCorrectIndex()].isChecked());
        // Only the three rule quiz screens show a rule title, description and references; the
        // others stop after the radio check.
        if (!(q instanceof ActivityQuizRegleVue || q instanceof ActivityQuizColreg || q instanceof ActivityQuizRegleTexte)) return;
        if (q instanceof ActivityQuizRegleTexte) {
            // Answer pictures of different rules differ in colour.
            int[] images = {R.id.image1, R.id.image2, R.id.image3, R.id.image4};
            for (int i = 0; i < 4; i++) for (int j = i + 1; j < 4; j++) {
                // Only answers that belong to different rules are compared, by the colour of their
                // centre pixel.
                if (rule(s, i) != rule(s, j)) assertNotEquals(centre(q, images[i]), centre(q, images[j]));
            }
        }
        // For these rule quiz screens, the answer is taken to be a RegleVueAnswer.
        GameEntry e = ((RegleVueAnswer) s.getAnswer()).getRegleVue();
        TextView title = q.findViewById(R.id.TitreRegle);
        assertTrue(title.isShown());
        assertEquals(ValriraApplication.getRuleTitleText(q, e.getRule(), e.getOrientation()), title.getText().toString());
        assertEquals(e.getRule().getTitle(q), q.<TextView>findViewById(R.id.TitreDescription).getText().toString());
        assertTrue(q.<ViewGroup>findViewById(R.id.ReferencesContainer).getChildCount() > 0);
    }

    private static RegleEnum rule(QuizSession s, int i) {
        return ((RegleVueAnswer) s.getAnswers().get(i)).getRegleVue().getRule();
    }

    private static int centre(Activity a, int image) {
        android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) a.<ImageView>findViewById(image).getDrawable()).getBitmap();
        // The ARGB colour of the bitmap's middle pixel.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Unpaid, each free quiz of both lists runs whole; the locked ones don't open. */
    @Test
    public void freeQuizzesRunAndLockedOnesStayShut() {
        for (int button : new int[]{R.id.other_quiz_button, R.id.colreg_quiz_button}) {
            Activity list = list(button);
            // Rows are counted from the adapter, not from what is laid out.
            int rows = list.<RecyclerView>findViewById(R.id.recycler_view).getAdapter().getItemCount();
            Set<QuizKind> opened = EnumSet.noneOf(QuizKind.class);
            for (int i = 0; i < rows; i++) {
                BaseQuizActivity q = open(list, i);
                // play returns the screen it finished on, because it restarts the quiz partway
                // through.
                if (q != null) opened.add(play(q).getQuizEnum());
            }
            Set<QuizKind> free = EnumSet.noneOf(QuizKind.class);
            // The list's quiz kinds come from the Kotlin companion of QuizKind; only those marked
            // FREE are expected to open.
            for (QuizKind k : button == R.id.other_quiz_button ? QuizKind.Companion.otherKinds() : QuizKind.Companion.colregKinds())
                if (k.getTier() == AccessTier.FREE) free.add(k);
            assertEquals(free, opened);
            // At least one row must stay shut, so the list shows locked quizzes.
            assertTrue(rows > opened.size());
        }
    }

    /** Paid, the night/day and the angle quizzes run whole. */
    @Test
    public void paidQuizTypesRun() {
        Activity list = list(R.id.other_quiz_button);
        // Every paid edition is marked as bought through the list's data source before any row is
        // opened.
        for (Edition e : Edition.getPaidEditions())
            ((MutableLiveData<Boolean>) ValriraApplication.getInstance().getMenu().getDataSource(list).isPurchased(e.getAppId())).setValue(true);
        Set<Class<?>> played = new java.util.HashSet<>();
        int rows = list.<RecyclerView>findViewById(R.id.recycler_view).getAdapter().getItemCount();
        for (int i = 0; i < rows; i++) {
            BaseQuizActivity q = open(list, i);
            // Only the night/day and text quiz screens are played; both must be reached, giving
            // two distinct classes.
            if (q instanceof ActivityQuizNuitJour || q instanceof ActivityQuizTexte) played.add(play(q).getClass());
        }
        assertEquals(2, played.size());
    }

    /** In the correction, the report dialog hands the question on to a mail; the correction's end clears the quiz. */
    @Test
    public void correctionReportsAndEnds() {
        // The first row of the COLREG list must open while unpaid.
        BaseQuizActivity q = open(list(R.id.colreg_quiz_button), 0);
        for (int k = 0; k < q.getQuiz().getQuestionCount(); k++) answer(q, true);
        // Closes the result dialog so that cancel_button can open the report dialog, whose control
        // starts the mail chooser.
        ShadowDialog.getLatestDialog().dismiss();
        q.findViewById(R.id.cancel_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_value).performClick();
        Intent chooser = shadowOf(q).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        // The part after the first blank line is Base64; once decoded, it must hold the current
        // question's encoding between ";question=" and "]".
        assertTrue(new String(Base64.decode(text.substring(text.indexOf("\n\n") + 2), 0)).contains(";question=" + q.getQuestion().encode() + "]"));
        // Validates at most once per question, stopping as soon as the screen is finishing.
        for (int k = 0; k < q.getQuiz().getQuestionCount() && !q.isFinishing(); k++) validate(q).performClick();
        assertTrue(q.isFinishing());
        // Once the correction ends, no saved COLREG_23 quiz is left.
        assertNull(Quiz.load(QuizKind.COLREG_23));
    }

    /** Asked for every question (-1), the rule quiz ends, with each rule view as the answer once. */
    @Test
    public void ruleQuizOfEveryQuestionEnds() throws Exception {
        ValriraBaseActivity activity = (ValriraBaseActivity) list(R.id.other_quiz_button);
        // The generator runs on a daemon worker thread through a FutureTask; if it takes more than
        // 60 seconds, get throws a TimeoutException and the test fails.
        FutureTask<List<QuizSession>> task = new FutureTask<>(new RuleQuizGenerator(activity, -1, Answer.FACILE, false, true)::generateQuestions);
        Thread worker = new Thread(task);
        worker.setDaemon(true);
        worker.start();
        List<QuizSession> questions = task.get(60, TimeUnit.SECONDS);
        Set<String> answers = new java.util.HashSet<>();
        // Set.add returns false on a repeat, so each rule view may be the answer only once.
        for (QuizSession s : questions) assertTrue(answers.add(((RegleVueAnswer) s.getAnswer()).getRegleVue().toString()));
        assertTrue(answers.size() > 20);
    }

    private static Quiz twoQuestions(QuizKind kind) {
        List<QuizSession> questions = new ArrayList<>();
        // Each question has four choices with the first one correct, so q0's right answer is "a0".
        for (int i = 0; i < 2; i++)
            questions.add(new QuizSession("q" + i, Arrays.asList(new ChoiceAnswer("a" + i, true), new ChoiceAnswer("b", false), new ChoiceAnswer("c", false), new ChoiceAnswer("d", false))));
        Quiz quiz = new Quiz(kind);
        quiz.setState(questions);
        return quiz;
    }

    /** Answers are saved as given; the second round goes over the same questions again, then ends. */
    @Test
    public void roundsAndSavedProgress() {
        Quiz quiz = twoQuestions(QuizKind.ANGLE);
        assertTrue(quiz.isNotStarted());
        // The first question is q0; picking index 1 answers it wrong.
        assertEquals("q0", quiz.nextQuestion().getText());
        quiz.selectAnswer(1);
        // Quiz.create with null reads back the saved state: index 1, and question 0 wrong with
        // choice 1 kept.
        Quiz saved = Quiz.create(QuizKind.ANGLE, null);
        assertEquals(1, saved.getCurrentIndex());
        assertFalse(saved.getQuestion(0).isCorrect());
        assertEquals(1, saved.getQuestion(0).getSelectedIndex());
        assertEquals("q1", quiz.nextQuestion().getText());
        quiz.selectAnswer(0);
        // After q1 is answered the quiz is on its last question, and the next call starts the
        // second round at q0 again.
        assertTrue(quiz.isOnLastQuestion());
        assertEquals("q0", quiz.nextQuestion().getText());
        assertFalse(quiz.isInFirstRound() || quiz.isEndOfSecondRound());
        assertEquals("q1", quiz.nextQuestion().getText());
        // After q1 again, the second round is over.
        assertTrue(quiz.isEndOfSecondRound());
    }

    /** Unpaid, a locked quiz started earlier still opens; the result words none, one and several right answers apart. */
    @Test
    public void accessOfAStartedQuizAndResultWording() {
        ValriraBaseActivity activity = (ValriraBaseActivity) list(R.id.other_quiz_button);
        Quiz quiz = twoQuestions(QuizKind.NUIT_JOUR);
        // A locked quiz that has not been started stays closed while unpaid, but once an answer is
        // given it opens.
        assertFalse(BaseQuizActivity.canAccess(activity, quiz));
        quiz.nextQuestion();
        quiz.selectAnswer(1);
        assertTrue(BaseQuizActivity.canAccess(activity, quiz));
        quiz.nextQuestion();
        quiz.selectAnswer(1);
        for (int right = 0; right < 3; right++) {
            // Each turn makes one more question right, so 0, 1 and 2 of the 2 are right, at 0, 50
            // and 100 percent, each with its own wording.
            if (right > 0) quiz.getQuestion(right - 1).selectPart(0);
            new QuizDialog(activity, quiz).show();
            String expected = right == 0 ? activity.getString(R.string.sea_quizzNoResultText, 2, 0)
                    : right == 1 ? activity.getString(R.string.sea_quizzResultText, 2, 50) : activity.getString(R.string.sea_quizzResultsText, 2, 2, 100);
            assertEquals(HtmlCompat.fromHtml(expected, 0).toString(), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_label)).getText().toString());
        }
    }
}
