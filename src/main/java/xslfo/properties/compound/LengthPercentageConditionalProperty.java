/*
 * Holds a length or percentage plus a conditionality component. When a value is specified,
 * conditionality is reset and then the text is tried as a length and afterwards as a percentage.
 */
package xslfo.properties.compound;

import lanlenor.exceptions.LANLENORException;

import xslfo.interfaces.ACompoundProperty;
import xslfo.properties.Property;
import xslfo.properties.bases.LengthPercentage;
import xslfo.properties.generated.LengthConditionalConditionalityProperty;
import xslfo.renderer.RenderingContext;

public abstract class LengthPercentageConditionalProperty extends Property implements ACompoundProperty
{
    private LengthConditionalConditionalityProperty _retain;

  public LengthPercentageConditionalProperty(RenderingContext rc)
    {
        super(rc);
        _retain= new LengthConditionalConditionalityProperty(rc);
        _type=19;
    }

    public boolean retain()
    {
        return _retain.getBool();
    }

    /**
     * Id 284 returns conditionality and 285 returns this object, which holds the length or
     * percentage; other ids throw.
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
        // Conditionality is reset to discard before any parsing, so it is reset even when the text
        // turns out to be neither form.
        _retain.setSpecified(rc, "discard");
        // Length is tried before percentage; the first helper that accepts the text ends the
        // method.
        if(LengthPercentage.setIfLength(this, specified))
            return;
        if(LengthPercentage.setIfPercentage(this, specified))
            return;
        }
}
