/*
 * Builds text questions from a raw resource looked up by name when the provider is constructed.
 * Lines with fewer than three fields are dropped. generateQuestions makes one QuizSession per kept
 * line with shuffled choices, shuffles the questions, and trims them to questionCount unless it is
 * -1.
 */
package app.quiz.generator;

import android.content.res.Resources;
import android.util.Log;

import com.xf.valrira.activity.ValriraBaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import answers.ChoiceAnswer;
import quiz.QuizSession;

/**
 * Text questions read from the raw resource of the given name: one question a line, the question,
 * the right answer and then the wrong ones, separated by ";".
 */
public class AssetQuizProvider implements QuestionGenerator {
    private static final String TAG = AssetQuizProvider.class.getSimpleName();

    private final int questionCount;
    private final List<String[]> lines = new ArrayList<>();

    public AssetQuizProvider(ValriraBaseActivity activity, String packageName, String name, int questionCount) {
        this.questionCount = questionCount;
        Resources resources = activity.getResources();
        // getIdentifier returns 0 when no raw resource has that name; lines then stays empty and
        // canGenerate is false.
        int id = resources.getIdentifier(name, "raw", packageName);
        if (id == 0) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(resources.openRawResource(id), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // split drops trailing empty fields, so "Q;A;B;" gives three fields. A question
                // and at least two answers are needed.
                String[] fields = line.split(";");
                if (fields.length >= 3) {
                    lines.add(fields);
                }
            }
        } catch (IOException e) {
            // On a read error, the lines read so far are kept.
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public boolean canGenerate() {
        return !lines.isEmpty();
    }

    @Override
    public List<QuizSession> generateQuestions() {
        List<QuizSession> questions = new ArrayList<>();
        for (String[] fields : lines) {
            List<ChoiceAnswer> choices = new ArrayList<>();
            for (int i = 1; i < fields.length; i++) {
                // i == 1 marks the first answer after the question as the right one; the shuffle
                // then hides its place.
                choices.add(new ChoiceAnswer(fields[i].trim(), i == 1));
            }
            Collections.shuffle(choices);
            questions.add(new QuizSession(fields[0].trim(), choices));
        }
        Collections.shuffle(questions);
        // -1 means all questions. Otherwise min keeps the sublist in range: 5 lines and
        // questionCount 10 give 5 questions.
        return questionCount == -1 ? questions : questions.subList(0, Math.min(questions.size(), questionCount));
    }
}
