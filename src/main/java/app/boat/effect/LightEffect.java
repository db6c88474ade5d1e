package app.boat.effect;

/**
 * How a light shows over time, counted from start(): on or off, and how bright.
 */
public abstract class LightEffect {

    private long startMillis = System.currentTimeMillis();

    public void start() {
        startMillis = System.currentTimeMillis();
    }

    /** Milliseconds since start(). */
    protected long elapsed() {
        return System.currentTimeMillis() - startMillis;
    }

    /** Whether the light is lit now. */
    public abstract boolean isActive();

    /** Brightness now, 0..1. */
    public float getIntensity() {
        return isActive() ? 1f : 0f;
    }
}
