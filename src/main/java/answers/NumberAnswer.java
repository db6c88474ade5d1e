package answers;

/** A choice that is a number; it is written and read as a text choice. */
public class NumberAnswer extends ChoiceAnswer {
    public NumberAnswer(String number, boolean evaluable) {
        super(number, evaluable);
    }

    public static NumberAnswer parse(String segment) {
        String[] f = fields(segment, 1);
        return restore(new NumberAnswer(f[3], Boolean.parseBoolean(f[2])), f);
    }
}
