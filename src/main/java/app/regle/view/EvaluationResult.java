/*
 * Collects the GameEntry candidates that RuleEvaluator finds for a set of user inputs into three
 * lists: exact matches, accepted and optional. It also offers counts, sorting and a merge step
 * over them. The evaluator fills the lists through the getters, then calls sortRules and finish in
 * that order. Any Horizon entry that finish creates is therefore appended after the already sorted
 * entries.
 */
package app.regle.view;

import com.xf.valrira.moteur.source.RegleEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Output for rule evaluator
 */
public class EvaluationResult
{
  /**
   * Raw lists of GameEntry; the getters hand out these same instances, and that is how the
   * evaluator fills them.
   */
  private final List optionalRules = new ArrayList();
  private final List acceptedRules = new ArrayList();
  private final List matchedRules = new ArrayList();

  /**
   * Replaces a rule seen from all four of FACE, TRIBORD, BABORD and ARRIERE with one HORIZON
   * entry. Example: rule R present in all four, with ARRIERE weighing 1.5, becomes a single
   * R/HORIZON entry of weight 1.5 added at the end of the list. A rule seen from only three
   * bearings is left as is.
   */
  private void addHorizonRules( final List rules )
  {
    final Map counts = new HashMap();

    for ( Object obj : rules )
    {
      final GameEntry se = ( GameEntry ) obj;
      if ( (se.getOrientation() == Bearing.FACE) || (se.getOrientation() == Bearing.TRIBORD) || (se.getOrientation() == Bearing.BABORD)
              || (se.getOrientation() == Bearing.ARRIERE) )
      {
        if ( !counts.containsKey( se.getRule() ) )
        {
          counts.put( se.getRule(), 1 );
        }
        else
        {
          counts.put( se.getRule(), (Integer) counts.get( se.getRule() ) + 1 );
        }
      }
    }
    // Iterates the count map, not the list, so removing entries from rules below does not disturb
    // this loop.
    Iterator it = counts.keySet().iterator();
    while ( it.hasNext() )
    {
      final RegleEnum rule = ( RegleEnum ) it.next();
      // Got all four orientations
      if ( (Integer) counts.get( rule ) == 4 )
      {
          // Entries are located through GameEntry.equals, which compares rule and bearing only.
          removeRule( new GameEntry( rule, Bearing.FACE ), rules );
          removeRule( new GameEntry( rule, Bearing.TRIBORD ), rules );
          removeRule( new GameEntry( rule, Bearing.BABORD ), rules );
          // Only the ARRIERE entry's weight is carried to the merged entry; the other three
          // weights are discarded.
          float weight = removeRule( new GameEntry( rule, Bearing.ARRIERE ), rules );
          // Add a Horizon rule
          GameEntry horizon = new GameEntry( rule, Bearing.HORIZON );
          horizon.setWeight( weight );
          rules.add( horizon );
      }
    }
  }

  /**
   * Counts rules, not entries: FACE and BABORD of the same rule count as one.
   */
  private int countDistinctRules( final List rules )
  {
    final Set s = new HashSet();
    Iterator it = rules.iterator();
    while ( it.hasNext() )
    {
      GameEntry se = ( GameEntry ) it.next();
      s.add( se.getRule() );
    }
    return s.size();
  }

  // Prefer simple rules
  private static int compareComposite( final GameEntry se1, final GameEntry se2 )
  {
    // Boolean.compare orders false before true, so non-composite rules come first.
    // Collections.sort is stable, so ties keep the order in which the evaluator added them.
    return Boolean.compare( se1.getRule().isComposite(), se2.getRule().isComposite() );
  }

  // Put high weight at end
  private static int compareWeightAsc( final GameEntry se1, final GameEntry se2 )
  {
    return Float.compare( se1.getWeight(), se2.getWeight() );
  }

  // Put high weight at end
  private static int compareWeightDesc( final GameEntry se1, final GameEntry se2 )
  {
    return Float.compare( se1.getWeight(), se2.getWeight() );
  }

  // Removes rule from list if exists and return the weight
  private float removeRule( final GameEntry searchRule, final List rules )
  {
    // Returns 0f when no entry with this rule and bearing is in the list.
    int pos = rules.indexOf( searchRule );
    if ( pos < 0 )
    {
      return 0f;
    }
    GameEntry existing = ( GameEntry ) rules.remove( pos );
    return existing.getWeight();
  }

  public void finish()
  {
    addHorizonRules( matchedRules );
    addHorizonRules( acceptedRules );
    addHorizonRules( optionalRules );
  }

  public int countOptionalRules()
  {
    return countDistinctRules( optionalRules );
  }

  /**
   * Sums the per-list distinct counts, so a rule present in two lists is counted twice.
   */
  public int countAllRules()
  {
    return countOptionalRules() + countAcceptedRules() + countMatchedRules();
  }

  public int countAcceptedRules()
  {
    return countDistinctRules( acceptedRules );
  }

  public int countMatchedRules()
  {
    return countDistinctRules( matchedRules );
  }

  public List getOptionalRules()
  {
    return optionalRules;
  }

  public List getAcceptedRules()
  {
    return acceptedRules;
  }

  public List getMatchedRules()
  {
    return matchedRules;
  }

  public boolean hasRules()
  {
    if ( matchedRules.size() > 0 )
    {
      return true;
    }
    if ( acceptedRules.size() > 0 )
    {
      return true;
    }
    if ( optionalRules.size() > 0 )
    {
      return true;
    }
    return false;
  }

  public void sortRules()
  {
    // Sort matched rules, simple ones first
    Collections.sort( matchedRules, ( Comparator<GameEntry> ) ( GameEntry se1, GameEntry se2 ) -> compareComposite( se1, se2 ) );

    // Sort accepted rules by weight, low first
    Collections.sort( acceptedRules, ( Comparator<GameEntry> ) ( GameEntry se1, GameEntry se2 ) -> compareWeightAsc( se1, se2 ) );

    // Sort optional ones by weight, low first
    Collections.sort( optionalRules, ( Comparator<GameEntry> ) ( GameEntry se1, GameEntry se2 ) -> compareWeightDesc( se1, se2 ) );
  }

  @Override
  public String toString()
  {
    // Sizes of the matched, accepted and optional lists, e.g. "2/0/5".
    return matchedRules.size() + "/" + acceptedRules.size() + "/" + optionalRules.size();
  }
}
