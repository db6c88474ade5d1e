/*
 * Shows flash cards one at a time, each pairing a RegleEnum rule with a Bearing, as a rendered
 * image with a position counter in the title. onCreate builds the deck: five fixed cards, or every
 * entry of allCards when Feature.CARDS is unlocked or DEBUG is set. It then restores the saved
 * position, or shuffles when none is stored, and displays it. Horizontal flings and the previous,
 * next and shuffle menu items all go through moveToCard, which wraps the index, saves it and calls
 * showCard to animate and draw the image. Vertical flings act on the list below the image: upward
 * empties it, downward fills it with cards whose signal inputs match the current card.
 */
package com.xf.valrira.activity;

import app.adapter.CardListAdapter;
import app.regle.view.Bearing;
import app.regle.view.GameEntry;
import app.valrira.rules.AppPreferences;
import app.valrira.rules.Feature;
import app.ui.UiUtils;
import app.ui.binding.ListToolbarBaseBinding;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.xf.valrira.ValriraApplication;
import com.xf.valrira.moteur.source.RegleEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import item.AdItem;
import item.CardItem;

import static app.regle.view.Bearing.ARRIERE;
import static app.regle.view.Bearing.BABORD;
import static app.regle.view.Bearing.FACE;
import static app.regle.view.Bearing.TRIBORD;

public final class CardActivity extends BaseActivity2
        implements GestureDetector.OnGestureListener {

    /**
     * Full deck in display order. onCreate's restricted deck picks entries by position (32, 33,
     * 34, 41 and 44), so inserting or removing an entry before index 44 changes which cards that
     * deck contains. Some rule and bearing pairs appear more than once, so the unlocked deck can
     * show the same card twice.
     */
    private final GameEntry[] allCards = {
            new GameEntry(RegleEnum.R23_A_0, ARRIERE),
            new GameEntry(RegleEnum.R23_A_0, BABORD),
            new GameEntry(RegleEnum.R23_A_0, FACE),
            new GameEntry(RegleEnum.R23_A_0, TRIBORD),

            new GameEntry(RegleEnum.R23_A_1, FACE),
            new GameEntry(RegleEnum.R23_A_1, TRIBORD),

            new GameEntry(RegleEnum.R23_B_MOINS_DE_50M, FACE),
            new GameEntry(RegleEnum.R23_B_PLUS_DE_50M, TRIBORD),

            new GameEntry(RegleEnum.R23_C, FACE),
            new GameEntry(RegleEnum.R23_D_1, FACE),
            new GameEntry(RegleEnum.R23_D_2, FACE),

            new GameEntry(RegleEnum.R24_A_MOINS_DE_200M, ARRIERE),
            new GameEntry(RegleEnum.R24_A_MOINS_DE_200M, TRIBORD),

            new GameEntry(RegleEnum.R24_A_PLUS_DE_200M, BABORD),
            new GameEntry(RegleEnum.R24_A_PLUS_DE_200M, FACE),
            new GameEntry(RegleEnum.R24_A_PLUS_DE_200M, TRIBORD),

            new GameEntry(RegleEnum.R24_E, BABORD),
            new GameEntry(RegleEnum.R24_E, TRIBORD),

            new GameEntry(RegleEnum.R25_A, FACE),
            new GameEntry(RegleEnum.R25_A, TRIBORD),

            new GameEntry(RegleEnum.R25_C, BABORD),
            new GameEntry(RegleEnum.R25_C, TRIBORD),

            new GameEntry(RegleEnum.R25_E_1, TRIBORD),

            new GameEntry(RegleEnum.R26_B_MOINS_DE_50M_AVEC_ERRE, ARRIERE),
            new GameEntry(RegleEnum.R26_B_MOINS_DE_50M_AVEC_ERRE, FACE),

            new GameEntry(RegleEnum.R26_B_MOINS_DE_50M_AVEC_ERRE_JETTE_FILET, BABORD),
            new GameEntry(RegleEnum.R26_B_MOINS_DE_50M_AVEC_ERRE_JETTE_FILET, ARRIERE),

            new GameEntry(RegleEnum.R26_B_MOINS_DE_50M_AVEC_ERRE_REMONTE_FILET, TRIBORD),
            new GameEntry(RegleEnum.R26_B_MOINS_DE_50M_FILET_BLOQUE, TRIBORD),
            new GameEntry(RegleEnum.R26_B_PLUS_DE_50M, TRIBORD),
            new GameEntry(RegleEnum.R26_B_PLUS_DE_50M_AVEC_ERRE, TRIBORD),
            new GameEntry(RegleEnum.R26_B_PLUS_DE_50M_AVEC_ERRE, FACE),

            new GameEntry(RegleEnum.R26_C_AVEC_ERRE_ENGIN_MOINS_DE_150M, BABORD),
            new GameEntry(RegleEnum.R26_C_AVEC_ERRE_ENGIN_MOINS_DE_150M, FACE),

            new GameEntry(RegleEnum.R26_C_AVEC_ERRE_ENGIN_MOINS_DE_150M_GRANDE_SENNE, BABORD),
            new GameEntry(RegleEnum.R26_C_AVEC_ERRE_ENGIN_PLUS_DE_150M, BABORD),
            new GameEntry(RegleEnum.R26_C_AVEC_ERRE_ENGIN_PLUS_DE_150M, TRIBORD),

            new GameEntry(RegleEnum.R26_C_SANS_ERRE_ENGIN_PLUS_DE_150M, TRIBORD),
            new GameEntry(RegleEnum.R27_C_PLUS_DE_200M, BABORD),
            new GameEntry(RegleEnum.R27_C_PLUS_DE_200M, FACE),

            new GameEntry(RegleEnum.R26_C_SANS_ERRE_ENGIN_MOINS_DE_150M, BABORD),

            new GameEntry(RegleEnum.R27_A_AVEC_ERRE, ARRIERE),
            new GameEntry(RegleEnum.R27_A_AVEC_ERRE, BABORD),
            new GameEntry(RegleEnum.R27_A_AVEC_ERRE, FACE),
            new GameEntry(RegleEnum.R27_A_AVEC_ERRE, TRIBORD),

            new GameEntry(RegleEnum.R27_A_SANS_ERRE, BABORD),
            new GameEntry(RegleEnum.R27_A_SANS_ERRE, TRIBORD),

            new GameEntry(RegleEnum.R27_B_SANS_ERRE, FACE),
            new GameEntry(RegleEnum.R27_B_AVEC_ERRE_UN_FEU_TETE_DE_MAT, BABORD),
            new GameEntry(RegleEnum.R27_B_AVEC_ERRE_UN_FEU_TETE_DE_MAT, FACE),

            new GameEntry(RegleEnum.R27_B_MOUILLAGE_UN_FEU_TETE_DE_MAT_MOINS_DE_50M, BABORD),
            new GameEntry(RegleEnum.R27_B_MOUILLAGE_UN_FEU_TETE_DE_MAT_MOINS_DE_50M, FACE),

            new GameEntry(RegleEnum.R27_B_SANS_ERRE, FACE),

            new GameEntry(RegleEnum.R27_D_AVEC_ERRE_DEUX_FEUX_TETE_DE_MAT_AVEC_OBSTRUCTION, BABORD),
            new GameEntry(RegleEnum.R27_D_AVEC_ERRE_DEUX_FEUX_TETE_DE_MAT_AVEC_OBSTRUCTION, TRIBORD),

            new GameEntry(RegleEnum.R27_D_SANS_ERRE_B_AVEC_OBSTRUCTION, FACE),
            new GameEntry(RegleEnum.R27_F_1, FACE),

            new GameEntry(RegleEnum.R28_A_0, BABORD),
            new GameEntry(RegleEnum.R28_A_1, BABORD),
            new GameEntry(RegleEnum.R28_A_1, ARRIERE),

            new GameEntry(RegleEnum.R29_EN_ROUTE, FACE),
            new GameEntry(RegleEnum.R29_EN_ROUTE, TRIBORD),
            new GameEntry(RegleEnum.R29_B_MOUILLAGE, BABORD),
            new GameEntry(RegleEnum.R30_A_2, TRIBORD),
            new GameEntry(RegleEnum.R30_B, TRIBORD),
            new GameEntry(RegleEnum.R30_D_0, BABORD),
            new GameEntry(RegleEnum.R99, BABORD),
            new GameEntry(RegleEnum.R99, TRIBORD),

            new GameEntry(RegleEnum.R500_A_TRAIN_REMORQUE_MOINS_200M, ARRIERE),
            new GameEntry(RegleEnum.R500_A_TRAIN_REMORQUE_MOINS_200M, TRIBORD),
            new GameEntry(RegleEnum.R500_A_TRAIN_REMORQUE_MOINS_200M_DEUX_FEUX_TETE_DE_MAT, BABORD),
            new GameEntry(RegleEnum.R500_A_TRAIN_REMORQUE_MOINS_200M_DEUX_FEUX_TETE_DE_MAT, FACE),
            new GameEntry(RegleEnum.R500_B_TRAIN_REMORQUE_PLUS_200M, TRIBORD),
            new GameEntry(RegleEnum.R500_B_TRAIN_REMORQUE_PLUS_200M, BABORD),

            new GameEntry(RegleEnum.R501_A_TRAIN_COUPLE, FACE),
            new GameEntry(RegleEnum.R501_A_TRAIN_PARTIELLEMENT_SUBMERGE, BABORD),
            new GameEntry(RegleEnum.R501_A_TRAIN_POUSSE, BABORD),
            new GameEntry(RegleEnum.R501_A_TRAIN_POUSSE_RIGIDE, BABORD),

            new GameEntry(RegleEnum.R23_D_3, FACE),

            // fin
            new GameEntry(RegleEnum.R30_B, BABORD),
            new GameEntry(RegleEnum.R23_C, ARRIERE),
            new GameEntry(RegleEnum.R23_A_2, FACE)
    };

    private ListToolbarBaseBinding binding;
    /**
     * Created in onCreate and replaced by a new instance each time showMatchingRules runs;
     * refreshCardList always writes into whichever instance is current.
     */
    private CardListAdapter adapter;

    private GestureDetector gestureDetector;

    /**
     * Position in cards; -1 means no position yet, both here and as the value read back from
     * AppPreferences.cardIndex.
     */
    private int cardIndex;
    /**
     * Set only by showCard; showMatchingRules reads it, so it must not run before the first card
     * has been shown.
     */
    private GameEntry currentCard;
    /**
     * Raw list of GameEntry; shuffleCards reorders it in place, and every index used by showCard
     * and moveToCard refers to it.
     */
    private List cards;

    public CardActivity()
    {
        cards = new ArrayList();
        cardIndex = -1;
    }

    /**
     * Static bridge used by the image's touch listener: it forwards every event to the gesture
     * detector and returns its answer, so the view consumes the gesture whenever the detector
     * does.
     */
    private static final boolean handleTouch(CardActivity activity, View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNull(activity.gestureDetector);
        Intrinsics.checkNotNull(event);
        return activity.gestureDetector.onTouchEvent(event);
    }

    /**
     * Empties the list below the image, adding only an AdItem when UiUtils.hasAccelerometer is
     * true. This is called on every card change and on an upward fling.
     */
    private final void refreshCardList() {
        // Remplacer la liste par une liste vide (avec éventuellement une publicité).
        final List items = new ArrayList<>();

        if(UiUtils.hasAccelerometer(this))
        {
            items.add(new AdItem());
        }

        // Ajouter les items au conteneur.
        Intrinsics.checkNotNull(adapter);
        adapter.setItems(items);
    }

    /**
     * Afficher la ieme carte.
     */
    private final void showCard(int index, int direction) {
        // The index must already be in range; moveToCard wraps it before calling here.
        GameEntry card = (GameEntry)cards.get(index);
        currentCard = card;
        refreshCardList();
        // Counter is one-based: index 2 in a five-card deck gives the title string followed by "
        // 3/5".
        setTitle(getString(2131886995) + " " + (index + 1) + "/" + cards.size());

        // Direction 0 (first display, restore, shuffle) draws the image with no slide.
        if(direction != 0)
        {
            // Animation.
            TranslateAnimation anim;
            if(direction > 0)
            {
                // A positive direction (next card) slides the image in from two screen widths to
                // the right. A negative direction slides it in from one screen width to the left.
                // Both end at offset 0.
                anim = new TranslateAnimation(ValriraApplication.getInstance().getScreenWidth() * 2, 0, 0, 0);
            }
            else if(direction < 0)
            {
                anim = new TranslateAnimation(-(float) ValriraApplication.getInstance().getScreenWidth(), 0, 0, 0);
            }
            else
            {
                // Ne devrait pas arriver du fait du "if".
                anim = null;
            }
            Intrinsics.checkNotNull(anim);
            anim.setDuration(400);
            // Keeps the image at its final offset once the 400 ms animation ends.
            anim.setFillAfter(true);
            binding.iconView.startAnimation(anim);
        }
        // Charger l'image représentant la carte de l'index courant.
        Intrinsics.checkNotNull(currentCard);
        // The bitmap is swapped right after the animation starts, so the new card is what slides
        // in.
        binding.iconView.setImageBitmap(ActivityRegleTools.FACTORY.renderStaticImage(this, currentCard));
    }

    /**
     * Mélanger les cartes et revenir à la première.
     */
    private final void shuffleCards() {
        // Reorders in place and only resets the index; nothing is redrawn until a caller follows
        // with moveToCard(0), as onCreate and onOptionsItemSelected do.
        Collections.shuffle(cards);

        cardIndex = 0;
    }

    /**
     * Se déplacer vers la prochaine ou précédente carte.
     * @param direction Le sens du déplacement.
     *                  1 pour aller à la prochaine, -1 pour aller à la précédente, 0 pour rester sur la carte courante.
     */
    private final void moveToCard(int direction) {
        // Wraps in both directions. From index 0 with direction -1, -1 becomes the last index. In
        // a five-card deck, index 4 with direction 1 gives 5, which becomes 0. Only this forward
        // wrap past the end calls showPurchasePromptIfNeeded, and it does so before the card is
        // shown.
        cardIndex += direction;

        if(cardIndex < 0)
        {
            // Sélectionner la dernière carte de la liste.
            cardIndex = cards.size() - 1;
        }
        else if(cardIndex >= cards.size())
        {
            // Sélectionner la première carte de la liste.
            cardIndex = 0;

            // Fin de la liste atteinte.
            showPurchasePromptIfNeeded();
        }

        // The new position is saved before drawing, so a restart reopens on this card.
        AppPreferences.cardIndex = cardIndex;
        AppPreferences.savePreferences();

        // Ouvrir la carte de la nouvelle position.
        showCard(cardIndex, direction);
    }

    /**
     * Replaces the list below the image with the current card followed by at most one card per
     * other rule whose signal inputs match the current card's. It builds a new adapter each time.
     */
    private final void showMatchingRules() {
        // Chercher toutes les cartes avec un feu situé de la même manière.
        List matchingRegles = new ArrayList();
        // Added first so that the rule check below also rejects other bearings of the current
        // card's rule.
        matchingRegles.add(currentCard);

        Intrinsics.checkNotNull(currentCard);
        List inputs = currentCard.getSignalInputs();
        Bearing[] bearings = new Bearing[]{FACE, ARRIERE, TRIBORD, BABORD};
        RegleEnum[] rules = RegleEnum.values();


        for(int index = 0; index < rules.length; ++index) {
            RegleEnum rule = rules[index];
            // Restricted rules never appear among the matches, whatever their inputs.
            if(!rule.isRestricted()) {
                for (int b = 0; b < 4; b++) {
                    Bearing bearing = bearings[b];
                    GameEntry card = new GameEntry(rule, bearing);
                    List cardInputs = card.getSignalInputs();

                    // A candidate qualifies when UiUtils.haveSameElements reports the same inputs
                    // as the current card. Every non-restricted rule is tried with all four
                    // bearings.
                    if (UiUtils.haveSameElements(inputs, cardInputs)) {
                        // Ignorer la carte courante.
                        if (!Intrinsics.areEqual(card, currentCard)) {
                            // Définir si cette carte a déja une carte du même type ailleurs dans la liste.
                            var match = false;

                            for (var iterator = matchingRegles.iterator(); iterator.hasNext(); ) {
                                var anotherRegle = (GameEntry) iterator.next();
                                Intrinsics.checkNotNull(anotherRegle);
                                // Matching is by rule only. If two bearings of one rule both
                                // match, only the first in FACE, ARRIERE, TRIBORD, BABORD order is
                                // kept.
                                if (anotherRegle.getRule() == card.getRule()) {
                                    match = true;
                                    break;
                                }
                            }

                            if (!match) {
                                matchingRegles.add(card);
                            }
                        }
                    }
                }
            }
        }

        // Convertir la liste de cartes en liste contenant des modèles ImageModel et AdItem.
        final List items = new ArrayList<>();

        for(var iterator = matchingRegles.iterator(); iterator.hasNext(); ) {
            var item = (GameEntry)iterator.next();
            items.add(new CardItem(item));
        }

        // As in refreshCardList, the AdItem goes last and only when UiUtils.hasAccelerometer is
        // true.
        if(UiUtils.hasAccelerometer(this))
        {
            items.add(new AdItem());
        }
        binding.recyclerView.setNestedScrollingEnabled(true);
        // Création de l'adapter
        adapter = new CardListAdapter(this, binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
        // Ajouter les items au conteneur.
        Intrinsics.checkNotNull(adapter);
        adapter.setItems(items);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        ViewDataBinding viewBinding = DataBindingUtil.setContentView(this, 2131492894);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "setContentView(this, R.layout.activity_card)");
        binding = (ListToolbarBaseBinding) viewBinding;
        setupToolbar();
        setupTransitions();
        // DEBUG also unlocks the full deck here, but onCreateOptionsMenu checks only the feature
        // unlock.
        boolean unlimited = isFeatureUnlocked(Feature.CARDS) || ValriraApplication.DEBUG;

        if (!unlimited)
        {
            // Cartes à afficher si les explications ne sont pas
            // accessibles.
            cards = new ArrayList<>();
            // Positions in allCards: both bearings of R26_C_AVEC_ERRE_ENGIN_MOINS_DE_150M, the
            // GRANDE_SENNE variant to port, and R27_A_AVEC_ERRE from astern and from starboard.
            cards.add(allCards[32]);
            cards.add(allCards[33]);
            cards.add(allCards[34]);
            cards.add(allCards[41]);
            cards.add(allCards[44]);
        }
        else
        {
            // The array passed on is a fresh copy of allCards with the same length, so the deck's
            // order is independent of the field.
            cards = kotlin.collections.CollectionsKt.mutableListOf(Arrays.copyOf(allCards, allCards.length));
        }

        // Initalisation du gestionnaire des événements tactiles.
        gestureDetector = new GestureDetector(this, this);

        // Création de l'adapter
        adapter = new CardListAdapter(this, binding.recyclerView);

        // Initialisation de la vue pour contenir la liste d'images.
        binding.recyclerView.setHasFixedSize(false);

        // Gestionnaire de disposition
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Starts empty; refreshCardList fills it when moveToCard first shows a card.
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.setNestedScrollingEnabled(true);

        // Appeler onTouchEvent lors de n'importe quel événement sur l'image.
        binding.iconView.setOnTouchListener((view, event) -> handleTouch(this, view, event));

        // Revenir à la carte où l'on se trouvait.
        cardIndex = AppPreferences.cardIndex;
        // With no saved position, the deck is shuffled and starts at 0. Otherwise the saved index
        // is used as is: if it is past the end of the deck (a saved 40 with the five-card deck),
        // moveToCard(0) wraps it to 0 and calls showPurchasePromptIfNeeded.
        if(cardIndex == -1)
        {
            // Aucune carte n'a été sauvegardée dans les préférences.
            shuffleCards();
        }
        // Direction 0 keeps the index, clamps it into range, saves it and shows the card without
        // animation.
        moveToCard(0);
    }

    /**
     * Cette méthode est appelée lorsque de l'initialisation du menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu pMenu)
    {
        Intrinsics.checkNotNullParameter(pMenu, "pMenu");
        super.onCreateOptionsMenu(pMenu);

        // Afficher l'option de mélange des cartes.
        MenuItem item = pMenu.findItem(2131296328);
        // The shuffle item is shown whether or not the feature is unlocked.
        item.setVisible(true);

        // The previous and next items are shown only when Feature.CARDS is unlocked.
        boolean unlimited = isFeatureUnlocked(Feature.CARDS);
        if(unlimited)
        {
            // Afficher les options carte précédente et carte suivante.
            item = pMenu.findItem(2131296318);
            item.setVisible(true);

            item = pMenu.findItem(2131296319);
            item.setVisible(true);
        }
        else
        {
            // Toujours afficher cette option dans la barre d'action.
            item = pMenu.findItem(2131296321);
            // When locked, this item is forced into the action bar rather than the overflow menu.
            item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    public void onDestroy() {
        super.onDestroy();
        // Releases the views under the container after the base class has finished its own
        // teardown.
        UiUtils.unbindViews(this.binding.container);
    }

    public boolean onDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Returning true on the down event keeps the detector tracking the gesture; otherwise the
        // touch listener would not consume the down event, and the fling would never be reported.
        return true;
    }

    public boolean onFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        Intrinsics.checkNotNullParameter(me2, "me2");
        Intrinsics.checkNotNull(me1);
        int sensitivity = 100;
        // Horizontal travel is tested first, with a 100-pixel threshold, so a diagonal swipe
        // counts as a card change. Starting at x=400 and ending at x=250 gives 150, which means
        // next card. A swipe to the right means previous card. Only if neither horizontal test
        // passes are the 50-pixel vertical tests applied.
        if(me1.getX() - me2.getX() > sensitivity) {
            moveToCard(1);
            return true;
        }

        if(me2.getX() - me1.getX() > sensitivity) {
            moveToCard(-1);
            return true;
        }

        // 50: sensibilité verticale
        if(me1.getY() - me2.getY() > 50) {
            // Upward swipe: the list goes back to empty, or to the AdItem alone.
            refreshCardList();
            return true;
        }

        if(me2.getY() - me1.getY() > 50) {
            // Downward swipe: the list shows cards that have the same signal inputs.
            showMatchingRules();
            return true;
        }

        // Returned when travel stays within both thresholds, so the fling is not consumed.
        return false;
    }

    public void onLongPress(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int position;

        // The previous and next items move by -1 and 1. The shuffle item reorders the deck and
        // then redisplays position 0. Any other id goes to the base class.
        switch(item.getItemId()) {
            case 2131296318:
                position = -1;
                break;
            case 2131296319:
                position = 1;
                break;

            case 2131296328:
                shuffleCards();
                position = 0;
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        // All three menu actions share this path, so each one saves the position and updates the
        // title and image.
        moveToCard(position);
        return true;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(e2, "e2");
        // Scrolls are not consumed; only completed flings change the card or the list.
        return false;
    }

    public void onShowPress(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }

    public boolean onSingleTapUp(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Taps do nothing; only flings and menu items drive this screen.
        return false;
    }
}
