package step;

/**
 * A step of a chevron path: what runs when the step is tapped.
 */
public final class StepData {
    private StepData() {
    }

    public interface StepListener {
        void onStep();
    }
}
