/*
 * Runs a four-choice image quiz: a question image sits at the top and four circular images sit
 * below it, each with its own radio button. A choice can be picked by tapping either its image or
 * its radio. The correction flag is kept in a field that setUpQuestion and onRadioClicked both
 * read. In correction mode, tapping a radio opens content for that choice's shape, and a report
 * button becomes available that sends the current question through an ACTION_SEND chooser. The
 * flow matches the layout-based quiz: onCreate sets up the views, and onNextQuestion answers,
 * optionally shows the result, and then advances or closes.
 */
package com.xf.valrira.activity;

import android.app.Activity;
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
import com.xf.valrira.quiz.Question;
import com.xf.valrira.quiz.Quiz;
import com.xf.valrira.quiz.QuizType;
import com.xf.valrira.quiz.ProblemReport;
import com.xf.valrira.quiz.choice.QuestionItem;
import com.xf.valrira.quiz.source.SimpleQuizSource;
import com.xf.valrira.callback.ContentCallback;
import com.xf.valrira.activity.dialog.AccessPrompts;
import com.xf.valrira.util.ViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuizzNuitJourActivity extends AbstractActivity {

	public final static String EXTRA_MESSAGE = "com.xf.valrira.activity.QuizzNuitJourActivity.MESSAGE";
	/**
	 * Passed to ProblemReport when a problem report is built.
	 */
	private static final String TAG = "QuizzNuitJourActivity";

	private Quiz quiz;
	private Question question;
	private ScrollView scrollView;

	private CircleImageView questionImageView;
	private CircleImageView images[] = new CircleImageView[4];
	private TextView topTextView;
	private TextView texts[] = new TextView[4];
	private RadioButton radios[] = new RadioButton[4];
	private Button nextButton, reportButton;

	/**
	 * This flag stays false until the first onNextQuestion sets it, so the question restored in
	 * onCreate gets its title built with isCorrection false.
	 */
	private boolean isCorrection;

	/**
	 * Request code used when the report chooser is started.
	 */
	private final static int REPORT_PROBLEM = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_quizz_nuit_jour);

		Slide exitSlideTransition = new Slide();
		getWindow().setExitTransition(exitSlideTransition);

		Slide slide = new Slide();
		getWindow().setReenterTransition(slide);

		// creer la Toolbar
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeAsUpIndicator(AppConfig.isRtl() ? R.drawable.ic_arrow_forward : R.drawable.ic_arrow_back);
		actionBar.setDisplayHomeAsUpEnabled(true);

		topTextView = (TextView) findViewById(R.id.topTextView);

		radios[0] = (RadioButton) findViewById(R.id.radio1);
		radios[1] = (RadioButton) findViewById(R.id.radio2);
		radios[2] = (RadioButton) findViewById(R.id.radio3);
		radios[3] = (RadioButton) findViewById(R.id.radio4);
		for (int i = 0; i < 4; i++) {
			radios[i].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
		}

		questionImageView = (CircleImageView) findViewById(R.id.questionImageView);

		images[0] = (CircleImageView) findViewById(R.id.image1);
		images[1] = (CircleImageView) findViewById(R.id.image2);
		images[2] = (CircleImageView) findViewById(R.id.image3);
		images[3] = (CircleImageView) findViewById(R.id.image4);

		texts[0] = (TextView) findViewById(R.id.text1);
		texts[1] = (TextView) findViewById(R.id.text2);
		texts[2] = (TextView) findViewById(R.id.text3);
		texts[3] = (TextView) findViewById(R.id.text4);

		nextButton = (Button)findViewById(R.id.nextButton);
		reportButton = (Button)findViewById(R.id.reportProblemButton);
		scrollView = (ScrollView)findViewById(R.id.scrollLayout);

		// Stays hidden until the first correction question is shown.
		reportButton.setVisibility(View.INVISIBLE);
		
		Intent intent = getIntent();
		String[] message = intent.getStringArrayExtra(QuizzNuitJourActivity.EXTRA_MESSAGE);
		
		// message[0] must name a QuizType constant, otherwise valueOf throws
		// IllegalArgumentException.
		quiz = Quiz.create(QuizType.valueOf(message[0]), new SimpleQuizSource(ValriraApplication.getDataSource()));

		// Current question
		if (quiz.hasCurrentQuestion()) {
			question = quiz.getCurrentQuestion();
			setUpQuestion();
		}
		// With a restored question and no radio checked, this call returns early. Otherwise it
		// loads the first question.
		onNextQuestion(null);
	}
	
	// Set up the UI for the current question's content.
	private void setUpQuestion() {

		QuizzRegleVueActivity.updateTitle(this, quiz.getPosition(), isCorrection, null, quiz);
		for (int i = 0; i < 4; i++) {
			QuestionItem questionItem = (QuestionItem) question.getChoices().get(i);
			// images[i], texts[i] and radios[i] all correspond to choice i.
			if (questionItem.getShape() != null) {
				images[i].setImageResource(questionItem.getShape().getImageResource(this));
			} else {
				images[i].setImageDrawable(null);
			}

			// Shape labels are shown only when both debugMode and showLabels are set.
			texts[i].setVisibility(View.GONE);
			if (ValriraApplication.debugMode && ValriraApplication.showLabels && questionItem.getShape() != null) {
				texts[i].setText(questionItem.getShape().toString());
				texts[i].setVisibility(View.VISIBLE);
			}

			radios[i].setChecked(false);

			// The top image comes from the question shape of the choice flagged as the answer. If
			// several choices were flagged, the last one would win.
			if (questionItem.isAnswer()) {
				questionImageView.setImageResource(questionItem.getQuestionShape().getImageResource(this));
				if (ValriraApplication.debugMode && ValriraApplication.showLabels) {
					topTextView.setText(getString(R.string.question_nuit) + " " + questionItem.getQuestionShape().toString());
				}
			}
		}
	}
	
    @Override
    public void onBackPressed() {
        if (quiz.isRunning()) {
            quiz.stop();
        }
        super.onBackPressed();
    }

	public void onImageClicked(View view) {
		for (int i=0; i<images.length; i++) {
			// Checks the radio at the tapped image's index and unchecks all the others.
			radios[i].setChecked(images[i] == view);
		}
		nextButton.setVisibility(View.VISIBLE);
	}

	public void onRadioClicked(View view) {
		int answerIndex = -1;
		for (int i=0; i<radios.length; i++) {
			if (radios[i] != view) {
				radios[i].setChecked(false);
			} else {
				answerIndex = i;
			}
		}
		nextButton.setVisibility(View.VISIBLE);

		// In correction mode, tapping a radio also opens content for that choice's shape type and
		// code, with no callback.
		if (isCorrection && ((QuestionItem) question.getChoices().get(answerIndex)).getShape() != null) {
			QuestionItem questionItem = (QuestionItem) question.getChoices().get(answerIndex);
			ValriraApplication.showContent((Activity) this, questionItem.getShape().getType(), questionItem.getShape().getCode(), (ContentCallback) null);
		}
	}

	public void onNextQuestion(View view) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				scrollView.scrollTo(0, 0);
			}
		});

		if (quiz.hasCurrentQuestion()) {
			boolean isRadioChecked = false;
			for (int i = 0; i < 4; i++) {
				if (radios[i].isChecked()) {
					isRadioChecked = true;
					quiz.answer(i);
					break;
				}
			}

			if (!isRadioChecked) {
				return;
			}
		}

		// Stored in the field so setUpQuestion and onRadioClicked see the same mode.
		isCorrection = quiz.isCorrection();

		if (quiz.shouldShowResult()) {
			QuizzRegleVueActivity.showResultDialog(this, quiz);
		}

		if (quiz.isFinished()) {
			quiz.stop();
			// Closes the screen through onBackPressed. Its isRunning check skips a second stop,
			// because the quiz was stopped just above.
			onBackPressed();
		} else {

			if (isCorrection) {
				// Once the report button becomes visible in correction mode, nothing in this class
				// hides it again.
				reportButton.setVisibility(View.VISIBLE);
				nextButton.setText(R.string.sea_correctionSuivante);
				if (quiz.isLastCorrection()) {
					nextButton.setText(R.string.sea_quizzCorrectionNo);
				}
			} else {
				nextButton.setText(R.string.sea_questionSuivante);
				nextButton.setVisibility(View.INVISIBLE);
			}

			question = quiz.nextQuestion();
			setUpQuestion();
			if (isCorrection) {
                QuizzActivity.setAnswer(this, question.isCorrect());
				// Each label shows the string resource named after the shape type plus "_title".
				// For a type whose name is T, that is the resource T_title, looked up by name. A
				// choice with no shape shows no_shape instead.
				for (int i = 0; i < 4; i++) {
					radios[i].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
					texts[i].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
					texts[i].setVisibility(View.VISIBLE);

					QuestionItem questionItem = (QuestionItem) question.getChoices().get(i);
					if (questionItem.getShape() != null) {
						String string = ViewUtils.getStringByName(getResources(), questionItem.getShape().getType().name() + "_title", getPackageName());
						texts[i].setText(string);
					} else {
						texts[i].setText(getString(R.string.no_shape));
					}

				}
				// Choice texts are coloured the same way as the radios: green for the correct
				// answer, and red for a wrong user answer.
				if (question.isCorrect()) {
					radios[question.getUserAnswer()].setChecked(true);
					texts[question.getUserAnswer()].setTextColor(getResources().getColor(R.color.green));
					radios[question.getUserAnswer()].setTextColor(getResources().getColor(R.color.green));
					radios[question.getUserAnswer()].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
				} else {
					radios[question.getUserAnswer()].setChecked(true);
					radios[question.getCorrectAnswer()].setChecked(true);
					radios[question.getUserAnswer()].setTextColor(getResources().getColor(R.color.red));
					texts[question.getUserAnswer()].setTextColor(getResources().getColor(R.color.red));
					radios[question.getCorrectAnswer()].setTextColor(getResources().getColor(R.color.green));
					texts[question.getCorrectAnswer()].setTextColor(getResources().getColor(R.color.green));
					radios[question.getUserAnswer()].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
					radios[question.getCorrectAnswer()].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

    public void onToggleContent(View view) {
		ValriraApplication.toggleContent(view);
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinds the root layout's views after the activity is destroyed.
		ViewUtils.unbindViews(findViewById(R.id.quizzNuitJourLayout));
	}

	/**
	 * Asks for confirmation first. On confirmation, it sends a text intent with the contact
	 * address, a subject joined with "/", and a body built by ProblemReport from the current
	 * question.
	 */
	public void onReportProblemClicked(View view) {
		DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("application/text");
				String subject = getString(R.string.sea_reportProblemSubject) + "/" + getString(R.string.sea_valrira_title);
				String message = new ProblemReport(QuizzNuitJourActivity.this, TAG, question).toString();
				i.putExtra(Intent.EXTRA_EMAIL, new String[] {getString(R.string.sea_emailContact)});
				i.putExtra(Intent.EXTRA_SUBJECT, subject);
				i.putExtra(Intent.EXTRA_TEXT, message);
				startActivityForResult(Intent.createChooser(i, getResources().getString(R.string.sea_reportProblem)), REPORT_PROBLEM);
			}
		};
		AccessPrompts.showReportPrompt(this, onClickListener);
	}
}
