/*
 * Shows the list of non-COLREG quizzes, built in a fixed order. The sources are an input
 * generator, rule generators at easy, intermediate and difficult random levels, an intermediate
 * night/day provider and an asset-backed angle quiz. Each candidate generator is kept only if
 * canGenerate() is true. It is then wrapped in a Quiz of a fixed QuizKind and a QuizItem whose
 * click posts the matching launcher to the main-thread handler. When no quiz can be built, a
 * single EmptyStateItem is shown instead. After a launched quiz returns, finished contexts are
 * cleared for every other kind and the activity is recreated after 100 ms. The scroll position is
 * saved on pause and restored on resume.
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
import com.xf.valrira.moteur.source.SourceEnum;

import java.util.ArrayList;
import java.util.List;

import item.EmptyStateItem;
import item.QuizItem;

import quiz.Answer;
import quiz.Quiz;
import quiz.QuizKind;

import app.quiz.generator.AssetQuizProvider;
import app.quiz.generator.InputQuestionGenerator;
import app.quiz.generator.IntermediateQuizProvider;
import app.quiz.generator.QuestionGenerator;
import app.quiz.generator.RuleQuizGenerator;

/**
 * Activity listant les quiz hors COLREG.
 */
public final class ActivityListOtherQuiz extends BaseActivity2 {

    /**
     * Simple class name, used for the log line and passed to both scroll save and restore.
     */
    private static final String TAG = ActivityListOtherQuiz.class.getSimpleName();
    /**
     * Main-looper handler; launchers posted from click callbacks run after the click handling has
     * returned.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CoordinatorRecyclerSimpleBinding binding;

    /**
     * Recreation reruns onCreate, so every generator check and item is rebuilt.
     */
    private static void reloadAfterResult(@NonNull final ActivityListOtherQuiz activity) {
        UiUtils.recreateActivity(activity);
    }

    /**
     * Each launch method posts a launcher built from the activity and the quiz; host only supplies
     * the handler.
     */
    private static void launchInputQuiz(
            @NonNull final ActivityListOtherQuiz host, @NonNull final ActivityListOtherQuiz activity, @NonNull final Quiz quiz, @NonNull final View view) {
        host.handler.post(new ActivityQuizInput.QuizLauncher(activity, quiz));
    }

    /**
     * Also used by launchRegleTexteQuiz2; both start ActivityQuizRegleTexte through the same
     * launcher type.
     */
    private static void launchRegleTexteQuiz(
            @NonNull final ActivityListOtherQuiz host, @NonNull final ActivityListOtherQuiz activity, @NonNull final Quiz quiz, @NonNull final View view) {
        host.handler.post(new ActivityQuizRegleTexte.RegleTextLauncher(activity, quiz));
    }

    /**
     * Night/day quizzes start through ActivityQuizNuitJour's StartQuizRunnable rather than a
     * QuizLauncher.
     */
    private static void launchNuitJourQuiz(
            @NonNull final ActivityListOtherQuiz host, @NonNull final ActivityListOtherQuiz activity, @NonNull final Quiz quiz, @NonNull final View view) {
        host.handler.post(new ActivityQuizNuitJour.StartQuizRunnable(activity, quiz));
    }

    /**
     * launchRegleVueQuiz through launchRegleVueQuiz5 all post the same
     * ActivityQuizRegleVue.QuizLauncher; the item block decides which one a click calls.
     */
    private static void launchRegleVueQuiz(
            @NonNull final ActivityListOtherQuiz host, @NonNull final ActivityListOtherQuiz activity, @NonNull final Quiz quiz, @NonNull final View view) {
        host.handler.post(new ActivityQuizRegleVue.QuizLauncher(activity, quiz));
    }

    private static void launchRegleVueQuiz2(
            @NonNull final ActivityListOtherQuiz host, @NonNull final ActivityListOtherQuiz activity, @NonNull final Quiz quiz, @NonNull final View view) {
        host.handler.post(new ActivityQuizRegleVue.QuizLauncher(activity, quiz));
    }

    /**
     * Used by the angle quiz, which opens the text quiz screen.
     */
    private static void launchTexteQuiz(
            @NonNull final ActivityListOtherQuiz host, @NonNull final ActivityListOtherQuiz activity, @NonNull final Quiz quiz, @NonNull final View view) {
        host.handler.post(new ActivityQuizTexte.QuizLauncher(activity, quiz));
    }

    private static void launchRegleVueQuiz3(
            @NonNull final ActivityListOtherQuiz host, @NonNull final ActivityListOtherQuiz activity, @NonNull final Quiz quiz, @NonNull final View view) {
        host.handler.post(new ActivityQuizRegleVue.QuizLauncher(activity, quiz));
    }

    private static void launchRegleVueQuiz4(
            @NonNull final ActivityListOtherQuiz host, @NonNull final ActivityListOtherQuiz activity, @NonNull final Quiz quiz, @NonNull final View view) {
        host.handler.post(new ActivityQuizRegleVue.QuizLauncher(activity, quiz));
    }

    private static void launchRegleTexteQuiz2(
            @NonNull final ActivityListOtherQuiz host, @NonNull final ActivityListOtherQuiz activity, @NonNull final Quiz quiz, @NonNull final View view) {
        host.handler.post(new ActivityQuizRegleTexte.RegleTextLauncher(activity, quiz));
    }

    private static void launchRegleVueQuiz5(
            @NonNull final ActivityListOtherQuiz host, @NonNull final ActivityListOtherQuiz activity, @NonNull final Quiz quiz, @NonNull final View view) {
        host.handler.post(new ActivityQuizRegleVue.QuizLauncher(activity, quiz));
    }

    @Override
    protected void onActivityResult(
            final int requestCode,
            final int resultCode,
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same per-kind cleanup as onCreate, run before the delayed reload.
        for (QuizKind quizKind : QuizKind.Companion.otherKinds()) {
            AppPreferences.removeQuizzContextIfFinished(quizKind);
        }
        // Recreation is posted with a 100 ms delay on a new main-thread handler, so it happens
        // after this callback returns.
        final ActivityListOtherQuiz activity = this;
        // Recrée l'activité après un court délai
        new Handler(Looper.getMainLooper()).postDelayed(() -> reloadAfterResult(activity), 100L);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTheme();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz_list);
        initToolbar();
        initNavigation();
        setTitle(getString(R.string.other_quiz_title));
        final ActivityListOtherQuiz activity = this;
        final OptionListAdapter adapter = new OptionListAdapter(activity);
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);


        // Cleanup runs before any generator is built, so the quizzes below see the updated state.
        for (QuizKind quizKind : QuizKind.Companion.otherKinds()) {
            AppPreferences.removeQuizzContextIfFinished(quizKind);
        }

        // Contient des QuizItem ou, si vide, un EmptyStateItem
        final List quizItems = new ArrayList<>();

        // One variable is reused for every block; each click lambda captures its own final Quiz,
        // not this variable, so later reassignment does not affect earlier items.
        QuestionGenerator quizProvider;

        // Input quiz, created as SAISIE_FACILE and labelled with Answer.FACILE.
        quizProvider = new InputQuestionGenerator(activity, getSourceIndex());
        if (quizProvider.canGenerate()) {
            final Quiz quiz = Quiz.create(QuizKind.SAISIE_FACILE, quizProvider);
            final View.OnClickListener onClickListener = view -> launchInputQuiz(activity, activity, quiz, view);
            final QuizItem quizItem = new QuizItem(onClickListener, Answer.FACILE, quiz);
            quizItems.add(quizItem);
        }

        // FACILE_ALEATOIRE is shared by the three easy rule items that follow.
        final Answer level = Answer.FACILE_ALEATOIRE;
        quizProvider = new RuleQuizGenerator(activity, getSourceIndex(), level, false, true);
        if (quizProvider.canGenerate()) {
            final Quiz quiz = Quiz.create(QuizKind.REGLE_VUE_FACILE, quizProvider);
            final View.OnClickListener onClickListener = view -> launchRegleVueQuiz3(activity, activity, quiz, view);
            final QuizItem quizItem = new QuizItem(onClickListener, level, quiz);
            quizItems.add(quizItem);
        }
        // Differs from the REGLE_VUE_FACILE generator only in the first boolean, passed true here.
        quizProvider = new RuleQuizGenerator(activity, getSourceIndex(), level, true, true);
        if (quizProvider.canGenerate()) {
            final Quiz quiz = Quiz.create(QuizKind.REGLE_VUE_FACILE_VARIANTE, quizProvider);
            final View.OnClickListener onClickListener = view -> launchRegleVueQuiz4(activity, activity, quiz, view);
            final QuizItem quizItem = new QuizItem(onClickListener, level, quiz);
            quizItems.add(quizItem);
        }
        // Built with the same generator arguments as the first REGLE_VUE_FACILE block; the kind
        // REGLE_TEXTE_FACILE and the text launcher tell it apart.
        quizProvider = new RuleQuizGenerator(activity, getSourceIndex(), level, false, true);
        if (quizProvider.canGenerate()) {
            final Quiz quiz = Quiz.create(QuizKind.REGLE_TEXTE_FACILE, quizProvider);
            final View.OnClickListener onClickListener = view -> launchRegleTexteQuiz(activity, activity, quiz, view);
            final QuizItem quizItem = new QuizItem(onClickListener, level, quiz);
            quizItems.add(quizItem);
        }

        // INTERMEDIAIRE_ALEATOIRE labels both intermediate rule items, the view one and the text
        // one.
        final Answer level2 = Answer.INTERMEDIAIRE_ALEATOIRE;
        quizProvider = new RuleQuizGenerator(activity, getSourceIndex(), level2, false, true);
        if (quizProvider.canGenerate()) {
            final Quiz quiz = Quiz.create(QuizKind.REGLE_VUE_INTERMEDIAIRE, quizProvider);
            final View.OnClickListener onClickListener = view -> launchRegleVueQuiz5(activity, activity, quiz, view);
            final QuizItem quizItem = new QuizItem(onClickListener, level2, quiz);
            quizItems.add(quizItem);
        }
        quizProvider = new RuleQuizGenerator(activity, getSourceIndex(), level2, false, true);
        if (quizProvider.canGenerate()) {
            final Quiz quiz = Quiz.create(QuizKind.REGLE_TEXTE_INTERMEDIAIRE, quizProvider);
            final View.OnClickListener onClickListener = view -> launchRegleTexteQuiz2(activity, activity, quiz, view);
            final QuizItem quizItem = new QuizItem(onClickListener, level2, quiz);
            quizItems.add(quizItem);
        }
        //Niveau nuit/jour
        quizProvider = new IntermediateQuizProvider(activity, getSourceIndex());
        // Night/day item, labelled with the plain Answer.INTERMEDIAIRE rather than a random level.
        if (quizProvider.canGenerate()) {
            final Quiz quiz = Quiz.create(QuizKind.NUIT_JOUR, quizProvider);
            final View.OnClickListener onClickListener = view -> launchNuitJourQuiz(activity, activity, quiz, view);
            final QuizItem quizItem = new QuizItem(onClickListener, Answer.INTERMEDIAIRE, quiz);
            quizItems.add(quizItem);
        }

        // Both difficult kinds below use identical generator arguments; they differ only in
        // QuizKind and launcher method.
        final Answer level3 = Answer.DIFFICILE_ALEATOIRE;
        quizProvider = new RuleQuizGenerator(activity, getSourceIndex(), level3, false, true);
        if (quizProvider.canGenerate()) {
            final Quiz quiz2 = Quiz.create(QuizKind.REGLE_VUE_DIFFICILE, quizProvider);
            final View.OnClickListener onClickListener = view -> launchRegleVueQuiz(activity, activity, quiz2, view);
            final QuizItem quizItem2 = new QuizItem(onClickListener, level3, quiz2);
            quizItems.add(quizItem2);
        }

        quizProvider = new RuleQuizGenerator(activity, getSourceIndex(), level3, false, true);
        if (quizProvider.canGenerate()) {
            final Quiz quiz2 = Quiz.create(QuizKind.REGLE_VUE_DIFFICILE_VARIANTE, quizProvider);
            final View.OnClickListener onClickListener = view -> launchRegleVueQuiz2(activity, activity, quiz2, view);
            final QuizItem quizItem2 = new QuizItem(onClickListener, level3, quiz2);
            quizItems.add(quizItem2);
        }

        // Quiz read from the "quizz_angle" asset resolved with this package name, labelled
        // DIFFICILE and opened on the text quiz screen.
        quizProvider = new AssetQuizProvider(activity, getPackageName(), "quizz_angle", getSourceIndex());
        if (quizProvider.canGenerate()) {
            final Quiz quiz = Quiz.create(QuizKind.ANGLE, quizProvider);
            final View.OnClickListener onClickListener = view -> launchTexteQuiz(activity, activity, quiz, view);
            final QuizItem quizItem = new QuizItem(onClickListener, Answer.DIFFICILE, quiz);
            quizItems.add(quizItem);
        }


        // Logged before the placeholder is added, so an empty list logs 0.
        Log.i(TAG, "Number of tests : " + quizItems.size());

        // With no generator able to produce questions, the adapter still gets one entry, the
        // empty-state item.
        if (quizItems.isEmpty()) {
            quizItems.add(new EmptyStateItem());
        }

        binding.recyclerView.setNestedScrollingEnabled(true);

        adapter.setItems(quizItems);


        // The source selector is bound to this activity after the adapter has received its items.
        SourceEnum.bindMultiSourceSelector(activity, false, true);


    }

    @Override
    public boolean onCreateOptionsMenu(final Menu pMenu) {
        super.onCreateOptionsMenu(pMenu);
        // Menu items are looked up without null checks, so the menu filled by super must contain
        // share and statistics.
        pMenu.findItem(R.id.action_share).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        final MenuItem actionStatistics = pMenu.findItem(R.id.action_statistics);
        actionStatistics.setVisible(true);
        actionStatistics.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with restoreScrollPosition in onResume using the same TAG.
        UiUtils.saveScrollPosition(this, binding.recyclerView, TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        UiUtils.restoreScrollPosition(this, binding.recyclerView, TAG);
    }

}
