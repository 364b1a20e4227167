package xslfo.formattingobjects;

import xslfo.interfaces.IWordFactory_WordHasText;
import xslfo.renderer.RenderingContext;

/**
 * An inline with text whose word carries the footnote number it refers to.
 */
public class FOInlineFootnoteAnchor
    extends FOInline
    implements IWordFactory_WordHasText
{

    /**
     * This number stores the actual number of the footnote per the original
     * document. It isn't rendered. It is simply used when processing the 
     * word later on such that the rendered word can be displayed as a link.
     * 
     */
    private int _footnoteNumber;

    /**
     * True if the anchor has printable content.
     */
    private boolean _hasContent;
    
    /**
     * 
     * Refer to the field description for details on the 
     * nature of the number stored by this object.
     */
    public FOInlineFootnoteAnchor(RenderingContext rc, int number) {
        super(rc);
        // This number comes from the caller and is separate from FOFootnote's own counter.
        _footnoteNumber = number;
    }

    public FOInlineFootnoteAnchor(RenderingContext rc, String str, int number)
    {
        super(rc, str);
        _footnoteNumber = number;
    }

    
    /**
     * Returns the number of this footnote.
     */
    public int getFootnoteNumber() { 
        return _footnoteNumber; 
    }
    
    public FOWord make(float fontSize, RenderingContext rc)
    {
        // The footnote number goes to the word; the inline's text is not passed.
        FOWord word = new FOWordFootnoteAnchor(rc, fontSize, rc.getCurrentPage(), _footnoteNumber);
        return word;
    }
    
    public void setHasContent( boolean arg ) {
        // hasContent is false until this is called.
        _hasContent = arg;
    }
    
    public boolean hasContent() {
        return _hasContent;
    }
    
}
