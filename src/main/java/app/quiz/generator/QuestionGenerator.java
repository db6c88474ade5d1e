package app.quiz.generator;

import java.util.List;

import quiz.QuizSession;

/** Makes the questions of one quiz. */
public interface QuestionGenerator {
    /** Whether there is enough content to make the questions. */
    boolean canGenerate();

    List<QuizSession> generateQuestions();
}
