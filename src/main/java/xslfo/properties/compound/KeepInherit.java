/*
 * Groups the three keep components, within-line, within-column and within-page, under one
 * property. The constructor creates all three and then initialises each one. A single specified
 * value is copied into every component, and lookups by id or through the typed getters return the
 * same component objects.
 */
package xslfo.properties.compound;

import system.Trace;

import lanlenor.exceptions.LANLENORException;

import xslfo.interfaces.ACompoundProperty;
import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public  abstract class KeepInherit extends Property implements ACompoundProperty
{

    private KeepWithinLineProperty _withinLine;
    private KeepWithinColumnProperty _withinColumn;
    private KeepWithinPageProperty _withinPage;

  public KeepInherit(RenderingContext rc)
  {
    super(rc);
      _withinLine= new KeepWithinLineProperty(rc);
      _withinColumn = new KeepWithinColumnProperty(rc);
      _withinPage = new KeepWithinPageProperty(rc);
      // The type code is set before the components are initialised; all three components are built
      // before any is initialised.
      _type= 1;
      _withinLine.initialise(rc);
      _withinColumn.initialise(rc);
      _withinPage.initialise(rc);
  }





  /**
   * Ids 278, 279 and 280 map to column, page and line; any other id throws with the id in the
   * message.
   */
  public Property get(int propId)
  {
    switch(propId)
    {
      case 278:
        return _withinColumn;
      case 279:
        return _withinPage;
      case 280:
        return _withinLine;
      default:
        throw new LANLENORException("No such attribute '"+propId+"'");
    }
  }


      /**
   * Passes the value on to the within-line, within-page and within-column components.
   */
  public void setSpecified(RenderingContext rc, String specified)
    {
        _withinLine.setSpecified(rc, specified);
        _withinPage.setSpecified(rc, specified);
        _withinColumn.setSpecified(rc, specified);

    }


    public KeepWithinLineProperty getWithinLine()
    {
        return _withinLine;
    }
    public KeepWithinColumnProperty getWithinColumn()
    {
        return _withinColumn;
    }
    public KeepWithinPageProperty getWithinPage()
    {
        return _withinPage;
    }
    /**
     * Writes the compound's own name and specified value, then each component's details in page,
     * column, line order.
     */
    public void dumpAttributes(){
        Trace.WriteLine("name:"+getName()+" specified:"+getSpecified());
        Trace.write("      "+getName()+".within-page ");_withinPage.dumpAttributes();
        Trace.write("      "+getName()+".within-column ");_withinColumn.dumpAttributes();
        Trace.write("      "+getName()+".within-line ");_withinLine.dumpAttributes();
    }
}
