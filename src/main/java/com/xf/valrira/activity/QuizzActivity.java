package com.xf.valrira.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.AppConfig;
import com.xf.valrira.activity.prompt.AccessPrompts;
import com.xf.valrira.adapter.QuizzAdapter;
import com.xf.valrira.adapter.item.CopyrightItem;
import com.xf.valrira.adapter.item.ListItem;
import com.xf.valrira.adapter.item.QuizzItem;
import com.xf.valrira.quiz.AccessLevel;
import com.xf.valrira.quiz.Difficulty;
import com.xf.valrira.quiz.QuizType;
import com.xf.valrira.render.lighting.TimeOfDay;
import com.xf.valrira.moteur.Regle;
import com.xf.valrira.moteur.RegleVue;
import com.xf.valrira.moteur.DisplayMode;
import com.xf.valrira.util.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class QuizzActivity extends AbstractMenuActivity {
    public static final String TAG = QuizzActivity.class.getSimpleName();
    /**
     * Used for every quiz launch. onActivityResult does not check it and reacts the same way to
     * any result.
     */
    private final static int QUIZZ_REQUEST = 1;
    /**
     * Shared by every row listener; tasks are posted here instead of starting activities inside
     * onClick.
     */
    private static Handler handler = new Handler();

    /**
     * A quiz AppConfig marks as free passes at once. Any other quiz goes through isValid with its
     * own access level, which can show a prompt as a side effect.
     */
    public static boolean isAuthorized(final AbstractMenuActivity activity, final QuizType quizItem) {
        if (AppConfig.isFreeQuiz(quizItem)) {
            return true;
        } else {
            return isValid(activity, quizItem.getAccessLevel());
        }
    }

    /**
     * Returns true when the configured access checker allows the level. Otherwise it shows one
     * prompt and returns false. The premium prompt appears for a non-premium app asking for
     * PREMIUM_ONLY; every other refusal gets the general access prompt. Example: a non-premium
     * user opening a PREMIUM_ONLY quiz sees the premium prompt and gets false.
     */
    public static boolean isValid(final AbstractMenuActivity activity, final AccessLevel accessLevel) {
        if (!AppConfig.getAccessChecker().allows(accessLevel)) {
            if (!ValriraApplication.isPremium() && accessLevel == AccessLevel.PREMIUM_ONLY) {
                AccessPrompts.showPremiumPrompt(activity);
            } else {
                AccessPrompts.showAccessPrompt(activity);
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * The given activity's layout must hold both image views. Exactly one of them is shown: the
     * correct image when correct is true, the wrong one otherwise.
     */
    public static void setAnswer(final Activity activity, final boolean correct) {
        activity.findViewById(R.id.answerCorrectImageView).setVisibility(correct ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.answerWrongImageView).setVisibility(!correct ? View.VISIBLE : View.GONE);
    }
    private RecyclerView recyclerView;

    /**
     * Runs for any request and result code, including a canceled return. All quiz states are reset
     * first, and the refresh is then posted 100 ms later.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        for (final QuizType quizType : QuizType.values()) {
            AppConfig.resetQuiz(quizType);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewUtils.refreshActivity(QuizzActivity.this);
            }
        }, 100);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quizz);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));

        if (AppConfig.useDarkIcons) {
            toolbar.setOverflowIcon(ViewUtils.getTintedIcon(this, R.drawable.ic_more_vert, 0xFF000000));
        }

        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        final Drawable drawable = getResources().getDrawable(AppConfig.isRtl() ? R.drawable.ic_arrow_forward : R.drawable.ic_arrow_back);

        if (AppConfig.useDarkIcons) {
            drawable.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        }

        actionBar.setHomeAsUpIndicator(drawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        final Slide exitSlide = new Slide();
        getWindow().setExitTransition(exitSlide);

        final Slide reenterSlide = new Slide();
        getWindow().setReenterTransition(reenterSlide);

        setTitle(getString(R.string.sea_quizz));

        // Setup RecyclerView
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        final QuizzAdapter adapter = new QuizzAdapter(this);
        recyclerView.setAdapter(adapter);

        // Every QuizType is reset before the rows are built, matching what onActivityResult does
        // after a quiz returns.
        for (final QuizType quizType : QuizType.values()) {
            AppConfig.resetQuiz(quizType);
        }

        // Where a row's task takes a Difficulty, it is the same one given to the QuizzItem. Rows
        // A, k and j launch tasks that take none.
        final List<ListItem> lignes = new ArrayList<ListItem>();

        lignes.add(new QuizzItem(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                handler.post(new QuizzInputTask(QuizzActivity.this, QuizType.A));
            }
        }, new RegleVue(Regle.R25_A, DisplayMode.FACE), Difficulty.FACILE, QuizType.A));
        lignes.add(new QuizzItem(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                handler.post(new QuizzRegleVueTask(QuizzActivity.this, Difficulty.FACILE_ALEATOIRE, TimeOfDay.NUIT, QuizType.B));
            }
        }, new RegleVue(Regle.R23_A_1, DisplayMode.FACE), Difficulty.FACILE_ALEATOIRE, QuizType.B));
        // C differs from B only in TimeOfDay. The task sends JOUR as "true" and NUIT as "false".
        lignes.add(new QuizzItem(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                handler.post(new QuizzRegleVueTask(QuizzActivity.this, Difficulty.FACILE_ALEATOIRE, TimeOfDay.JOUR, QuizType.C));
            }
        }, new RegleVue(Regle.R23_A_1, DisplayMode.FACE), Difficulty.FACILE_ALEATOIRE, QuizType.C));
        lignes.add(new QuizzItem(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                handler.post(new QuizzRegleTexteTask(QuizzActivity.this, Difficulty.FACILE_ALEATOIRE, TimeOfDay.NUIT, QuizType.I));
            }
        }, new RegleVue(Regle.R23_A_1, DisplayMode.FACE), Difficulty.FACILE_ALEATOIRE, QuizType.I));
        // F uses the same task type, difficulty and TimeOfDay as I. Only the QuizType name sent
        // along differs.
        lignes.add(new QuizzItem(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                handler.post(new QuizzRegleTexteTask(QuizzActivity.this, Difficulty.FACILE_ALEATOIRE, TimeOfDay.NUIT, QuizType.F));
            }
        }, new RegleVue(Regle.R23_A_1, DisplayMode.FACE), Difficulty.FACILE_ALEATOIRE, QuizType.F));
        lignes.add(new QuizzItem(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                handler.post(new QuizzRegleVueTask(QuizzActivity.this, Difficulty.INTERMEDIAIRE_ALEATOIRE, TimeOfDay.NUIT, QuizType.d));
            }
        }, new RegleVue(Regle.R23_A_1, DisplayMode.FACE), Difficulty.INTERMEDIAIRE_ALEATOIRE, QuizType.d));
        lignes.add(new QuizzItem(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                handler.post(new QuizzRegleTexteTask(QuizzActivity.this, Difficulty.INTERMEDIAIRE_ALEATOIRE, TimeOfDay.NUIT, QuizType.g));
            }
        }, new RegleVue(Regle.R23_A_1, DisplayMode.FACE), Difficulty.INTERMEDIAIRE_ALEATOIRE, QuizType.g));
        lignes.add(new QuizzItem(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                handler.post(new QuizzNuitJourTask(QuizzActivity.this, QuizType.k));
            }
        }, new RegleVue(Regle.R23_A_1, DisplayMode.FACE), Difficulty.INTERMEDIAIRE, QuizType.k));
        lignes.add(new QuizzItem(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                handler.post(new QuizzRegleVueTask(QuizzActivity.this, Difficulty.DIFFICILE_ALEATOIRE, TimeOfDay.NUIT, QuizType.e));
            }
        }, new RegleVue(Regle.R23_A_1, DisplayMode.FACE), Difficulty.DIFFICILE_ALEATOIRE, QuizType.e));
        lignes.add(new QuizzItem(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                handler.post(new QuizzRegleVueTask(QuizzActivity.this, Difficulty.DIFFICILE_ALEATOIRE, TimeOfDay.NUIT, QuizType.h));
            }
        }, new RegleVue(Regle.R23_A_1, DisplayMode.FACE), Difficulty.DIFFICILE_ALEATOIRE, QuizType.h));
        lignes.add(new QuizzItem(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                handler.post(new QuizzTexteTask(QuizzActivity.this, QuizType.j));
            }
        }, new RegleVue(Regle.R23_A_1, DisplayMode.FACE), Difficulty.DIFFICILE, QuizType.j));

        // copyright note
        lignes.add(new CopyrightItem(R.string.sea_copyright));
        recyclerView.setNestedScrollingEnabled(true);
        adapter.update(lignes);
    }

    /**
     * Extends the parent's menu, so that menu must contain these three ids. The purchase item is
     * pinned to the bar and the reset item is shown. The credit item is shown only when the app is
     * not premium. Returning true keeps the menu displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);

        menu.findItem(R.id.actionPurchaseApp).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.findItem(R.id.actionResetTests).setVisible(true);

        if (!ValriraApplication.isPremium()) {
            menu.findItem(R.id.actionCredit).setVisible(true);
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Uses the same TAG key that onResume restores from.
        ViewUtils.saveScroll(this, recyclerView, TAG);
    }

    @Override
    public void onResume() {
        super.onResume();

        ViewUtils.restoreScroll(this, recyclerView, TAG);
    }

    /**
     * Posted task that opens QuizzInputActivity for one QuizType. Its extra is a one-element array
     * holding the QuizType name, for example {"A"} for the first row.
     */
    private static final class QuizzInputTask implements Runnable {
        private final WeakReference<QuizzActivity> activityRef;
        private final QuizType quizzItem;

        private QuizzInputTask(final QuizzActivity activity, final QuizType quizzItem) {
            // access to activity in a weak way
            this.activityRef = new WeakReference<QuizzActivity>(activity);
            this.quizzItem = quizzItem;
        }

        @Override
        public void run() {
            // The task runs after onClick returns. If the activity has been collected by then,
            // get() yields null and nothing happens.
            final QuizzActivity activity = activityRef.get();

            if (activity != null) {
                // A refusal ends the task here, after isValid has shown its prompt, and no
                // activity is started.
                if (!QuizzActivity.isAuthorized(activity, quizzItem)) {
                    return;
                }

                final Intent intent = new Intent(activity, QuizzInputActivity.class);

                intent.putExtra("com.xf.valrira.activity.QuizzInputActivity.MESSAGE", new String[]{quizzItem.name()});
                activity.startActivityForResult(intent, QUIZZ_REQUEST);
            }
        }
    }

    /**
     * Same steps as QuizzInputTask, but opens QuizzNuitJourActivity. The QuizType name is its only
     * extra value, {"k"} for its row.
     */
    private static final class QuizzNuitJourTask implements Runnable {
        private final WeakReference<QuizzActivity> activityRef;
        private QuizType quizzItem;

        private QuizzNuitJourTask(final QuizzActivity activity, final QuizType quizzItem) {
            // access to activity in a weak way
            this.activityRef = new WeakReference<QuizzActivity>(activity);
            this.quizzItem = quizzItem;
        }

        @Override
        public void run() {
            final QuizzActivity activity = activityRef.get();

            if (activity != null) {
                if (!QuizzActivity.isAuthorized(activity, quizzItem)) {
                    return;
                }

                final Intent intent = new Intent(activity, QuizzNuitJourActivity.class);

                intent.putExtra("com.xf.valrira.activity.QuizzNuitJourActivity.MESSAGE", new String[]{quizzItem.name()});
                activity.startActivityForResult(intent, QUIZZ_REQUEST);
            }
        }
    }

    /**
     * Opens QuizzRegleTexteActivity with three strings: the Difficulty name, whether TimeOfDay is
     * JOUR, and the QuizType name.
     */
    private static final class QuizzRegleTexteTask implements Runnable {
        private final WeakReference<QuizzActivity> activityRef;
        private Difficulty difficulty;
        private TimeOfDay timeOfDay;
        private QuizType quizzItem;

        private QuizzRegleTexteTask(final QuizzActivity activity, final Difficulty difficulty, final TimeOfDay timeOfDay, final QuizType quizzItem) {
            // access to activity in a weak way
            this.activityRef = new WeakReference<QuizzActivity>(activity);
            this.difficulty = difficulty;
            this.timeOfDay = timeOfDay;
            this.quizzItem = quizzItem;
        }

        @Override
        public void run() {
            final QuizzActivity activity = activityRef.get();

            if (activity != null) {
                if (!QuizzActivity.isAuthorized(activity, quizzItem)) {
                    return;
                }

                final Intent intent = new Intent(activity, QuizzRegleTexteActivity.class);

                intent.putExtra("com.xf.valrira.QuizzRegleTextActivity.MESSAGE", new String[]{difficulty.name(), String.valueOf(timeOfDay == TimeOfDay.JOUR), quizzItem.name()});
                activity.startActivityForResult(intent, QUIZZ_REQUEST);
            }
        }
    }

    /**
     * Same three-string extra layout as QuizzRegleTexteTask, but sent to QuizzRegleVueActivity
     * under its own key.
     */
    private static final class QuizzRegleVueTask implements Runnable {
        private final WeakReference<QuizzActivity> activityRef;
        private Difficulty difficulty;
        private TimeOfDay timeOfDay;
        private QuizType quizzItem;

        private QuizzRegleVueTask(final QuizzActivity activity, final Difficulty difficulty, final TimeOfDay timeOfDay, final QuizType quizzItem) {
            // access to activity in a weak way
            this.activityRef = new WeakReference<QuizzActivity>(activity);
            this.difficulty = difficulty;
            this.timeOfDay = timeOfDay;
            this.quizzItem = quizzItem;
        }

        @Override
        public void run() {
            final QuizzActivity activity = activityRef.get();

            if (activity != null) {
                if (!QuizzActivity.isAuthorized(activity, quizzItem)) {
                    return;
                }

                final Intent intent = new Intent(activity, QuizzRegleVueActivity.class);

                // Row C sends {"FACILE_ALEATOIRE", "true", "C"} because its TimeOfDay is JOUR. Row
                // e sends {"DIFFICILE_ALEATOIRE", "false", "e"}.
                intent.putExtra("com.xf.valrira.QuizzRegleVueActivity.MESSAGE", new String[]{difficulty.name(), String.valueOf(timeOfDay == TimeOfDay.JOUR), quizzItem.name()});
                activity.startActivityForResult(intent, QUIZZ_REQUEST);
            }
        }
    }

    /**
     * Opens QuizzTexteActivity with the QuizType name followed by the fixed string "quizz_angle".
     * Row j sends {"j", "quizz_angle"}.
     */
    private static final class QuizzTexteTask implements Runnable {
        private final WeakReference<QuizzActivity> activityRef;
        private QuizType quizzItem;

        private QuizzTexteTask(final QuizzActivity activity, final QuizType quizzItem) {
            // access to activity in a weak way
            this.activityRef = new WeakReference<QuizzActivity>(activity);
            this.quizzItem = quizzItem;
        }

        @Override
        public void run() {
            final QuizzActivity activity = activityRef.get();

            if (activity != null) {
                if (!QuizzActivity.isAuthorized(activity, quizzItem)) {
                    return;
                }

                final Intent intent = new Intent(activity, QuizzTexteActivity.class);

                intent.putExtra("com.xf.valrira.activity.QuizzTexteActivity.MESSAGE", new String[]{quizzItem.name(), "quizz_angle"});
                activity.startActivityForResult(intent, QUIZZ_REQUEST);
            }
        }
    }
}
