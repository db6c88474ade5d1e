package answers;

import android.content.Context;

/**
 * One choice of a question. Its encoded form, which QuizSession joins with "&", is the simple class
 * name, the selected and evaluable flags, then the fields of the subclass, separated by "|".
 */
public abstract class QuizAnswer {
    protected static final String SEPARATOR = "|";

    private final boolean evaluable;
    private boolean selected;

    protected QuizAnswer(boolean evaluable) {
        this.evaluable = evaluable;
    }

    /** True for the right choice. */
    public boolean isEvaluable() {
        return evaluable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public abstract String label(Context context);

    protected String serialize(String... fields) {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName())
            .append(SEPARATOR).append(selected).append(SEPARATOR).append(evaluable);
        for (String field : fields) {
            sb.append(SEPARATOR).append(field);
        }
        return sb.toString();
    }

    /** Splits an encoded answer into its fields; fields[1] and fields[2] are the two flags. */
    protected static String[] fields(String segment, int count) {
        return segment.split("\\|", count + 3);
    }

    protected static <T extends QuizAnswer> T restore(T answer, String[] fields) {
        answer.setSelected(Boolean.parseBoolean(fields[1]));
        return answer;
    }
}
