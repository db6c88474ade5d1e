/*
 * Drives GameActivity under Robolectric through real touch dispatch and direct onFling calls. A
 * tap selects a target on a board injected by reflection, a light button places a light there, and
 * a downward fling checks the board and writes the verdict into the title. Horizontal flings step
 * between boards, wrapping past the first, and moving on from the last free board is expected to
 * open a purchase dialog. One test also checks that the list and the content area both fit on a
 * phone-sized screen.
 */
package com.xf.valrira.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.capture.BoardState;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.moteur.input.FeuEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private static MotionEvent at(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    /** A capture gives one target at the board's centre that expects a white light; the window gets the tap. */
    private static void tapTarget(GameActivity game) throws Exception {
        // board is private, so reflection replaces it before any tap, and the tap is then judged
        // against this single target.
        Field board = GameActivity.class.getDeclaredField("board");
        board.setAccessible(true);
        board.set(game, BoardState.fromJson("{visibleRect:{left:0,top:0,right:1080,bottom:1080},"
                + "points:[{x:540,y:540}],feux:[W]}"));
        // x is half the screen width; y adds menu_button's top in the window to that same half
        // width, so the point is measured from where that button sits.
        float c = ValriraApplication.getInstance().getScreenWidth() / 2f;
        int[] xy = new int[2];
        game.findViewById(R.id.menu_button).getLocationInWindow(xy);
        // Sending both events through the decor view runs the normal touch dispatch instead of
        // calling a handler directly.
        View window = game.getWindow().getDecorView();
        window.dispatchTouchEvent(at(MotionEvent.ACTION_DOWN, c, c + xy[1]));
        window.dispatchTouchEvent(at(MotionEvent.ACTION_UP, c, c + xy[1]));
    }

    private static void placeAtTarget(GameActivity game, FeuEnum light) throws Exception {
        tapTarget(game);
        game.findViewById(light.getButton()).performClick();
    }

    private static void fling(GameActivity game, float dx, float dy) {
        game.onFling(at(MotionEvent.ACTION_DOWN, 400, 400), at(MotionEvent.ACTION_UP, 400 + dx, 400 + dy), 0, 0);
    }

    @Test
    public void checksTheLightsMovesBetweenPuzzlesAndAsksToBuyPastTheFreeCount() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals("Board 1/6", game.getTitle().toString());
        RecyclerView list = game.findViewById(R.id.recycler_view);

        // The injected board expects W, so placing W must be judged right; the list then holds two
        // rows.
        placeAtTarget(game, FeuEnum.W);
        fling(game, 0, 200);
        assertEquals(game.getString(R.string.game_right), game.getTitle().toString());
        assertEquals(2, list.getAdapter().getItemCount());

        fling(game, -200, 0);
        assertEquals("Board 2/6", game.getTitle().toString());
        // The board expects W, so R is judged wrong and the list grows to three rows, the middle
        // one showing the hint text.
        placeAtTarget(game, FeuEnum.R);
        fling(game, 0, 200);
        assertEquals(game.getString(R.string.game_wrong), game.getTitle().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        // Measure and layout so the list creates its three row views before getChildAt reads them.
        list.measure(720, 1280);
        list.layout(0, 0, 720, 1280);
        assertEquals(3, list.getChildCount());
        assertEquals(game.getString(R.string.game_hint),
                ((TextView) list.getChildAt(1).findViewById(R.id.item_text)).getText().toString());

        // Expected trace: from board 2, one rightward fling goes back to board 1 and the next
        // wraps round to board 6.
        fling(game, 200, 0);
        fling(game, 200, 0);
        assertEquals("Board 6/6", game.getTitle().toString());
        assertNull(ShadowDialog.getLatestDialog());
        fling(game, -200, 0);
        assertEquals("Board 1/6", game.getTitle().toString());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());

        TextView reveal = game.findViewById(R.id.actionButton);
        reveal.performClick();
        // Index 0 of getCompoundDrawables is the left drawable; non-zero bounds show the click
        // gave the button a visible icon.
        assertTrue(reveal.getCompoundDrawables()[0].getBounds().width() > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theListAndTheKeyboardShowOnAPhone() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        tapTarget(game);
        // Runs the main-looper tasks due within one second so posted layout work finishes before
        // positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int screen = game.getWindow().getDecorView().getHeight();
        for (int id : new int[]{R.id.recycler_view, R.id.content}) {
            View v = game.findViewById(id);
            int[] xy = new int[2];
            v.getLocationInWindow(xy);
            // Each view needs a positive height and a bottom edge, its window top plus its height,
            // no lower than the decor view's height.
            assertTrue(v.getHeight() > 0 && xy[1] + v.getHeight() <= screen);
        }
        // The tap above already selected the target, so this click alone places the light that the
        // fling then checks.
        game.findViewById(FeuEnum.W.getButton()).performClick();
        fling(game, 0, 200);
        assertEquals(game.getString(R.string.game_right), game.getTitle().toString());
    }

    @Test
    public void anEmptyBoardIsNeverRight() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // No tap and no light were placed, so this board must be judged wrong.
        fling(game, 0, 200);
        assertEquals(game.getString(R.string.game_wrong), game.getTitle().toString());
    }
}
