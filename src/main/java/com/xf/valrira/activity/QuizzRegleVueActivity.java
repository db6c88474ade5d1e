/*
 * Runs the same quiz flow as QuizzRegleTexteActivity, but shows one card image for the question
 * and four text answers with radio buttons. onCreate reads the same three-part intent extra,
 * always uses the app-wide quiz size, and drives the quiz through onNextQuestion. onNextQuestion
 * submits the checked index, advances, and colours answers during correction. The static
 * showResultDialog and updateTitle are shared with the text variant. The current question item is
 * kept in rva so a problem report can attach the card image as a PNG.
 */
package com.xf.valrira.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.util.Linkify;
import android.transition.Slide;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.xf.valrira.quiz.item.Answer;
import com.xf.valrira.quiz.item.QuestionItem;
import com.xf.valrira.quiz.option.QuizOptions;
import com.xf.valrira.content.ContentCallback;
import com.xf.valrira.util.ViewUtils;

import java.io.File;
import java.io.IOException;

public class QuizzRegleVueActivity extends AbstractActivity {

	/**
	 * Key of a String array extra holding the difficulty name, the flag as boolean text and the
	 * QuizType name, in that order.
	 */
	public static final String EXTRA_MESSAGE = "com.xf.valrira.QuizzRegleVueActivity.MESSAGE";
	/**
	 * Slot i of radios and texts shows choice i; the checked index is what quiz.answer receives.
	 */
	private RadioButton[] radios = new RadioButton[4];
	private TextView[] texts = new TextView[4];
	private Quiz quiz;
	private Question question;
	private Button nextButton, reportButton;
	private ScrollView scrollView;
	private RelativeLayout outputLayout;
	private final static String TAG= QuizzRegleVueActivity.class.getSimpleName();
	private final static int REPORT_PROBLEM = 0;
	/**
	 * Item of the question on screen. setUpQuestion sets it, and the report handler reads it to
	 * pick the image to attach.
	 */
	private QuestionItem rva;
	
	/**
	 * Writes an answer's text into a label and resets its colour, undoing any red or green from a
	 * previous correction.
	 */
	private void setRadio(TextView s, Answer a) {		
		s.setText(a.getText(this));
		s.setTextColor(getResources().getColor(R.color.primaryQuiz));
	}
	
	/**
	 * Fills the four labels from the current question's choices and unchecks every radio, both one
	 * by one and through the RadioGroup. It then shows the item's icon on the card and makes the
	 * output layout visible; isCorrection only affects the title.
	 */
	private void setUpQuestion(boolean isCorrection) {
		updateTitle(this, quiz.getCurrentIndex(), isCorrection, null, quiz);
		for(int i=0; i<4; i++) {			
			setRadio(texts[i], (Answer)question.getChoices().get(i));
			radios[i].setChecked(false);
		}
		((RadioGroup)findViewById(R.id.radioGroup)).clearCheck();
		rva = (QuestionItem)question.getItem();
		((ImageView)findViewById(R.id.cardImageView)).setImageResource(rva.getRegleVue().getIconRes(this));
		outputLayout.setVisibility(View.VISIBLE);
	}
	
	@SuppressWarnings("deprecation") 
	protected static void showResultDialog(final Activity activity, final Quiz quiz) {
		int score = 0;
		for(Question question:quiz.getQuestions()) {
			if(question.isCorrect()) {
				score++;
			}
		}
		// The percentage is rounded from a float ratio: 7 of 10 gives 70, and 2 of 3 gives 66.67,
		// rounded to 67.
		int scorePercent = Math.round((score / (float)quiz.getQuestionCount()) * 100);
		String result = null;
		// Scores 0 and 1 each use their own string, which takes only the count and the percentage.
		// Any higher score uses the plural string, which also receives the score.
		switch(score) {
			case 0: 
				result = String.format(activity.getResources().getString(R.string.sea_quizzNoResultText), 
						quiz.getQuestionCount(), 
						scorePercent
						);
				break;
			case 1:	
				result = String.format(activity.getResources().getString(R.string.sea_quizzResultText), 
						quiz.getQuestionCount(), 
						scorePercent
						);
				break;
			default:
				result = String.format(activity.getResources().getString(R.string.sea_quizzResultsText), 
						score,
						quiz.getQuestionCount(), 
						scorePercent
						);
		}

		// Saved each time the dialog is built, whatever the score.
		AppConfig.saveScore(quiz.getDifficulty(), scorePercent);
		// The message is parsed as HTML and then linkified, so the format strings can carry markup
		// and links.
		Spanned result1 = Html.fromHtml(result);
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		final LayoutInflater inflater = activity.getLayoutInflater();
	    View view = inflater.inflate(R.layout.dialog_quizz, null);
		TextView text = (TextView)view.findViewById(R.id.dialogText);
    	text.setText(result1);
		Linkify.addLinks(text, Linkify.ALL);
		builder.setView(view)
		 	   .setTitle(R.string.sea_quizzResult);
	       		final String title = activity.getResources().getString(R.string.sea_quizzCorrectionYes);
		// The positive button only closes the dialog and leaves the activity open. The negative
		// one cancels the quiz, closes the dialog and triggers the activity's back handling.
		builder.setPositiveButton(title , new DialogInterface.OnClickListener() {
           		public void onClick(DialogInterface dialog, int id) {
           			dialog.dismiss();
           		}
       		});  
       		final String title0 = activity.getResources().getString(R.string.sea_quizzCorrectionNo);
			builder.setNegativeButton(title0, new DialogInterface.OnClickListener() {
		            	public void onClick(DialogInterface dialog, int id) {
		            		quiz.cancel();
		               	 	dialog.dismiss();
		               	 	activity.onBackPressed();
		            	}
			 });
       final Dialog dialog = builder.create();  
       dialog.show();
	}
	
	/**
	 * Builds the toolbar title from the question or the correction format string. The index wraps
	 * by the question count, so with 10 questions both index 3 and index 13 show 4 of 10. A
	 * non-empty string is appended after " - ", and both shown callers pass null.
	 */
	protected static void updateTitle(Activity activity, int index, boolean isCorrection, String string, Quiz quiz) {
		StringBuilder title = new StringBuilder();
		title.append(String.format(activity.getResources().
							getString(isCorrection ? R.string.sea_correctionTitle : R.string.sea_questionTitle),  
		                    (index % (quiz.getQuestionCount())) +1, 
		                    quiz.getQuestionCount()));
		if(string != null && string.length() > 0) {
			title.append(" - ").append(string);
		}
		activity.setTitle(title.toString());
	}
	
	@Override
	public void onBackPressed() {
		// Only a quiz still in progress is cancelled before the default back handling runs.
		if(quiz.isInProgress()) { quiz.cancel(); }
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_quizz_regle_vue);  
		Slide slide = new Slide();
		getWindow().setExitTransition(slide);
		slide = new Slide();
		getWindow().setReenterTransition(slide);
		
		Toolbar myToolbar = (Toolbar)findViewById(R.id.toolbar);
		myToolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
		setSupportActionBar(myToolbar);
		ActionBar ab = getSupportActionBar();
			ab.setHomeAsUpIndicator(AppConfig.isRtl() ? R.drawable.ic_arrow_forward : R.drawable.ic_arrow_back); 
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setDisplayShowHomeEnabled(true);
            ab.setHomeButtonEnabled(true);
		radios[0] = (RadioButton) findViewById(R.id.radio1);
		radios[1] = (RadioButton) findViewById(R.id.radio2);
		radios[2] = (RadioButton) findViewById(R.id.radio3);
		radios[3] = (RadioButton) findViewById(R.id.radio4);
		texts[0] = (TextView) findViewById(R.id.text1);
		texts[1] = (TextView) findViewById(R.id.text2);
		texts[2] = (TextView) findViewById(R.id.text3);
		texts[3] = (TextView) findViewById(R.id.text4);
		for(int i=0; i<4; i++) {
			radios[i].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
			texts[i].setTextColor(getResources().getColor(R.color.primaryQuiz));
		}
		nextButton = (Button) findViewById(R.id.nextButton);
		reportButton = (Button) findViewById(R.id.reportProblemButton);
		scrollView = (ScrollView)findViewById(R.id.scrollLayout);
		outputLayout = (RelativeLayout) findViewById(R.id.outputLayout);
		reportButton.setVisibility(View.INVISIBLE);
		String[] message = getIntent().getStringArrayExtra(EXTRA_MESSAGE);
		Difficulty niveau = Difficulty.valueOf(message[0]);
		boolean bw = Boolean.parseBoolean(message[1]);
		QuizType type = QuizType.valueOf(message[2]);
		// Unlike the text variant, the size is always the app-wide quiz size, and true is passed
		// for both of the last two QuizOptions flags.
		QuizOptions options = new QuizOptions(
				ValriraApplication.getQuizSize(),
				niveau, 
				bw, 
				true,
				true
		);
		quiz = Quiz.create(type, options);
		// A quiz that already has a current question is displayed first. Its radios are then all
		// unchecked, so the onNextQuestion call below returns without answering; otherwise
		// onNextQuestion fetches the first question.
		if(quiz.hasCurrentQuestion()) {
			question = quiz.getCurrentQuestion();
			setUpQuestion(quiz.isShowingCorrection());
		}
        onNextQuestion(null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ViewUtils.releaseView(findViewById(R.id.quizzRegleLayout));
	}
	
	@SuppressWarnings("deprecation")
	public void onNextQuestion(final View v) {
        runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	scrollView.scrollTo(0, 0);
                }
        });
		if(quiz.hasCurrentQuestion()) {
			boolean selected = false;
			// The first checked radio's index is the answer.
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
		boolean isCorrection = quiz.isShowingCorrection();
		// Showing the result dialog does not end the method. Unless the quiz is abandoned, the
		// next question is still loaded behind the dialog.
		if(quiz.isComplete())  {
			showResultDialog(this, quiz);
		}
		if(quiz.isAbandoned()) {
			quiz.cancel();
			onBackPressed();
			return;
		}
		// During correction the report button appears and the next button keeps a correction
		// label, or the finish label on the last question. When answering, the button is hidden
		// until a selection is made.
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
		setUpQuestion(isCorrection);
		// All labels and tints are first reset to defaults. A right answer then turns the user's
		// slot green. A wrong one checks both the user's slot (red) and the correct slot (green).
		// Unlike the text variant, only label colours and radio tints change, not radio text.
		if(isCorrection) {
			QuizzActivity.setAnswer(this, question.isCorrect());
			for(int i=0; i<4; i++) {
				radios[i].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
				texts[i].setTextColor(getResources().getColor(R.color.primaryQuiz));
			}
			if(question.isCorrect()) {
				radios[question.getUserIndex()].setChecked(true);
				texts[question.getUserIndex()].setTextColor(getResources().getColor(R.color.green));			
				radios[question.getUserIndex()].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
			} else {
				radios[question.getUserIndex()].setChecked(true);
				radios[question.getCorrectIndex()].setChecked(true);
				texts[question.getUserIndex()].setTextColor(getResources().getColor(R.color.red));
				texts[question.getCorrectIndex()].setTextColor(getResources().getColor(R.color.green));
				radios[question.getUserIndex()].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
				radios[question.getCorrectIndex()].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
			}
			((LinearLayout)QuizzRegleVueActivity.this.findViewById(R.id.displayInnerLayout)).setVisibility(View.VISIBLE);
			// Shows the rule view of the question's own item.
			final QuestionItem item = (QuestionItem)question.getItem();
			ValriraApplication.showRegleVue(this, item.getRegleVue().getTopic(), item.getRegleVue().getKind(), (ContentCallback) null);
		}
	}
	
	/**
	 * Unchecks every radio except the tapped one, then shows the next button.
	 */
	public void onRadioClicked(View v) { 
		for(int i=0; i<radios.length; i++) {
			if(radios[i] != v) {
				radios[i].setChecked(false);
			}
		}		
        nextButton.setVisibility(View.VISIBLE);
	}	
	
	public void onReportProblemClicked(final View v) {
		// After the user confirms, the card icon is decoded and written as "<resource id>.png"
		// under the app storage path. It is shared through FileProvider together with the report
		// text. A failed write is only logged, and the intent is still built and sent.
		AccessPrompts.showConfirmation(this, new DialogInterface.OnClickListener() {
			@Override 
			 public void onClick(DialogInterface dialog, int selected) {
			        Uri uri = null;
			            // save the image to a file
		                int image = rva.getRegleVue().getIconRes(QuizzRegleVueActivity.this);
				        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), image);
				        final File file = new File(ValriraApplication.getStoragePath() + "/" + image + ".png");
		                try {
		                	ViewUtils.saveBitmap(bitmap, file.getAbsolutePath(), file.getName());
						} catch (IOException ex) {
							Log.e(TAG, ex.getMessage(), ex);
						}
		                // share
			            final String message = new ProblemReport(QuizzRegleVueActivity.this, TAG, question).toString();
				        final String subject = getString(R.string.sea_reportProblemSubject) + "/" + getString(R.string.sea_valrira_title);
			            // The authority is the package name plus ".provider", which has to match a
			            // FileProvider declared for this app.
			            uri = FileProvider.getUriForFile(QuizzRegleVueActivity.this, QuizzRegleVueActivity.this.getPackageName() + ".provider", file);
				        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				        emailIntent.setType("image/png");
				        emailIntent .putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.sea_emailContact)});
				        emailIntent .putExtra(Intent.EXTRA_SUBJECT, subject);
				        emailIntent .putExtra(Intent.EXTRA_TEXT, message);
				        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
				        startActivityForResult(Intent.createChooser(emailIntent, getResources().getString(R.string.sea_reportProblem)), REPORT_PROBLEM);
			    }
		 });
		
	}

	@Override
	protected void onResume() {
	    super.onResume();
	}
	
	/**
	 * Tapping an answer text checks the radio in the same slot and clears the others, then shows
	 * the next button.
	 */
	public void onTextClicked(View v) {
		for(int i=0; i<texts.length; i++) {		
			radios[i].setChecked(texts[i] == v);
		}
        nextButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Delegates to ValriraApplication.toggleContent with the tapped view.
	 */
	public void onToggleContent(View v) {
		ValriraApplication.toggleContent(v);
	}

}
