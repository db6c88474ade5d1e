/*
 * Runs a board game in which the user picks target points on a board image, places input views on
 * them and checks those inputs against the board's answers. onCreate builds the list of game
 * entries and calls moveToGame, which wraps and saves the index, then calls selectGame to load
 * that game's capture, draw its target markers and rebuild the result list. Board touches go to
 * the gesture detector first: horizontal flings change game and a downward fling checks answers,
 * while other taps select the nearest scaled point. Each placed view carries a TaggedInput tag,
 * and the busy flag, set by checkAnswers and cleared by selectGame, blocks further selection in
 * between.
 */
package com.xf.valrira.activity;

import app.ui.FadeUtils;
import app.ui.UiUtils;
import app.ui.binding.MainScreenBinding2;
import app.adapter.GameListAdapter;
import item.EmptyStateItem;
import item.FooterItem;
import item.GameInfoItem;
import item.HintItem;
import app.capture.BoardState;
import app.magnifier.MagnifierBuilderFactory;
import app.magnifier.MagnifierSupport;
import app.regle.view.Bearing;
import app.regle.view.GameEntry;
import app.valrira.rules.AppPreferences;
import app.valrira.rules.Feature;

import android.animation.Animator;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Magnifier;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.xf.valrira.R;
import com.xf.valrira.ValriraApplication;
import com.xf.valrira.moteur.input.InputEnum;
import com.xf.valrira.moteur.source.RegleEnum;
import com.xf.valrira.moteur.source.SourceEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameActivity extends BaseActivity implements GestureDetector.OnGestureListener {

    public static final String TAG = "GameActivity";
    /**
     * Filled once in onCreate and reordered in place by shuffleGames; gameIndex indexes into it.
     */
    private final List<GameEntry> games = new ArrayList<>();
    /**
     * -1 means no saved position: onCreate reads it from AppPreferences and shuffles when it is
     * -1. After moveToGame it lies in 0..size-1, or is -1 when the list is empty.
     */
    private int gameIndex = -1;
    /**
     * Set by checkAnswers and cleared by selectGame. While true, onBoardTouch consumes non-gesture
     * touches without selecting, and checkAnswers returns at once.
     */
    private boolean busy = false;
    private GameListAdapter adapter;
    private MainScreenBinding2 binding;
    private GestureDetector gestureDetector;

    /**
     * Built only on API 29 and above, and each use below sits behind the same version check, so it
     * stays null on older devices.
     */
    private Magnifier magnifier;

    /**
     * Replaced on every selectGame; falls back to BoardState.empty() when loading fails, and then
     * it has no points to select.
     */
    private BoardState board;
    private GameEntry currentGame;
    /**
     * One of the scaled board points, or null when nothing is selected; addInputView and
     * showSelection need it to be non-null.
     */
    private Point selectedPoint;
    /**
     * Toggled by toggleReveal and reset to false by selectGame.
     */
    private boolean revealed;
    /**
     * Mutable copy of the game's blank image with the target markers drawn on it, in unscaled
     * bitmap coordinates; both selectGame and toggleReveal redraw the shown image from it.
     */
    private Bitmap boardBitmap;
    private Canvas boardCanvas;
    private Paint circlePaint;
    /**
     * srcRect covers the whole boardBitmap and dstRect the square boardSize by boardSize, so
     * drawing with both scales the image to the screen width; a 1080 by 1080 image on a 720 px
     * screen is drawn at two thirds of its size.
     */
    private Rect srcRect;
    private Rect dstRect;
    /**
     * Screen width in pixels: the side of the displayed square and the size passed to
     * getScaledPoints, so touch coordinates and scaled points share one space.
     */
    private int boardSize;
    /**
     * The marker for selectedPoint; showSelection removes the previous one before adding, so at
     * most one is on the layout at a time.
     */
    private View selectionView;
    private BottomSheetBehavior bottomSheet;

    /**
     * Input views currently on rootLayout, each tagged with a TaggedInput.
     */
    private final List<View> placedViews = new ArrayList<View>();

    /**
     * On first sight, tags the view with its input and point and starts tracking it, without
     * touching any other view already at that point. If the view is already tracked, it removes
     * the tracked view found at the point (which can be this view itself) and moves the tag to the
     * point.
     */
    private void placeView(final Point point, final InputEnum inputEnum,
            final View inputView) {
        if (!placedViews.contains(inputView)) {
            inputView.setTag(new TaggedInput(inputEnum, point));
            placedViews.add(inputView);
        } else {
            removeViewAt(point);
            ((TaggedInput) inputView.getTag()).position = point;
        }
        // Keeps the input drawn above the board and any selection marker.
        inputView.bringToFront();
    }

    /**
     * Inflates the input's layout and places it at selectedPoint; a layout id of -1 means the
     * input has no view and nothing is added. selectedPoint must be set, since buildLayoutParams
     * reads its coordinates.
     */
    private void addInputView(final InputEnum inputEnum) {
        final int layoutResId = inputEnum.getLayout();
        if (layoutResId == -1) {
            return;
        }
        final View inputView = getLayoutInflater().inflate(layoutResId, null);
        inputView.setScaleX(1.25f);
        inputView.setScaleY(1.25f);
        inputView.setOnClickListener(view -> onInputViewClick(inputView, view));
        TextView HintView = inputView.findViewById(R.id.board_view_hints);
        // The hints text inside the input layout is hidden when one is present.
        if (HintView != null) HintView.setVisibility(View.GONE);
        binding.rootLayout.addView(inputView, buildLayoutParams(selectedPoint, 0.52f));
        binding.rootLayout.invalidate();
        // Fades the view in; PulseAnimatorListener then starts a short pulse when the fade ends.
        inputView.animate().alpha(1F)
                .setListener(new PulseAnimatorListener(inputView));
        placeView(selectedPoint, inputEnum, inputView);
    }

    private void removeSelectionView() {
        if (selectionView != null) binding.rootLayout.removeView(selectionView);
    }

    /**
     * Positions a view so it is centred horizontally on the point, with the header height and
     * board margins added. If widget_size_small were 100 px and percent 0.52, the size is 52, so a
     * point at x 300 with a 16 px left margin gives a left margin of 300 - 26 + 16 = 290. The top
     * margin uses the point's y directly, with no centring.
     */
    private RelativeLayout.LayoutParams buildLayoutParams(final Point clickedPoint, float percent) {
        final int LightSize = (int) (getResources().getDimensionPixelSize(R.dimen.widget_size_small) * percent);
        final int xMargin = getResources().getDimensionPixelSize(R.dimen.board_view_margin_left);
        final int yMargin = getResources().getDimensionPixelSize(R.dimen.board_view_margin_top);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = clickedPoint.x - (int) (LightSize / 2.0f) + xMargin;
        layoutParams.topMargin = clickedPoint.y + headerView.getHeight() + yMargin;
        return layoutParams;
    }

    /**
     * Linear search comparing tag positions by Point.equals, so coordinates must match exactly;
     * returns the first match or null.
     */
    private View findViewAt(final Point point) {
        for (View placedView : placedViews) {
            boolean equals = ((TaggedInput) placedView.getTag()).position.equals(
                    point);
            if (equals) {
                return placedView;
            }
        }
        return null;
    }

    /**
     * Tapping a placed input takes it off the board.
     */
    private void onInputViewClick(final View inputView, final View clickedView) {
        removeInputView(inputView);
    }

    /**
     * Returns true to go on receiving the touch stream. Because onDown returns true, the detector
     * reports each ACTION_DOWN as handled, so the switch below never sees a down event; the
     * magnifier first shows on a move, and an up consumed as a fling never reaches selection.
     */
    private boolean onBoardTouch(final View v, final MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) return true;
        // With no points or after answers are checked, the touch is swallowed.
        if (board.getPoints().size() == 0 || busy) return true;

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (Build.VERSION.SDK_INT >= 29) {
                    final int[] xy = new int[2];
                    v.getLocationOnScreen(xy);
                    // The magnifier wants coordinates relative to the view, so the view's screen
                    // position is subtracted from the raw screen coordinates.
                    magnifier.show(event.getRawX() - xy[0], event.getRawY() - xy[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Build.VERSION.SDK_INT >= 29) {
                    magnifier.dismiss();
                }
                final Point clickedPoint = new Point((int) event.getX(), (int) event.getY());
                // A tap while something is selected only clears the selection and hides the sheet,
                // so taps alternate between selecting and deselecting.
                if (selectedPoint != null) {
                    removeSelectionView();
                    selectedPoint = null;
                    setSheetState(BottomSheetBehavior.STATE_HIDDEN);
                    return false;
                }
                // selectedPoint is null on entry, so the first position is taken and each closer
                // one replaces it. A tap at (100,100) with points (0,0), about 141 away, and
                // (90,120), about 22 away, selects (90,120).
                final List<Point> positions = board.getScaledPoints(boardSize);
                for (Point position : positions) {
                    if (selectedPoint == null || UiUtils.distance(clickedPoint, position)
                            < UiUtils.distance(clickedPoint, selectedPoint)) {
                        selectedPoint = position;
                    }
                }
                // Non-null whenever the scaled list has at least one point; the expanded sheet
                // then offers inputs for it.
                if (selectedPoint != null) {
                    showSelection();
                    setSheetState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
        }
        return true;
    }

    /**
     * Swaps the board between the rules image and the marked board image. Revealing hides the
     * placed inputs with alpha 0 while they stay tracked; hiding redraws the board from
     * boardBitmap and shows them again.
     */
    private void toggleReveal(final View view) {
        UiUtils.animateViewOnUiThread(this, binding.actionButton);
        setSheetState(BottomSheetBehavior.STATE_HIDDEN);
        revealed = !revealed;
        if (revealed) {
            binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.ic_clear), null, null,
                    null);
            binding.actionButton.setBackgroundTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.core_scene_userselection_background)));
            binding.actionButton.setText(R.string.clear_input);
            Bitmap bitmap = ActivityRegleTools.createBitmap(this, currentGame);
            binding.menuButton.setImageBitmap(bitmap);
            for (View placedView : placedViews) {
                placedView.setAlpha(0F);
            }
        } else {
            binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.ic_grid),
                    null, null, null);
            binding.actionButton.setText(R.string.show_rules);
            binding.actionButton
                    .setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.core_scene_brick_background)));
            // A fresh screen-sized bitmap is drawn from boardBitmap, since the button currently
            // holds the rules bitmap.
            final Bitmap bitmap = Bitmap.createBitmap(boardSize, boardSize, Bitmap.Config.ARGB_8888);
            boardCanvas = new Canvas(bitmap);
            boardCanvas.drawBitmap(boardBitmap, srcRect, dstRect, null);
            binding.menuButton.setImageBitmap(bitmap);
            for (View placedView : placedViews) {
                placedView.setAlpha(1F);
            }
        }
    }

    /**
     * Null and untracked views are ignored; a tracked view is dropped from the list and detached
     * from its parent if it has one.
     */
    private void removeInputView(final View inputView) {
        if (inputView == null) return;
        if (placedViews.remove(inputView)) {
            ViewGroup parent = (ViewGroup) inputView.getParent();
            if (parent != null) parent.removeView(inputView);
        }
    }

    private void removeViewAt(final Point point) {
        final View view = findViewAt(point);
        if (view != null) {
            removeInputView(view);
        }
    }

    /**
     * Always takes the head of the list because removeInputView shrinks it; removing inside a
     * for-each over the same list would throw ConcurrentModificationException. clearAnimation
     * stops any running pulse first.
     */
    private void clearPlacedViews() {
        while (!placedViews.isEmpty()) {
            final View view = placedViews.get(0);
            view.clearAnimation();
            removeInputView(view);
        }
    }

    public void onKeyboardClick(View v) {
    }

    /**
     * With no games, hides the panels and shows a single empty-state item, then returns. Otherwise
     * it clears inputs and flags, loads the capture for index i, builds the marked board image and
     * shows the unchecked result list.
     */
    private void selectGame(final int i, final int direction) {
        if (games.isEmpty()) {
            binding.appBarInclude.toolbarLayout.progressView.setVisibility(View.GONE);
            optionsPanel.setVisibility(View.GONE);
            hintPanel.setVisibility(View.GONE);
            boardPanel.setVisibility(View.GONE);
            infoPanel.setVisibility(View.GONE);
            final List items = new ArrayList();
            items.add(new EmptyStateItem());
            binding.recyclerList.setNestedScrollingEnabled(true);
            adapter = new GameListAdapter(this,
                    binding.recyclerList);
            binding.recyclerList.setAdapter(adapter);
            adapter.setItems(items);
            return;
        }

        clearPlacedViews();
        busy = false;
        revealed = false;
        binding.appBarInclude.toolbarLayout.progressView.setVisibility(View.VISIBLE);
        setSheetState(BottomSheetBehavior.STATE_HIDDEN);
        FadeUtils.fadeIn(binding.actionButton, 250);

        currentGame = games.get(i);
        Log.i(TAG, "Selecting " + currentGame);

        optionsPanel.setVisibility(View.GONE);
        hintPanel.setVisibility(View.GONE);
        boardPanel.setVisibility(View.GONE);
        infoPanel.setVisibility(View.GONE);

        binding.appBarInclude.toolbarLayout.emptyView.setVisibility(View.GONE);
        // Title counts from one: index 0 of 12 games reads as 1/12.
        setTitle(getString(R.string.game_board) + " " + (i + 1) + "/" + games.size());

        final Drawable previewImage = currentGame.getBlankDrawable(this);
        try {
            // Any failure while loading leaves an empty board, which makes touch selection a no-op
            // for this game.
            board = BoardState.loadCapture(this, currentGame.getCapFileName());
        } catch (Exception e) {
            Log.e(TAG, "Oups", e);
            board = BoardState.empty();
        }

        // The copy is mutable so markers can be drawn on it; without an image a 1080 black bitmap
        // is used.
        boardBitmap = previewImage != null
                ? ((BitmapDrawable) previewImage).getBitmap().copy(Bitmap.Config.ARGB_8888, true)
                : UiUtils.createSolidBitmap(1080, Color.BLACK);
        if (previewImage == null) Log.w(TAG, "Bitmap not available :" + currentGame + ". Defaulting to black image.");
        final int bh = boardBitmap.getHeight();
        final int bw = boardBitmap.getWidth();
        final int w = ValriraApplication.getInstance().getScreenWidth();
        srcRect = new Rect(0, 0, bw, bh);
        boardSize = w;
        dstRect = new Rect(0, 0, boardSize, boardSize);
        // Markers go onto the unscaled image at raw capture coordinates with radius 6, so they
        // scale along with the image.
        final Canvas canvas = new Canvas(boardBitmap);
        circlePaint.setColor(ContextCompat.getColor(this, R.color.target_marker));
        for (Point target : board.getPoints()) {
            canvas.drawCircle(target.x, target.y, 6.0f, circlePaint);
        }

        final Bitmap bitmap = Bitmap.createBitmap(boardSize, boardSize,
                Bitmap.Config.ARGB_8888);
        boardCanvas = new Canvas(bitmap);
        boardCanvas.drawBitmap(boardBitmap, srcRect, dstRect, null);
        binding.menuButton.setImageBitmap(bitmap);

        showResult(false, false);
    }

    /**
     * Removes the old marker and any input already placed at the selected point, so reselecting a
     * point clears its earlier input.
     */
    private void showSelection() {
        removeSelectionView();
        removeViewAt(selectedPoint);
        selectionView = getLayoutInflater().inflate(
                R.layout.board_target_plain, null);
        selectionView.setScaleX(1.25f);
        selectionView.setScaleY(1.25f);
        binding.rootLayout.addView(selectionView, buildLayoutParams(selectedPoint, 0.8f));
        binding.rootLayout.invalidate();
        selectionView.animate().alpha(1f)
                .setListener(new PulseAnimatorListener(selectionView));
    }

    private void setSheetState(int newState) {
        bottomSheet.setState(newState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Only resets the index; callers follow with moveToGame(0) to show the first game of the new
     * order.
     */
    private void shuffleGames() {
        Collections.shuffle(games);
        gameIndex = 0;
    }

    /**
     * Wraps the index at both ends: with 6 games, index 5 and direction 1 gives 0 and calls
     * showPurchasePromptIfNeeded, while index 0 and direction -1 gives 5. The index is saved
     * before the game loads; direction 0 reloads the current one.
     */
    private void moveToGame(final int direction) {
        removeSelectionView();

        gameIndex += direction;
        if (gameIndex < 0) {
            gameIndex = games.size() - 1;
        } else if (gameIndex >= games.size()) {
            gameIndex = 0;
            showPurchasePromptIfNeeded();
        }
        AppPreferences.gameIndex = gameIndex;
        AppPreferences.savePreferences();
        selectGame(gameIndex, direction);
    }

    @Override
    public boolean allowsInput() {
        return true;
    }

    @Override
    public void onViewClicked(View inputView, int position) {
    }

    @Override
    public void onBoardReset() {
    }

    /**
     * Runs once per game until selectGame clears busy. Each placed input is matched by exact
     * position against the scaled points and its input compared with the answer at the same index.
     * The result is false if any matched input is wrong or nothing is placed; inputs matching no
     * point do not count.
     */
    private void checkAnswers() {
        if (busy) return;
        busy = true;
        binding.appBarInclude.toolbarLayout.progressView.setVisibility(View.GONE);
        setSheetState(BottomSheetBehavior.STATE_HIDDEN);
        boolean result = true;
        for (View placedView : placedViews) {
            TaggedInput taggedInput = (TaggedInput) placedView.getTag();
            final List<Point> positions = board.getScaledPoints(boardSize);
            for (int inputIndex = 0; inputIndex < positions.size(); inputIndex++) {
                Point position = positions.get(inputIndex);
                if (!position.equals(taggedInput.position)) {
                    continue;
                }
                // Answers are indexed in parallel with the scaled points, so index 2 of the points
                // pairs with answer 2.
                taggedInput.correct = board.getAnswers().get(inputIndex) == taggedInput.input;
                if (!taggedInput.correct) result = false;
            }
        }
        if (placedViews.isEmpty()) result = false;
        // On a wrong result the action button fades out.
        if (!result) FadeUtils.fadeOut(binding.actionButton, 250);
        showResult(true, result);
    }

    @Override
    public synchronized void onBoardDone(boolean done) {
        binding.appBarInclude.toolbarLayout.progressView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        removeSelectionView();
        for (InputEnum inputEnum : getInputTray().getInputs()) {
            addInputView(inputEnum);
        }
        getInputTray().clearInputs();
        if (done) {
            onBoardReset();
        }
        selectedPoint = null;
        setSheetState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * View tag for placed inputs: placeView writes input and position, and checkAnswers writes
     * correct.
     */
    private static class TaggedInput {

        public InputEnum input;
        public Point position;
        public boolean correct;

        public TaggedInput(final InputEnum input, final Point position) {
            this.input = input;
            this.position = position;
        }

        public TaggedInput() {
        }
    }


    /**
     * Rebuilds the list with a new adapter: game info always, a hint before answers are checked
     * or after a wrong set, and the footer last; once checked, the title says right or wrong.
     */
    public void showResult(final boolean done, final boolean correct) {
        final List items = new ArrayList();
        items.add(new GameInfoItem(currentGame, done));
        if (done) setTitle(correct ? R.string.game_right : R.string.game_wrong);
        if (!done || !correct) {
            items.add(new HintItem());
        }
        items.add(new FooterItem());
        binding.recyclerList.setNestedScrollingEnabled(true);
        adapter = new GameListAdapter(this, binding.recyclerList);
        binding.recyclerList.setAdapter(adapter);
        adapter.setItems(items);
    }

    /**
     * The binding must exist before anything else, and circlePaint must be set up before
     * moveToGame, because selectGame draws with it. The games list is built next, then the saved
     * index is restored; a saved index at or past the list size wraps to 0 inside moveToGame.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game);
        setTitleRes(R.string.app_name);
        setupToolbar();
        setupTransitions();
        bottomSheet = BottomSheetBehavior.from(binding.appBarInclude.bottomSheetView);
        setSheetState(bottomSheet.STATE_HIDDEN);
        gestureDetector = new GestureDetector(this, this);

        if (Build.VERSION.SDK_INT >= 29) {
            MagnifierSupport.init();
            magnifier = MagnifierBuilderFactory.create(binding.menuButton)
                    .setCornerRadius(8F)
                    .setSize(150, 150)
                    .setOverlay(ContextCompat.getDrawable(this, R.drawable.hint_rewards_border))
                    .build();
        }

        // Board touches go through onBoardTouch, which forwards them to the gesture detector
        // first.
        binding.menuButton.setOnTouchListener((v, event) -> onBoardTouch(v, event));
        adapter = new GameListAdapter(this, binding.recyclerList);
        binding.recyclerList.setHasFixedSize(false);
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerList.setAdapter(adapter);
        binding.recyclerList.setNestedScrollingEnabled(true);

        circlePaint = new Paint();
        circlePaint.setColor(ContextCompat.getColor(this, R.color.target_marker));
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(5f);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        binding.actionButton.setOnClickListener(view -> toggleReveal(view));

        if (!isFeatureUnlocked(Feature.CARDS) && !ValriraApplication.DEBUG) {
            // Without the unlocked feature only a few rules are offered, each with a random bearing
            int c = 0;
            // c counts added entries and the break follows the sixth add, so at most six games.
            // The random index ranges over 0 to 3 of Bearing.getValues().
            for (RegleEnum regleEnum : RegleEnum.getPublicRegles()) {
                final GameEntry gameEntry = new GameEntry(regleEnum,
                        (Bearing) Bearing.getValues().get((int) (Math.random() * 4)));
                games.add(gameEntry);
                if (++c > 5) {
                    break;
                }
            }
        } else {
            // Pairs each public rule with each bearing except HORIZON, keeping only entries for
            // which isNightSignalled returns true.
            for (RegleEnum regleEnum : RegleEnum.getPublicRegles()) {
                for (final Bearing bearing : (List<Bearing>) Bearing.getValues()) {
                    if (bearing == Bearing.HORIZON) {
                        continue;
                    }

                    final GameEntry gameEntry = new GameEntry(regleEnum, bearing);

                    if (gameEntry.isNightSignalled()) {
                        games.add(gameEntry);
                    }
                }
            }
        }
        gameIndex = AppPreferences.gameIndex;
        SourceEnum.bindMultiSourceSelector(this, false, false);
        // No saved position means a new random order starting at index 0.
        if (gameIndex == -1) {
            this.shuffleGames();
        }
        this.moveToGame(0);
    }

    /**
     * Previous and next entries appear only with the feature unlocked; without it the unlock entry
     * is forced into the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.findItem(R.id.launchGame).setVisible(true);
        if (isFeatureUnlocked(Feature.CARDS)) {
            menu.findItem(R.id.previousGame).setVisible(true);
            menu.findItem(R.id.nextGame).setVisible(true);
        } else {
            menu.findItem(R.id.unlockCards).setShowAsActionFlags(
                    MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UiUtils.unbindViews(binding.contentLayout);
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    /**
     * The second event's movement from the first decides the action: over 130 px left goes to the
     * next game, over 130 px right to the previous, and over 70 px down checks answers. Horizontal
     * tests come first, so a start at x 400 ending at x 200 with a large downward move still gives
     * the next game.
     */
    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2,
            float v, float v2) {
        if (motionEvent.getX() - motionEvent2.getX() > 130) {
            if (Build.VERSION.SDK_INT >= 29) {
                magnifier.dismiss();
            }
            removeSelectionView();
            moveToGame(1);
            return true;
        } else if (motionEvent2.getX() - motionEvent.getX() > 130) {
            if (Build.VERSION.SDK_INT >= 29) {
                magnifier.dismiss();
            }
            removeSelectionView();
            moveToGame(-1);
            return true;
        } else if (motionEvent2.getY() - motionEvent.getY() > 70) {
            if (Build.VERSION.SDK_INT >= 29) {
                magnifier.dismiss();
            }
            removeSelectionView();
            checkAnswers();
            return true;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.launchGame:
                shuffleGames();
                moveToGame(0);
                return true;
            case R.id.previousGame:
                moveToGame(-1);
                return true;
            case R.id.nextGame:
                moveToGame(1);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onScroll(
            MotionEvent motionEvent,
            MotionEvent motionEvent2,
            float v,
            float v2) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    /**
     * After the fade-in animator ends, pulses the view between half and full alpha: 300 ms per
     * pass, repeated twice in reverse, so three passes over 900 ms, ending at full alpha.
     */
    protected static class PulseAnimatorListener implements Animator.AnimatorListener {

        private final View view;

        public PulseAnimatorListener(final View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(final Animator animator) {
        }

        @Override
        public void onAnimationEnd(final Animator animator) {
            final Animation animation = new AlphaAnimation(.5f, 1f);
            animation.setDuration(300);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(2);
            animation.setRepeatMode(Animation.REVERSE);

            view.startAnimation(animation);
        }

        @Override
        public void onAnimationCancel(final Animator animator) {
        }

        @Override
        public void onAnimationRepeat(final Animator animator) {
        }
    }
}
