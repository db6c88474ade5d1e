package com.xf.valrira.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private static MotionEvent at(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    /** A capture gives one target at the board's centre that expects a white light. */
    private static void placeAtTarget(GameActivity game, FeuEnum light) throws Exception {
        Field board = GameActivity.class.getDeclaredField("board");
        board.setAccessible(true);
        board.set(game, BoardState.fromJson("{visibleRect:{left:0,top:0,right:1080,bottom:1080},"
                + "points:[{x:540,y:540}],feux:[W]}"));
        float c = ValriraApplication.getInstance().getScreenWidth() / 2f;
        View boardView = game.findViewById(R.id.menu_button);
        boardView.dispatchTouchEvent(at(MotionEvent.ACTION_DOWN, c, c));
        boardView.dispatchTouchEvent(at(MotionEvent.ACTION_UP, c, c));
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

        placeAtTarget(game, FeuEnum.W);
        fling(game, 0, 200);
        assertEquals(game.getString(R.string.game_right), game.getTitle().toString());
        assertEquals(2, list.getAdapter().getItemCount());

        fling(game, -200, 0);
        assertEquals("Board 2/6", game.getTitle().toString());
        placeAtTarget(game, FeuEnum.R);
        fling(game, 0, 200);
        assertEquals(game.getString(R.string.game_wrong), game.getTitle().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(720, 1280);
        list.layout(0, 0, 720, 1280);
        assertEquals(3, list.getChildCount());
        assertEquals(game.getString(R.string.game_hint),
                ((TextView) list.getChildAt(1).findViewById(R.id.item_text)).getText().toString());

        fling(game, 200, 0);
        fling(game, 200, 0);
        assertEquals("Board 6/6", game.getTitle().toString());
        assertNull(ShadowDialog.getLatestDialog());
        fling(game, -200, 0);
        assertEquals("Board 1/6", game.getTitle().toString());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
    }

    @Test
    public void anEmptyBoardIsNeverRight() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        fling(game, 0, 200);
        assertEquals(game.getString(R.string.game_wrong), game.getTitle().toString());
    }
}
