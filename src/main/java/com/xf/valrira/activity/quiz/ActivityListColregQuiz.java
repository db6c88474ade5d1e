/*
 * Shows the list of COLREG quizzes. onCreate runs a per-kind cleanup for every COLREG kind, then
 * builds one ReferenceQuizGenerator per kind from the part C reference for that kind's code. A
 * QuizItem is added only when that generator can produce questions. Tapping an item posts a quiz
 * launcher to the main-thread handler. When a launched screen returns a result, the cleanup runs
 * again and the activity is recreated, so the list is rebuilt from scratch. The scroll position is
 * saved in onPause and restored in onResume.
 */
package com.xf.valrira.activity.quiz;

import app.ui.UiUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.OptionListAdapter;
import app.valrira.rules.AppPreferences;
import app.ui.binding.CoordinatorRecyclerSimpleBinding;

import com.xf.valrira.R;
import com.xf.valrira.activity.BaseActivity2;
import com.xf.valrira.moteur.source.Reference;

import java.util.ArrayList;
import java.util.List;

import item.QuizItem;

import quiz.Quiz;
import quiz.QuizKind;

import app.quiz.generator.QuestionGenerator;
import app.quiz.generator.ReferenceQuizGenerator;

/**
 * Activity listant les quiz COLREG.
 */
public final class ActivityListColregQuiz extends BaseActivity2 {

    /**
     * Simple class name, used in the log line and passed to both scroll save and restore so the
     * two calls match.
     */
    private static final String TAG = ActivityListColregQuiz.class.getSimpleName();

    /**
     * Handler on the main looper; a posted launcher runs after the current click callback returns,
     * not inside it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CoordinatorRecyclerSimpleBinding binding;

    /**
     * Recreating makes onCreate run again, which rebuilds every item from the current stored quiz
     * state.
     */
    private static void reloadAfterResult(@NonNull final ActivityListColregQuiz activity) {
        UiUtils.recreateActivity(activity);
    }

    /**
     * Only host's handler and the reference's rule are used to start the quiz; the launcher
     * receives activity, the rule and the prepared quiz.
     */
    private static void launchColregQuiz(
            @NonNull final ActivityListColregQuiz host, @NonNull final ActivityListColregQuiz activity,
            @NonNull final Reference reference, @NonNull final Quiz quiz, @NonNull final View view) {
        host.handler.post(new ActivityQuizColreg.QuizLauncher(activity, reference.getRule(), quiz));
    }

    @Override
    protected void onActivityResult(
            final int requestCode,
            final int resultCode,
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same per-kind cleanup as in onCreate, done here so state is updated before the reload
        // below.
        for (QuizKind quizKind : QuizKind.Companion.colregKinds()) {
            AppPreferences.removeQuizzContextIfFinished(quizKind);
        }
        // The recreation is delayed 100 ms on a fresh main-thread handler, so it runs after
        // onActivityResult and the rest of the resume sequence have returned.
        final ActivityListColregQuiz activity = this;
        // Recrée l'activité après un court délai
        new Handler(Looper.getMainLooper()).postDelayed(() -> reloadAfterResult(activity), 100L);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTheme();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz_list);
        // The shared layout includes a tags area that this screen hides.
        binding.tagsInclude.container.setVisibility(View.GONE);

        initToolbar();
        initNavigation();
        setTitle(getString(R.string.title_activity_quiz_colreg_facile));
        final ActivityListColregQuiz activity = this;
        final OptionListAdapter adapter = new OptionListAdapter(activity);
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.setNestedScrollingEnabled(true);

        // Cleanup must run before the generators and quizzes below are built.
        for (QuizKind quizKind : QuizKind.Companion.colregKinds()) {
            AppPreferences.removeQuizzContextIfFinished(quizKind);
        }

        final List<QuizItem> quizItems = new ArrayList<>();

        // Kinds whose generator cannot produce questions are skipped; no empty-state placeholder
        // is added, so an empty result leaves the list blank.
        for (QuizKind quizKind : QuizKind.Companion.colregKinds()) {
            final Reference reference = Reference.partC(quizKind.getCode());
            QuestionGenerator quizProvider;
            quizProvider = new ReferenceQuizGenerator(activity, getSourceIndex(), reference);
            if (quizProvider.canGenerate()) {
                final Quiz quiz = Quiz.create(quizKind, quizProvider);
                final View.OnClickListener onClickListener = view -> launchColregQuiz(activity, activity, reference, quiz, view);
                // The second argument, which the other quiz list fills with an Answer level, is
                // null here.
                final QuizItem quizItem = new QuizItem(onClickListener, null, quiz);
                quizItems.add(quizItem);
            }
        }


        Log.i(TAG, "Number of tests : " + quizItems.size());
        adapter.setItems(quizItems);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu pMenu) {
        super.onCreateOptionsMenu(pMenu);
        // findItem results are used without null checks, so the menu filled by super must contain
        // both the share and statistics items.
        pMenu.findItem(R.id.action_share).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        final MenuItem actionStatistics = pMenu.findItem(R.id.action_statistics);
        actionStatistics.setVisible(true);
        actionStatistics.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the restore in onResume so returning to the screen keeps the list where it
        // was.
        UiUtils.saveScrollPosition(this, binding.recyclerView, TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        UiUtils.restoreScrollPosition(this, binding.recyclerView, TAG);
    }

}
