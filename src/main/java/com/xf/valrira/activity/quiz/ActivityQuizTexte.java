/*
 * Runs a text quiz screen with four options, each a radio button paired with a label. onCreate
 * collects those views, reads the quiz kind from the launching Intent, loads the quiz through the
 * base class, and wires the primary button to showResult and the secondary one to the report
 * dialog. showResult records the checked option during the first round, advances to the next
 * question, rebinds the labels and, when the flag read from isLastQuestion is true, colours the
 * chosen and correct options. The binding, the label array and the base class's radios are shared
 * state that onCreate must fill before any binding or click handler runs. QuizLauncher starts this
 * screen from the list activity, and its ExtraReader parses the same Intent extra back.
 */
package com.xf.valrira.activity.quiz;

import app.dialog.QuizDialog;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.SettingsScreenAltBaseBinding;

import com.xf.valrira.R;

import java.lang.ref.WeakReference;

import answers.QuizAnswer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import quiz.Quiz;
import quiz.QuizKind;

import app.ui.UiUtils;

/**
 * Adds only the layout binding and the label array to the base class, which holds the quiz, the
 * current question, the radios and the colours.
 */
public final class ActivityQuizTexte extends BaseQuizActivity {

    public static final Companion companion2 = new Companion(null);
    /**
     * Set once in onCreate; any read before that throws through
     * throwUninitializedPropertyAccessException, so no handler may run earlier.
     */
    private SettingsScreenAltBaseBinding binding;
    /**
     * Four answer labels, index-aligned with getRadios(): label i shows answer i, and clicking it
     * checks radio i.
     */
    private TextView[] texts;

    /**
     * Listener body for the secondary button; opens the base class's share dialog for a report on
     * the current question.
     */
    private static final void onReportClicked(ActivityQuizTexte activityQuizTexte, View view) {
        Intrinsics.checkNotNullParameter(activityQuizTexte, "this$0");
        activityQuizTexte.showReportDialog();
    }

    /**
     * Listener body for the primary button; each press runs showResult once.
     */
    private static final void onSubmitClicked(ActivityQuizTexte activityQuizTexte, View view) {
        Intrinsics.checkNotNullParameter(activityQuizTexte, "this$0");
        activityQuizTexte.showResult();
    }

    /**
     * Handles one press of the primary button: in the first round it stores the checked option,
     * then moves to the next question and sets up buttons and colours. Example: in the first round
     * with option C checked, the loop stops at index 2 and calls selectAnswer(2); with nothing
     * checked it returns after only scrolling to the top.
     */
    private final void showResult() {
        TextView textView2;
        int i2;
        // Called on the UI thread, runOnUiThread runs the scroll at once, so the view is back at
        // the top before the options are rebound.
        runOnUiThread(() -> scrollToTop(this));
        // Only the first round takes a new answer; in later rounds the loop is skipped and the
        // stored selection stays.
        if (getQuiz().isInFirstRound()) {
            int i3 = 0;
            while (true) {
                // No option is checked: wait for the user's choice
                if (i3 >= 4) {
                    return;
                }
                if (getRadios()[i3].isChecked()) {
                    getQuiz().selectAnswer(i3);
                    break;
                }
                i3++;
            }
        }
        // Read before nextQuestion advances the quiz, so it describes the question being left; it
        // picks the button labels here and turns on the colouring below.
        boolean isCorrect = getQuiz().isLastQuestion();
        // The dialog opens on top of this screen; the rest of the method still runs.
        if (getQuiz().isOnLastQuestion()) {
            new QuizDialog(this, getQuiz()).show();
        }
        boolean z = false;
        // At the end of the second round the quiz is deleted and the screen closed through
        // onBackPressed, skipping all rebinding.
        if (getQuiz().isEndOfSecondRound()) {
            getQuiz().delete();
            onBackPressed();
            return;
        }
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding = null;
        // Flag true: the report button becomes visible (0 is View.VISIBLE) and the main button
        // reads next, or back when isNearEndOfSecondRound holds.
        if (isCorrect) {
            SettingsScreenAltBaseBinding settingsScreenAltBaseBinding2 = this.binding;
            if (settingsScreenAltBaseBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                settingsScreenAltBaseBinding2 = null;
            }
            settingsScreenAltBaseBinding2.secondaryButton.setVisibility(0);
            SettingsScreenAltBaseBinding settingsScreenAltBaseBinding3 = this.binding;
            if (settingsScreenAltBaseBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                settingsScreenAltBaseBinding3 = null;
            }
            settingsScreenAltBaseBinding3.primaryButton.setText(R.string.quiz_button_next);
            if (getQuiz().isNearEndOfSecondRound()) {
                SettingsScreenAltBaseBinding settingsScreenAltBaseBinding4 = this.binding;
                if (settingsScreenAltBaseBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    settingsScreenAltBaseBinding = settingsScreenAltBaseBinding4;
                }
                textView2 = settingsScreenAltBaseBinding.primaryButton;
                i2 = R.string.quiz_back;
                textView2.setText(i2);
            }
        } else {
            // Flag false: the main button is relabelled retry, then hidden below until
            // onRadioClicked or onTextClicked shows it again after a choice.
            SettingsScreenAltBaseBinding settingsScreenAltBaseBinding5 = this.binding;
            if (settingsScreenAltBaseBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                settingsScreenAltBaseBinding = settingsScreenAltBaseBinding5;
            }
            textView2 = settingsScreenAltBaseBinding.primaryButton;
            i2 = R.string.quiz_button_retry;
            textView2.setText(i2);
        }
        if (!isCorrect) {
            SettingsScreenAltBaseBinding settingsScreenAltBaseBinding6 = this.binding;
            if (settingsScreenAltBaseBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                settingsScreenAltBaseBinding6 = null;
            }
            // 4 is View.INVISIBLE, so the button keeps its space in the layout.
            settingsScreenAltBaseBinding6.primaryButton.setVisibility(4);
        }
        // Advances the quiz and replaces the shared question before bindQuestion, which reads
        // getQuestion() for the title and labels.
        setQuestion(getQuiz().nextQuestion());
        bindQuestion(isCorrect);
        if (isCorrect) {
            // Shows either the correct-answer or the incorrect-answer button group, according to
            // the question now shown.
            BaseQuizActivity.companion.toggleViews(this, getQuestion().isCorrect());
            // Resets every option to the primary colour first, so no highlight from the previous
            // question stays.
            for (int i4 = 0; i4 < 4; i4++) {
                getRadios()[i4].setButtonTintList(ColorStateList.valueOf(getPrimaryColor()));
                TextView[] textViewArr = this.texts;
                if (textViewArr == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("texts");
                    textViewArr = null;
                }
                textViewArr[i4].setTextColor(getPrimaryColor());
            }
            if (getQuestion().isCorrect()) {
                z = true;
            }
            // Correct answer: only the selected option is checked and given the secondary colour;
            // the return skips the wrong-answer marks below.
            if (z) {
                getRadios()[getQuestion().getSelectedIndex()].setChecked(true);
                TextView[] textViewArr2 = this.texts;
                if (textViewArr2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("texts");
                    textViewArr2 = null;
                }
                textViewArr2[getQuestion().getSelectedIndex()].setTextColor(getSecondaryColor());
                getRadios()[getQuestion().getSelectedIndex()].setButtonTintList(ColorStateList.valueOf(getSecondaryColor()));
                return;
            }
            // Wrong answer: mark the user's choice and the correct one
            getRadios()[getQuestion().getSelectedIndex()].setChecked(true);
            getRadios()[getQuestion().getCorrectIndex()].setChecked(true);
            TextView[] textViewArr3 = this.texts;
            if (textViewArr3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("texts");
                textViewArr3 = null;
            }
            // The wrong choice gets the tertiary colour and the correct option the secondary
            // colour, both on the label and on the radio tint.
            textViewArr3[getQuestion().getSelectedIndex()].setTextColor(getTertiaryColor());
            TextView[] textViewArr4 = this.texts;
            if (textViewArr4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("texts");
                textViewArr4 = null;
            }
            textViewArr4[getQuestion().getCorrectIndex()].setTextColor(getSecondaryColor());
            getRadios()[getQuestion().getSelectedIndex()].setButtonTintList(ColorStateList.valueOf(getTertiaryColor()));
            getRadios()[getQuestion().getCorrectIndex()].setButtonTintList(ColorStateList.valueOf(getSecondaryColor()));
        }
    }

    /**
     * Resets the scroll container to offset 0 so a new question starts at the top.
     */
    private static final void scrollToTop(ActivityQuizTexte activityQuizTexte) {
        Intrinsics.checkNotNullParameter(activityQuizTexte, "this$0");
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding = activityQuizTexte.binding;
        if (settingsScreenAltBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsScreenAltBaseBinding = null;
        }
        settingsScreenAltBaseBinding.scrollContainer.scrollTo(0, 0);
    }

    /**
     * Redraws the current question: updates the title through ActivityQuizRegleVue with the
     * current index and the flag, clears all four radios, then fills labels 0 to 3 from
     * getAnswers(). The answers list needs at least four entries, or List.get throws. Needs texts,
     * radios and binding already set, which is why onCreate fills them before loadQuiz.
     */
    @Override
    public void bindQuestion(boolean z) {
        ActivityQuizRegleVue.Companion.updateTitle(this, getQuiz().getCurrentIndex(), z, null, getQuiz());
        // With every radio cleared, a freshly bound question has no selection, so showResult's
        // first-round loop returns until the user picks one.
        for (RadioButton radioButton : getRadios()) {
            radioButton.setChecked(false);
        }
        int i2 = 0;
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding = null;
        while (true) {
            if (i2 >= 4) {
                break;
            }
            TextView[] textViewArr = this.texts;
            if (textViewArr == null) {
                Intrinsics.throwUninitializedPropertyAccessException("texts");
                textViewArr = null;
            }
            TextView textView = textViewArr[i2];
            QuizAnswer quizAnswer = (QuizAnswer) getQuestion().getAnswers().get(i2);
            textView.setText(quizAnswer.label(this));
            i2++;
        }
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding2 = this.binding;
        if (settingsScreenAltBaseBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            settingsScreenAltBaseBinding = settingsScreenAltBaseBinding2;
        }
        settingsScreenAltBaseBinding.titleText.setText(getQuestion().getText());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // super.onCreate runs first so the base class has read the three colours before showResult
        // uses them.
        super.onCreate(bundle);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_quiz_texte);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.layout.activity_quiz_texte)");
        this.binding = (SettingsScreenAltBaseBinding) contentBinding;
        setupToolbar();
        setupTransitions();
        // Radios are stored and tinted before loadQuiz, because loadQuiz may call bindQuestion,
        // which reads getRadios().
        RadioButton[] radioButtonArr = new RadioButton[4];
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding = this.binding;
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding2 = null;
        if (settingsScreenAltBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsScreenAltBaseBinding = null;
        }
        RadioButton radioButton = settingsScreenAltBaseBinding.optionRadioA;
        Intrinsics.checkNotNullExpressionValue(radioButton, "binding.radio1");
        radioButtonArr[0] = radioButton;
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding3 = this.binding;
        if (settingsScreenAltBaseBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsScreenAltBaseBinding3 = null;
        }
        RadioButton radioButton2 = settingsScreenAltBaseBinding3.optionRadioB;
        Intrinsics.checkNotNullExpressionValue(radioButton2, "binding.radio2");
        radioButtonArr[1] = radioButton2;
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding4 = this.binding;
        if (settingsScreenAltBaseBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsScreenAltBaseBinding4 = null;
        }
        RadioButton radioButton3 = settingsScreenAltBaseBinding4.optionRadioC;
        Intrinsics.checkNotNullExpressionValue(radioButton3, "binding.radio3");
        radioButtonArr[2] = radioButton3;
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding5 = this.binding;
        if (settingsScreenAltBaseBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsScreenAltBaseBinding5 = null;
        }
        RadioButton radioButton4 = settingsScreenAltBaseBinding5.optionRadioD;
        Intrinsics.checkNotNullExpressionValue(radioButton4, "binding.radio4");
        radioButtonArr[3] = radioButton4;
        setRadios(radioButtonArr);
        tintRadios();
        // Labels are stored in the same order as the radios, A to D, so index i names the same
        // option in both arrays.
        TextView[] textViewArr = new TextView[4];
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding6 = this.binding;
        if (settingsScreenAltBaseBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsScreenAltBaseBinding6 = null;
        }
        TextView textView = settingsScreenAltBaseBinding6.labelOne;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.text1");
        textViewArr[0] = textView;
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding7 = this.binding;
        if (settingsScreenAltBaseBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsScreenAltBaseBinding7 = null;
        }
        TextView textView2 = settingsScreenAltBaseBinding7.labelTwo;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.text2");
        textViewArr[1] = textView2;
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding8 = this.binding;
        if (settingsScreenAltBaseBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsScreenAltBaseBinding8 = null;
        }
        TextView textView3 = settingsScreenAltBaseBinding8.labelThree;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.text3");
        textViewArr[2] = textView3;
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding9 = this.binding;
        if (settingsScreenAltBaseBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsScreenAltBaseBinding9 = null;
        }
        TextView textView4 = settingsScreenAltBaseBinding9.labelFour;
        Intrinsics.checkNotNullExpressionValue(textView4, "binding.text4");
        textViewArr[3] = textView4;
        this.texts = textViewArr;
        // The quiz kind must be set before loadQuiz, which loads the quiz by it.
        QuizLauncher.ExtraReader extraReader = QuizLauncher.companion;
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        setQuizEnum(extraReader.parseQuiz(intent));
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding10 = this.binding;
        if (settingsScreenAltBaseBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsScreenAltBaseBinding10 = null;
        }
        // The report button starts hidden (4 is View.INVISIBLE) and is shown by showResult when
        // its flag is true.
        settingsScreenAltBaseBinding10.secondaryButton.setVisibility(4);
        loadQuiz();
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding11 = this.binding;
        if (settingsScreenAltBaseBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsScreenAltBaseBinding11 = null;
        }
        settingsScreenAltBaseBinding11.primaryButton.setOnClickListener(view -> onSubmitClicked(this, view));
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding12 = this.binding;
        if (settingsScreenAltBaseBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            settingsScreenAltBaseBinding2 = settingsScreenAltBaseBinding12;
        }
        settingsScreenAltBaseBinding2.secondaryButton.setOnClickListener(view -> onReportClicked(this, view));
        // Run once at start: in the first round nothing is checked yet, so it only scrolls to the
        // top; past the first round, where loadQuiz bound no question, it goes straight to the
        // next question and its colouring.
        showResult();
    }

    @Override
    public void onDestroy() {
        // The layout's root group is handed to UiUtils.unbindViews after the base teardown.
        super.onDestroy();
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding = this.binding;
        if (settingsScreenAltBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsScreenAltBaseBinding = null;
        }
        UiUtils.unbindViews(settingsScreenAltBaseBinding.groupContainer);
    }

    /**
     * Keeps at most one radio checked by unchecking every other one, shows the main button so the
     * choice can be submitted, then scrolls down. The scroll is posted to the container, so it
     * runs after the current click has been handled.
     */
    public final void onRadioClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        for (RadioButton radioButton : getRadios()) {
            if (radioButton != view) {
                radioButton.setChecked(false);
            }
        }
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding = this.binding;
        if (settingsScreenAltBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsScreenAltBaseBinding = null;
        }
        settingsScreenAltBaseBinding.primaryButton.setVisibility(0);
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding2 = this.binding;
        if (settingsScreenAltBaseBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsScreenAltBaseBinding2 = null;
        }
        settingsScreenAltBaseBinding2.scrollContainer.post(() -> scrollToBottom(this));
    }

    /**
     * Scrolls smoothly to an offset equal to the container's own height; ScrollView limits the
     * offset to its scroll range.
     */
    private static final void scrollToBottom(ActivityQuizTexte activityQuizTexte) {
        Intrinsics.checkNotNullParameter(activityQuizTexte, "this$0");
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding = activityQuizTexte.binding;
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding2 = null;
        if (settingsScreenAltBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            settingsScreenAltBaseBinding = null;
        }
        ScrollView scrollView = settingsScreenAltBaseBinding.scrollContainer;
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding3 = activityQuizTexte.binding;
        if (settingsScreenAltBaseBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            settingsScreenAltBaseBinding2 = settingsScreenAltBaseBinding3;
        }
        scrollView.smoothScrollTo(0, settingsScreenAltBaseBinding2.scrollContainer.getHeight());
    }

    /**
     * Checks the radio at the same index as the clicked label and unchecks the other three,
     * comparing by reference with each entry of texts; unlike onRadioClicked it does not scroll.
     * Example: tapping texts[1] leaves only radios[1] checked.
     */
    public final void onTextClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        TextView[] textViewArr = this.texts;
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding = null;
        if (textViewArr == null) {
            Intrinsics.throwUninitializedPropertyAccessException("texts");
            textViewArr = null;
        }
        int length = textViewArr.length;
        for (int i = 0; i < length; i++) {
            RadioButton[] radios = getRadios();
            TextView[] textViewArr2 = this.texts;
            if (textViewArr2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("texts");
                textViewArr2 = null;
            }
            radios[i].setChecked(textViewArr2[i] == view);
        }
        SettingsScreenAltBaseBinding settingsScreenAltBaseBinding2 = this.binding;
        if (settingsScreenAltBaseBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            settingsScreenAltBaseBinding = settingsScreenAltBaseBinding2;
        }
        settingsScreenAltBaseBinding.primaryButton.setVisibility(0);
    }

    /**
     * Holds no members; the public constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Runnable that opens this screen for one quiz from ActivityListOtherQuiz. The activity is
     * held weakly, so a queued launcher does not keep a closed list activity alive.
     */
    public static final class QuizLauncher implements Runnable {
        public static final ExtraReader companion = new ExtraReader(null);
        private final WeakReference<ActivityListOtherQuiz> activityRef;
        private final Quiz quiz;

        /**
         * Reads back the extra that run writes.
         */
        public static final class ExtraReader {
            private ExtraReader() {
            }

            public ExtraReader(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * Takes element 0 of the string array extra and maps it to a QuizKind by constant
             * name. A missing extra fails checkNotNull, and a name with no matching constant makes
             * valueOf throw IllegalArgumentException.
             */
            public final QuizKind parseQuiz(Intent intent) {
                Intrinsics.checkNotNullParameter(intent, "intent");
                String[] stringArrayExtra = intent.getStringArrayExtra("com.xf.valrira.activity.QuizzTexteActivity.MESSAGE");
                Intrinsics.checkNotNull(stringArrayExtra);
                String str = stringArrayExtra[0];
                Intrinsics.checkNotNullExpressionValue(str, "message[0]");
                return QuizKind.valueOf(str);
            }
        }

        public QuizLauncher(ActivityListOtherQuiz activityListOtherQuiz, Quiz quiz) {
            Intrinsics.checkNotNullParameter(activityListOtherQuiz, "pActivity");
            Intrinsics.checkNotNullParameter(quiz, "quiz");
            this.quiz = quiz;
            this.activityRef = new WeakReference<>(activityListOtherQuiz);
        }

        @Override
        public void run() {
            ActivityListOtherQuiz activityListOtherQuiz = this.activityRef.get();
            // Does nothing if the list activity has already been collected.
            if (activityListOtherQuiz == null) {
                return;
            }
            // A quiz in its first round always opens; otherwise its tier must be free or the
            // feature unlocked, else nothing is started.
            if (!BaseQuizActivity.companion.canAccess(activityListOtherQuiz, this.quiz)) {
                return;
            }
            Intent intent = new Intent(activityListOtherQuiz, ActivityQuizTexte.class);
            // The kind is sent by its enum name in a one-element array under the key parseQuiz
            // reads.
            intent.putExtra("com.xf.valrira.activity.QuizzTexteActivity.MESSAGE", new String[]{this.quiz.getKind().name()});
            activityListOtherQuiz.startActivityForResult(intent, 1);
        }
    }
}
