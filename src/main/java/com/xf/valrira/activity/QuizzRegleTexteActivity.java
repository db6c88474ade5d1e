/*
 * Runs a four-choice quiz in which each choice is an image with a hidden text label, and the
 * question line is a string resource named after the item's topic plus "_title". onCreate reads
 * difficulty, a flag and the quiz type from the launching intent, builds the Quiz, and drives it
 * through onNextQuestion. onNextQuestion submits the checked slot index, fetches the next question
 * and, in correction mode, colours the user's choice and the correct choice. The tap handlers only
 * move the radio selection and reveal the next button. The title and result dialog come from the
 * static helpers of QuizzRegleVueActivity.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.xf.valrira.AppConfig;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.dialog.AccessPrompts;
import com.xf.valrira.quiz.Difficulty;
import com.xf.valrira.quiz.Question;
import com.xf.valrira.quiz.Quiz;
import com.xf.valrira.quiz.QuizType;
import com.xf.valrira.quiz.ProblemReport;
import com.xf.valrira.quiz.item.QuestionItem;
import com.xf.valrira.quiz.option.QuizOptions;
import com.xf.valrira.content.ContentCallback;
import com.xf.valrira.moteur.DisplayMode;
import com.xf.valrira.moteur.RegleVue;
import com.xf.valrira.util.ViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class QuizzRegleTexteActivity extends AbstractActivity {

	/**
	 * Passed to ProblemReport as the source label of a report.
	 */
	private static final String TAG= QuizzRegleTexteActivity.class.getSimpleName();
	/**
	 * Key of a String array extra: index 0 is a Difficulty name, 1 is the flag as "true"/"false"
	 * text, and 2 is a QuizType name; onCreate reads all three, so all must be present.
	 */
	public final static String EXTRA_MESSAGE = "com.xf.valrira.QuizzRegleTextActivity.MESSAGE";
	/**
	 * Parallel arrays indexed like question.getChoices(): slot i holds the radio, image and label
	 * for choice i, and the index of the checked radio is what quiz.answer receives.
	 */
	private RadioButton[] radios = new RadioButton[4];
	private CircleImageView[] images = new CircleImageView[4];
	private TextView[] texts = new TextView[4];
	private Quiz quiz;
	private Question question;
	private Button nextButton, reportButton;
	private ScrollView scrollView;
	/**
	 * Set by onNextQuestion from quiz.isShowingCorrection(); onRadioClicked reads it to decide
	 * whether a tap also opens that choice's rule view.
	 */
	private boolean isCorrection;
	/**
	 * Request code given to the report chooser.
	 */
	private final static int REPORT_PROBLEM = 0;
	private Difficulty niveau;
	
	/**
	 * Loads the current question into the four slots: sets each image, clears each radio, and
	 * prepares each label but hides it, because labels are only revealed during correction. Needs
	 * at least four choices, since get(i) is called for i up to 3.
	 */
	private void setUpQuestion() {
		QuizzRegleVueActivity.updateTitle(this, quiz.getCurrentIndex(), isCorrection, null, quiz);
		for(int i=0; i<4; i++) {
			final QuestionItem item = (QuestionItem)question.getChoices().get(i);
			images[i].setImageResource(item.getRegleVue().getImageRes(this));
			radios[i].setChecked(false);

			// Si la vue contient les options de tous les modes, on affiche le libellé du mode horizon
			final List options = item.getRegleVue().getOptions();
			// bw ends true only if, for every DisplayMode, the options of a RegleVue built from
			// this choice's topic and that mode all pass the containsAll check against the
			// choice's own options. One failing mode is enough to set it to false, and the label
			// then falls back to the choice's kind.
			boolean bw = true;
			for(DisplayMode mode:DisplayMode.values()) {
				if(!ViewUtils.containsAll(options, new RegleVue(item.getRegleVue().getTopic(), mode).getOptions()))	{ // manque une option
					bw = false;
				}
			}
			if(!bw) {
				// The string resource is looked up by the enum constant's name.
				texts[i].setText(ViewUtils.getStringByName(this.getResources(), item.getRegleVue().getKind().name(), this.getPackageName()));
			} else {
				texts[i].setText(ViewUtils.getStringByName(this.getResources(), DisplayMode.HORIZON.name(), this.getPackageName()));
			}
			texts[i].setVisibility(View.GONE);
		}
		// The question line comes from the question's own item, not from any of the choices.
		final RegleVue vue = ((QuestionItem)question.getItem()).getRegleVue();
		((TextView)findViewById(R.id.questionTextView)).setText(ViewUtils.getStringByName(this.getResources(), vue.getTopic().name() + "_title", this.getPackageName()));
	}
	
	@Override
	public void onBackPressed() {
		// Only a quiz still in progress is cancelled before the default back handling finishes the
		// activity.
		if(quiz.isInProgress()) { quiz.cancel(); }
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_quizz_regle_texte);  
		Slide slide = new Slide();
		getWindow().setExitTransition(slide);
		slide = new Slide();
		getWindow().setReenterTransition(slide);
		Toolbar myToolbar = (Toolbar)findViewById(R.id.toolbar);
		myToolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
		setSupportActionBar(myToolbar);
		ActionBar ab = getSupportActionBar();
			// In right-to-left layouts the forward arrow is used as the up indicator.
			ab.setHomeAsUpIndicator(AppConfig.isRtl() ? R.drawable.ic_arrow_forward : R.drawable.ic_arrow_back); 
			ab.setDisplayHomeAsUpEnabled(true);
		radios[0] = (RadioButton) findViewById(R.id.radio1);
		radios[1] = (RadioButton) findViewById(R.id.radio2);
		radios[2] = (RadioButton) findViewById(R.id.radio3);
		radios[3] = (RadioButton) findViewById(R.id.radio4);
		images[0] = (CircleImageView) findViewById(R.id.image1); 
		images[1] = (CircleImageView) findViewById(R.id.image2);
		images[2] = (CircleImageView) findViewById(R.id.image3); 
		images[3] = (CircleImageView) findViewById(R.id.image4);
		texts[0] = (TextView) findViewById(R.id.text1);
		texts[1] = (TextView) findViewById(R.id.text2);
		texts[2] = (TextView) findViewById(R.id.text3);
		texts[3] = (TextView) findViewById(R.id.text4);
		for(int i=0; i<4; i++) {
			radios[i].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
			texts[i].setTextColor(getResources().getColor(R.color.primaryQuiz));
		}
		for(int i=0; i<4; i++) {
			radios[i].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
		}	
		nextButton = (Button) findViewById(R.id.nextButton);
		reportButton = (Button) findViewById(R.id.reportProblemButton);
		scrollView = (ScrollView)findViewById(R.id.scrollLayout);
		reportButton.setVisibility(View.INVISIBLE);
		String[] message = getIntent().getStringArrayExtra(EXTRA_MESSAGE);
		niveau = Difficulty.valueOf(message[0]);
		boolean bw = Boolean.parseBoolean(message[1]);
		QuizType type = QuizType.valueOf(message[2]);
		boolean isComplete = (type != QuizType.I);

		QuizOptions options = new QuizOptions(
				isComplete ? ValriraApplication.getQuizSize() : 10,
				niveau, 
				bw, 
				true,
				isComplete
		);
		quiz = Quiz.create(type, options);
		// A quiz that already has a current question is displayed at once. setUpQuestion leaves
		// every radio unchecked, so the onNextQuestion call below returns at its no-selection
		// check. Otherwise onNextQuestion skips that check and fetches the first question itself.
		if(quiz.hasCurrentQuestion()) {
			question = quiz.getCurrentQuestion();
			setUpQuestion();
		}
        onNextQuestion(null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the views under the root layout once the activity is destroyed.
		ViewUtils.releaseView(findViewById(R.id.quizzRegleLayout));
	}
	
	/**
	 * Tapping an image checks the radio in the same slot and unchecks the other three, so images
	 * select like the radios; the next button appears once something is chosen.
	 */
	public void onImageClicked(View v) {
		for(int i=0; i<images.length; i++) {		
			radios[i].setChecked(images[i] == v);
		}
        nextButton.setVisibility(View.VISIBLE);
	}
	
	@SuppressWarnings("deprecation")
	public void onNextQuestion(final View v) {
        // runOnUiThread runs the scroll reset at once when already on the UI thread, and posts it
        // otherwise.
        runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	scrollView.scrollTo(0, 0);
                }
        });
		if(quiz.hasCurrentQuestion()) {
			boolean selected = false;
			// The first checked slot wins, and its index is the answer.
			for(int i=0; i<4; i++) {
				if(radios[i].isChecked()) {
					quiz.answer(i);
					selected = true;
					break;
				}
			}
			if(!selected) {
				return;
			}
		}
		isCorrection = quiz.isShowingCorrection();
		// The method does not return here, so unless the quiz is abandoned the next question is
		// still loaded behind the result dialog.
		if(quiz.isComplete())  {
			QuizzRegleVueActivity.showResultDialog(this, quiz);
		}
		if(quiz.isAbandoned()) {
			quiz.cancel();
			onBackPressed();
			return;
		}
		// In correction mode the report button is shown and the next button keeps a correction
		// label, switching to the finish label on the last question. In answer mode the button is
		// hidden until a choice is tapped.
		if(isCorrection) {
			reportButton.setVisibility(View.VISIBLE);
			nextButton.setText(R.string.sea_correctionSuivante);
			if(quiz.isLastQuestion()) {
				nextButton.setText(R.string.sea_quizzCorrectionNo);
			}
		} else {
			nextButton.setText(R.string.sea_questionSuivante);
			nextButton.setVisibility(View.INVISIBLE);
		}
		question = quiz.nextQuestion();
		setUpQuestion();
		// All four slots are first reset to default colours and their labels made visible, so
		// marks from the previous correction do not carry over. A right answer then turns the
		// user's slot green. A wrong one checks both the user's slot (red) and the correct slot
		// (green).
		if(isCorrection) {
			QuizzActivity.setAnswer(this, question.isCorrect());
			for(int i=0; i<4; i++) {
				radios[i].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
				texts[i].setTextColor(getResources().getColor(R.color.primaryQuiz));
				texts[i].setVisibility(View.VISIBLE);
			}
			if(question.isCorrect()) {
				radios[question.getUserIndex()].setChecked(true);
				texts[question.getUserIndex()].setTextColor(getResources().getColor(R.color.green));
				radios[question.getUserIndex()].setTextColor(getResources().getColor(R.color.green));
				radios[question.getUserIndex()].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
			} else {
				radios[question.getUserIndex()].setChecked(true);
				radios[question.getCorrectIndex()].setChecked(true);
				radios[question.getUserIndex()].setTextColor(getResources().getColor(R.color.red));
				texts[question.getUserIndex()].setTextColor(getResources().getColor(R.color.red));
				radios[question.getCorrectIndex()].setTextColor(getResources().getColor(R.color.green));
				texts[question.getCorrectIndex()].setTextColor(getResources().getColor(R.color.green));
				radios[question.getUserIndex()].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
				radios[question.getCorrectIndex()].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
			}
			((LinearLayout)QuizzRegleTexteActivity.this.findViewById(R.id.displayInnerLayout)).setVisibility(View.VISIBLE);
			// Shows the rule view of the question's own item below the choices.
			final QuestionItem item = (QuestionItem)question.getItem();
			ValriraApplication.showRegleVue(this, item.getRegleVue().getTopic(), item.getRegleVue().getKind(), (ContentCallback) null);
		}
	}
	
	/**
	 * Keeps a single radio checked by clearing the others by hand, and records the tapped slot in
	 * target. During correction, tapping a choice also shows that choice's rule view.
	 */
	public void onRadioClicked(View v) { 
		int target = -1;
		for(int i=0; i<radios.length; i++) {
			if(radios[i] != v) {
				radios[i].setChecked(false);
			} else {
				target = i;
			}
		}		
        nextButton.setVisibility(View.VISIBLE);
		if(isCorrection) {
			final QuestionItem item = (QuestionItem)question.getChoices().get(target);
			ValriraApplication.showRegleVue(this, item.getRegleVue().getTopic(), item.getRegleVue().getKind(), (ContentCallback) null);
		}
	}	
	
	public void onReportProblemClicked(final View v) {
		// The send intent is built only after the user confirms. It is plain text: the body comes
		// from ProblemReport for the current question, and the subject is the report subject and
		// the app title joined by "/". It is started through a chooser with REPORT_PROBLEM.
		AccessPrompts.showConfirmation(this, new DialogInterface.OnClickListener() {
			@Override 
			 public void onClick(DialogInterface dialog, int selected) {
			        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			        emailIntent.setType("application/text");
			        final String subject = getString(R.string.sea_reportProblemSubject) + "/" + getString(R.string.sea_valrira_title);
					final String message = new ProblemReport(QuizzRegleTexteActivity.this, TAG, question).toString();
			        emailIntent .putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.sea_emailContact)});
			        emailIntent .putExtra(Intent.EXTRA_SUBJECT, subject);
			        emailIntent .putExtra(Intent.EXTRA_TEXT, message);
			        startActivityForResult(Intent.createChooser(emailIntent, getResources().getString(R.string.sea_reportProblem)), REPORT_PROBLEM);
			    }
		 });
		
	}

	@Override
	protected void onResume() {
	    super.onResume();
	}

	/**
	 * Delegates to ValriraApplication.toggleContent with the tapped view.
	 */
	public void onToggleContent(View v) {
		ValriraApplication.toggleContent(v);
	}
	
}
