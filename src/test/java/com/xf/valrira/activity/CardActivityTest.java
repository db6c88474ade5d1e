/*
 * Drives CardActivity under Robolectric by calling its onFling with pairs of synthetic touch
 * events, then checks the title counter, the rows the list gains and the purchase dialog. A
 * downward fling turns the current card and adds rows below the existing ones. Horizontal flings
 * step between cards, and stepping forward from the last free card is expected to bring up the
 * dialog.
 */
package com.xf.valrira.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.regle.view.GameEntry;
import com.xf.valrira.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CardActivityTest {

    /**
     * Both events start at (400, 400) and the up event is moved by dx, dy; both velocities are
     * passed as zero, so only the offset carries the direction.
     */
    private static void fling(CardActivity cards, float dx, float dy) {
        cards.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 400, 0),
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 400 + dx, 400 + dy, 0), 0, 0);
    }

    @Test
    public void turnsACardToItsAnswerMovesOnAndAsksToBuyPastTheFreeCards() throws Exception {
        CardActivity cards = Robolectric.buildActivity(CardActivity.class).setup().get();
        assertEquals("Card 1/5", cards.getTitle().toString());
        RecyclerView list = cards.findViewById(R.id.recycler_view);

        // Row count before the fling: the first row added by turning the card sits at index front.
        int front = list.getAdapter().getItemCount();
        fling(cards, 0, 200);
        // Measuring and laying out the list makes it create its row views, so getChildCount and
        // getChildAt can see them.
        list.measure(720, 1280);
        list.layout(0, 0, 720, 1280);
        assertTrue(list.getAdapter().getItemCount() > front);
        assertTrue(list.getChildCount() > front);
        // currentCard is private, so reflection reads it to get the rule whose title the new row
        // must show.
        Field card = CardActivity.class.getDeclaredField("currentCard");
        card.setAccessible(true);
        assertEquals(((GameEntry) card.get(cards)).getRule().getTitle(cards),
                ((TextView) list.getChildAt(front).findViewById(R.id.item_subtitle)).getText().toString());

        fling(cards, -200, 0);
        assertEquals("Card 2/5", cards.getTitle().toString());
        // Expected trace: from card 2, the first rightward fling goes back to card 1 and the
        // second wraps round to card 5.
        fling(cards, 200, 0);
        fling(cards, 200, 0);
        assertEquals("Card 5/5", cards.getTitle().toString());
        assertNull(ShadowDialog.getLatestDialog());
        fling(cards, -200, 0);
        assertEquals("Card 1/5", cards.getTitle().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
