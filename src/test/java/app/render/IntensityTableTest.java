package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IntensityTableTest {

    /** A light fades out toward VMIN 7, and is out of sight from VMIN 7 on or below 0. */
    @Test
    public void intensityFadesTowardSevenAndIsZeroOutOfRange() {
        assertTrue(IntensityTable.getIntensity(5f) > IntensityTable.getIntensity(6.5f));
        assertTrue(IntensityTable.getIntensity(6.5f) > IntensityTable.getIntensity(6.99f));
        assertTrue(IntensityTable.getIntensity(6.99f) > 0f);
        assertEquals(0f, IntensityTable.getIntensity(7f), 0f);
        assertEquals(0f, IntensityTable.getIntensity(-0.1f), 0f);
    }
}
