/*
 * Represents one laid-out word as an ordered list of Letter objects and derives its inline width
 * from them. calculateWidth sets each letter's glyph width, kerning, letter spacing and stretch
 * from the font and properties, and then recalculateWidth sums the letter widths into
 * area_inlineProgressionDimension. The justification and compression methods afterwards adjust
 * single letters, and most of them also change the stored width directly. shrinkAndReturnOverflow
 * splits a word between letters for line breaking, and willAnyContentFitIn tells whether such a
 * split can keep anything. The word also caches its link destination, white-space settings and
 * alignment baseline, collects text objects for link annotations, and hands out per-letter bidi
 * types, which appendBidiTypes sets for getBidiTypes to read.
 */
package xslfo.formattingobjects;

import java.util.Iterator;

import system.Trace;

import lanlenor.destinations.pdf.Annotation;
import lanlenor.destinations.pdf.WordPlacementRecord;
import lanlenor.interfaces.ILogicalFont;
import lanlenor.interfaces.ITextObject;
import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.destinations.pdf.writers.PDFWriterFactory;
import xslfo.interfaces.AnObjectWithBorders;
import xslfo.interfaces.IPDFWritable;
import xslfo.interfaces.IPDFWriter;
import xslfo.interfaces.IVisitable;
import xslfo.interfaces.IVisitor;
import xslfo.logical.LogicalPage;
import xslfo.logical.ObjectWithContent;
import xslfo.properties.Property;
import xslfo.regex.RegexResult;
import xslfo.regex.RegexWrapper;
import xslfo.renderer.RenderingContext;
import xslfo.text.BidiControlCodes;
import xslfo.utils.BidiTypeResolver;
import xslfo.utils.SegmentListHolder;
import xslfo.utils.creators.BackgroundCreator;
import xslfo.utils.creators.BorderCreator;

/**
 * This class represents a word in the FO tree. A word is a collection of letters
 * that are laid out together.
 */
public class FOWord extends ObjectWithContent implements Cloneable, AnObjectWithBorders, IPDFWritable, IVisitable {

  /**
   * Tri-state cache for getWhitespaceCollapse: 0 means not yet read, 1 means true and -1 means
   * false, so a false result is cached as well as a true one.
   */
  private int _whiteSpaceCollapse = 0;
  /**
   * Same tri-state cache as above, used by getWhitespaceTreatmentIsPreserve.
   */
  private int _whiteSpaceTreatmentIsPreserve = 0;
  /**
   * Code set by calculateAlignmentBaseline; it stays 0 until that method runs.
   */
  private int _alignmentBaseline;
  private boolean _needsShaping;

  public int textarea_ascender;
  public int textarea_baselineShift;
  public int textarea_deferredParentX;
  public int textarea_deferredParentY;
  public boolean textarea_isdeferred;
  public int textarea_descender;
  public int textarea_halfleading;
  public int textarea_offsetOfBottomDownFromLineAreaY;

  public int textarea_raw_margin_left;
  public boolean textarea_retainLeft;
  public int textarea_raw_margin_right;
  public boolean textarea_retainRight;
  public String textarea_precedenceLeft;
  public String textarea_precedenceRight;
  public int textarea_resolvedSpaceStart;

  /**
   * Filled lazily by getDestination; it stays null while neither source property gives a value, so
   * that lookup is repeated on each call.
   */
  private String _destination;

  private boolean  _insideABasicLink;
  private boolean  _hyperlinkWritten;
  private ILogicalFont _font;
  /**
   * Created on the first addTextObjectIfKeeping call, so it stays null for words that never keep
   * text objects.
   */
  protected GenericList _textObjects;
  /**
   * Fixed at construction and used for every glyph width and kerning scale in calculateWidth.
   */
  private float _cachedFontSize;
  /**
   * Ordered letters of the word; clone and getCopyWithSameSourceAndAttributes give the copy its
   * own list, so edits to one word's letter list do not reach another word.
   */
  private GenericList _letters = new GenericList();

  /**
   * Creates a word with the given cached font size.
   */
  public FOWord(RenderingContext rc,float fs,LogicalPage page) {
    super(rc);
    this._cachedFontSize = fs;
  }

  public int getHeightSource() {
    return 0;
  }

  /** Sets the font. */
  public void setFont(ILogicalFont font) {
    _font = font;
  }

  public boolean hyperlinkAlreadyWritten() {
    return _hyperlinkWritten;
  }

  public void setHyperlinkWritten(boolean value) {
    _hyperlinkWritten = value;
  }


  /** Returns the font. */
  public ILogicalFont getFont() {
    return _font;
  }

  public void dumpPosition() {
    char[] tmp = getCharactersInArray();
    String text = new String(tmp,0,tmp.length);
    // Writes the area geometry, then each letter as code[width][biditype], between an opening and
    // a closing trace tag.
    Trace.write("<"+this.getClass().getName() + " id='" + getObjectNumber() + "/" + getObjectNumberOfParent() + "'" +" x='"+area_x+"'"+" width='"+area_inlineProgressionDimension+"'"+" content.x='"+area_content_x+"'"+" content.width='"+area_content_inlineProgressionDimension+"'" +" y='"+area_y+"'"+" baseline='"+area_baseline+"'");
    if (_insideABasicLink) {
      Trace.write(" *link* "); 
    }
    Trace.WriteLine(" text=\""+text+"\">");
    Trace.Indent();
    for(Iterator letteritr = _letters.iterator(); letteritr.hasNext();) {
      Letter letter = (Letter) letteritr.next();
      Trace.write(letter.code+"["+letter.getWidth()+"]["+letter.biditype+"]");
    }
    Trace.Unindent();
    Trace.WriteLine("</"+this.getClass().getName()+">");
  }

  /**
   * The null check on _letters turns each push into a no-op instead of a failure when no letter
   * list is set.
   */
  public void push_back(char ch) {
    Letter letter = new Letter();
    letter.code = ch;
    if (_letters != null) {
      _letters.push_back(letter);
    }
  }

  public void push_front(char ch) {
    Letter letter = new Letter();
    letter.code = ch;
    if (_letters != null) {
      _letters.push_front(letter);
    }
  }

  public void push_back(Letter other) {
    if(_letters != null)
        _letters.push_back(other);
  }
  public void push_front(Letter other) {
    if(_letters != null)
        _letters.push_front(other);
  }

  /**
   * Sums the widths of the letters and notes whether any letter has
   * alignment space added.
   */
  public int recalculateWidth() {
    // Both the total and the justified flag are reset first, so a word whose letters all have
    // alignment 0 again has the flag cleared on the next call.
    area_inlineProgressionDimension = 0;
    _justified = false;
    if (_letters != null) {
      for(Iterator letteritr = _letters.iterator(); letteritr.hasNext();) {
        Letter letter = (Letter) letteritr.next();
        area_inlineProgressionDimension += letter.getWidth();

        if (letter.alignment != 0) {
          _justified = true;
        }
      }
    }
    return area_inlineProgressionDimension;
  }

  public int recalculateBlockProgressionDimension() {
    // FOWordAlignmentSpacer overrides this to keep its existing value instead of reading the
    // property.
    area_blockProgressionDimension = get((short) 66).getMps(this);
    return area_blockProgressionDimension;

  }

  /**
   * Text objects are kept only for words inside a basic link.
   */
  protected boolean getKeepTextObjects() {
    return _insideABasicLink;
  }

  public boolean isEmpty() {
    return _letters == null || _letters.size() == 0;
  }

  /**
   * Adds the given amount to the alignment of every letter.
   */
  public void expandNonSpacesBy(float increase) {
    if (_letters != null) {
      for(Iterator letteritr = _letters.iterator(); letteritr.hasNext();) {
        Letter letter = (Letter) letteritr.next();
        // Each letter gets the increase truncated toward zero, so 2.7 adds 2 per letter and a
        // four-letter word gains 8 rather than 10.8; the stored width is not updated here.
        letter.alignment += (int) increase;
      }
    }
  }

  public int expandFirstCharBy(int increase) {
    if (_letters == null || _letters.size() <= 0) {
      return 0;
    }
    else {
      // Only the first letter carries the extra space, but the stored width grows by the same
      // amount at once; an empty word returns 0 so callers can add the result to a running total.
      Letter letter = (Letter) _letters.first();
      letter.alignment += increase;

      area_inlineProgressionDimension += increase;
      return increase;
    }
  }

  public void updateDynamicContent(RenderingContext rc) {
    // do nothing
  }

  /**
   * Calculates the width of the word with kerning, letter-spacing and
   * font-stretch taken into account.
   */
  public void calculateWidth(RenderingContext rc, FOWord previousOnLine) {
    // An empty word still goes through recalculateWidth, so its stored width becomes 0 and its
    // justified flag false.
    if (_letters == null || _letters.size() == 0) {
      recalculateWidth();
      return;
    }

    boolean kern = !rc.getUserAgent().DisableKerning;

    ILogicalFont font = getFont();
    if (font == null && rc != null) {
      // Falls back to the font factory's choice for this word when setFont was never called.
      font = rc.getFontFactory().getFont(this);
    }



    Property letterSpacingProperty = get((short) 122);
    boolean applyLetterSpacing = false;
    int letterSpacing = 0;
    // Letter spacing is applied only when the property is not normal and its resolved measure is
    // nonzero; otherwise each letter keeps its existing letterspacing value.
    if (!letterSpacingProperty.isNormal()) {
      letterSpacing = letterSpacingProperty.get(283).getMps(this);
      if (letterSpacing != 0) {
        applyLetterSpacing = true;
      }
    }

    Property fontStretchProperty = get((short) 67);
    boolean applyFontStretch = false;
    float fontStretch = 1;
    // Only the value "semi-condensed" changes the stretch, to 0.85; any other value leaves
    // letter.stretch as it was.
    if (!fontStretchProperty.isAuto() && !fontStretchProperty.isNormal()) {
        String str = fontStretchProperty.getString(this);
        if ("semi-condensed".equals(str)) {
          fontStretch = 0.85f;
          applyFontStretch = true;
        }
    }


    Letter prev = null;
    for(Iterator letteritr = _letters.iterator(); letteritr.hasNext();) {
      Letter letter = (Letter) letteritr.next();
      int myWidth = font.getWidthOf(letter.code,_cachedFontSize);
      // A zero width from the font is replaced by the width of a space at the same size.
      if (myWidth == 0) {
        myWidth = font.getWidthOf(' ',_cachedFontSize);
      }
      // Checked after that fallback so bidi control codes end with zero width even though they
      // would otherwise get the space width.
      if (BidiControlCodes.isControlCode(letter.code)) {
        myWidth = 0;
      }
      letter.glyphwidth = myWidth;
      if ( kern) {
        float kernThou = 0;
        // The first letter is kerned against a space only when the previous item on the line is a
        // word break; at line start or after a plain word it gets no kerning.
        if (prev == null) {
          if (previousOnLine != null && previousOnLine instanceof FOWordBreakBase) {
            kernThou = font.getKerningX(' ', letter.code);
          }
        }
        else {
          kernThou = font.getKerningX(prev.code, letter.code);
        }
        // The kerning factor is scaled by the font size and truncated toward zero: -0.05 at size
        // 12 gives -0.6 and so 0, while -0.1 gives -1.
        letter.kerning = (int) (kernThou * _cachedFontSize);
      }
      if (applyLetterSpacing) {
        letter.letterspacing = letterSpacing;
      }
      if (applyFontStretch) {
        letter.stretch = fontStretch;
      }
      prev = letter;
    }
    recalculateWidth();
  }

  public void clearchars() {
    if (_letters != null) {
      _letters.clear();
    }
  }

  public String toString() {
    char[] tmp = getCharactersInArray();
    return new String(tmp,0,tmp.length);
  }

  public boolean willAnyContentFitIn(int mps) {
    // Only the first letter is tested, because a split keeps whole letters and at least one must
    // fit; the test is inclusive, so a width of 10 fits in 10, while words with unresolved dynamic
    // content report false.
    if (_letters == null || _letters.size() < 1) {
      return false;
    }
    if (this.getHasDynamicContent()) {
      return false;
    }
    Letter letter = (Letter) _letters.first();
    int firstCharWidth = letter.getWidth();
    if (firstCharWidth <= mps) {
      return true;
    } else {
      return false;
    }
  }

  public FOWord getCopyWithSameSourceAndAttributes()
  {
    // clone copies every letter, and the copy's list is then replaced with an empty one, so it
    // keeps the attributes and font size but has no text.
    FOWord copy = (FOWord)clone();
    copy._letters = new GenericList();
    return copy;
  }

  /**
   * Keeps the letters that fit in the given width and returns the remaining
   * letters as a new word. A letter is never split between two words.
   */
  public FOWord shrinkAndReturnOverflow(RenderingContext rc,int mps, boolean forced) {

    FOWord overflow = getCopyWithSameSourceAndAttributes();
    int available = mps;
    short nCharsWhichFit = 0;
    boolean fitting = true;
    if (_letters != null) {
      for(Iterator letteritr = _letters.iterator(); letteritr.hasNext();) {
        Letter letter = (Letter) letteritr.next();
        int width = letter.getWidth();
        // The test is strict: with widths 4, 5 and 1 and mps 10, the first two fit and leave 1,
        // and the last letter fails because 1 - 1 is not above 0.
        if (fitting && available - width > 0) {
          available -= width;
          nCharsWhichFit++;
        }
        else {
          // Once a letter fails, fitting stays false, so every later letter goes to the overflow
          // even if it would fit, and both words keep their letter order.
          fitting = false;
          // Copies are pushed because truncate below drops the originals from this word.
          overflow.push_back(new Letter(letter));
        }
      }
      _letters.truncate(nCharsWhichFit);

    }

    // The overflow only sums its existing letter widths, while this word is fully recalculated
    // with no previous word, so its first letter gets no kerning against a preceding break.
    overflow.recalculateWidth();
    this.calculateWidth(rc,null);

    return overflow;
  }

  public void append(String s) {
    if (s == null) {
      return;
    }
    for (int i = 0 ; i < s.length(); i++) {
      // Each character becomes its own letter at the end; a null string is ignored.
      push_back(s.charAt(i));
    }
  }

  public void deleteLastchar() {
    if (_letters != null) {
      // The stored width is left as it was until a later width recalculation.
      _letters.RemoveLast();
    }
  }


  /**
   * Adds the given amount to the alignment of every letter except the first,
   * for word justification.
   * @return the total amount added
   */
  public int increaseWidthOfEachcharExceptFirst(int increase) {

    if (_letters == null || _letters.size() < 1) {
      return 0;
    }
    int rv = 0;
    boolean first = true;
    for(Iterator letteritr = _letters.iterator(); letteritr.hasNext();) {
        Letter letter = (Letter) letteritr.next();
        // The first letter is skipped so the extra space falls between letters: with three letters
        // and increase 2, two letters gain 2, the stored width grows by 4 and 4 is returned.
        if (first == true) {
          first = false;
        }
        else {
          letter.alignment += increase;
          rv += increase;
        }
    }

    area_inlineProgressionDimension += rv;

    return rv;
  }

  /**
   * Increase the letter alignment of each character in the word
   * @return the total amount added
   */
  public int increaseWidthOfEachChar(int increase) {

    if (_letters == null || _letters.size() < 1) {
      return 0;
    }
    int rv = 0;
    // This leaves area_inlineProgressionDimension as it is, so the stored width shows the added
    // space only after recalculateWidth; three letters with increase 2 return 6.
    for(Iterator letteritr = _letters.iterator(); letteritr.hasNext();) {
      Letter letter = (Letter) letteritr.next();
      letter.alignment += increase;
      rv += increase;
    }

    return rv;
  }

  public boolean isWhiteSpace() {
    // An empty word counts as white space, since no letter can fail the test.
    if (_letters != null && _letters.size() > 0) {
      for(Iterator letteritr = _letters.iterator(); letteritr.hasNext();) {
        Letter letter = (Letter) letteritr.next();
        if (letter.isWhiteSpace() == false) {
          return false;
        }
      }
    }
    return true;
  }

  public boolean mustBeRendered() {
    return false;
  }

  public boolean isLineBreak() {
    return false;
  }

  public float getCachedFontSize() {
    return _cachedFontSize;
  }

  public boolean isPeriod() {
    // True only for a word of exactly one letter, and that letter is '.'.
    if (_letters != null && _letters.size() == 1) {
      Letter first = (Letter) _letters.first();
      if (first.code == '.') {
        return true;
      }
      else {
        return false;
      }
    }
    else {
      return false;
    }
  }

  /**
   * Adds the text object to this word if text objects are being kept.
   */
  public void addTextObjectIfKeeping(ITextObject obj) {
    // Objects are collected only while getKeepTextObjects is true, which here means the word is
    // inside a basic link; all others are dropped.
    if (getKeepTextObjects() == false) {
      return;
    }
    if (_textObjects == null) {
      _textObjects = new GenericList();
    }
    _textObjects.add(obj);
  }

  public GenericList getTextObjects() {
    return _textObjects;
  }

  protected void clearTextObjects() {
    if (_textObjects != null) {
      _textObjects.clear();
    }
  }

  public Object clone() {
    FOWord clone = (FOWord)super.clone();

    if (_textObjects != null) {
      // The clone gets a new empty list instead of sharing this one, so the kept objects stay with
      // the original word.
      clone._textObjects = new GenericList();
    }


    clone._letters = new GenericList();
    // Each letter is copied so that later changes to one word's letters, such as alignment or
    // kerning, do not affect the other word.
    for(Iterator letteritr = _letters.iterator(); letteritr.hasNext();) {
        Letter letter = (Letter) letteritr.next();

        clone._letters.push_back(new Letter(letter));
    }

    return clone;
  }

  public void setInsideBasicLink(boolean value) {
    _insideABasicLink = value;
  }

  public boolean isInsideABasicLink() {
    return _insideABasicLink;
  }
  public String getDestination() {
    if (_destination == null) {
      // Property 159 is tried first and 161 is the fallback; the result is trimmed and then cached
      // in _destination.
      _destination = get((short) 159).getString(this);

      if (_destination == null) {
        _destination = get((short) 161).getString(this);
      }
      if (_destination != null) {
          _destination = _destination.trim();
      }
    }
    return _destination;
  }

  public boolean isUrl() {
    if (_destination == null)
        getDestination();
    if (_destination == null)
        return false;
    // Reads the cached destination, filling it first if needed; with no destination the answer is
    // false.
    RegexWrapper regex = new RegexWrapper("(url\\((.+)\\))");
    return regex.IsMatch(_destination);

  }

  public boolean isRemote() {
    if (_destination == null)
        getDestination();
    if (_destination == null)
        return false;
    RegexWrapper regex = new RegexWrapper("http://|https://|ftp://");
    return regex.IsMatch(_destination);

  }

  public String getUrl() {
    String str = getDestination();
    // A missing destination yields "x", while a destination in none of the url() forms below
    // yields a single space after a warning.
    if (str == null)
        return "x";

    // The quoted forms are tried first because the unquoted pattern also matches url("a.pdf") and
    // would return the name with its quotes; here group 2 gives a.pdf.
    RegexWrapper rdouble = new RegexWrapper("(url\\(\\\"(.+)\\\"\\))");
    if (rdouble.IsMatch(str)) {
        RegexResult result = rdouble.execute(str);
        if ( ! result.nomatch() && result.groupCount(0) >= 3) {
            return result.value(0,2);
        }
        else {
          Logger.getLogger().warning("159 has value '"+str+"' which is not in the required format url()");
          return " ";
        }
    }
    RegexWrapper rsingle = new RegexWrapper("(url\\(\\'(.+)\\'\\))");
    if (rsingle.IsMatch(str)) {
        RegexResult result = rsingle.execute(str);
        if ( ! result.nomatch() && result.groupCount(0) >= 3) {
            return result.value(0,2);
        }
        else {
          Logger.getLogger().warning("159 has value '"+str+"' which is not in the required format url()");
          return " ";
        }
    }

    RegexWrapper rno = new RegexWrapper("(url\\((.+)\\))");
    if (rno.IsMatch(str)) {
        RegexResult result = rno.execute(str);
        if ( ! result.nomatch() && result.groupCount(0) >= 3) {
            return result.value(0,2);
        }
        else {
          Logger.getLogger().warning("159 has value '"+str+"' which is not in the required format url()");
          return " ";
        }
    }
    Logger.getLogger().warning("159 has value '"+str+"' which is not in the required format url()");
    return " ";
  }

  public void getBorders(RenderingContext rc,SegmentListHolder append,GenericList imageList,boolean backgroundOnly) {

      // Borders are built only when some border is set, but the background creator runs for every
      // word.
      if (this._borders.hasAny()) {

         BorderCreator cr = rc.getBorderCreator(this, this, traits, append);
         cr.createBorders(rc, this, backgroundOnly);

      }

      BackgroundCreator bc = rc.getBackgroundCreator(this, this, traits, append, imageList);
      bc.createBackground(rc, this,  backgroundOnly);
  }

  public boolean isAWordWhichIsNotText() {
    return false;
  }

  /**
   * Adds a placement record for each kept text object to the annotation,
   * then clears the kept text objects.
   */
  public void appendTextObjectsToAnnotation(Annotation anno) {
    if (anno == null) {
      return;
    }
    // Each kept text object becomes one placement record, and the list is cleared afterwards so a
    // second call adds nothing; a null annotation leaves the list untouched.
    if (_textObjects != null) {
      for(Iterator toitr = _textObjects.iterator(); toitr.hasNext();) {
        ITextObject to = (ITextObject) toitr.next();
        anno.addPlacementRecord(new WordPlacementRecord(to));
      }
      _textObjects.clear();
    }
  }

  /**
   * Set the bidi types for all of the letters
   * @return If it contains arabic characters
   */
  public boolean appendBidiTypes(RenderingContext rc) {
    if (_letters == null || _letters.size() == 0) {
      return false;
    }

    BidiTypeResolver resolver = rc.getBidiTypeResolver();

    boolean arabic = false;

    for(Iterator letteritr = _letters.iterator(); letteritr.hasNext();) {
        Letter letter = (Letter) letteritr.next();
        // The type is stored on the letter, where getBidiTypes and dumpPosition read it later.
        letter.biditype = resolver.getType(letter.code);

        // an arabic character
        if (letter.biditype == 5) {
          arabic = true;
        }
    }
    return arabic;
  }

  /**
   * In bidi, we sometimes have to shape before the length of words can be established.
   * This tells us when we need to do this.
   */
  public void setNeedsShaping(boolean v) {
    _needsShaping = v;
  }

  /**
   * If we need the words shaped.
   */
  public boolean getNeedsShaping() {
    return _needsShaping;
  }

  public int getWidthIncludingLeftMargin() {
    // A width of 5000 with a resolved space start of 1000 gives 6000.
    return area_inlineProgressionDimension + textarea_resolvedSpaceStart;
  }

  public int calculateAlignmentBaseline() {
    String alignmentBaseline = get((short) 92).getString(this);
    // Reset first so any value not listed below, null included, yields 0; "middle" gives 5 and
    // "baseline" gives 0.
    _alignmentBaseline = 0;
    if ("before-edge".equals(alignmentBaseline)) {
      _alignmentBaseline = 1;
    }
    else if ("text-before-edge".equals(alignmentBaseline)) {
      _alignmentBaseline = 3;
    }
    else if ("after-edge".equals(alignmentBaseline)) {
      _alignmentBaseline = 2;
    }
    else if ("text-after-edge".equals(alignmentBaseline)) {
      _alignmentBaseline = 4;
    }
    else if ("middle".equals(alignmentBaseline)) {
      _alignmentBaseline = 5;
    }
    return _alignmentBaseline;
  }

  public int getAlignmentBaseline() {
    return _alignmentBaseline;
  }

  public boolean shouldCreateTextObject() {
    return  true;
  }

  public void reduceWidthBy(int amount) {
    if (_letters == null || _letters.size() <= 0) {
      return;
    }
    // The whole reduction is taken from the first letter's compression and from the stored width
    // at once; an empty word is left unchanged.
    Letter letter = (Letter) _letters.first();

    letter.compression -= amount;

    area_inlineProgressionDimension -= amount;

  }

  public int getLetterCount() {
    if (_letters == null) {
      return 0;
    }
    else {
      return _letters.size();
    }
  }

  public char[] getCharactersInArray() {
    if (_letters == null) {
      return new char[0];
    }
    int size = _letters.size();
    // The array is sized from the letter count and filled in list order; a null list gives an
    // empty array.
    char[] tmp = new char[size];
    int index = 0;
    for(Iterator letteritr = _letters.iterator(); letteritr.hasNext();) {
        Letter letter = (Letter) letteritr.next();
        tmp[index++] = letter.code;
    }
    return tmp;
  }

  public GenericList getLetters() {
    return _letters;
  }

  public int getBidiTypes(int[] ar,char[] characters,int index) {
    // Fills both arrays from position index onward and returns the next free position, so the
    // words of a line can be written one after another; index 5 with three letters fills 5 to 7
    // and returns 8. The arrays must have room for every letter.
    if (_letters != null) {
      for(Iterator letteritr = _letters.iterator(); letteritr.hasNext();) {
          Letter letter = (Letter) letteritr.next();
          ar[index] = letter.biditype;
          characters[index] = letter.code;
          index++;
      }
    }
    return index;
  }


  /**
   * Whether white-space collapse is on. The result is cached.
   */
  public boolean getWhitespaceCollapse() {
    if (_whiteSpaceCollapse == 0) {
      // The property is read only on the first call; later calls return the cached result.
      if (get((short) 119).getBool()) {
        _whiteSpaceCollapse = 1;
      }
      else {
        _whiteSpaceCollapse = -1;
      }
    }
    return _whiteSpaceCollapse == 1;
  }

  public boolean getWhitespaceTreatmentIsPreserve() {
    if (_whiteSpaceTreatmentIsPreserve == 0) {
      Property whiteSpaceTreatment = get((short) 115);
      String value = whiteSpaceTreatment.getString(this);
      // Only the exact string "preserve" counts; any other value, null included, caches -1.
      if ("preserve".equals(value)) {
        _whiteSpaceTreatmentIsPreserve = 1;
      }
      else {
        _whiteSpaceTreatmentIsPreserve = -1;
      }
    }
    return _whiteSpaceTreatmentIsPreserve == 1;
  }

  public IPDFWriter getWriter() {
    return PDFWriterFactory.wordWriter;
  }

  public int getImpliedIPD() {
    return 0;
  }

  public void accept(IVisitor visitor) {
    visitor.visit(this);
  }

  /**
   * We transform the letters on this word.
   * Effect 0 transforms only the first letter, with effect 1;
   * effects 1 and 2 are applied to every letter.
   * @param effect
   */
  public void transform(int effect) {
    if (_letters == null  || _letters.empty()) {
      return;
    }
    switch (effect) {
      case 0: {
        // Effect 0 applies transform 1 to the first letter only; effects other than 0, 1 and 2
        // leave the word unchanged.
        Letter first = (Letter) _letters.first();
        first.transform(1);
        break;
      }
      case 1:
      case 2: {
        for(Iterator letteritr = _letters.iterator(); letteritr.hasNext();) {
          Letter letter = (Letter) letteritr.next();
          letter.transform(effect);
        }
        break;
      }
      default:
        break;
    }
  }


}
