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
