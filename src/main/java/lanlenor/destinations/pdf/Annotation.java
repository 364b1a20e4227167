/*
 * Base class for PDF annotation dictionaries. The constructor marks the dictionary as an
 * annotation, and callers then add placement records. Subclasses turn these into PDF objects
 * through makePDFObjects, using getCorners for the covering rectangle. The record list stays null
 * until the first add, so every reader checks for null.
 */
package lanlenor.destinations.pdf;

import java.util.Iterator;

import lanlenor.interfaces.IHasSource;

import xslfo.collections.GenericList;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

public abstract class Annotation extends PDFDictionary implements IHasSource
{
	/** this is the list of placement records which hold the info for each link place.*/
	private GenericList _placementRecords;
	private ObjectWithAttributes _source;

	public void setAttributeSource(ObjectWithAttributes src){ _source = src;}

	@Override
	public ObjectWithAttributes getSource() { return _source; }

	public Annotation(int number)
	{
		super(number);
		addEntry(Names.TYPE,Names.ANNOT);
	}
	public void addPlacementRecord(PlacementRecord topr)
	{
		if(_placementRecords == null)
		{
			_placementRecords = new GenericList();
		}
		_placementRecords.add(topr);
	}
	public abstract void makePDFObjects(RenderingContext rc, GenericList unwrittenObjects);
	protected GenericList getTextObjects(){ return _placementRecords;}
	/** the rectangle (llx, lly, urx, ury) that covers all the places of this link.*/
	protected float[] getCorners()
	{
		// With no records, the array stays all zeros.
		float[] corners = new float[4];
		if(_placementRecords != null)
		{
			boolean first = true;
			Iterator pritr = _placementRecords.iterator();
			while(pritr.hasNext())
			{
				PlacementRecord pr = (PlacementRecord)pritr.next();
				float llx = pr.getSourceWordX();
				// Widths and heights are divided by 1000, while word positions are used as given;
				// a record at (10,700) with width 5000 and height 12000 gives llx 10, lly 688, urx
				// 15, ury 700.
				float urx = llx + (pr.getSourceAreaWidthMps() / 1000f);
				float ury = pr.getSourceWordY();
				float lly = ury - (pr.getSourceAreaHeightMps() / 1000f);
				// The first record seeds the corners, so the min and max steps that follow never
				// mix with the zero defaults.
				if(first)
				{
					first = false;
					corners[0] = llx;
					corners[1] = lly;
					corners[2] = urx;
					corners[3] = ury;
					continue;
				}
				corners[0] = Math.min(corners[0], llx);
				corners[1] = Math.min(corners[1], lly);
				corners[2] = Math.max(corners[2], urx);
				corners[3] = Math.max(corners[3], ury);
			}
		}
		return corners;
	}
	public void disconnectSourceWordsFromParentPages()
	{
		if(_placementRecords != null)
		{
			Iterator pritr = _placementRecords.iterator();
			while(pritr.hasNext())
			{
				PlacementRecord pr = (PlacementRecord)pritr.next();
				pr.disconnectSourceWordsFromParentPages();
			}
		}
	}
}
