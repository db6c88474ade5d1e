package answers;

import android.content.Context;

/** A choice given as plain text, as the asset quizzes write them. */
public class ChoiceAnswer extends QuizAnswer {
    private final String text;

    public ChoiceAnswer(String text, boolean evaluable) {
        super(evaluable);
        this.text = text;
    }

    @Override
    public String label(Context context) {
        return text;
    }

    public String serialize() {
        return serialize(text);
    }

    public static ChoiceAnswer parse(String segment) {
        String[] f = fields(segment, 1);
        return restore(new ChoiceAnswer(f[3], Boolean.parseBoolean(f[2])), f);
    }
}
