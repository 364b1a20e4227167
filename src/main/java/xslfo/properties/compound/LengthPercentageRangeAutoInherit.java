/*
 * Holds a length, percentage, auto or inherit value that also has minimum, optimum and maximum
 * range components. The constructor creates and initialises the three components. Lookup by id
 * returns a component, and a specified value is copied to all three. The compound's own value
 * comes from the inherited length-percentage-auto-inherit handling.
 */
package xslfo.properties.compound;

import system.Trace;

import lanlenor.exceptions.LANLENORException;

import xslfo.interfaces.ACompoundProperty;
import xslfo.properties.Property;
import xslfo.properties.bases.LengthPercentageAutoInherit;
import xslfo.properties.generated.RangeMaximumProperty;
import xslfo.properties.generated.RangeMinimumProperty;
import xslfo.properties.generated.RangeOptimumProperty;
import xslfo.renderer.RenderingContext;

public abstract class  LengthPercentageRangeAutoInherit extends LengthPercentageAutoInherit implements ACompoundProperty
{
  private RangeMaximumProperty _maximum;
  private RangeOptimumProperty _optimum;
  private RangeMinimumProperty _minimum;

  public LengthPercentageRangeAutoInherit(RenderingContext rc)
  {
        super(rc);
      _maximum = new RangeMaximumProperty(rc);
      _optimum = new RangeOptimumProperty(rc);
      _minimum =new RangeMinimumProperty(rc);
      _maximum.initialise(rc);
      _minimum.initialise(rc);
      _optimum.initialise(rc);
  }


  /**
   * Ids 281, 282 and 283 map to minimum, maximum and optimum; any other id throws.
   */
  public Property get(int propId)
  {
      switch(propId)
      {
         case 281:
           return _minimum;
          case 282:
              return _maximum;
          case 283:
              return _optimum;
          default:
              throw new LANLENORException("No attribute is called '"+getName()+"."+propId);
      }
  }

  /**
   * The parent's setSpecified is not called here, so this method only changes the three range
   * components.
   */
  public void setSpecified(RenderingContext rc , String specified)
  {
      _maximum.setSpecified(rc, specified);
      _minimum.setSpecified(rc, specified);
      _optimum.setSpecified(rc, specified);
  }
    /**
     * Prints the compound line, then the components in minimum, optimum, maximum order.
     */
    public void dumpAttributes(){
        Trace.WriteLine("name:"+getName()+" specified:"+getSpecified());
        Trace.write("      "+getName()+".minimum ");_minimum.dumpAttributes();
        Trace.write("      "+getName()+".optimum ");_optimum.dumpAttributes();
        Trace.write("      "+getName()+".maximum");_maximum.dumpAttributes();
    }
}
