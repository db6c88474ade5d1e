package item;

import android.view.View;

import quiz.Answer;
import quiz.Quiz;

/** Row of a quiz of the quiz lists: its level, which may be null, and what a tap does. */
public class QuizItem implements ListItem {
    private final View.OnClickListener onClickListener;
    private final Answer level;
    private final Quiz quiz;

    public QuizItem(View.OnClickListener onClickListener, Answer level, Quiz quiz) {
        this.onClickListener = onClickListener;
        this.level = level;
        this.quiz = quiz;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public Answer getLevel() {
        return level;
    }

    public Quiz getQuiz() {
        return quiz;
    }

    @Override
    public ItemType getPayload() {
        return ItemType.QUIZ;
    }
}
