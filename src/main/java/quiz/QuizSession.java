/*
 * Holds one question: its text and an ordered list of answer parts, one of which is marked
 * evaluable as the correct one. Parts record their own selection, which getSelectedIndex,
 * isCorrect and selectPart read and change. encode and decode convert a session to and from Base64
 * of the text followed by '&'-prefixed serialized parts. Quiz joins these encoded sessions with
 * '@', a character outside the Base64 alphabet.
 */
package quiz;

import android.util.Base64;
import android.util.Log;

import answers.ChoiceAnswer;
import answers.InputAnswer;
import answers.NumberAnswer;
import answers.QuizAnswer;
import answers.RegleVueAnswer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class QuizSession {
    private static final String TAG = "c";
    /**
     * Last evaluable part and its index, set by the constructor; without one they stay null and 0.
     */
    private QuizAnswer answerPart;
    private int answerIndex;
    private final List parts;
    private String text;

    public QuizSession(List list) {
        this.parts = list;
        int index = 0;
        for (QuizAnswer quizAnswer : (List<QuizAnswer>) list) {
            // If several parts are evaluable, the last one wins.
            if (quizAnswer.isEvaluable()) {
                this.answerPart = quizAnswer;
                this.answerIndex = index;
            }
            index++;
        }
    }

    public QuizSession(String str, List list) {
        this(list);
        this.text = str;
    }

    public static QuizSession decode(String str) {
        byte[] bytes = Base64.decode(str, 0);
        try {
            String decoded = new String(bytes, StandardCharsets.UTF_8);
            ArrayList answers = new ArrayList();
            // After decoding, the layout is the question text, then one segment per part, split on
            // '&', so neither text nor parts may contain '&'.
            String[] segments = decoded.split("&");
            String questionText = segments[0];
            for (int i = 1; i < segments.length; i++) {
                String segment = segments[i];
                QuizAnswer quizAnswer = null;
                // Each segment is matched by the simple class name it starts with; an unrecognised
                // prefix still adds a null entry, keeping later parts at their positions.
                if (segment.startsWith(RegleVueAnswer.class.getSimpleName())) {
                    quizAnswer = RegleVueAnswer.parse(segment);
                } else if (segment.startsWith(ChoiceAnswer.class.getSimpleName())) {
                    quizAnswer = ChoiceAnswer.parse(segment);
                } else if (segment.startsWith(InputAnswer.class.getSimpleName())) {
                    quizAnswer = InputAnswer.parse(segment);
                } else if (segment.startsWith(NumberAnswer.class.getSimpleName())) {
                    quizAnswer = NumberAnswer.parse(segment);
                }
                answers.add(quizAnswer);
            }
            QuizSession quizSession = new QuizSession(answers);
            quizSession.setText(questionText);
            return quizSession;
        } catch (Exception e) {
            Log.e(TAG, "Failed to decode question.", e);
            return null;
        }
    }

    public String encode() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.text);
        for (QuizAnswer quizAnswer : (List<QuizAnswer>) this.parts) {
            sb.append("&");
            if (quizAnswer instanceof RegleVueAnswer) {
                sb.append(((RegleVueAnswer) quizAnswer).serialize());
            } else if (quizAnswer instanceof ChoiceAnswer) {
                sb.append(((ChoiceAnswer) quizAnswer).serialize());
            } else if (quizAnswer instanceof InputAnswer) {
                sb.append(((InputAnswer) quizAnswer).serialize());
            }
        }
        // Encoded as UTF-8, matching decode; flag 0 is Base64.DEFAULT.
        return Base64.encodeToString(sb.toString().getBytes(StandardCharsets.UTF_8), 0);
    }

    public List<QuizAnswer> getAnswers() {
        return this.parts;
    }

    public QuizAnswer getAnswer() {
        return this.answerPart;
    }

    public int getCorrectIndex() {
        return this.answerIndex;
    }

    public String getText() {
        return this.text;
    }

    public int getSelectedIndex() {
        // First selected part wins; -1 when none is selected.
        for (int i = 0; i < this.parts.size(); i++) {
            if (((QuizAnswer) this.parts.get(i)).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    public boolean isCorrect() {
        // True only when a selected part is also evaluable.
        for (QuizAnswer quizAnswer : (List<QuizAnswer>) this.parts) {
            if (quizAnswer.isEvaluable() && quizAnswer.isSelected()) {
                return true;
            }
        }
        return false;
    }

    public void setText(String str) {
        this.text = str;
    }

    public void selectPart(int selectedIndex) {
        // Selects exactly the part at selectedIndex and clears the rest; an out-of-range index
        // clears all.
        for (int i = 0; i < this.parts.size(); i++) {
            ((QuizAnswer) this.parts.get(i)).setSelected(i == selectedIndex);
        }
    }
}
