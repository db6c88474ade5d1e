/*
 * Splits both texts into words that keep their trailing blanks. It fills a
 * longest-common-subsequence table from the ends, then walks it from the start, adding equal,
 * inserted and deleted pieces to a Diff. Words are compared without surrounding blanks, and equal
 * pieces take the second text's spacing. applyTo hands the merged pieces to a TagColors in order.
 */
package textdiff;

import java.util.ArrayList;
import java.util.List;

import diff.TagColors;

/**
 * Word-level difference between two texts, found through their longest common subsequence of
 * words. Each word keeps the blank that follows it, so the pieces joined again give the texts.
 */
public class TextComparison {
    public static final int EQUAL = 0;
    public static final int DELETED = 1;
    public static final int INSERTED = 2;

    private final Diff diff = new Diff();

    public TextComparison(String text1, String text2) {
        // Splits after a blank and before a non-blank, so "a  b" gives "a  " and "b", and " a"
        // gives " " and "a". An empty text gives one empty piece, which Diff.add drops.
        String[] a = text1.split("(?<=\\s)(?=\\S)");
        String[] b = text2.split("(?<=\\s)(?=\\S)");
        int[][] lcs = new int[a.length + 1][b.length + 1];
        for (int i = a.length - 1; i >= 0; i--) {
            for (int j = b.length - 1; j >= 0; j--) {
                // lcs[i][j] is the number of words in the longest common subsequence of a from i
                // and b from j; the last row and column stay 0.
                lcs[i][j] = same(a[i], b[j]) ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }
        int i = 0, j = 0;
        while (i < a.length || j < b.length) {
            if (i < a.length && j < b.length && same(a[i], b[j])) {
                diff.add(EQUAL, b[j++]);
                i++;
            } else if (j < b.length && (i == a.length || lcs[i][j + 1] >= lcs[i + 1][j])) {
                diff.add(INSERTED, b[j++]);
            } else {
                diff.add(DELETED, a[i++]);
            }
        }
    }

    private static boolean same(String word1, String word2) {
        return word1.trim().equals(word2.trim());
    }

    public Diff getDiff() {
        return diff;
    }

    /** The pieces in text order; consecutive pieces of one kind are merged. */
    public static class Diff {
        private final List<Integer> kinds = new ArrayList<>();
        private final List<String> texts = new ArrayList<>();

        void add(int kind, String text) {
            if (text.isEmpty()) {
                return;
            }
            int last = kinds.size() - 1;
            // The Integer is unboxed to compare with the int kind, so kinds match by value.
            if (last >= 0 && kinds.get(last) == kind) {
                texts.set(last, texts.get(last) + text);
            } else {
                kinds.add(kind);
                texts.add(text);
            }
        }

        public void applyTo(TagColors tagColors) {
            for (int i = 0; i < kinds.size(); i++) {
                tagColors.add(kinds.get(i), texts.get(i));
            }
        }
    }
}
