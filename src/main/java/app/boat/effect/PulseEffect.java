package app.boat.effect;

/**
 * Always lit, its brightness swelling and fading once a second between 0 and 1.
 */
public class PulseEffect extends LightEffect {

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public float getIntensity() {
        return 0.5f - 0.5f * (float) Math.cos(2 * Math.PI * (elapsed() % 1000) / 1000.0);
    }
}
