/*
 * Holds a border width that carries a conditionality component alongside its own length. The
 * property itself stores the length, so get returns this for the length id. When setSpecified is
 * called, the keywords thin, medium and thick are turned into the user agent's configured widths
 * before the text is parsed as a length. Conditionality is initialised in the constructor and is
 * changed only when the text is not accepted as a length.
 */
package xslfo.properties.compound;

import system.Trace;

import lanlenor.exceptions.LANLENORException;

import xslfo.interfaces.ACompoundProperty;
import xslfo.properties.Property;
import xslfo.properties.bases.LengthPercentage;
import xslfo.properties.generated.LengthConditionalConditionalityProperty;
import xslfo.renderer.RenderingContext;

public abstract class  BorderWidthLengthConditionalProperty  extends  Property implements ACompoundProperty
{
    private LengthConditionalConditionalityProperty _retain;

  public BorderWidthLengthConditionalProperty(RenderingContext rc)
    {
        super(rc);
        _retain = new LengthConditionalConditionalityProperty(rc);
        _retain.initialise(rc);
        _type=20;
    }

    public boolean retain()
    {
        return _retain.getBool();
    }

    /**
     * Id 284 returns the conditionality component and 285 returns this object, which holds the
     * length; any other id throws.
     */
    public Property get(int propId)
    {
        switch(propId)
        {
            case 284:
                return _retain;
            case  285:
                return this;
            default:
                throw new LANLENORException("No attribute is called '"+getName()+"."+propId);
        }
    }

    public void setSpecified(RenderingContext rc, String specified)
    {

        // With a null rendering context the keyword is not replaced and goes on to length parsing
        // unchanged.
        if("thin".equals(specified))
        {
            if(rc!=null)
                specified=rc.getUserAgent().BorderWidthThin;
        }
        else if("medium".equals(specified))
        {
            if(rc!=null)
                specified=rc.getUserAgent().BorderWidthMedium;
        } else if("thick".equals(specified))
        {
            if(rc!=null)
                specified=rc.getUserAgent().BorderWidthThick;
        }
        // A value accepted as a length returns early, so conditionality keeps whatever value it
        // already had; only text that is not a length resets conditionality to discard.
        if(LengthPercentage.setIfLength(this, specified))
            return;
        _retain.setSpecified(rc, "discard");
    }
    public void dumpAttributes(){
        Trace.WriteLine("name:"+getName()+" specified:"+getSpecified()+" "+_type);
        Trace.write("      "+getName()+".conditionality");_retain.dumpAttributes();
    }
}
