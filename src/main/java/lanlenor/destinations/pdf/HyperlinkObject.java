package lanlenor.destinations.pdf;


import lanlenor.destinations.pdf.primitives.PrimitiveArrayOfFloats;
import lanlenor.destinations.pdf.primitives.PrimitiveArrayOfInts;
import lanlenor.destinations.pdf.primitives.PrimitiveDictionary;
import lanlenor.destinations.pdf.primitives.PrimitiveString;
import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

/**
 * The link annotation of an fo:basic-link with an external-destination.
 * A destination of the form "#name" links inside the document (a /Dest
 * to the named destination), any other destination becomes a /URI action.
 * The active rectangle encloses all the words placed in the link.
 */
public class HyperlinkObject extends Annotation {

	public HyperlinkObject(int number) {
		super(number);
	}

	/**
	 * Subtype and Rect are set first, but the annotation is only handed out in objs when a source
	 * and a non empty destination exist.
	 */
	public void makePDFObjects(RenderingContext rc, GenericList objs) {
		addEntry(Names.SUBTYPE, Names.LINK);

		addEntry(Names.RECT, new PrimitiveArrayOfFloats(getCorners()));

		ObjectWithAttributes source = getSource();
		if (source == null) {
			return;
		}

		// external-destination
		String url = null;
		if (source.hasProperty((short) 159)) {
			url = stripUrl(source.get((short) 159).getString(source));
		}
		if (url == null || url.length() == 0) {
			Logger.getLogger().warning("fo:basic-link has an empty external-destination attribute");
			return;
		}

		// A PDF Border array holds corner radius, corner radius and width; all zeros draws no
		// border.
		int[] border = new int[3];
		if (rc.getUserAgent().LinkShowBorders) {
			border[0] = 12;
			border[1] = 12;
			border[2] = 1;
		}
		addEntry(Names.BORDER, new PrimitiveArrayOfInts(border));

		// "#intro" becomes /Dest (intro), a named destination inside this document.
		if (url.startsWith("#")) {
			addEntry(Names.DEST, new PrimitiveString(this, url.substring(1)));
		} else {
			PrimitiveDictionary action = new PrimitiveDictionary();
			action.addEntry(Names.TYPE, Names.ACTION);
			action.addEntry(Names.S, Names.URI);
			action.addEntry(Names.URI, new PrimitiveString(this, url));
			addEntry(Names.A, action);
		}
		objs.add(new RenderedObject(rc, this));
	}

	/**
	 * takes the uri out of a uri-specification: url('...'), url("...") or url(...)
	 */
	private static String stripUrl(String spec) {
		if (spec == null) {
			return null;
		}
		String s = spec.trim();
		if (s.startsWith("url(") && s.endsWith(")")) {
			s = s.substring(4, s.length() - 1).trim();
			if (s.length() >= 2) {
				char q = s.charAt(0);
				if ((q == '\'' || q == '"') && s.charAt(s.length() - 1) == q) {
					s = s.substring(1, s.length() - 1);
				}
			}
		}
		return s;
	}
}
