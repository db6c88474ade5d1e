/*
 * Shows the result of a finished quiz in a bottom sheet and offers to delete the quiz. The
 * constructor counts correct answers among the quiz's sessions and turns that count into a rounded
 * percentage. It picks one of three result templates and records the percentage as a best-score
 * candidate for the quiz kind. It then shows the HTML text with links. The yes button deletes the
 * quiz, closes the sheet and sends a back press to the activity; the no button only closes the
 * sheet.
 */
package app.dialog;

import android.text.Spanned;
import android.text.util.Linkify;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xf.valrira.activity.ValriraBaseActivity;

import java.util.Arrays;
import java.util.List;

import app.valrira.rules.AppPreferences;
import helper.DialogHelper;
import app.ui.UiUtils;
import app.ui.binding.DetailBaseBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import quiz.Quiz;
import quiz.QuizSession;

public final class QuizDialog extends BottomSheetDialog {
    private final Quiz quiz;

    private final DetailBaseBinding binding;
    public QuizDialog(ValriraBaseActivity activity, Quiz quiz) {
        super((android.content.Context)activity, 2131952448);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(quiz, "quiz");
        this.quiz = quiz;

        DetailBaseBinding inflate = (DetailBaseBinding) DataBindingUtil.inflate(activity.getLayoutInflater(), 2131492950, null, false);
        this.binding = inflate;

        // count the correctly answered questions
        int correctCount = 0;

        List<QuizSession> sessions = (List<QuizSession>) quiz.getQuestions();
        for (QuizSession uiState: sessions) {
            if (uiState.isCorrect()) {
                correctCount++;
            }
        }

        // Rounded percentage of correct answers: 2 of 3 gives 66.67, so 67. With zero questions
        // the float division yields NaN, which Math.round turns into 0.
        int i = Math.round(((float) correctCount / (float) quiz.getQuestionCount()) * 100.0f);

        String resultText;
        // The templates for zero and for one correct answer take only the question count and the
        // percentage; other counts also pass the correct count first.
        if (correctCount == 0) {
            StringCompanionObject stringResources = StringCompanionObject.INSTANCE;
            String string = activity.getResources().getString(2131887104);
            Intrinsics.checkNotNullExpressionValue(string, "activity\n               \u2026ng.sea_quizzNoResultText)");
            resultText = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(quiz.getQuestionCount()), Integer.valueOf(i)}, 2));
        } else if (correctCount != 1) {
            StringCompanionObject stringResources2 = StringCompanionObject.INSTANCE;
            String string2 = activity.getResources().getString(2131887107);
            Intrinsics.checkNotNullExpressionValue(string2, "activity\n               \u2026ing.sea_quizzResultsText)");
            resultText = String.format(string2, Arrays.copyOf(new Object[]{Integer.valueOf(correctCount), Integer.valueOf(quiz.getQuestionCount()), Integer.valueOf(i)}, 3));
        } else {
            StringCompanionObject stringResources3 = StringCompanionObject.INSTANCE;
            String string3 = activity.getResources().getString(2131887106);
            Intrinsics.checkNotNullExpressionValue(string3, "activity\n               \u2026ring.sea_quizzResultText)");
            resultText = String.format(string3, Arrays.copyOf(new Object[]{Integer.valueOf(quiz.getQuestionCount()), Integer.valueOf(i)}, 2));
        }

        Intrinsics.checkNotNullExpressionValue(resultText, "format(format, *args)");
        // Runs each time the dialog is built; whether the stored score changes is decided inside
        // updateBestScore.
        AppPreferences.updateBestScore(quiz.getKind(), i);

        Spanned fromHtml = HtmlCompat.fromHtml(resultText, 0);
        Intrinsics.checkNotNullExpressionValue(fromHtml, "fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)");

        this.binding.labelView.setText(fromHtml);
        // Mask 15 combines the web, email, phone and map-address link types.
        Linkify.addLinks((TextView)this.binding.labelView, 15);

        setContentView(binding.getRoot());

        DialogHelper.Companion utils = DialogHelper.Companion;
        RelativeLayout bottomSheetLayout = inflate.bottomSheetTitle.bottomSheetLayout;
        Intrinsics.checkNotNullExpressionValue(bottomSheetLayout, "binding.bottomSheetTitle.bottomSheetLayout");
        utils.setupTitle(activity, this, bottomSheetLayout, 2131887105);
        TextView noButton = inflate.noButton;
        Intrinsics.checkNotNullExpressionValue(noButton, "binding.noButton");
        utils.setupButton(activity, this, noButton, () -> {
            this.dismiss();
        },  2131887102);
        TextView yesButton = inflate.yesButton;
        Intrinsics.checkNotNullExpressionValue(yesButton, "binding.yesButton");
        utils.setupButton(activity, this, yesButton, () -> {
                // Order matters here: the quiz is deleted, then the sheet is closed, then the
                // screen is left through the activity's back handling.
                quiz.delete();
                this.dismiss();
                activity.onBackPressed();
          },  2131887101);
    }

}
