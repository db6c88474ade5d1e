/*
 * Runs a four-choice quiz screen where each choice is an inflated layout rather than plain text.
 * onCreate builds the quiz from the type name passed in the intent extra and shows any question
 * the quiz already holds. It then calls onNextQuestion(null), which records the checked radio as
 * the answer, shows a result dialog when the quiz asks for one, and then either ends the activity
 * or loads the next question through setUpQuestion. In correction mode the user's answer and the
 * correct answer are coloured. The radios array and the layout1..layout4 containers are matched by
 * index 0–3 to the question's choice list, so all three must stay in the same order.
 */
package com.xf.valrira.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.AppConfig;
import com.xf.valrira.quiz.Question;
import com.xf.valrira.quiz.Quiz;
import com.xf.valrira.quiz.QuizType;
import com.xf.valrira.quiz.choice.LayoutChoice;
import com.xf.valrira.quiz.source.ContextQuizSource;
import com.xf.valrira.moteur.input.MarqueEnum;
import com.xf.valrira.moteur.input.MarqueSuperposeeEnum;
import com.xf.valrira.util.ViewUtils;

public class QuizzInputActivity extends AbstractActivity {

	public final static String EXTRA_MESSAGE = "com.xf.valrira.activity.QuizzInputActivity.MESSAGE";
	
	private Quiz quiz;
	private Question question;
	
    private RadioButton radios[] = new RadioButton[4];
    private Button nextButton;
    private ScrollView scrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quizz_input);
        
        ValriraApplication.initialize();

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

        radios[0] = (RadioButton)findViewById(R.id.radio1);
        radios[1] = (RadioButton)findViewById(R.id.radio2);
        radios[2] = (RadioButton)findViewById(R.id.radio3);
        radios[3] = (RadioButton)findViewById(R.id.radio4);
        for (int i = 0; i < 4; i++) {
            radios[i].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
		}
        nextButton = (Button)findViewById(R.id.nextButton);
        scrollView = (ScrollView)findViewById(R.id.scrollLayout);

		Intent intent = getIntent();
		// message[0] must be the exact name of a QuizType constant, because valueOf throws
		// IllegalArgumentException for any other string.
		String[] message = intent.getStringArrayExtra(QuizzInputActivity.EXTRA_MESSAGE);
		
		quiz = Quiz.create(QuizType.valueOf(message[0]), new ContextQuizSource(this, ValriraApplication.getDataSource()));

		// Current question
		if (quiz.hasCurrentQuestion()) {
			question = quiz.getCurrentQuestion();
			setUpQuestion(quiz.isCorrection());
		}
		// If a current question was just shown, setUpQuestion has unchecked every radio, so
		// onNextQuestion returns early and leaves that question on screen. With no current
		// question, the call advances to the first one.
		onNextQuestion(null);
	}

	// Set up the UI for the current question's content.
	private void setUpQuestion(boolean isCorrection) {
        QuizzRegleVueActivity.updateTitle(this, quiz.getPosition(), isCorrection, null, quiz);
		for (int i = 0; i < 4; i++) {
			
			View view = getLayoutInflater().inflate(((LayoutChoice) question.getChoices().get(i)).getLayoutId(), null);
			view.setVisibility(View.VISIBLE);
			if (question.getChoices().get(i) instanceof LayoutChoice) {
				LayoutChoice layoutChoice = (LayoutChoice)question.getChoices().get(i);
				// Choices whose value is a MarqueEnum or MarqueSuperposeeEnum get their button
				// backgrounds recoloured before being placed.
				if (layoutChoice.getValue() instanceof MarqueEnum || layoutChoice.getValue() instanceof MarqueSuperposeeEnum) {
					toBlackBackgroundChildView(this, view);
				}
			}

			int layoutId;
			// Maps choice index i to its container. The default falls through to layout4, but i
			// only takes the values 0 to 3 here.
			switch (i) {
				case 0:
					layoutId = R.id.layout1;
					break;
				case 1:
					layoutId = R.id.layout2;
					break;
				case 2:
					layoutId = R.id.layout3;
					break;
				default:
				case 3:
					layoutId = R.id.layout4;
					break;
			}
			LinearLayout linearLayout = (LinearLayout)findViewById(layoutId);
			// Clears the previous question's view so that each container holds exactly one choice
			// view.
			linearLayout.removeAllViewsInLayout();
			linearLayout.addView(view);
			// Unchecking every radio here is what makes onNextQuestion return early until the user
			// picks an answer.
			radios[i].setChecked(false);
		}

		// The subject's label is inserted into the question_input format string to build the
		// prompt.
		LayoutChoice layoutChoice = (LayoutChoice) question.getSubject();
		TextView questionTextView = (TextView)findViewById(R.id.questionTextView);
		questionTextView.setText(String.format(getResources().getString(R.string.question_input), layoutChoice.getLabel(this)));
	}

    /**
     * Walks the view tree recursively. Every Button except pavillonAlphaInputButton gets a
     * colorPrimaryDark background: a GradientDrawable is recoloured with setColor so its shape is
     * kept, and any other drawable is tinted instead.
     */
    public static void toBlackBackgroundChildView(Activity activity, View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i=0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                if (childView instanceof Button && ((Button)childView).getId() != R.id.pavillonAlphaInputButton) {
                    Button button = (Button) childView;
                    if (button.getBackground() instanceof GradientDrawable) {
                        ((GradientDrawable) button.getBackground()).setColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                    } else {
                        button.getBackground().setTint(activity.getResources().getColor(R.color.colorPrimaryDark));
                    }
                }
				// Recurses into every child. Children that are not ViewGroups fall through the
				// instanceof check and return at once.
				toBlackBackgroundChildView(activity, childView);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Stops a running quiz before the normal back handling closes the screen.
        if (quiz.isRunning()) {
            quiz.stop();
        }
        super.onBackPressed();
    }

    /**
     * Keeps the radios exclusive by hand: every radio other than the tapped one is unchecked. The
     * next button is then revealed.
     */
    public void onRadioClicked(View view) {
		for (int i=0; i<radios.length; i++) {
			if (radios[i] != view) {
				radios[i].setChecked(false);
			}
		}
		nextButton.setVisibility(View.VISIBLE);
	}

	public void onNextQuestion(View view) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Scrolls back to the top so the new question starts in view.
				scrollView.scrollTo(0, 0);
			}
		});
		if (quiz.hasCurrentQuestion()) {
			boolean isRadioChecked = false;
			// The lowest checked index is sent to quiz.answer. If nothing is checked, the method
			// stops and the screen does not change.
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

		// This value is read after answering and before nextQuestion. The same value then drives
		// the button label, setUpQuestion and the colouring below.
		boolean isCorrection = quiz.isCorrection();
		
		// The result dialog is shown before the finished check, so it can still appear when the
		// activity is about to close.
		if (quiz.shouldShowResult()) {
			QuizzRegleVueActivity.showResultDialog(this, quiz);
        }
		
		if (quiz.isFinished()) {
			quiz.stop();
			ViewUtils.finishActivity(this);
		} else {

			if (isCorrection) {
				nextButton.setText(R.string.sea_correctionSuivante);
				// The last correction replaces the "next correction" label.
				if (quiz.isLastCorrection()) {
					nextButton.setText(R.string.sea_quizzCorrectionNo);
				}
			} else {
				nextButton.setText(R.string.sea_questionSuivante);
				// In question mode the next button stays hidden until onRadioClicked shows it
				// again.
				nextButton.setVisibility(View.INVISIBLE);
			}

			question = quiz.nextQuestion();
			setUpQuestion(isCorrection);
			if (isCorrection) {
                // All radio tints are first reset to colorPrimaryDark. For example, with user
                // answer 1 and correct answer 3, radio 1 is checked and red while radio 3 is
                // checked and green. A correct answer only turns its own radio green.
                QuizzActivity.setAnswer(this, question.isCorrect());
				for (int i = 0; i < 4; i++) {
					radios[i].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
				}
				if (question.isCorrect()) {
					radios[question.getUserAnswer()].setChecked(true);
					radios[question.getUserAnswer()].setTextColor(getResources().getColor(R.color.green));
					radios[question.getUserAnswer()].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
				} else {
					radios[question.getUserAnswer()].setChecked(true);
					radios[question.getCorrectAnswer()].setChecked(true);
					radios[question.getUserAnswer()].setTextColor(getResources().getColor(R.color.red));
					radios[question.getCorrectAnswer()].setTextColor(getResources().getColor(R.color.green));
					radios[question.getUserAnswer()].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
					radios[question.getCorrectAnswer()].setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
				}
			}
		}
	}

	public void onGGGClicked(View view) {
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
		ViewUtils.unbindViews(findViewById(R.id.quizzInputLayout));
	}
}
