/*
 * Builds an inline graphic for fo:external-graphic: reads the source property, strips a url(...)
 * wrapper with a regex, asks the rendering context for the image at that location and, when one
 * comes back, attaches it and appends the graphic to the current text destination. The element is
 * pushed in every case, even with no source or no image.
 */
package xslfo.xml.tags;

import system.TypeHelper;

import lanlenor.logging.Logger;
import lanlenor.logical.LogicalImage;

import xslfo.collections.GenericMap;
import xslfo.constants.Ids;
import xslfo.formattingobjects.FOCompositeBlock;
import xslfo.formattingobjects.FOInlineGraphic;
import xslfo.logical.ObjectWithAttributes;
import xslfo.regex.RegexWrapper;
import xslfo.renderer.RenderingContext;
import xslfo.utils.RegexFactory;
import xslfo.utils.XMLContext;

public class ExternalGraphicTag extends Tag {
	public void start(XMLContext ec, GenericMap attributes) {
		FOInlineGraphic fobject = new FOInlineGraphic(ec.rc);
		fobject.setProperties_ZOrder_Parent(attributes, ec);

		ObjectWithAttributes blk = ec.saxloaderimpl.getGoingBackUpStack(TypeHelper.typeof(FOCompositeBlock.class));

		// Only a warning; the graphic is still processed outside a composite block.
		if (blk == null) {
			Logger.getLogger().warning("found an fo:external-graphic not inside an fo:block");
		}

		String graphicLocation = fobject.get((short) 228).getString(fobject);

		if (graphicLocation == null) {
			String msg = "fo:external-graphic element has no " + Ids.names[228] + " attribute";

			Logger.getLogger().warning(msg);
		} else {
			// Group 1 captures an optional opening quote and \1 demands the same character before
			// the closing parenthesis, so group 2 holds the location: url('a.png') and url(a.png)
			// both yield a.png.
			String regex = "^url\\(\\s*(['|\"]?)(.*)\\1\\s*\\)$";
			RegexWrapper rw = RegexFactory.make(regex);

			String uri = "";
			if (rw.IsMatch(graphicLocation)) {
				uri = rw.execute(graphicLocation).value(0, 2);	// Group 2 is the file path or URL
			} else {
				String msg = " an fo:external-graphic element has a 'src' attribute '" + graphicLocation 
					+ "' which does not match regular the regular expression '" + regex + "')";
				Logger.getLogger().warning(msg);
				msg = "From the specification, the src attribute should be a <uri-specification> : i.e. A sequence of "
					+ "characters that is \"url(\", followed by optional white space, followed by an optional single "
					+ "quote (') or double quote (\") character, followed by a URI reference as defined in [RFC2396], followed by an optional "
					+ "single quote (') or double quote (\") character, followed by optional white space, followed by \")\". "
					+ "The two quote characters must be the same and must both be present or absent. If the URI reference contains a "
					+ "single quote, the two quote characters must be present and"
					+ "be double quotes.";
				Logger.getLogger().warning(msg);
				// A value that does not match is used whole as the location, so a bare a.png still
				// loads.
				uri = graphicLocation;
			}

			RenderingContext c = ec.assembler.getRC();
			// -1 is passed when the resolution property is absent or cannot be read as an integer,
			// since getInteger failures are swallowed.
			int imageResolution = -1;
			if (fobject.hasProperty((short) 268)) {
				try {
					imageResolution = fobject.get((short) 268).getInteger();
				} catch (Exception e) {}
			}
			// A null result leaves the graphic without an image and outside any text destination,
			// though it is still pushed below.
			LogicalImage gdata = c.getImage(uri, imageResolution, attributes);

			if (gdata != null) {
				fobject.setImage(gdata);
				// The same location string serves as both the logical name and the file name of
				// the image.
				gdata.setLogicalName(uri);
				gdata.setFileName(uri);
				ec.saxloaderimpl.appendInlineToCurrentTextDestination(fobject);
			}
		}

		ec.push(fobject);
	}

}
