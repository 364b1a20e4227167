package xslfo.xml.tags.ibex;

import system.Convert;

import lanlenor.logging.Logger;
import lanlenor.logical.ImageMaskRGB;

import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FOInlineGraphic;
import xslfo.logical.ObjectWithAttributes;
import xslfo.utils.XMLContext;
import xslfo.xml.tags.Tag;

//==================================================================
/**
 * Class IbexMaskTag
 * Represents a mask tag (allows you to transparently cut away certain colours from an image)
 */
public class IbexMaskTag extends Tag
{
    /**
     * Method start
     * Sets up the color mask for images and defines the ranges that will be rendered transparent
     * eg if <ibex:mask red-min="200" red-max="255" blue-min="0" blue-max="55" green-min="10" green-max="80"/>
     * is added to an fo:external-graphic then any pixel in the image that satisfies these conditions will not be rendered
     * So for example  in the above case:
     * any pixel that has a red value >= 200 and <= 255
     * and a blue value >= 0 and <= 55
     * and a green value >= 10 and <= 80 //eg a kind of salmon color
     * will not be rendered
     *
     * add ImageMaskRGB to current FOInlineGraphic
     */
    public void start(XMLContext context, GenericMap attrs) 
    {
        // Only the top of the stack is checked, so the mask must be an immediate child of the
        // graphic.
        ObjectWithAttributes o = context.peek();

        boolean foundImageGraphic = (o instanceof FOInlineGraphic);

        // On this path nothing is set on the document either.
        if (!foundImageGraphic)
        {
            Logger.getLogger().warning("found an ibex:mask element not inside an fo:external-graphic element");
            return;
        }

        FOInlineGraphic out = (FOInlineGraphic)o;

        // The defaults span 0 to 255 on every channel, so an omitted bound leaves that side of the
        // channel open. For example, giving only red-min="200" keeps red at 200..255 and green and
        // blue at 0..255.
        ImageMaskRGB mask = new ImageMaskRGB();
        mask.redMax   = 255;
        mask.greenMax = 255;
        mask.blueMax  = 255;
        mask.redMin   = 0;
        mask.greenMin = 0;
        mask.blueMin  = 0;

        // One try covers all six attributes. A bad value stops parsing there: earlier channels
        // keep their parsed values and later ones keep the defaults. Parsed values are stored as
        // given, with no clamping to 0..255 and no check that min is at most max.
        try
        {
			String temp = attrs.getString("red-min");
            if (temp != null && temp.length() > 0)
                mask.redMin = Convert.ToInt32(temp);

            temp = attrs.getString("red-max");
            if (temp != null && temp.length() > 0)
                mask.redMax = Convert.ToInt32(temp);

            temp = attrs.getString("green-min");
            if (temp != null && temp.length() > 0)
                mask.greenMin = Convert.ToInt32(temp);

            temp = attrs.getString("green-max");
            if (temp != null && temp.length() > 0)
                mask.greenMax = Convert.ToInt32(temp);

            temp = attrs.getString("blue-min");
            if (temp != null && temp.length() > 0)
                mask.blueMin = Convert.ToInt32(temp);

            temp = attrs.getString("blue-max");
            if (temp != null && temp.length() > 0)
                mask.blueMax = Convert.ToInt32(temp);
        }
        catch (Exception ex)
        {
            Logger.getLogger().warning("exception setting attribute of mask from ibex:mask element",ex);
        }
        // Set even after a parse failure, using whatever bounds were read before it.
        out.setMask(mask);
        
        if( context.document != null )
        {
            context.document.createProperties(context, attrs);
            context.document.setPageMode(attrs);
        }
    } // start

    /**
     * Method end
     * End ibex:mask element
     *
     */
    public void end(XMLContext context) {} // end

} // IbexMaskTag
