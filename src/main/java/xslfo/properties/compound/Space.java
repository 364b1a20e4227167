/*
 * Models a space value made of minimum, optimum, maximum, conditionality and precedence
 * components, all created and initialised in the constructor. A specified value is stored on the
 * compound and copied into the three range components. Individual components are reached by id or
 * by the getters. After a component is set, postSetSortingOfMinOptMax can copy a negative maximum
 * into an optimum that is still zero.
 */
package xslfo.properties.compound;

import system.Trace;

import lanlenor.exceptions.LANLENORException;

import xslfo.properties.Property;
import xslfo.properties.generated.SpaceMaximumProperty;
import xslfo.properties.generated.SpaceMinimumProperty;
import xslfo.properties.generated.SpaceOptimumProperty;
import xslfo.properties.generated.SpacePrecedenceProperty;
import xslfo.properties.generated.SpaceRetainProperty;
import xslfo.renderer.RenderingContext;

public abstract class  Space  extends  Property
{
    private SpaceMinimumProperty _minimum;
  private SpaceMaximumProperty _maximum;
  private SpaceOptimumProperty _optimum;
    private SpaceRetainProperty _conditionality;
    private SpacePrecedenceProperty _precedence;

  /**
   * The refers value is passed to the three range components before they are initialised;
   * conditionality and precedence do not receive it.
   */
  public Space(RenderingContext rc, int refers)
    {
        super(rc);
        _minimum= new SpaceMinimumProperty(rc);
        _minimum.setRefersTo(refers);
        _minimum.initialise(rc);
        _maximum= new SpaceMaximumProperty(rc);
        _maximum.setRefersTo(refers);
        _maximum.initialise(rc);
        _optimum= new SpaceOptimumProperty(rc);
        _optimum.setRefersTo(refers);
        _optimum.initialise(rc);
        _conditionality = new SpaceRetainProperty(rc);
        _conditionality.initialise(rc);
        _precedence= new SpacePrecedenceProperty(rc);
        _precedence.initialise(rc);
    }
    public void dumpAttributes(){
        Trace.WriteLine("name:"+getName()+" specified:"+getSpecified());
        Trace.write("      "+getName()+".minimum ");_minimum.dumpAttributes();
        Trace.write("      "+getName()+".optimum ");_optimum.dumpAttributes();
        Trace.write("      "+getName()+".maximum ");_maximum.dumpAttributes();
        Trace.write("      "+getName()+".conditionality ");_conditionality.dumpAttributes();
        Trace.write("      "+getName()+".precedence ");_precedence.dumpAttributes();
    }

    public Property getMimimum()
    {
        return _minimum;
    }

    public Property getMaximum()
    {
        return _maximum;
    }

    public Property getOptimum()
    {
        return _optimum;
    }
/**
 * @param propId id of the component
 * @return the component property
 */
  public Property get(int propId)
  {
    // Id 193 returns precedence; ids 281 to 284 return minimum, maximum, optimum and
    // conditionality.
    switch(propId)
    {
        case 193:
            return _precedence;
      case 281:
        return _minimum;
      case 282:
          return _maximum;
          case  283:
          return _optimum;
          case 284:
          return _conditionality;
      default:
        throw new LANLENORException("No such attribute '"+propId+"'");
    }
  }

/**
 * Calls the parent, then passes the value on to minimum, maximum and optimum.
 */
    public void setSpecified(RenderingContext rc, String specified)
    {
        super.setSpecified(rc, specified);
        _minimum.setSpecified(rc, specified);
        _maximum.setSpecified(rc, specified);
        _optimum.setSpecified(rc, specified);
    }
    /**
     * When maximum has just been set to a negative value while optimum is still 0,
     * optimum takes the maximum value.
     */
    public void postSetSortingOfMinOptMax(RenderingContext context, Property wasJustSet)
    {
      String min = null;
      String opt  = null;
      // Any exception from reading or setting components is swallowed, so the call ends with no
      // adjustment made.
      try
      {
        // The strings are read with a null context.
        min = _minimum.getString(null);
        opt = _optimum.getString(null);
        String max = _maximum.getString(null);
        // An optimum that was just set explicitly is never overwritten here; only setting maximum
        // can trigger the copy.
        if(wasJustSet!=_optimum)
        {
            if(wasJustSet==_maximum  && "0".equals(opt))
            {
                if(max!=null)
                {
                    // For example, maximum set to -3pt while optimum reads 0 makes optimum -3pt;
                    // maximum 5pt leaves optimum at 0.
                    if(max.startsWith("-"))
                    {
                        _optimum.setSpecified(context, max);//force optimum to take maximum
                    }
                }
            }
        }
      }
      catch(Exception e)
      {
          //not able to do any adjustment for some reason
      }
    }

}
