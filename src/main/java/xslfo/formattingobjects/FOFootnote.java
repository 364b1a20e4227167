package xslfo.formattingobjects;

import xslfo.renderer.RenderingContext;

/**
 * This formatting object creates a footnote. Its body is held in an
 * fo:footnote-body child.
 */
public class FOFootnote extends CompositeBlockWhichIsNotTextContainer {

    /**
     * Counter shared by all footnotes, used to number them.
     */
    private static int _numberBase = 0;

    /**
     * Fixed at construction and never changed afterwards.
     */
    private int _number;
    
    /**
     * The footnote body can continue to the next page and the footnote
     * body is essentially a keeptogether area. Until it is finished, the
     * footnote needs to keep the _pending flag set to true, in order to 
     * insure proper rendering of subsequent footnotes after its body is
     * finished.
     */
    private boolean _pending;

	public FOFootnote (RenderingContext rc){
	    super( rc );
        
        /*
         * Wrap the shared counter around once it gets large.
         */
        if ( _numberBase > 100000 )
            _numberBase = 0;
	    
        // Numbers run from 0 to 100000; the next footnote resets the counter and gets 0 again, so
        // numbers repeat after 100001 footnotes.
        _number = _numberBase++; 	    
	}
	
	public void setPendingFromPreviousPageFlag( boolean arg ) {
	    _pending = arg;
	}
	
	public boolean getPendingFromPreviousPage() {
	    return _pending;
	}
	
	public int getFootnoteNumber() {
	    return _number;
	}
	
	/**
	 * The body is added as an ordinary child, so it is what the space-resolution methods below
	 * find first and last.
	 */
	public void setBody( FOFootnoteBody f ) {
	    super.add( f );
	}
	
    public boolean isTextDestination()
    {
        return false;
    }
	
    /**
     * Transfer space-before resolution to the fo:footnote-body
     */
	public FOBlock getFirstChildForSpaceResolution () {
	    // Requires the first child to be an FOFootnoteBody, or the cast fails; with no child, null
	    // is returned.
	    FOFootnoteBody body = (FOFootnoteBody) super.getFirstChildForSpaceResolution();
	    if (body != null) {
			return body.getFirstChildForSpaceResolution();
	    } else {
	    	return null;
	    }
	}

    /**
     * Transfer space-after resolution to the fo:footnote-body
     */
	public FOBlock getLastChildForSpaceResolution () {
	    // Requires the last child to be an FOFootnoteBody, or the cast fails; with no child, null
	    // is returned.
	    FOFootnoteBody body = (FOFootnoteBody) super.getLastChildForSpaceResolution();
	    if (body != null) {
			return body.getLastChildForSpaceResolution();
	    } else {
	    	return null;
	    }
	}

}
