/*
 * Android screen that runs a four-choice text quiz. It builds a Quiz from an intent extra naming
 * the quiz type and CSV source, then shows each question's four answer texts beside radio buttons.
 * onNextQuestion drives the flow: onCreate calls it first, and each later call submits the checked
 * index, shows results when due, saves and leaves once the quiz ends, or loads the next question.
 * In correction mode it colours the chosen and correct answers. The radio and text arrays are
 * matched by index and shared by every handler.
 */
package com.xf.valrira.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.AppConfig;
import com.xf.valrira.activity.dialog.AccessPrompts;
import com.xf.valrira.model.answer.Answer;
import com.xf.valrira.model.source.QuizSource;
import com.xf.valrira.model.Question;
import com.xf.valrira.model.Quiz;
import com.xf.valrira.model.QuizType;
import com.xf.valrira.model.ProblemReport;
import com.xf.valrira.util.ViewUtils;

public class QuizzTexteActivity extends AbstractActivity {

    private static final String TAG = QuizzTexteActivity.class.getSimpleName();
    public static final String EXTRA_MESSAGE = "com.xf.valrira.activity.QuizzTexteActivity.MESSAGE";

    private Quiz quiz;
    private Question question;
    /**
     * Index i in radios and texts is answer i of the current question and the value passed to
     * quiz.answer; the fixed size of four means every question must supply at least four answers.
     */
    private RadioButton[] radios = new RadioButton[4];
    private TextView[] texts = new TextView[4];
    private Button nextButton;
    private Button reportButton;
    private ScrollView scrollView;

    /**
     * Request code passed with the report chooser to startActivityForResult.
     */
    private static final int REPORT_PROBLEM = 0;

    /**
     * Clearing every radio here keeps a selection from the previous question from being submitted
     * for the new one.
     */
    private void setUpQuestion(boolean correction) {
        QuizzRegleVueActivity.updateTitle(this, quiz.getTitle(), correction, null, quiz);
        for (int i = 0; i < 4; i++) {
            texts[i].setText(((Answer) question.getAnswers().get(i)).getText(this));
            radios[i].setChecked(false);
        }
        ((TextView) findViewById(R.id.questionTextView)).setText(question.getText());
    }

    @Override
    public void onBackPressed() {
        // Only an in-progress quiz is saved here; when the quiz ends, onNextQuestion saves it
        // before calling this method.
        if (quiz.isInProgress()) {
            quiz.save();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quizz_texte);

        // Set an exit transition
        Slide slide = new Slide();
        getWindow().setExitTransition(slide);
        Slide slide1 = new Slide();
        getWindow().setReenterTransition(slide1);

        // Find the toolbar view inside the activity layout
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));

        // Sets the Toolbar to act as the ActionBar for this Activity window.
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(AppConfig.isRightToLeft() ? R.drawable.ic_arrow_forward : R.drawable.ic_arrow_back);

        ab.setDisplayHomeAsUpEnabled(true);

        radios[0] = (RadioButton) findViewById(R.id.radio1);
        radios[1] = (RadioButton) findViewById(R.id.radio2);
        radios[2] = (RadioButton) findViewById(R.id.radio3);
        radios[3] = (RadioButton) findViewById(R.id.radio4);
        texts[0] = (TextView) findViewById(R.id.text1);
        texts[1] = (TextView) findViewById(R.id.text2);
        texts[2] = (TextView) findViewById(R.id.text3);
        texts[3] = (TextView) findViewById(R.id.text4);

        for (int i = 0; i < 4; i++) {
            radios[i].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
            texts[i].setTextColor(getResources().getColor(R.color.primaryQuiz));
        }

        nextButton = (Button) findViewById(R.id.nextButton);
        reportButton = (Button) findViewById(R.id.reportProblemButton);
        scrollView = (ScrollView) findViewById(R.id.scrollLayout);
        reportButton.setVisibility(View.INVISIBLE);

        // The extra must be an array with a QuizType constant name at index 0 and the CSV name at
        // index 1; an unknown name makes valueOf throw IllegalArgumentException.
        String[] quizzInfo = getIntent().getStringArrayExtra(QuizzTexteActivity.EXTRA_MESSAGE);
        QuizType quizType = QuizType.valueOf(quizzInfo[0]);
        String quizzCsvName = quizzInfo[1];

        quiz = Quiz.create(quizType, new QuizSource(this, getPackageName(), quizzCsvName,
                ValriraApplication.getSettings()));
        // When a current question already exists, it is displayed with all radios cleared, so the
        // onNextQuestion call below returns at the no-answer check and leaves that question on
        // screen; otherwise that call skips submission and loads the first question.
        if (quiz.hasCurrentQuestion()) {
            question = quiz.getCurrentQuestion();
            setUpQuestion(quiz.isCorrection());
        }

        onNextQuestion(null);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        ViewUtils.unbindDrawables(findViewById(R.id.quizzTexteLayout));

    }

    public void onNextQuestion(View view) {
        // The scroll reset is queued before any early return, so even a click with no answer
        // selected scrolls back to the top.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
        // Submit the checked answer, if any
        if (quiz.hasCurrentQuestion()) {
            boolean radioClicked = false;
            // The first checked radio wins and its index is submitted; with nothing checked the
            // method returns without advancing.
            for (int i = 0; i < 4; ++i) {
                if (radios[i].isChecked()) {
                    quiz.answer(i);
                    radioClicked = true;
                    break;
                }
            }
            if (!radioClicked) {
                return; // Wait until an answer is selected
            }
        }
        // Read after quiz.answer, so the answer just submitted can switch the quiz into correction
        // mode; this captured value then drives the labels and colouring of the question loaded
        // below.
        boolean correction = quiz.isCorrection();
        if (quiz.shouldShowResult()) {
            QuizzRegleVueActivity.showResultDialog(this, quiz);
        }

        // After saving, onBackPressed skips its own save because the quiz is no longer in
        // progress.
        if (quiz.isEnded()) {
            quiz.save();
            onBackPressed();
            return;
        }

        if (correction) {
            reportButton.setVisibility(View.VISIBLE);
            nextButton.setText(R.string.sea_correctionSuivante);
            // On the last correction step the generic label is replaced by the end-of-correction
            // text.
            if (quiz.isLastQuestion()) {
                nextButton.setText(R.string.sea_quizzCorrectionNo);
            }
        } else {
            nextButton.setText(R.string.sea_questionSuivante);
        }
        // While answering, the button stays hidden until onRadioClicked or onTextClicked reveals
        // it.
        if (!correction) {
            // Hidden until an answer is selected
            nextButton.setVisibility(View.INVISIBLE);
        }

        question = quiz.nextQuestion();
        setUpQuestion(correction);

        if (correction) {
            QuizzActivity.setAnswer(this, question.isCorrect());
            // Show correction
            for (int i = 0; i < 4; ++i) {
                radios[i].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
                texts[i].setTextColor(getResources().getColor(R.color.primaryQuiz));
            }
            // For example, with chosen index 2 and correct index 0, the else branch checks radios
            // 2 and 0 together and colours 2 red and 0 green; a correct answer only marks the
            // chosen index green.
            if (question.isCorrect()) {
                radios[question.getChosenIndex()].setChecked(true);
                texts[question.getChosenIndex()].setTextColor(getResources().getColor(R.color.green));
                radios[question.getChosenIndex()].setButtonTintList(ColorStateList.valueOf(
                        getResources().getColor(R.color.green)));
            } else {
                // Mark the chosen answer in red and the correct one in green
                radios[question.getChosenIndex()].setChecked(true);
                radios[question.getCorrectIndex()].setChecked(true);
                texts[question.getChosenIndex()].setTextColor(getResources().getColor(R.color.red));
                texts[question.getCorrectIndex()].setTextColor(getResources().getColor(R.color.green));
                radios[question.getChosenIndex()].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                radios[question.getCorrectIndex()].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
            }
        }
    }

    /**
     * Single selection is enforced here by unchecking every other radio; the clicked one stays
     * checked.
     */
    public void onRadioClicked(View view) {
        for (int i = 0; i < radios.length; ++i) {
            if (radios[i] != view) {
                radios[i].setChecked(false);
            }
        }
        nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * Tapping answer text i checks only radio i, so the text acts as a larger target for the
     * matching radio.
     */
    public void onTextClicked(View view) {
        for (int i = 0; i < texts.length; ++i) {
            radios[i].setChecked(texts[i] == view);
        }
        nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * After the user confirms, an ACTION_SEND intent is built with the contact address and subject
     * from resources and a body from ProblemReport for the current question, then offered through
     * a chooser.
     */
    public void onReportProblemClicked(View view) {
        AccessPrompts.showReportConfirmation(this,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                        i.setType("application/text");
                        String subject = getString(R.string.sea_reportProblemSubject) +
                                "/" + getString(R.string.sea_valrira_title);
                        String text = new ProblemReport(QuizzTexteActivity.this,
                                QuizzTexteActivity.TAG,
                                question).toString();
                        i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {
                                getString(R.string.sea_emailContact)
                        });
                        i.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                        i.putExtra(android.content.Intent.EXTRA_TEXT, text);
                        startActivityForResult(Intent.createChooser(i,
                                getResources().getString(R.string.sea_reportProblem)),
                                REPORT_PROBLEM);
                    }
                });
    }

    /**
     * Only delegates to the superclass; no quiz state is refreshed on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


}
