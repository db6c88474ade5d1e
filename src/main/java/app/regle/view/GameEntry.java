/*
 * Pairs a rule with the bearing it is seen from and carries the weight the evaluator assigns. From
 * that pair it derives asset paths, drawables, a deep link and the expected signals. toString
 * builds the "<deep-link id>_<bearing>_<jour|nuit>" key that the card, icon and cap file names
 * reuse. A HORIZON entry has no assets of its own and falls back to its FACE counterpart for
 * drawables. Composite rules gather their signals from the sub-rules in the application's
 * composite map.
 */
package app.regle.view;

import app.ui.UiUtils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.xf.valrira.ValriraApplication;
import com.xf.valrira.moteur.input.Signal;
import com.xf.valrira.moteur.source.RegleEnum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rule seen from one orientation
 */
public class GameEntry
{
  public static final String TAG = "g";

  private RegleEnum rule;
  private Bearing orientation;

  /**
   * Ranking score set by RuleEvaluator; it stays 0 until set.
   */
  private float weight = 0f;

  public GameEntry()
  {
  }

  public GameEntry( final RegleEnum rule, final Bearing orientation )
  {
    this();
    this.rule = rule;
    this.orientation = orientation;
  }

  /**
   * Reads the first character as the bearing name and the rest as the rule's deep-link id. Any
   * failure, including an empty string where charAt throws, is logged and yields null, so callers
   * must check for null.
   */
  public static GameEntry parseDeepLink( final String link )
  {
    try
    {
      Bearing o = Bearing.parseName( link.charAt( 0 ) + "" );
      RegleEnum r = RegleEnum.fromDeepLinkId( link.substring( 1 ) );
      GameEntry entry = new GameEntry( r, o );
      Log.i( GameEntry.TAG, "Parsed regle vue " + entry.toString() + " from deeplink " + link );
      return entry;
    }
    catch ( Exception e )
    {
      Log.e( GameEntry.TAG, e.getMessage(), e );
      return null;
    }
  }

  public Drawable getBlankDrawable( final Activity activity )
  {
    Log.i( GameEntry.TAG, "Getting blank card asset " + getBlankPath() );
    return UiUtils.loadDrawableAsset( activity, getBlankPath() );
  }

  /**
   * For HORIZON, builds a FACE entry for the same rule and loads its card through one recursive
   * call. Other bearings load img/card/<toString>_card.png.
   */
  public Drawable getCardDrawable( final Activity activity )
  {
    Drawable cardDrawable;
    final GameEntry actualEntry;

    // Default to front side
    if ( orientation == Bearing.HORIZON )
    {
      actualEntry = new GameEntry( getRule(), Bearing.FACE );
      cardDrawable = actualEntry.getCardDrawable( activity );
    }
    else
    {
      cardDrawable = UiUtils.loadDrawableAsset( activity, getCardPath() );
    }
    return cardDrawable;
  }

  /**
   * Same HORIZON-to-FACE fallback as the card, but loads from the img/icon path.
   */
  public Drawable getIconDrawable( final Activity activity )
  {
    Drawable cardDrawable;
    final GameEntry actualEntry;

    // Default to front side
    if ( orientation == Bearing.HORIZON )
    {
      actualEntry = new GameEntry( getRule(), Bearing.FACE );
      cardDrawable = actualEntry.getIconDrawable( activity );
    }
    else
    {
      cardDrawable = UiUtils.loadDrawableAsset( activity, getIconPath() );
    }
    return cardDrawable;
  }

  @Override
  public String toString()
  {
    // A null rule or bearing becomes "?" in the key instead of throwing.
    return (rule != null ? rule.getDeepLinkId() : "?") + "_" + ((orientation != null) ? orientation.name().toLowerCase() : "?") + "_"
            + ((rule != null) ? (rule.isJour() ? "jour" : "nuit") : "?");
  }

  /**
   * For a composite rule, merges the signals of each sub-rule seen from this bearing, keeping
   * first-seen order and dropping duplicates by Signal.equals. Otherwise it returns the rule's own
   * list for this bearing.
   */
  public List getSignals2()
  {
    // Checks composite rules
    if ( rule.isComposite() )
    {
      final List composite = new ArrayList();
      final List compoundRules = ( List ) ValriraApplication.getInstance().getRuleComposite().get( rule );
      Iterator it = compoundRules.iterator();
      while ( it.hasNext() )
      {
        RegleEnum compoundRule = ( RegleEnum ) it.next();
        List signals = compoundRule.getSignals( orientation );
        Iterator it2 = signals.iterator();
        while ( it2.hasNext() )
        {
          Signal newS = ( Signal ) it2.next();
          if ( !composite.contains( newS ) )
          {
            composite.add( newS );
          }
        }
      }
      return composite;
    }

    // Checks normal rule
    else
    {
      return rule.getSignals( orientation );
    }
  }

  public String getScenePath()
  {
    return "img/scene/" + getRule().getDeepLinkId() + "_scene.png";
  }

  public String getCardPath()
  {
    return "img/card/" + toString() + "_card.png";
  }

  public String getIconPath()
  {
    return "img/icon/" + toString() + "_icon.png";
  }

  public String getBlankAssetName()
  {
    // Keyed by rule.getNavire() rather than the deep-link id, so rules sharing that value, bearing
    // and day/night share one blank asset.
    return rule.getNavire().name().toLowerCase() + "_" + ((orientation != null) ? orientation.name().toLowerCase() : "?")
            + "_" + ((rule != null) ? (rule.isJour() ? "jour" : "nuit") : "?") + ".png";
  }

  public String getBlankPath()
  {
    return "img/blank/" + getBlankAssetName();
  }

  public String getDeepLink()
  {
    // Produces the bearing key followed by the rule's deep-link id, the layout parseDeepLink
    // reads.
    return orientation.getKey() + rule.getDeepLinkId();
  }

  /**
   * True only for a night, non-composite rule that has at least one signal and is not one of the
   * five rules excluded by name.
   */
  public boolean isNightSignalled()
  {
    final List equipement = getSignals2();
    if ( rule.isJour() )
    {
      return false;
    }
    if ( (rule == RegleEnum.R23_D_2) || (rule == RegleEnum.R30_B) || (rule == RegleEnum.R24_D_MOINS_DE_200M_DEUX_FEUX_TETE_DE_MAT)
            || (rule == RegleEnum.R24_D_PLUS_DE_200M_DEUX_FEUX_TETE_DE_MAT) ) {
      return false;
    }
    if ( equipement.size() == 0 ) {
      return false;
    }
    if ( rule == RegleEnum.R99_R ) {
      return false;
    }
    return !rule.isComposite();
  }

  /**
   * Maps each signal to its input, in order.
   */
  public List getSignalInputs()
  {
    final List signal = getSignals2();
    final List inputs = new ArrayList();
    Iterator it = signal.iterator();
    while ( it.hasNext() )
    {
      final Signal s = ( Signal ) it.next();
      inputs.add( s.getInput() );
    }
    return inputs;
  }

  @Override
  public boolean equals( final Object o )
  {
    if ( o == null )
    {
      return false;
    }
    if ( !(o instanceof GameEntry) )
    {
      return false;
    }
    final GameEntry other = ( GameEntry ) o;
    // Compares rule and bearing only; weight is ignored, so entries with different weights are
    // equal.
    return (rule.equals( other.getRule() )) && (orientation.equals( other.getOrientation() ));
  }

  public float getWeight()
  {
    return weight;
  }

  public void setWeight( final float weight )
  {
    this.weight = weight;
  }

  public RegleEnum getRule()
  {
    return rule;
  }

  public Bearing getOrientation()
  {
    return orientation;
  }

  public String getCapFileName() {
    return toString() + ".cap";
  }
}
