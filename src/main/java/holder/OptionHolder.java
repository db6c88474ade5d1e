/*
 * Quiz row: the quiz's title and level, its best score, and an icon that tells a quiz in progress
 * from the others. A tap runs the row's listener.
 */
package holder;

import android.view.View;

import app.adapter.OptionListAdapter;
import app.ui.binding.ProductCardBinding;
import app.valrira.rules.AppPreferences;

import com.xf.valrira.R;
import com.xf.valrira.activity.ValriraBaseActivity;

import item.QuizItem;
import quiz.Quiz;
import quiz.QuizKind;

public class OptionHolder extends OptionListAdapter.Holder
{
    private final ProductCardBinding binding;

    public OptionHolder(ProductCardBinding _b)
    {
        super(_b.getRoot());
        this.binding = _b;
    }

    public void bind(QuizItem item, ValriraBaseActivity activity)
    {
        Quiz quiz = item.getQuiz();
        QuizKind kind = quiz.getKind();
        itemView.setOnClickListener(item.getOnClickListener());
        binding.title.setText(activity.getString(kind.getTitleResId(), kind.getCode()));
        binding.subtitle.setText(item.getLevel() == null ? "" : activity.getString(item.getLevel().getLabelResId()));
        int bestScore = AppPreferences.getBestScore(kind);
        binding.value.setVisibility(bestScore > 0 ? View.VISIBLE : View.GONE);
        binding.value.setText(activity.getString(R.string.sea_bestScore, bestScore));
        binding.artImageView.setImageResource(kind.getTier().getIconResId(quiz));
    }
}
