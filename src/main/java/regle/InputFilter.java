package regle;

import java.util.List;

import app.regle.view.InputSelection;
import com.xf.valrira.moteur.input.InputEnum;

/**
 * Tells which input may still be added to the active inputs: one of the same kind (lights by
 * night, shapes by day) that leaves at least one rule to show them all.
 */
public class InputFilter {

    private final InputSelection selection = new InputSelection();

    public List<InputEnum> getActiveInputs() {
        return selection.getInputs();
    }

    public boolean accepts(InputEnum input) {
        return selection.canAddInput(input);
    }
}
