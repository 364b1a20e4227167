package xslfo.formattingobjects;

import lanlenor.interfaces.ILogicalFont;

import xslfo.color.FOColour;

public class Letter {
	public char code;		// unicode value of this character (may be changed if using a small caps font)
	public int glyphwidth;	// size as measured by the font
	public int kerning;		// if kerned and the 2nd character of the kerning pair, set to kerning amount, otherwise zero
// for table/column letter-spacing - we might want to track letterspacing/kerning separately, so
	// we can ignore letterspacing right at the end of the cell
	public int letterspacing;
	public int compression;
	public int alignment;
	public int biditype;
	
	public ILogicalFont font;		// The font to be used on output to PDF
	public float fontsize;		// Setting on the FO Properties
	public FOColour color;
	public FOWord originalWord;

	public float stretch;	// set to 1 normally
	
	public Letter() {
		stretch = 1; // default neutral
	}
	
	/**
	 * Copies every field. The font, color and originalWord references are shared, not duplicated.
	 */
	public Letter(Letter l) {
		code = l.code;
		glyphwidth = l.glyphwidth;
		kerning = l.kerning;
		letterspacing = l.letterspacing;
		compression = l.compression;
		alignment = l.alignment;
		biditype = l.biditype;
		font = l.font;
		fontsize = l.fontsize;
		color = l.color;
		stretch = l.stretch;
		originalWord = l.originalWord;
	}
	
	/**
	 * Letters match only on equal size, equal stretch, the same font instance and equal colours,
	 * where two null colours count as equal. The code and all adjustments are ignored.
	 */
	public boolean compatibleWith(Letter that) {
		if (null == that) {
			return false;
		}
		if (this.fontsize != that.fontsize) {
			return false;
		}
		if (this.stretch != that.stretch) {
			return false;
		}
		if (this.font != that.font) {
			return false;
		}
		if (null == this.color && null != that.color) {
			return false;
		}
		if (null == that.color && null != this.color) {
			return false;
		}
		if ((null == this.color && null == that.color) || this.color.equals(that.color)) {
			return true;
		}
		return false;
	}

	/**
	 * All adjustments are included: glyph 500, kerning -20 and letterspacing 10 give 490.
	 */
	public int getWidth() {
		return glyphwidth + kerning + letterspacing + compression + alignment;
	}
	
	public int getTotalAdjustment() {
		return kerning+letterspacing+compression+alignment;
	}
	
	public void clearAdjustments() {
		kerning = 0;
		letterspacing = 0;
		compression = 0;
		alignment = 0;
	}

	public boolean isWhiteSpace() {
		// Only U+0020 counts here. The non-breaking space is accepted only by isWhiteSpaceOrNBSP.
		return (char) 0x20 == code;
	}
	public boolean isWhiteSpaceOrNBSP() {
		return (char) 0x20 == code || (char) 0xa0 == code;
	}

	// 1 - upper case, 2 - lower case
	public void transform(int effect) {
		// Only ASCII letters are shifted, by 32. Every other character, accented letters included,
		// is left unchanged.
		if (1 == effect) {
			if ((code >= 'a') && (code <= 'z')) {
				this.code = (char) (((int) code) + (65 - 97));
			}
		} else if (2 == effect) {
			if ((code >= 'A') && (code <= 'Z')) {
				this.code = (char) (((int) code) + (97 - 65));
			}
		}
	}
}
