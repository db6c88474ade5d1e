package app.boat.effect;

/**
 * Flashes at the given rate, lit for half of each period: 120 flashes per minute give 250 ms on
 * and 250 ms off.
 */
public class FlashEffect extends DelayedFlashEffect {

    public FlashEffect(int flashesPerMinute) {
        super(30000 / flashesPerMinute, 60000 / flashesPerMinute - 30000 / flashesPerMinute, 0);
    }
}
