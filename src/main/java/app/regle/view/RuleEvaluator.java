/*
 * Ranks the public rules against a list of user inputs. For each unrestricted rule, evaluateRules
 * builds one entry per bearing (ARRIERE, FACE, TRIBORD, BABORD). addRule then places each entry in
 * the result's matched, accepted or optional list. Afterwards the result is sorted and
 * four-bearing rules are merged into Horizon entries. Each evaluator owns one result and is used
 * once through evaluateAll; evaluate wraps this in a catch that returns an empty result.
 */
package app.regle.view;

import app.ui.UiUtils;

import android.util.Log;

import com.xf.valrira.ValriraApplication;
import com.xf.valrira.moteur.input.FeuSuperposeEnum;
import com.xf.valrira.moteur.input.InputEnum;
import com.xf.valrira.moteur.input.MarqueSuperposeeEnum;
import com.xf.valrira.moteur.source.RegleEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RuleEvaluator
{
  private static final String TAG = "a";
  private static boolean simpleMode = false;
  /**
   * Maps an input list's toString to its flattened list; it is shared by all evaluations and never
   * cleared.
   */
  private static final Map cache = new HashMap();

  private final EvaluationResult result = new EvaluationResult();

  private RuleEvaluator() {
      }

  // Returns total count delta for required, missing signals
  private float computeCountDelta( final List matched, final List required )
  {
    float total = 0;
    for ( Object obj : required )
    {
      final InputEnum input = ( InputEnum ) obj;
      if ( matched.contains( input ) )
      {
        total += input.getCount();
      }
      else
      {
          // l'utilisateur a oublié une composante
        total -= input.getCount() / 10f;
      }
    }
    return total;
  }

  public static int countSignals( final List inputs )
  {
    return flattenSignals( inputs ).size();
  }

  private EvaluationResult evaluateRules( final List inputs )
  {
    // Null or empty input returns the still-empty result.
    if ( null == inputs || inputs.size() == 0 )
    {
      return result;
    }

    for ( RegleEnum r : RegleEnum.getPublicRegles() )
    {
      if ( r.isRestricted() )
      {
        continue;
      }
      addRule( new GameEntry( r, Bearing.ARRIERE ), inputs );
      addRule( new GameEntry( r, Bearing.FACE ), inputs );
      addRule( new GameEntry( r, Bearing.TRIBORD ), inputs );
      addRule( new GameEntry( r, Bearing.BABORD ), inputs );
    }
    // Sorting runs before finish, so merged HORIZON entries sit unsorted at the end of each list.
    result.sortRules();
    result.finish();
    return result;
  }

  /**
   * Creates a fresh evaluator per call because results accumulate in the instance.
   */
  protected static EvaluationResult evaluateAll( final List inputs )
  {
    final RuleEvaluator evaluator = new RuleEvaluator();
    final EvaluationResult result = evaluator.evaluateRules( inputs );
    return result;
  }

  private static List flattenSignals( final List inputs )
  {
    try
    {
      final List flatten;
      // Lists with the same text share one cache entry, and the cached list instance itself is
      // returned.
      final String code = inputs.toString();
      final List cachedResult = ( List ) cache.get( code );
      if ( null != cachedResult )
      {
        return cachedResult;
      }

      // Flatten les feux composites
      flatten = new ArrayList();
      Iterator it = inputs.iterator();
      while ( it.hasNext() )
      {
        final InputEnum input = ( InputEnum ) it.next();
        if ( input instanceof FeuSuperposeEnum )
        {
          final FeuSuperposeEnum superpose = ( FeuSuperposeEnum ) input;
          // A superposed light or mark is replaced by its component list, so rule and user inputs
          // can be compared part by part.
          flatten.addAll( superpose.getFeuxList() );
        }
        else if ( input instanceof MarqueSuperposeeEnum )
        {
          final MarqueSuperposeeEnum superpose = ( MarqueSuperposeeEnum ) input;
          flatten.addAll( superpose.getMarquesList() );
        }
        else
        {
          flatten.add( input );
        }
      }
      cache.put( code, flatten );
      return flatten;
    }
    catch (final Exception e)
    {
      // Any failure yields an empty list, which is not cached.
      return new ArrayList();
    }
  }

  /**
   * For a composite rule, concatenates the inputs of each sub-rule at the same bearing and keeps
   * any duplicates.
   */
  private List getRuleInputs( final GameEntry se )
  {
    List ruleInputs = new ArrayList();

    // Use composite sub-rule signals
    if ( se.getRule().isComposite() )
    {
      final List subRules = ( List ) ValriraApplication.getInstance().getRuleComposite().get( se.getRule() );
      Iterator it2 = subRules.iterator();
      while ( it2.hasNext() )
      {
        final RegleEnum sub = ( RegleEnum ) it2.next();
        GameEntry subEntry = new GameEntry( sub, se.getOrientation() );
        ruleInputs.addAll( subEntry.getSignalInputs() );
      }
    }

    // Use simple rule signals
    else
    {
      ruleInputs = se.getSignalInputs();
    }
    return ruleInputs;
  }

  /**
   * Tries three tiers in order. An exact element match goes to matched. Otherwise, coverage of the
   * user inputs goes to accepted with a weight. Otherwise, the same check on flattened superposed
   * signals sends the entry to optional with a weight. An entry that passes none of these is
   * dropped.
   */
  private void tryAddRule( final GameEntry se, final List inputs )
  {
    final List ruleInputs = getRuleInputs( se );

    // Accept eaxctly matching rules
    if ( UiUtils.haveSameElements( ruleInputs, inputs ) && !result.getMatchedRules().contains( se ) )
    {
      result.getMatchedRules().add( se );
    }

    // Accept rules that cover the user inputs exactly
    else if ( UiUtils.containsAllElements( ruleInputs, inputs ) && !result.getAcceptedRules().contains( se ) )
    {
      se.setWeight( computeCountDelta( ruleInputs, inputs ) );
      result.getAcceptedRules().add( se );
    }

    // Lower prob: rules that are compatible with exact numbers
    else
    {
      final List allInputs = flattenSignals( inputs );
      if ( UiUtils.containsAllElements( flattenSignals( ruleInputs ), allInputs ) )
      {
        if ( result.getOptionalRules().contains( se ) )
        {
          return;
        }
        se.setWeight( computeCountDelta( ruleInputs, inputs ) );
        result.getOptionalRules().add( se );
      }
      else
      {
        return;
      }
    }
  }

  /**
   * simpleMode selects the single-tier check instead of the three tiers.
   */
  private void addRule( final GameEntry se, final List inputs )
  {
    if ( simpleMode )
    {
      addIfAllMatch( se, inputs );
    }
    else
    {
      tryAddRule( se, inputs );
    }
  }

  /**
   * Adds the entry to accepted when every user input appears among the rule's inputs. No weight is
   * set here, so it stays 0.
   */
  private void addIfAllMatch( final GameEntry se, final List inputs )
  {
    List ruleInputs = getRuleInputs( se );

    Iterator it = inputs.iterator();
    while ( it.hasNext() )
    {
      final InputEnum input = ( InputEnum ) it.next();
      if ( !ruleInputs.contains( input ) )
      {
        return;
      }
    }
    if ( !result.getAcceptedRules().contains( se ) )
    {
      result.getAcceptedRules().add( se );
    }
  }

  /**
   * Logs any exception and returns an empty result instead of throwing.
   */
  public static EvaluationResult evaluate( final List inputs )
  {
    try
    {
      EvaluationResult result = evaluateAll( inputs );
      return result;
    }
    catch (final Exception e)
    {
      Log.e( TAG, "Evaluation error : " + e.getMessage() );
    }
    return new EvaluationResult();
  }
}
