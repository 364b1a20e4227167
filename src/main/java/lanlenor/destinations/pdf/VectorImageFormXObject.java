package lanlenor.destinations.pdf;

import java.util.Iterator;

import system.DictionaryEntry;

import lanlenor.interfaces.IEnumerateUsedFonts;
import lanlenor.interfaces.IWriteOnce;
import lanlenor.logical.UsedFontCollection;

import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.renderer.RenderingContext;

/** <b>Purpose:</b> Form Object that holds info for a vector image
 *<p>
 *<b>Description:</b> <br>
 * Holds the {@link UsedFontCollection} of fonts that are
 * used in the vector image and any additional objects it needs written.
 * Maintains a flag that reflects whether this VectorImage
 * has been written to the file that is being produced.
 *
 * @see UsedFontCollection
 * @see FormXObject
 */
public class VectorImageFormXObject
extends FormXObject
implements IEnumerateUsedFonts, IWriteOnce
	{ // class VectorImageFormXObject

	/* -------------------  Instance members --------------------------- */

	/** Determines if this form has been written to the file.
	 */
	private boolean _written;

	/** The _additional objects
	 */
	private GenericList _additionalObjects;

	/** The default height of this xobject
	 */
	private int _heightMps;

	/** The default width of this xobject
	 */
	private int _widthMps;

	/** List of fonts that we think are used by this form
	 */
	private UsedFontCollection _usedFonts;

	/**
	 *  Initialize a VectorImageFormXObject object.
	 */
	public VectorImageFormXObject()
	  { // VectorImageFormXObject base invocation
		super( 0);

		/* non-zero default size */
		_heightMps = 1;
		// The default size is 1 rather than 0. VectorImageInvocation falls back to these values
		// when its scaled size is 0, and a 0 default would leave the image sizeless.
		_widthMps = 1;
	  } // VectorImageFormXObject base invocation

	/**
	 * Set this image form has having used fonts.
	 *
	 * @return Always {@code true}
	 */
	@Override
  protected boolean usesFonts()
		{ // usesFonts()
		// Always true, so this form is always treated as needing font resources.
		return true;
		} // usesFonts()

	/** Accessor for the default height.
	 * @return The default height of this XObject
	 */
	public int getHeightMps()
		{ // getHeightMps()
		return _heightMps;
		} // getHeightMps()

	/** Accessor for the default width.
	 * @return The default width of this XObject
	 */
	public int getWidthMps()
		{ // getWidthMps()
		return _widthMps;
		} // getWidthMps()


	/** Adds another object that this image needs to output, so that it is
	 * written together with this one.
	 * @param newObj The object to add
	 */
	public void addAdditionalObject(Object newObj)
		{ // addAdditionalObject()
		if (_additionalObjects == null)
			{
			_additionalObjects = new GenericList();
			} // if null

		_additionalObjects.add( newObj);
		} // addAdditionalObject()

	/**
	 * Gets the rendered objects that hang off of this guy.
	 *
	 * @param rc The rendering context
	 * @return The rendered array list of all the PDFObjects found
	 */
	@Override
  public GenericList getRenderedObjects( RenderingContext rc)
		{ // getRenderedObjects()
		GenericList list = new GenericList();

		// A number of 0 means unassigned. Assigning it lazily keeps the same number across
		// repeated calls.
		if (getNumber() ==0)
			{ // if num unassigned
			// set the number
			setNumber( rc.getObjectNumberer().getNext());
			} // if num unassigned

		// handle the others
		if (_additionalObjects != null)
			{ // if m_additional objects
			PDFObject pdfobj;

			for( Iterator objitr = _additionalObjects.iterator();
			     objitr.hasNext(); /* NO-OP */)
				{ // for each object
				Object obj = objitr.next();

				// Entries that are not PDFObject instances are skipped without notice.
				if ( obj instanceof PDFObject)
					{ // if a pdf object
					pdfobj = (PDFObject) obj;

					// set the number
					if (pdfobj.getNumber() ==0)
						{
						pdfobj.setNumber( rc.getObjectNumberer().getNext());
						} // if no number

					// add its sub objects
					list.addAll( pdfobj.getRenderedObjects( rc));
					} // if a pdf object
				} // for each object
			} // if additional objects

		// add this one last
		RenderedObject ro = new RenderedObject( rc, this);
		// This form's own record is added after all additional objects and their sub-objects.
		list.add( ro);

		return list;
		} // getRenderedObjects()


	/**
	 * Accessor for the usedFonts collection.
	 *
	 * @param used The new used fonts object
	 */
	public void setUsedFonts( UsedFontCollection used)
		{ // setUsedFonts()
		_usedFonts = used;
		} // setUsedFonts()

	/**
	 * Returns all the fonts that we think are used in this content stream
	 *
	 * @param rc The rendering context
	 * @param putHere Collection of fonts to add this guys fonts to
	 */
        @SuppressWarnings("unchecked")
	@Override
  public void getFonts( RenderingContext rc, GenericMap putHere)
		{ // getFonts()
		// Without a font collection, putHere is left unchanged. That is also the case after
		// freeSpace.
		if( _usedFonts == null)
			{ // if there is no map
			return;
			} // if there is no map

		GenericMap fonts = _usedFonts.getMap();

		// One entry object is reused for every pair; only the extracted key and value are handed
		// on.
		DictionaryEntry entry = new DictionaryEntry();

		// copy them to the desired location
		Object key = null;
		for( Iterator<?> entryitr = fonts.keySet().iterator();
		     entryitr.hasNext(); /* NO-OP */)
			{ // for each

			key = entryitr.next();
			entry.Key = key;
			entry.Value = fonts.get(entry.Key);

			Object finalKey = entry.Key;
			Object finalVal = entry.Value;
			putHere.add(finalKey ,  finalVal);

			} // for each

		} // getFonts()

	/* (non-Javadoc)
	 * @see lanlenor.interfaces.IWriteOnce#hasBeenWrittenToFile()
	 */
	 @Override
  public boolean hasBeenWrittenToFile()
		{ // hasBeenWrittenToFile()
		return _written;
		} // hasBeenWrittenToFile()

	/* (non-Javadoc)
	 * @see lanlenor.interfaces.IWriteOnce#setWrittenToFile(boolean)
	 */
	 @Override
  public void setWrittenToFile( final boolean newFlag)
		{ // setWrittenToFile()
		_written = newFlag;
		} // setWrittenToFile()


	/** Frees space related to this object.
	 */
	@Override
	public void freeSpace()
		{ // freeSpace
		// After this, getFonts contributes nothing and the resources are gone.
		_usedFonts = null;
		_resources = null;
		super.freeSpace();
		} // freeSpace()

} // class VectorImageFormXObject
/* vim:set ts=2: */
