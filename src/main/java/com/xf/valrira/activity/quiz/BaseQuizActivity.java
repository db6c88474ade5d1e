/*
 * Holds the state and helpers shared by quiz screens: the loaded Quiz, the question being shown,
 * the option radios and three colours read in onCreate. A subclass sets the quiz kind and the
 * radios, then calls loadQuiz, which loads the quiz and, in the first round, binds the current
 * question through the abstract bindQuestion. getQuiz and getRadios throw if called before their
 * setters. QuizCompanion decides whether a quiz may be opened and switches between two button
 * groups, and showReportDialog shares a text report by email.
 */
package com.xf.valrira.activity.quiz;

import app.dialog.ShareDialog;
import app.valrira.rules.Feature;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;

import com.xf.valrira.R;
import com.xf.valrira.activity.BaseActivity2;
import com.xf.valrira.activity.ValriraBaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import quiz.AccessTier;
import quiz.Quiz;
import quiz.QuizKind;
import quiz.QuizReport;
import quiz.QuizSession;

public abstract class BaseQuizActivity extends BaseActivity2 {
    public static final QuizCompanion companion = new QuizCompanion(null);
    private static final String TAG = BaseQuizActivity.class.getSimpleName();
    private QuizSession question;
    private QuizKind quizEnum;
    protected Quiz quiz;
    protected RadioButton[] radios;
    private int primaryColor;
    private int secondaryColor;
    private int tertiaryColor;

    /**
     * Builds a share Intent whose subject is two strings joined by a slash and whose body is a
     * QuizReport on the current question and quiz kind, addressed to R.string.email, and shows a
     * chooser.
     */
    private static final void sendReport(BaseQuizActivity baseQuizActivity, View view) {
        Intrinsics.checkNotNullParameter(baseQuizActivity, "this$0");
        String str = baseQuizActivity.getString(R.string.feature_quiz) + "/" + baseQuizActivity.getString(R.string.quiz_text);
        String report = new QuizReport(baseQuizActivity, TAG, baseQuizActivity.question, baseQuizActivity.quizEnum).toString();
        Intrinsics.checkNotNullExpressionValue(report, "Report(this, TAG, question, quizEnum).toString()");
        new ShareCompat.IntentBuilder(baseQuizActivity).setType("application/text").setSubject(str).setText(report).setEmailTo(new String[]{baseQuizActivity.getString(R.string.email)}).setChooserTitle(baseQuizActivity.getString(R.string.quiz_report_send)).startChooser();
    }

    protected final int getPrimaryColor() {
        return this.primaryColor;
    }

    protected final int getSecondaryColor() {
        return this.secondaryColor;
    }

    protected final QuizSession getQuestion() {
        return this.question;
    }

    /**
     * Throws UninitializedPropertyAccessException until setQuiz or loadQuiz has run; the throwing
     * call never returns, so the null return is not reached.
     */
    protected final Quiz getQuiz() {
        Quiz quiz = this.quiz;
        if (quiz != null) {
            return quiz;
        }
        Intrinsics.throwUninitializedPropertyAccessException("quiz");
        return null;
    }

    protected final QuizKind getQuizEnum() {
        return this.quizEnum;
    }

    protected final RadioButton[] getRadios() {
        RadioButton[] radioButtonArr = this.radios;
        if (radioButtonArr != null) {
            return radioButtonArr;
        }
        Intrinsics.throwUninitializedPropertyAccessException("radios");
        return null;
    }

    protected final int getTertiaryColor() {
        return this.tertiaryColor;
    }

    /**
     * Loops over indices 0 to 3, so setRadios must have been given at least four buttons first.
     */
    public final void tintRadios() {
        for (int i = 0; i < 4; i++) {
            getRadios()[i].setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.accent)));
        }
    }

    public void showReportDialog() {
        // The dialog receives sendReport as its click action.
        new ShareDialog(this, view -> sendReport(this, view)).show();
    }

    protected final void setQuestion(QuizSession quizSession) {
        this.question = quizSession;
    }

    /**
     * quizEnum must be set first. Outside the first round no question is bound here, so question
     * keeps its old value and the caller moves on through nextQuestion.
     */
    public final void loadQuiz() {
        Quiz quiz = Quiz.load(this.quizEnum);
        Intrinsics.checkNotNullExpressionValue(quiz, "load(quizEnum)");
        setQuiz(quiz);
        if (getQuiz().isInFirstRound()) {
            this.question = getQuiz().getCurrentQuestion();
            bindQuestion(getQuiz().isLastQuestion());
        }
    }

    protected final void setQuiz(Quiz quiz) {
        Intrinsics.checkNotNullParameter(quiz, "<set-?>");
        this.quiz = quiz;
    }

    protected final void setQuizEnum(QuizKind quizKind) {
        this.quizEnum = quizKind;
    }

    protected final void setRadios(RadioButton[] radioButtonArr) {
        Intrinsics.checkNotNullParameter(radioButtonArr, "<set-?>");
        this.radios = radioButtonArr;
    }

    public abstract void bindQuestion(boolean z);

    /**
     * Static forwarders to the companion's methods of the same names.
     */
    public static boolean canAccess(ValriraBaseActivity activity, Quiz quiz) {
        return companion.canAccess(activity, quiz);
    }

    public static void toggleViews(Activity activity, boolean z) {
        companion.toggleViews(activity, z);
    }

    @Override
    public void onBackPressed() {
        // A quiz left during its correction is cleared; one left while being answered keeps its
        // progress for the next visit.
        if (getQuiz().isFinished()) {
            getQuiz().delete();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Read once here; subclasses call super.onCreate first and read the colours later through
        // the getters.
        this.primaryColor = ContextCompat.getColor(this, R.color.accent);
        this.secondaryColor = ContextCompat.getColor(this, R.color.correct);
        this.tertiaryColor = ContextCompat.getColor(this, R.color.incorrect);
    }

    public static final class QuizCompanion {
        private QuizCompanion() {
        }

        public QuizCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A FREE tier is open to everyone; any other tier needs Feature.TESTS unlocked.
         */
        private final boolean isAccessible(ValriraBaseActivity valriraBaseActivity, AccessTier tier) {
            return tier == AccessTier.FREE || valriraBaseActivity.isFeatureUnlocked(Feature.TESTS);
        }

        public final boolean canAccess(ValriraBaseActivity valriraBaseActivity, Quiz quiz) {
            Intrinsics.checkNotNullParameter(valriraBaseActivity, "activity");
            Intrinsics.checkNotNullParameter(quiz, "quiz");
            // A quiz in its first round is always open; only later rounds check the tier.
            return quiz.isInFirstRound() ? true : isAccessible(valriraBaseActivity, quiz.getKind().getTier());
        }

        /**
         * Exactly one group is visible: z true shows correctButtons and sets incorrectButtons to
         * GONE (8), z false does the reverse. Both ids must exist in the activity's layout, since
         * findViewById returns null for a missing id.
         */
        public final void toggleViews(Activity activity, boolean z) {
            Intrinsics.checkNotNullParameter(activity, "pActivity");
            int i = 0;
            activity.findViewById(R.id.correctButtons).setVisibility(z ? 0 : 8);
            View viewFindViewById = activity.findViewById(R.id.incorrectButtons);
            if (z) {
                i = 8;
            }
            viewFindViewById.setVisibility(i);
        }
    }
}
