/*
 * Form XObject that carries an FOLine whose rendering is deferred, together with its logical page
 * and a width saved from the line's parent inline-progression dimension at construction. It
 * reports that it uses fonts, getFonts adds nothing to the map, and its physical page number is
 * fixed at 0.
 */
package lanlenor.destinations.pdf;

import lanlenor.interfaces.IEnumerateUsedFonts;

import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FOLine;
import xslfo.renderer.RenderingContext;

public class PDFDeferredLineXObject extends FormXObject implements IEnumerateUsedFonts {
	private int logicalPageNumber_;
	private static final int physicalPageNumber_=0;
	private FOLine deferredLine;
	private int savedWidthMps;


	public PDFDeferredLineXObject(int logical, int objnumber, FOLine line) {
		super(objnumber);
		logicalPageNumber_=logical;
		deferredLine=line;
		// Without a parent the saved width stays 0.
		if(line.getParent()!=null) {
		    savedWidthMps=line.getParent().area_inlineProgressionDimension;
		}
	}

	protected boolean usesFonts() {
		return true;
	}

	public void getFonts(RenderingContext rc, GenericMap putHere) {
	}

	public FOLine getDeferredLine() 
	{
		return deferredLine;
	}

	public int getLogicalPageNumber() {
		return logicalPageNumber_;
	}
	public int getPhysicalPageNumber()
	{
		return physicalPageNumber_;
	}


	public int getSavedWidthMps() {
		return savedWidthMps;
	}

}
