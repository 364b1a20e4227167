package lanlenor.destinations.pdf;

import lanlenor.interfaces.ITextObject;

/** <b>Purpose:</b> Correlates a positioned word with the placement records of other objects on this page.
 * <p>
 *<b>Description:</b> <br>
 * Passes the position and size details through to the {@link ITextObject}
 * given to the constructor.
 */
public class WordPlacementRecord extends PlacementRecord
	{ // class WordPlacementRecord
	/* ----------------------  Instance members ----------------------------- */

	/** The wrapped text object.
	 */
	private ITextObject _other;

	/** Instantiates a new word placement record.
	 * @param other The word that is positioned
	 */
	public WordPlacementRecord( ITextObject other)
		{ // WordPlacementRecord()
		// Every passthrough except disconnectSourceWordsFromParentPages calls the wrapped object
		// without checking it, so it must be non-null for those.
		_other = other;
		} // WordPlacementRecord()


	/** Passthrough for details of ITextObject
	 * @return the x value in pts
	 */
	@Override
  public float getSourceWordX()
		{ // getSourceWordX()
		return _other.getSourceWordX();
		} // getSourceWordX()

	/** Passthrough for details of ITextObject
	 * @return the y value in pts, including the baseline shift
	 */
	@Override
  public float getSourceWordY()
		{ // getSourceWordY()
		float posn = _other.getSourceWordY();
		// The wrapped word's baseline shift is added after converting milli-points to points. A
		// shift of 2000 moves the Y by 2.
		posn += _other.getBaselineShift() * 0.001F;
		return posn;
		} // getSourceWordY()

	/* (non-Javadoc)
	 * @see lanlenor.interfaces.IWriteableText#getSourceAreaWidthMps()
	 */
	 @Override
  public float getSourceAreaWidthMps()
	 	{ // getSourceAreaWidthMps()
	 	return _other.getSourceAreaWidthMps();
	 	} // getSourceAreaWidthMps()

	/* (non-Javadoc)
	 * @see lanlenor.interfaces.IWriteableText#getSourceAreaHeightMps()
	 */
	 @Override
  public float getSourceAreaHeightMps()
	 	{ // getSourceAreaHeightMps()
	 	return _other.getSourceAreaHeightMps();
	 	} // getSourceAreaHeightMps()

	/* (non-Javadoc)
	 * @see lanlenor.interfaces.IWriteableText#getCachedFontSize()
	 */
	 @Override
  public float getCachedFontSize()
	 	{ // getCachedFontSize()
	 	return _other.getCachedFontSize();
	 	} // getCachedFontSize()

	 /* (non-Javadoc)
	 * @see lanlenor.interfaces.IWriteableText#getBaselineShift()
	 */
	 @Override
  public float getBaselineShift()
   {
	   // Reports 0 because getSourceWordY already includes the wrapped shift. A caller adding both
	   // will not count it twice.
	   return 0f;
	 }

  /* (non-Javadoc)
   * @see lanlenor.interfaces.IWriteableText#disconnectSourceWordsFromParentPages()
   */
	 @Override
	 public void disconnectSourceWordsFromParentPages()
	   { // disconnectSourceWordsFromParentPages()
	   // input validation
	   if (_other != null)
    {
      _other.disconnectSourceWordsFromParentPages();
    }
	   } // disconnectSourceWordsFromParentPages()
} // class WordPlacementRecord
/* vim:set ts=2:*/
