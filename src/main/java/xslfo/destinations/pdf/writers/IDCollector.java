/*
 * Records a formatting object's id and index-key string properties with the page's rendering
 * context, each saved with the logical page number. Subclasses call collectIds before drawing each
 * object. For an id it also places an empty placeholder text object at the object's area position,
 * unless the page already holds one for that id.
 */
package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;
import lanlenor.destinations.pdf.TextObject;

import xslfo.logical.LogicalPage;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.PageSequence;
import xslfo.renderer.PDFRenderingContext;
import xslfo.renderer.RenderingContext;

public class IDCollector {
	protected void collectIds(PDFPage p, ObjectWithAttributes a) {
		collectIdAttributes(p, a);
		collectIndexKeyAttributes(p, a);
	}
	
	protected void collectIndexKeyAttributes(PDFPage p, ObjectWithAttributes a) {
		if (a.hasProperty((short) 222)) {
			String s = a.get((short) 222).getString(a);
				
			// A null or empty value records nothing.
			if (s != null && s.length() > 0)
			{
				int pageNumber = p.getLogical().getLogicalPageNumber();
				// The flag is true for an unsplit object or the leading part of a split one, and
				// false for continuation parts.
				if (a.hasNotBeenSplit() || a.isLeadingPart()) {
					p.getRC().saveIndexEntry(s, pageNumber, true);
				} else {
					p.getRC().saveIndexEntry(s, pageNumber, false);
				}
			}
		}
	}
	
	protected void collectIdAttributes(PDFPage p, ObjectWithAttributes a) {
		if (a.hasProperty((short) 221)) {
			String s = a.get((short) 221).getString(a);
			if (s != null && s.length() > 0)
			{
				LogicalPage lp = p.getLogical();
				if (lp != null) {
					int pageNumber = lp.getLogicalPageNumber();
					RenderingContext rc = p.getRC();
					// The object number stays 0 when the logical page has no page sequence.
					long ono = 0;
					PageSequence ps = lp.getPageSequence();
					if (ps != null)
						ono = ps.getObjectNumber();
					rc.saveId(s, pageNumber, ono);
					
					// See if an object already exists for this ID.  If not, create an empty text object with
					// the correct coordinates.
					if (!p.emptyTextObjectExistsForId(s))
					{
						TextObject to = createDummyTextObject(p.getRC());
						// Area coordinates are divided by 1000 for the placed fields, so area_x
						// 72000 gives 72.0, while setXY receives the raw values.
						to._placedX = a.area_x / 1000.0f;
						to._placedY = a.area_y / 1000.0f;
						to.setXY(a.area_x, a.area_y);
						to.setAttributeSource(rc, a);
						p.addEmptyTextObject(s, to);
					}
				}
			}
		}
	}

	/**
	 * Builds a 12-point text object in the fallback font with priority 1 and no attribute source;
	 * the caller then sets its position and source.
	 */
	private TextObject createDummyTextObject(RenderingContext rc) {
		int priority = 1;
		
		TextObject x = new TextObject(12.0f, rc.getFallbackFont(), priority);
		PDFRenderingContext r = (PDFRenderingContext)rc;
		
		x.setAttributeSource(rc, null);
		
		return x;
	}
}
