package app.boat.effect;

/**
 * A submarine's amber beacon: one flash per second for three seconds, then three seconds dark.
 */
public class SubmarineEffect extends LightEffect {

    @Override
    public boolean isActive() {
        long t = elapsed() % 6000;
        return t < 3000 && t % 1000 < 500;
    }
}
