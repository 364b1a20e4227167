/*
 * Attribute-holding object for a color profile, adding nothing beyond its constructor.
 */
package xslfo.formattingobjects;

import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public class ColorProfile
    extends ObjectWithAttributes {


    public ColorProfile(RenderingContext rc)
    {
        super(rc);
    }

}
