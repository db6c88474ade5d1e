/*
 * Checks the word comparison of two texts: each case diffs a pair, applies the result to a
 * TagColors and asserts on its difference flag, merged text and mark line.
 */
package textdiff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import diff.TagColors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextComparisonTest {

    /**
     * The three constructor numbers are never read back by these tests.
     */
    private static TagColors colors(String a, String b) {
        TagColors colors = new TagColors(1, 2, 3);
        new TextComparison(a, b).getDiff().applyTo(colors);
        return colors;
    }

    @Test
    public void wordsOnlyInOneTextAreCountedAndBothTextsKept() {
        TagColors c = colors("a vessel shall show two lights", "a vessel may show two all-round lights");
        assertTrue(c.hasDifferences());
        // The merged text is the second text with the first text's word "shall" placed right after
        // "may", the word that replaced it.
        assertEquals("a vessel may shall show two all-round lights", c.getDiffText().toString());
        assertEquals(" -1   +2 ", c.getMarkText().toString());
    }

    @Test
    public void spacingAloneIsNoDifference() {
        // Only the run of spaces differs, so the words match one for one.
        assertFalse(colors("one  white light", "one white light").hasDifferences());
    }
}
