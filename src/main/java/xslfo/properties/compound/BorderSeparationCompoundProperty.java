/*
 * Holds border-separation as one property with two components, one for the inline-progression
 * direction and one for the block-progression direction. The constructor builds both components
 * with the same rendering context. The get method looks components up by numeric id, and a
 * specified value is copied into both components, so each direction starts with the same text.
 */
package xslfo.properties.compound;

import lanlenor.exceptions.LANLENORException;

import xslfo.constants.Ids;
import xslfo.interfaces.ACompoundProperty;
import xslfo.properties.Property;
import xslfo.properties.generated.BsepBlockProgressionDirectionProperty;
import xslfo.properties.generated.BsepInlineProgressionDirectionProperty;
import xslfo.renderer.RenderingContext;

/**
 * <p>Used only for the value for border-separation, which is a single Property with two values.</p>
 */
public abstract class BorderSeparationCompoundProperty extends Property implements ACompoundProperty
{
    private Property _inlineDirection;
  private Property _blockDirection;

  public BorderSeparationCompoundProperty(RenderingContext rc)
  {
    super(rc);
    _blockDirection= new BsepBlockProgressionDirectionProperty(rc);
    _inlineDirection = new BsepInlineProgressionDirectionProperty(rc);
    _type = 21;
  }

  /**
   * Id 259 selects the inline component and 260 the block component; any other id throws, naming
   * the property and the id's entry in Ids.names.
   */
  public Property get(int propId)
  {
    switch (propId)
    {
      case 259:
          return _inlineDirection;
      case 260:
          return _blockDirection;
      default:
          throw new LANLENORException("No attribute is called '"+getName()+"."+Ids.names[propId]);
    }
  }

  /**
   * The same string goes to both directions; the component properties do the parsing.
   */
  public void setSpecified(RenderingContext rc, String specified)
  {
      _blockDirection.setSpecified(rc, specified);
      _inlineDirection.setSpecified(rc, specified);
  }


}
