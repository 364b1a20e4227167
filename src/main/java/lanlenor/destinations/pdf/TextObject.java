package lanlenor.destinations.pdf;

import java.util.Iterator;

import system.Convert;
import system.StringBuilder;
import system.TypeHelper;

import lanlenor.CharUtils;
import lanlenor.interfaces.IEnumerateUsedFonts;
import lanlenor.interfaces.IFont;
import lanlenor.interfaces.IHasPriority;
import lanlenor.interfaces.IHasSource;
import lanlenor.interfaces.IHasSubPriority;
import lanlenor.interfaces.ILogicalFontRO;
import lanlenor.interfaces.ITextObject;
import lanlenor.interfaces.IUnicodeFont;
import lanlenor.interfaces.IWriteableText;
import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.color.FOColour;
import xslfo.formattingobjects.FOLine;
import xslfo.formattingobjects.FOWord;
import xslfo.formattingobjects.Letter;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.PDFRenderingContext;
import xslfo.renderer.RenderingContext;
import xslfo.stackers.LineStacker;
import xslfo.utils.OrientationHelper;

/** <b>Purpose:</b> An object wrapping the text that needs to be written to the PDF file
 * <p>
 * <b>Description:</b><br>
 * Handles writing the text, together with its underline, overline and strike
 * through decorations.
 */
public class TextObject implements IWriteableText, IEnumerateUsedFonts,
		IHasSource, ITextObject, IHasPriority, IHasSubPriority

{ // class TextObject
	/* Static members */
	/** Counter used to number the text objects in creation order.
	 */
	private static int _sSequence;

	/* Instance members */
	/** Fixed sequence in which words were created
	 */
	private int _sequence;

	/** priority of text
	 */
	private int _priority;

	/** Orientation of this word in the original document.
	 */
	private int _orientation;

	/** the source for the text
	 */
	public ObjectWithAttributes _source;

	// -----
	/** Cached value of the size of the font in points.
	 */
	public float _cachedFontSize;

	/**
	 * Start of the baseline in points. It is set from _x / 1000 when the text is written or
	 * decorated, or directly by setPlacedPts.
	 */
	public float _placedX;

	public float _placedY;

	/** The width of text.
	 */
	public int _widthOfTextMPS;

	/** Whether this text is justified.
	 */
	private boolean _justified;

	/** The text in pdf format.
	 */
	public StringBuilder _textInPDFFormat;

	// ----------------
	/** The _letters. For justified and anything else complicated where the gylphs must
	 * be adjusted to match the text.
	 */
	private GenericList _letters;

	/** The _logical font.
	 */
	private ILogicalFontRO _logicalFont;

	/** The _is unicode font.
	 */
	private boolean _isUnicodeFont;

	/** The _unicode font.
	 */
	private IUnicodeFont _unicodeFont;

	/** Fixed X location of the text, milli pts.
	 */
	private int _x;

	/** Fixed Y location of the text, milli pts.
	 */
	private int _y;

	/** Base line shift
	 */
	private float _baselineShift;

	/** Color used to render this.
	 */
	private FOColour _color;

	/** Instantiates a new text object.
	 * @param fontSize Font size as a floating point
	 * @param font Logical font to use
	 * @param priority Priority number
	 */
	public TextObject(float fontSize, // NO_UCD
	    ILogicalFontRO font, int priority) {
		_cachedFontSize = fontSize;
		_logicalFont = font;
		_unicodeFont = null;
		_isUnicodeFont = false; // default to non unicode
		_y = 0;
		_x = 0;
		_widthOfTextMPS = 0;
		_placedX = _placedY = 0;
		_source = null;
		_textInPDFFormat = null;
		_priority = priority;
		_sequence = _sSequence++;

		// Wraps the counter back to 0 before it overflows, so creation sequences stay between 0
		// and Integer.MAX_VALUE - 1.
		if (_sSequence >= Integer.MAX_VALUE) {
			_sSequence = 0;
		}
	} // TextObject

	/** Accessor for the width of text.
	 * @param widthOfTextMps Width of text in mps
	 */
	public void setWidthOfText(int widthOfTextMps) {
		_widthOfTextMPS = widthOfTextMps;
	} // setWidthOfText( int )

	/* (non-Javadoc)
	 * @see lanlenor.interfaces.IWriteableText#getSourceWordX()
	 */
	@Override
  public float getSourceWordX() {
		// Source areas are in milli-points and are scaled to points. A deferred word adds its
		// parent's X. Without a source, the last placed X is returned.
		if (_source != null) {
			if (_source instanceof FOWord) {
				FOWord foWord = (FOWord) _source;

				if (foWord.textarea_isdeferred) {
					return (foWord.textarea_deferredParentX + foWord.area_x)
					    * 0.001f;
				}
				return foWord.area_x * 0.001f;
			}
			return _source.area_x * 0.001f;
		}
		return _placedX;
	}

	/* (non-Javadoc)
	 * @see lanlenor.interfaces.IWriteableText#getSourceWordY()
	 */
	@Override
  public float getSourceWordY() {
		if (_source != null) {
			if (_source instanceof FOWord) {
				FOWord foWord = (FOWord) _source;

				if (foWord.textarea_isdeferred) {
					return (foWord.textarea_deferredParentY + foWord.area_y)
					    * 0.001f;
				}
				return foWord.area_y * 0.001f;
			}
			return _source.area_y * 0.001f;
		}
		return _placedY;
	}

	/** Accessor for the pts position of this text, these x and y values should be the base line
	 * starting position.
	 * @param x Pts X position
	 * @param y Pts Y position
	 */
	public void setPlacedPts(float x, float y) {
		_placedX = x;
		_placedY = y;
	}

	/** Sets the source.
	 * @param source Source object for this word
	 * @param rc Rendering context
	 */
	public void setSource(RenderingContext rc, ObjectWithAttributes source) {
		_source = source;
		updateFromSource(rc);
	}

	/** Update from the source object.
	 * @param rc Rendering context
	 */
	private void updateFromSource(RenderingContext rc) {
		if (_source != null) {
			if (_source instanceof FOWord) {
				FOWord word = (FOWord) _source;
				_baselineShift = word.textarea_baselineShift;
			} else {
				// Sources other than FOWord work out the shift from their own font and size.
				// FOWord carries a precomputed shift.
				ILogicalFontRO fonti = rc.getFontFactory().getFont(
				    _source);
				float fontSize = _source.get((short) 66)
				    .getPts(_source);
				_baselineShift = LineStacker.calculateBaselineShift(_source,
				    fonti, fontSize);
			}
			// The colour is read again every time the source changes, so it always follows the
			// current source.
			_color = _source.get((short) 131).getColor(_source);
		}
	}

	/** Accessor for the baseline shift.
	 * @return the baseline shift in MPS
	 */
	@Override
  public float getBaselineShift() {
		return _baselineShift;
	}

	/**
	 * Gets the area width of the word that originally was used to create this
	 * text.
	 *
	 * @return the area width of text
	 */
	@Override
  public float getSourceAreaWidthMps() // NO_UCD
	{
		if (_source == null) {
			return 0;
		}
		return _source.area_inlineProgressionDimension;
	} // getAreaWidth()

	/**
	 * Gets the area height of the word that originally was used to create this
	 * text.
	 *
	 * @return the area height of the text
	 */
	@Override
  public float getSourceAreaHeightMps() {
		if (_source == null) {
			return 0;
		}
		// A zero block-progression dimension falls back to the parent's. It is 0 when there is no
		// parent.
		if (_source.area_blockProgressionDimension != 0) {
			return _source.area_blockProgressionDimension;
		}
		ObjectWithAttributes parent = _source.getParent();

		if (parent == null) {
			return 0;
		}
		return parent.area_blockProgressionDimension;
	} // getAreaHeight()

	/**
	 * Getter method for the font size.
	 *
	 * @return the font size
	 */
	@Override
  public float getCachedFontSize() {
		return _cachedFontSize;
	} // getCachedFontSize()

	/**
	 * Accessor for the unicode font.
	 *
	 * @param unicodeFont The new unicode font object
	 */
	public void setUnicodeFont(IUnicodeFont unicodeFont) {
		// Once set, the object stays in Unicode mode. That selects the < > delimiters and
		// per-character translation for all later escaping.
		_isUnicodeFont = true;
		_unicodeFont = unicodeFont;
	}

	/**
	 * Accessor for the X & Y position of the text.
	 *
	 * @param x X position of text in milli pts
	 * @param y Y position of text in milli pts
	 */
	public void setXY(int x, int y) {
		_x = x;
		_y = y;
	}

	/**
	 * Escape text for output to pdf.
	 *
	 * @param sourceText The text to escape
	 */
	public void escapeTextInPlace(StringBuilder sourceText) {
		if (_isUnicodeFont) {
			escapeTextInPlaceUnicode(sourceText);
		} else {
			escapeTextInPlaceNonUnicode(sourceText);
		}
	}

	/**
	 * Escape text for unicode
	 *
	 *
	 * @param sourceText The text to escape
	 */
	public void escapeTextInPlaceUnicode(StringBuilder sourceText) {
		int i;

		/* each character is written out as its expanded character code */
		StringBuilder codes = new StringBuilder();

		// Without a font to translate with, the raw character codes are expanded and a severe
		// message is logged.
		if (_unicodeFont == null) {
			Logger.getLogger().severe(
			    "escapeTextInPlaceUnicode:: unicode font is missing");

			// no font to translate with, use the raw character codes
			for (i = 0; i < sourceText.length(); i++) {
				codes.append(CharUtils.expandcharCode(sourceText.get(i)));
			}

			// empty it out and add them back
			sourceText.setLength(0);
			sourceText.append(codes);
		} else {
			// Each character goes through the font's translation before expansion. The result is
			// written between < and >, which PDF reads as a hex string.
			for (i = 0; i < sourceText.length(); i++) {
				codes.append(CharUtils.expandcharCode(_unicodeFont
				    .translate(sourceText.get(i))));
			}
			// empty it out and add them back
			sourceText.setLength(0);
			sourceText.append(codes);
		}
	} // escapeTextInPlaceUnicode

	/**
	 * Escape text for non unicode.
	 *
	 * @param sourceText The text to escape
	 */
	public void escapeTextInPlaceNonUnicode(StringBuilder sourceText) {
		String tmp;
		char ch;
		int len;

		len = sourceText.length();

		for (int i = 0; i < len; i++) {
			ch = sourceText.get(i);

			// expand special characters
			if (ch > 0x7f) {
				// write out high ascii as octal
				sourceText.put(i, '\\');

				// A character above 0x7F is replaced by a backslash and its octal digits are
				// inserted after it. For example, 0xE9 becomes \351.
				tmp = Convert.toString(ch, 8);
				sourceText.Insert(i + 1, tmp);
				// len grows so the loop still reaches the end of the original text. The inserted
				// digits are plain ASCII and pass through unchanged.
				len += tmp.length();
			}

			// ch still holds the original character, so a high character never matches here.
			// Parentheses and backslash get a leading backslash because they delimit and escape
			// PDF literal strings.
			switch (ch) {
				case '(':
				case ')':
				case '\\':
					sourceText.Insert(i, '\\');
					i++; // do not stop on inserted character
					len++;

				default:
					// no op
			}
		}
	} // escapeTextInPlaceNonUnicode

	/** Builds the PDF form of this word's letters, including the adjustments
	 * between letters.
	 * @param isFirst is this the first word in this output stream
	 * @param isLast is this the last word in this output stream
	 */
	void escapeText(boolean isFirst, boolean isLast) {
		// "[" is added only for the first word and "]" only for the last, so consecutive words
		// share one array. Callers must pass isFirst and isLast consistently.
		_textInPDFFormat = new StringBuilder();

		if (isFirst) {
			_textInPDFFormat.append("[");
		}

		if (_letters != null && _letters.size() > 0) {
			StringBuilder currentString = new StringBuilder();
			char ch;
			int adjustment;
			int i = 0;
			int n;

			// {kerning, letter spacing} of the current letter
			int[] kerningAndLetterSpacing = new int[2];
			int letterSpacingOfPreviousCharacter = 0;

			for (Iterator letteritr = _letters.iterator(); letteritr.hasNext();) {
				Letter letter = (Letter) letteritr.next();
				ch = letter.code;

				getAdjustmentThousandsthsOfEM(letter, kerningAndLetterSpacing);
				// The gap before a letter is its own kerning plus the letter spacing left over
				// from the previous letter.
				adjustment = kerningAndLetterSpacing[0];
				adjustment += letterSpacingOfPreviousCharacter;
				letterSpacingOfPreviousCharacter = kerningAndLetterSpacing[1];

				// A non-zero adjustment closes the current string run, so the number sits between
				// two strings in the array.
				if (adjustment != 0) {
					// output what we have so far
					if (currentString.length() > 0) {
						escapeTextInPlace(currentString);
						_textInPDFFormat.append(getStartDelimiter())
						    .append(currentString).append(getEndDelimiter());
						currentString.setLength(0);
					}

					// output the adjustment in steps of at most 32000
					n = adjustment;

					// For example, 70000 is written as -32000 -32000 -6000. Each written number
					// stays within 32000 in magnitude.
					while (n > 32000) {
						_textInPDFFormat.append(" -32000");
						n -= 32000;
					}
					// The value is negated because PDF subtracts array numbers from the text
					// position. A positive adjustment therefore moves the next letter right.
					_textInPDFFormat.append(" ").append(-n);
					i++;
				}
				// The letter is appended after its adjustment, so the adjustment always precedes
				// it.
				currentString.append(ch);
			}

			// output what we have so far
			if (currentString.length() > 0) {
				escapeTextInPlace(currentString);
				_textInPDFFormat.append(getStartDelimiter())
				    .append(currentString).append(getEndDelimiter());
			}

		}

		if (isLast) {
			_textInPDFFormat.append("]");
		}
	} // escapeText

	/** Determines which start delimiter to use, this depends on whether the text needs to be written out
	 * as unicode or regular ASCII text.
	 * @return the start delimiter character(s)
	 */
	public String getStartDelimiter() {
		if (_isUnicodeFont) {
			return "<";
		}
		return "(";
	} // getStartDelimiter()

	/** Gets the end delimiter for this type of text object (either ")" or ">").
	 * @return end delimiter character(s)
	 */
	public String getEndDelimiter() // NO_UCD
	{
		if (_isUnicodeFont) {
			return ">";
		}
		return ")";
	} // getEndDelimiter()

	/**
	 * Indicates if there are no letters to draw.
	 *
	 * @return whether object has letters or not
	 */
	@Override
  public boolean isEmpty() {
		/* returns true if the letters are null or exist and have no objects */
		return _letters == null || _letters.size() == 0;
	} // isEmpty

	/** Color used for setting the color back.
	 */
	private static FOColour BLACK = new FOColour("black");

	/** Value indicating that adjustments are before the letter being written.
	 */
	public static final int BEFORE = 0;

	/** Value indicating that adjustments are after the letter being written.
	 */
	public static final int AFTER = 1;

	/**
	 * Gets the fonts in use by this guy.
	 *
	 * @param rc The rendering context
	 * @param putHere The map for this objects fonts
	 */
	@Override
  public void getFonts(RenderingContext rc, GenericMap putHere) {
		ILogicalFontRO ptr = _logicalFont;

		// input validation
		if (ptr == null) {
			return;
		}
		// The font is both key and value, so repeated fonts collapse to one entry.
		putHere.put(ptr, ptr);
	} // getFonts

	/* (non-Javadoc)
	 * @see lanlenor.interfaces.IHasSource#setAttributeSource(xslfo.renderer.RenderingContext, xslfo.logical.ObjectWithAttributes)
	 */
	@Override
  public void setAttributeSource(RenderingContext rc,
	    ObjectWithAttributes source) {
		_source = source;
		updateFromSource(rc);
	}

	/** Sets the fields of this object.
	 * @param rc The rendering context
	 * @param newWidthMps New width in milli points of the text that will be writen
	 * @param doit Is this text justified
	 * @param newLetters List of letters to be wrtiten
	 * @param newOrientation New orientation of word
	 * @param newSource Source object that originated text being written
	 */
	public void setFields(RenderingContext rc, int newWidthMps,
	    boolean doit, GenericList newLetters,
	    int newOrientation, ObjectWithAttributes newSource) {
		_source = newSource;
		_orientation = newOrientation;
		_widthOfTextMPS = newWidthMps;
		_letters = newLetters;
		_justified = doit;
		updateFromSource(rc);
	} // setFields

	/* (non-Javadoc)
	 * @see lanlenor.interfaces.IHasSource#getSource()
	 */
	@Override
  public ObjectWithAttributes getSource() {
		return _source;
	}

	/**
	 * Gets the adjustment amount for a letter, in thousandths of an em.
	 *
	 * @param letter The letter whose adjustment this guy is to get
	 * @param beforeAfter Array[0] receives the before adjustment; array[1]
	 * is left untouched
	 */
	public void getAdjustmentThousandsthsOfEM(Letter letter,
	    int[] beforeAfter) {
		int adjust;

		// input processing
		if (letter == null) {
			return;
		}

		// With a zero font size, nothing is written and the array keeps its previous contents,
		// which avoids dividing by zero. Otherwise a total of 600 at 12 pt gives 50 thousandths of
		// an em.
		if (_cachedFontSize == 0) {
			return;
		}

		// sum all the letters adjustments together
		adjust = letter.getTotalAdjustment();

		// the convert to thousandths off em
		adjust = (int) (adjust / _cachedFontSize);

		// store the before adjustment
		beforeAfter[0] = adjust;
	} // getAdjustmentThousandsthsOfEM

	/** Get approximate width this word will take up when outputting it.
	 * @return width of text that will be written, milli pts
	 */
	public float getWidthOfTextMPS() {
		return _widthOfTextMPS;
	} // getWidthOfTextMPS

	/** Accessor for the Y position.
	 * @return The Y position of the text in milli pts.
	 */
	@Override
  public int getY() {
		return _y;
	} // getY()

	/** Accessor for the X position.
	 * @return The X position of the text in milli pts.
	 */
	@Override
  public int getX() // NO_UCD
	{
		return _x;
	} // getX()

	/*
	 * (non-Javadoc)
	 * @see lanlenor.interfaces.IHasPriority#getPriority()
	 */
	@Override
  public int getPriority() {
		return _priority;
	}

	/** The sub priority for word records is the creation sequence number of the word.
	 * @return The creation sequence of this word, suitable for stable sort
	 */
	@Override
  public int getSubPriority() {
		return _sequence;
	}

	/**
	 * The sub sub priority is the X position of the text.
	 *
	 * @return the sub sub priority
	 */
	@Override
  public int getSubSubPriority() {
		return _x;
	}

	/**
	 * Write ourselves to the page.
	 *
	 * Returns true if it produced output for x,y of beginning of this word
	 *
	 * @param rc The rendering context
	 * @param pts The current text rendering state
	 * @param isFirst Is this call for the first word in this render call?
	 * @param isLast Is this call for the last word in this render call?
	 * @param prevWord The previous text object in the list.
	 * @return the flag indicating the O/P
	 */
	@Override
  public boolean writeAsPDF(RenderingContext rc, TextState pts,
	    boolean isFirst, boolean isLast, TextObject prevWord) {
		int adjustment;
		int rotation;
		float offset;

		boolean rendered = false;

		boolean needToPopColor = false;

		// for labels
		if (isFirst && isLast && (_letters == null || _letters.size() < 1)) {
			// A lone word with no letters writes nothing. It only records its placed position and
			// returns false.
			pts.setLastObjectXY(_placedX, _placedY);
			return rendered;
		}

		// if it is the first letter being written then this segment needs
		// all of its parameter set
		if (isFirst) {

			// Try and get the logical font
			if (_logicalFont == null) {
				// The font is resolved from the source on first write when it was not given at
				// construction.
				_logicalFont = rc.getFontFactory().getFont(_source);
			}

			// The cast requires rc to be a PDFRenderingContext.
			PDFRenderingContext lrc = (PDFRenderingContext) rc;

			IFont fontObject = lrc.getFontObject(_logicalFont);
			pts.setFont(rc, fontObject, _cachedFontSize);
			// The baseline shift is held in milli-points and handed over in points. For example,
			// 2000 becomes 2.
			pts.handleRise(rc, _baselineShift / 1000.0F);

			// set color to the values for this text
			if ((_color != null) && (!_color.isTransparent())) {
				// set color provided by the requesting object
				pts.setNonStrokingColor(rc, _color);
				needToPopColor = true;
			}
		}

		if ((_letters != null) && (_letters.size() >= 1)) {
			// The placed position is recomputed from the fixed milli-point position on every
			// write.
			_placedX = _x / 1000.0F;
			_placedY = _y / 1000.0F;

			Letter firstLetter;

			firstLetter = (Letter) _letters.first();

			// obtain the sum of all the adjustments for this letter
			// (escapeText writes it before the first letter, it is not added to _placedX too)
			adjustment = firstLetter.getTotalAdjustment();

			rotation = OrientationHelper.translate(_orientation);

			// Rotated words are always positioned absolutely and are never offset from the
			// previous word.
			if (rotation != 0)
			{
				// a non zero amount to rotate this word
				pts.moveToAndRotate(rc, _placedX, _placedY, rotation);
				rendered = true;
			} else if (isFirst) {
				pts.textMoveTo(rc, _placedX, _placedY);
				rendered = true;
			} else {
				// adjust the position as appropriate from previous word
				if (prevWord != null) {
					// This is the gap in milli-points from the end of the previous word to the
					// start of this one. Divided by the font size it becomes thousandths of an em:
					// 3000 at 12 pt gives 250.
					offset = (_x - (prevWord._x + prevWord._widthOfTextMPS));

					// With a zero font size, the offset stays in milli-points.
					if ((_cachedFontSize != 0) && (offset != 0)) {
						offset = offset / _cachedFontSize;
					}

					// output large offsets in steps of at most 32000
					if (offset == 0) {
						// no net movement for justified words
					} else if (offset > 0) {
						while (offset > 32000.0F) {
							pts.offsetBetweenWords(rc, 32000.0F);
							offset -= 32000.0F;
						}
					} else if (offset < 0) {
						while (offset < -32000.0F) {
							pts.offsetBetweenWords(rc, -32000.0F);
							offset += 32000.0F;
						}
					}
					// The remainder is always written, including 0 for words that touch.
					pts.offsetBetweenWords(rc, offset);
					rendered = true;
				}
			}

			pts.setLastObjectXY(_placedX, _placedY);
			// The text is escaped only after positioning, since the position operators must come
			// before the string array.
			escapeText(isFirst, isLast);
			rc.write(_textInPDFFormat);

			if (isLast) {
				pts.outputKerned(rc);

				// restore the color to a default color
				if (needToPopColor || ((_color != null) && (!_color.isTransparent()))) {
					// Black is restored only on the last word. Words joined into one stream share
					// a colour, so the last word's colour stands for the run.
					pts.setNonStrokingColor(rc, BLACK);
				}
			}
		} else {
			// No text, so lets update the last x y position
			pts.setLastObjectXY(_placedX, _placedY);
		}
		return rendered;
	} // writeAsPDF

	/** Determines whether this text object has the same font, font size, and y as
	 * another, this is needed to determine whether words should be concatenated
	 * together before writing to the PDF stream.
	 * @param other The text object to compare with
	 * @return true if they can be concatenated
	 */
	public boolean hasSameFontandFontSizeandYAndHasZeroRotation(TextObject other) {
		if (other == null) {
			return false;
		}

		if (other._y != _y) {
			return false;
		}

		if (other._cachedFontSize != _cachedFontSize) {
			return false;
		}

		// must write unrotated text
		if (_orientation != 0) {
			return false;
		}

		if (other._orientation != 0) {
			return false;
		}

		// Fonts must be the same instance; equal-looking fonts that are distinct objects are not
		// joined.
		if (!TypeHelper.ReferenceEquals(_logicalFont, other._logicalFont)) {
			return false;
		}

		if (other._baselineShift != _baselineShift) {
			return false;
		}

		// if the color is null, or different, do not concatenate
		if ((_color != null) || (other._color != null)) {
			// one color is null
			if (_color == null) {
				// Two null colours pass this check. One null and one non-null colour never do.
				return false;
			}

			if (other._color == null) {
				return false;
			}

			// both colors are not null, do they match?
			if (!_color.equals(other._color)) {
				return false;
			}
		}

		// never combine justified text
		if (_justified) {
			return false;
		}

		return true;
	} // hasSameFontandFontSize


	/**
	 * Handles writing of strike and underline objects. We must not assume that this object was
	 * written to PDF yet.
	 * 
	 * @param rc The rendering context.
	 * @param pts The PDF text state.
	 */
	@Override
	public void writeUnderlinesAndStrikeThrough(RenderingContext rc, TextState pts) {
		// input validation
		if (_source == null) {
			return;
		}

		// get data for this line of text
		String decorationUnderline = _source.get((short) 124).getString(_source);
		String decorationOverline = _source.get((short) 125).getString(_source);

		String decorationLinethrough = _source.get((short) 126).getString(_source);

		boolean underline = false;
		boolean linethrough = false;
		boolean overline = false;

		// Get information specific to this word (note the text may or may not
		// have been written to the PDF file, so use instance variables)
		if ("underline".equals(decorationUnderline)) {
			underline = true;
		}

		if ("overline".equals(decorationOverline)) {
			overline = true;
		}

		if ("line-through".equals(decorationLinethrough)) {
			linethrough = true;
		}

		// do we need to do anything at all?
		if ((!underline) && (!overline) && (!linethrough)) {
			return;
		}

		// Positions come from the fixed _x/_y because this may run before the text itself is
		// written. They are recorded even when no letters end up decorated.
		_placedX = _x / 1000.0F;
		_placedY = _y / 1000.0F;
		pts.setLastObjectXY(_placedX, _placedY);

		int underlineThicknessMps = 0;

		int underlineOffsetMps = 0;

		int overlineThicknessMps = 0;

		int overlineOffsetMps = 0;

		int strikeThroughOffsetMps = 0;

		final int y = _y;

		int strikeThroughHeightMps = 0;

		if (underline) {
			// The default of 200 milli-points applies without a font, or when the font reports a
			// thickness of 0 or less. A font value of 50 at 12 pt gives 600.
			underlineThicknessMps = 200;

			if (_logicalFont != null) {
				float heightFromFont = _logicalFont.getUnderlineThickness();

				if (heightFromFont > 0) {
					underlineThicknessMps = (int) (heightFromFont * _cachedFontSize);
				}
			}
			underlineOffsetMps = 1200;

			if (_logicalFont != null) {
			  // The font's position is negated, so a position below the baseline becomes a
			  // positive offset. With a font present, its value replaces 1200 even when that value
			  // is zero.
			  float offsetFromFont = -_logicalFont.getUnderlinePosition();
        underlineOffsetMps = (int) (offsetFromFont * _cachedFontSize);
			}
		}

		if (overline) {
			overlineThicknessMps = 200;

			if (_logicalFont != null) {
				float heightFromFont = _logicalFont.getOverlineThickness();

				if (heightFromFont > 0) {
					overlineThicknessMps = (int) (heightFromFont * _cachedFontSize);
				}
			}

			overlineOffsetMps = 0;

			// negative offset, this line is above the text instead of under it
			if (_logicalFont != null) {
			  // The overline sits one em above the baseline: 12 pt gives -12000. Without a font it
			  // stays 0.
			  overlineOffsetMps = (int) (_cachedFontSize * -1000.0F);
			}
		}

		if (linethrough) {
			linethrough = true;
			strikeThroughHeightMps = 100;

			// 0.35 of the font size above the baseline by default
			strikeThroughOffsetMps = (int) (_cachedFontSize * 1000.0F * 0.35);

			// The font's strike-out position replaces the 0.35 em default (4200 at 12 pt) only
			// when the font also reports a positive size.
			if (_logicalFont != null) {
				float heightFromFont = _logicalFont.getStrikeoutSize();

				if (heightFromFont > 0) {
					strikeThroughHeightMps = (int) (heightFromFont * _cachedFontSize);

					int posFromFont = _logicalFont.getStrikeoutPosition();
					strikeThroughOffsetMps = (int) ((posFromFont * _cachedFontSize));
				}
			}
		}

		// only decorate when there are letters to decorate
		if (((underline || linethrough || overline))
				&& (_letters != null)
				&& (_letters.size() > 0)) {
			// Decorations are drawn only when there are letters to cover.
			final int xOfTextMPS = _x;

			int adjustedWidthOfTextMPS = _widthOfTextMPS;

			Letter firstLetter1 = (Letter) _letters.first();

			float adjustmentAtStartOfWord = firstLetter1.getTotalAdjustment();

			int rotation = OrientationHelper.translate(_orientation);

			if (linethrough) {
				FOColour stColor = _color;
				pts.handleStrikethrough(rc, y, xOfTextMPS, _cachedFontSize, strikeThroughOffsetMps,
				    adjustedWidthOfTextMPS, strikeThroughHeightMps, stColor, rotation);
			}

			if (underline) {
				FOColour underlineColor = _color;
				pts.handleUnderline(rc, y, xOfTextMPS, underlineOffsetMps, adjustedWidthOfTextMPS,
				    underlineThicknessMps, underlineColor, rotation);
			}

			if (overline) {
				FOColour overlineColor = _color;
				pts.handleOverline(rc, y, xOfTextMPS, overlineOffsetMps, adjustedWidthOfTextMPS,
				    overlineThicknessMps, overlineColor, rotation);
			}
		}
	}

	/**
	 * Gets the letters.
	 *
	 * @return the letters
	 */
	public GenericList getLetters() {
		return _letters;
	}

	/**
	 * Disconnect the source words from parent pages. The inherited attributes of
	 * all the ancestors are copied into the source first.
	 */
	@Override
	public void disconnectSourceWordsFromParentPages() {
		if (_source != null) {
			ObjectWithAttributes parent;

			// collect all the ancestors
			GenericList parents = new GenericList();
			// Ancestors are collected nearest first, up to the root.
			for (parent = _source.getParent(); parent != null; parent = parent.getParent()) {
				parents.push_back(parent);
			}

			// pull in all the data up the chain to this point
			_source.copyInheritedObjectsFrom(parents);

			// sever the parent from its history
			// unless it is a deferred line
			parent = _source.getParent();

			// Inherited values are copied before the link is cut, since the ancestors are
			// unreachable afterwards. This cuts the parent's own parent link, not the source's. A
			// deferred line keeps its link.
			if ((parent != null) && (!(parent instanceof FOLine) || !((FOLine) parent).isDeferred())) {
				parent.setParent(null);
			}
		}
	}
} // class TextObject
/* vim:set ts=2: */
