package app.boat.effect;

/**
 * Dark for the delay, then lit for onMillis and dark for offMillis, over and over.
 */
public class DelayedFlashEffect extends LightEffect {

    private final long onMillis;
    private final long offMillis;
    private final long delayMillis;

    public DelayedFlashEffect(long onMillis, long offMillis, long delayMillis) {
        this.onMillis = onMillis;
        this.offMillis = offMillis;
        this.delayMillis = delayMillis;
    }

    @Override
    public boolean isActive() {
        long t = elapsed() - delayMillis;
        return t >= 0 && t % (onMillis + offMillis) < onMillis;
    }
}
