/*
 * Checks how BoardState reads a capture's JSON: answer names it does not know are dropped, points
 * are scaled to a given size, and a capture without a points list yields null.
 */
package app.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Point;

import com.xf.valrira.moteur.input.FeuEnum;
import com.xf.valrira.moteur.input.MarqueEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoardStateTest {

    @Test
    public void readsACaptureSkippingUnknownInputsAndScalesItsPoints() {
        BoardState board = BoardState.fromJson("{visibleRect:{left:0,top:0,right:1080,bottom:1080},"
                + "points:[{x:540,y:300},{x:100,y:1000}],feux:[W,NOPE],marques:[BOULE]}");
        assertEquals(List.of(FeuEnum.W, MarqueEnum.BOULE), board.getAnswers());
        // Scaling the 1080-pixel visible rect to 720 multiplies each coordinate by 2/3, and
        // fractions are cut off, not rounded: 100 becomes 66 and 1000 becomes 666.
        assertEquals(List.of(new Point(360, 200), new Point(66, 666)), board.getScaledPoints(720));
    }

    @Test
    public void aCaptureWithoutPointsIsRefused() {
        assertNull(BoardState.fromJson("{visibleRect:{left:0,top:0,right:1,bottom:1},feux:[W]}"));
    }
}
