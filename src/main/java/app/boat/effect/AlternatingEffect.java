package app.boat.effect;

/**
 * Lit for one second, dark for one second.
 */
public class AlternatingEffect extends DelayedFlashEffect {

    public AlternatingEffect() {
        super(1000, 1000, 0);
    }
}
