/*
 * Holds the user's ordered list of signal inputs and decides whether a new input may join it. An
 * input is refused when it would mix day marks with night lights. Otherwise it is accepted only if
 * a trial evaluation of the extended list still yields at least one rule. As a filter, it asks for
 * rules once any input is present.
 */
package app.regle.view;

import com.xf.valrira.moteur.input.FeuEnum;
import com.xf.valrira.moteur.input.FeuSuperposeEnum;
import com.xf.valrira.moteur.input.InputEnum;
import com.xf.valrira.moteur.input.MarqueEnum;
import com.xf.valrira.moteur.input.MarqueSuperposeeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import item.ItemType;
import regle.RegleFilter;

/**
 * User-selected list of navigation light to filter on.
 *
 */
public class InputSelection implements RegleFilter
{
  private final List inputs = new ArrayList();

  public List<InputEnum> getInputs()
  {
    return inputs;
  }

  /**
   * Always succeeds; duplicates are kept as separate entries.
   */
  public synchronized boolean addInput( final InputEnum input )
  {
    inputs.add( input );
    return true;
  }

  /**
   * Returns false on an empty list; otherwise drops the most recent input.
   */
  public synchronized boolean removeLastInput()
  {
    if ( inputs.size() == 0 )
    {
      return false;
    }
    inputs.remove( inputs.size() - 1 );
    return true;
  }

  public synchronized boolean clearInputs()
  {
    inputs.clear();
    return true;
  }

  /**
   * Checks if input is compatible with current selection.
   */
  public boolean canAddInput( final InputEnum newIn )
  {
    // An empty selection skips the day/night check. With inputs present, an all-day selection
    // refuses lights and any night input refuses marks.
    if ( getInputs().size() > 0 )
    {
      if ( isDayOnly() )
      {
        if ( newIn instanceof FeuEnum || newIn instanceof FeuSuperposeEnum )
        {
          return false;
        }
      }
      else if ( newIn instanceof MarqueEnum || newIn instanceof MarqueSuperposeeEnum )
      {
        return false;
      }
    }
    // Works on a copy so the trial evaluation leaves the selection unchanged.
    final List allInputs = new ArrayList( inputs );
    allInputs.add( newIn );
    EvaluationResult result = RuleEvaluator.evaluateAll( allInputs );
    return result.hasRules();
  }

  /**
   * Valid when the inputs are all shapes (by day) or all lights (by night).
   */
  public boolean isValid()
  {
    Iterator it = inputs.iterator();
    while ( it.hasNext() )
    {
      // Example: [day mark, night light] makes isDayOnly false, so the day mark mismatches and the
      // selection is invalid.
      if ( ( ( InputEnum ) it.next() ).isJourInput() != isDayOnly() )
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Inputs ask for rules; no inputs ask for nothing yet.
   */
  @Override
  public Set<ItemType> getTypes()
  {
    return inputs.isEmpty() ? Collections.<ItemType>emptySet() : EnumSet.of( ItemType.REGLE );
  }

  // Checks if all signals are daytime
  public boolean isDayOnly()
  {
    // Vacuously true for an empty list.
    Iterator it = inputs.iterator();
    while ( it.hasNext() )
    {
      InputEnum input = ( InputEnum ) it.next();
      if ( !input.isJourInput() )
      {
        return false;
      }
    }
    return true;
  }

  @Override
  public String toString()
  {
      StringBuilder sb = new StringBuilder();
      Iterator it = inputs.iterator();
      while (it.hasNext())
      {
          InputEnum input = (InputEnum) it.next();
          sb.append(input.toString());
      }
      return sb.toString();
  }
}
