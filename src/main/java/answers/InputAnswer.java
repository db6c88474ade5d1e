/*
 * A quiz choice standing for one input (light or mark) with its own label. serialize writes the
 * input through InputEnum.encode and then the label after the shared flags. parse reads them back
 * through InputUtil.decode. layoutId gives the input's layout for display.
 */
package answers;

import android.content.Context;

import com.xf.valrira.moteur.input.InputEnum;
import com.xf.valrira.moteur.input.InputUtil;

/** A choice that is one light or mark; only the right choice carries the label asked for. */
public class InputAnswer extends QuizAnswer {
    private final InputEnum input;
    private final String label;

    public InputAnswer(InputEnum input, boolean evaluable, String label) {
        super(evaluable);
        this.input = input;
        this.label = label;
    }

    public InputEnum input() {
        return input;
    }

    public int layoutId() {
        return input.getLayout();
    }

    @Override
    public String label(Context context) {
        return label;
    }

    public String serialize() {
        return serialize(input.encode(), label);
    }

    /**
     * The split keeps f[3] as the encoded input and f[4] as the label. With a limit of 5, any "|"
     * inside the label stays in f[4].
     */
    public static InputAnswer parse(String segment) {
        String[] f = fields(segment, 2);
        return restore(new InputAnswer(InputUtil.decode(f[3]), Boolean.parseBoolean(f[2]), f[4]), f);
    }
}
