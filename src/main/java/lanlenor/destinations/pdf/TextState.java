/*
 * Writes PDF content-stream operators through a RenderingContext for text positioning, fonts,
 * colours, lines, rectangles, paths and placed external objects, and remembers the last font,
 * rise, stroke width and colours so that repeated settings are not written again. Any drawing that
 * must sit outside a text object calls pushGraphicsState, which closes an open text object and
 * saves the current colours on two stacks. It then writes its operators and calls
 * popGraphicsState, which restores those colours and clears the stroke-width cache. Finally it
 * reopens text if the push reported that a text object had been open. The _inBTET flag, the colour
 * stacks and the caches are shared by every method, so these calls must stay paired and in this
 * order.
 */
package lanlenor.destinations.pdf;

import java.util.Iterator;

import lanlenor.destinations.pdf.primitives.Name;
import lanlenor.interfaces.IFont;
import lanlenor.logical.ClippingPath;
import lanlenor.logical.PointPath;
import lanlenor.logical.XY;

import xslfo.collections.GenericList;
import xslfo.color.ColorFactory;
import xslfo.color.FOColour;
import xslfo.color.PDFColorFactory;
import xslfo.pathcomponents.NoPush;
import xslfo.pathcomponents.PathComponent;
import xslfo.renderer.RenderingContext;
import xslfo.utils.ClipRect;
import xslfo.utils.OrientationHelper;

/**
 * Base for PDF writers; holds the per-stream text and graphics state that each emitting method
 * reads and updates.
 */
public abstract class TextState {
    private boolean _isInverted;
    /**
     * Sentinel pushed in place of a null colour, because the stacks hold it. popGraphicsState
     * detects it by identity (==) and turns it back into null.
     */
    private static FOColour NULL_COLOR = ColorFactory.make("black");

    /** This is basically the color that was current *before* the push */
    private GenericList _strokingColorStack = new GenericList();

    /** This is basically the color that was current *before* the push */
    private GenericList _nonStrokingColorStack = new GenericList();
    /**
     * Operator bytes handed to PDFColorFactory.insertColorInstruction, so one colour can be
     * written as either a stroking or a non-stroking instruction.
     */
    private byte[] _strokingBytes;
    private byte[] _nonstrokingBytes;

    private FOColour _defaultColor;
    private FOColour _currentNonStrokingColor;
    private FOColour _currentStrokingColor;

    private static final int SW_UNDEFINED = -1;
    /**
     * Last width written by setStrokeWidth. -1 (SW_UNDEFINED) means unknown, so the next width is
     * always written.
     */
    private int _currentStrokeWidth;
    private float lastObjectX;
    private float lastObjectY;
    /**
     * True between a BEGIN_TEXT and its END_TEXT. pushGraphicsState uses it to decide whether to
     * close and later reopen text.
     */
    private boolean _inBTET;
    
	/**
	 * The colour operator bytes are stored as given and used for every later colour change on this
	 * instance.
	 */
	public TextState(byte[] nonStrokingBytes,byte[] strokingBytes) {
		_strokingBytes = strokingBytes;
		_nonstrokingBytes = nonStrokingBytes;
	}
	
    public void outputKerned(RenderingContext rc) {
    	rc.space();
    	rc.write(ColorIndependentCodes.OUTPUT_KERNED_BYTES_CR);
    }
    private static final float DEFAULT_RISE = 0.0f;

    private IFont currentFont;
    private float currentFontSize;
    private float currentRise = DEFAULT_RISE;

    /**
     * Skips output when both the font instance (compared by identity) and the size match the last
     * call. popGraphicsState does not clear this cache.
     */
    public void setFont(RenderingContext rc,IFont newone, float fontSize) {
        if (( currentFont == newone) && (currentFontSize == fontSize)) {
            return;
        }

        currentFont = newone;
        currentFontSize = fontSize;
        
        system.StringBuilder buff = new system.StringBuilder();
        buff.append(" ").append(newone.getUniqueName()).append(" ").append(fontSize).append(" Tf\n");
        // The operand order is font name, then size, then SET_FONT_BYTES_CR.
        rc.space();
        rc.write(newone.getUniqueName());
        rc.space();
        PDFReal.getBytes(rc,fontSize);
        rc.space();
        rc.write(ColorIndependentCodes.SET_FONT_BYTES_CR);
    }

    /**
     * Writes the matrix prefix, then x and y, then TM_TRANSLATE. The prefix is chosen by
     * _isInverted, so the setInverted flag must be set before text is positioned.
     */
    public void textMoveTo(RenderingContext rc,float x, float y) {
        rc.space();
    	if(_isInverted){
    		rc.write(ColorIndependentCodes.TM_PREFIX_BYTES_INVERTED);
    	} else{
    		rc.write(ColorIndependentCodes.TM_PREFIX_BYTES);
    	}
    		
    	rc.space();
    	PDFReal.getBytes(rc,x);
    	rc.space();
    	PDFReal.getBytes(rc,y);
    	rc.space();
    	rc.write(ColorIndependentCodes.TM_TRANSLATE);
    }

    /** sets the text matrix to draw at x,y rotated by the given degrees.*/
    public void moveToAndRotate(RenderingContext rc,float x, float y, int degrees) {
        // Example: 90 degrees gives cos about 0 and sin 1, so the normal matrix is about 0 1 -1 0
        // x y.
        double theta = degrees * (Math.PI/180);
        float cos = (float)Math.cos(theta);
        float sin = (float)Math.sin(theta);
        // the inverted page flips the text's y axis, as TM_PREFIX_BYTES_INVERTED does
        float[] m = _isInverted ? new float[] { cos, sin, sin, -cos, x, y } : new float[] { cos, sin, -sin, cos, x, y };
        for (int i = 0; i < m.length; i++) {
            rc.space();
            PDFReal.getBytes(rc,m[i]);
        }
        rc.space();
        rc.write(ColorIndependentCodes.TM_TRANSLATE);
    }

    /**
     * Writes a rise only when it differs from the cached one. Example: two calls with 3.0 write
     * once, and reset then writes 0.0.
     */
    public void handleRise(RenderingContext rc,float rise) {
        if (rise != currentRise) {
        	rc.space();
        	PDFReal.getBytes(rc,rise);
        	rc.space();
        	rc.write(ColorIndependentCodes.SET_RISE_BYTES);
            currentRise = rise;
        }
    }
    
    /**
     * Computes a line from the baseline point, pushes state, moves, optionally sets the stroke
     * colour, strokes with heightMps as width, pops, and reopens text if it had been open. Example
     * at rotation 0: yMps 10000, offset 500, xMps 2000, width 3000 draws from (2000,9500) to
     * (5000,9500). At rotation 90 the same inputs draw from (2500,10000) to (2500,13000). Any
     * rotation other than 0, 90, 180 or 270 leaves all four coordinates at zero.
     */
    public void handleOverOrUnderline(RenderingContext rc,
    		int yMps,
            int xMps,
            int offsetMps,
            int widthOfTextMPS,
            int heightMps,
            FOColour color,
            int rotation
    ) {
        //With the advent of rotation and BTET, underlining becomes more complex

        int x1 = 0;
        int x2 = 0;
        int y1 = 0;
        int y2 = 0;

        if (rotation == 0) {
            y1 = yMps - offsetMps; y2=y1; x1 = xMps; x2=x1+widthOfTextMPS;
        } else if (rotation == 180) {
            y1 = yMps + offsetMps; y2=y1; x1 = xMps; x2=x1-widthOfTextMPS;
        } else if (rotation == 90) {
            x1 = xMps + offsetMps; x2=x1; y1 = yMps; y2=y1+widthOfTextMPS;
        } else if (rotation == 270) {
            x1 = xMps - offsetMps; x2=x1; y1 = yMps; y2=y1-widthOfTextMPS;
        }

        // The push must come before moveTo, because path operators cannot be written inside an
        // open text object.
        boolean reopen = this.pushGraphicsState(rc);
        this.moveTo(rc,x1,y1);

        if (color != null) this.setStrokingColor(rc,color);
        this.lineTo(rc,x2,y2,heightMps);

        this.popGraphicsState(rc);
        if (reopen) reopenText(rc);
    }

    public void handleUnderline(RenderingContext rc,int yMps,
    		int xMps,
    		int offsetOfUnderlineMps,
    		int widthOfTextMPS,
    		int heightOfUnderlineMps,
    		FOColour color,int rotation
    ) {
       this.handleOverOrUnderline(rc,yMps,xMps,offsetOfUnderlineMps,widthOfTextMPS,heightOfUnderlineMps,color,rotation);
    }

    public void handleOverline(RenderingContext rc,
    		int yMps,
    		int xMps,
    		int offsetMps,
    		int widthOfTextMPS,
    		int heightMps,
    		FOColour color,
    		int rotation
    ) {
       this.handleOverOrUnderline(rc,yMps,xMps,offsetMps,widthOfTextMPS,heightMps,color,rotation);
    }

    /**
     * Same flow as handleOverOrUnderline, but the offset has the opposite sign. At rotation 0,
     * yMps 10000 with offset 300 strokes at y 10300, above the baseline, where an underline would
     * go below it.
     */
    public void handleStrikethrough(
    		RenderingContext rc,
    		int yMps,
    		int xMps,
    		float fontSize,
    		int strikethroughOffset,
    		int widthOfTextMPS,
    		int heightOfUnderlineMps,
    		FOColour color,int rotation
    ) {
        //With the advent of rotation and BTET, underlining becomes more complex
        int x1 = 0;
        int x2 = 0;
        int y1 = 0;
        int y2 = 0;
        if (rotation == 0) {
            y1 = yMps + strikethroughOffset; y2=y1;x1 = xMps; x2=x1+widthOfTextMPS;
        } else if (rotation == 180) {
            y1 = yMps - strikethroughOffset; y2=y1;x1 = xMps; x2=x1-widthOfTextMPS;
        } else if (rotation == 90) {
            x1 = xMps - strikethroughOffset; x2=x1; y1 = yMps; y2 = y1+widthOfTextMPS;
        } else if (rotation == 270) {
            x1 = xMps + strikethroughOffset; x2=x1; y1 = yMps; y2 = y1-widthOfTextMPS;
        }

        boolean reopen = this.pushGraphicsState(rc);
        this.moveTo(rc,x1,y1);
        if (color != null) this.setStrokingColor(rc,color);
        this.lineTo(rc,x2,y2,heightOfUnderlineMps);
        this.popGraphicsState(rc);
        if (reopen) reopenText(rc);
    }

    /**
     * Starts a new subpath at the given Mps point. It does not push state or close text, so
     * callers must already be outside a text object.
     */
    public void moveTo(RenderingContext rc, int xMps, int yMps) {
    	rc.space();
    	PDFReal.getBytesFromMps(rc,xMps);
    	rc.space();
    	PDFReal.getBytesFromMps(rc,yMps);
    	rc.space();
    	rc.write(ColorIndependentCodes.GRAPHICS_MOVE_BYTES);
    }

    public void rect(RenderingContext rc, int left, int top, int width, int height) {
    	rc.space();
        PDFReal.getBytesFromMps(rc,left);
        rc.space();
        PDFReal.getBytesFromMps(rc,top);
        rc.space();
        PDFReal.getBytesFromMps(rc,width);
        rc.space();
        PDFReal.getBytesFromMps(rc,height);
        rc.space();
        rc.write(ColorIndependentCodes.RECTANGLE_BYTES);
    }

    /**
     * The guard reads -1 as unknown. After a pop, the same width is written again because the
     * restored graphics state may hold a different width.
     */
    public void setStrokeWidth(RenderingContext rc, int widthMps) {
        if ((_currentStrokeWidth != SW_UNDEFINED) && (widthMps == _currentStrokeWidth)) return;
        _currentStrokeWidth = widthMps;
        rc.space();
        PDFReal.getBytesFromMps(rc,widthMps);
        rc.space();
        rc.write(ColorIndependentCodes.SET_STROKE_WIDTH_BYTES);
    }

    /*
     * graphics state only.
     */
    public void lineTo(RenderingContext rc, int xMps, int yMps, int widthMps) {
        // A zero width writes nothing, not even the segment.
        if (widthMps == 0) return;
        rc.space();
        PDFReal.getBytesFromMps(rc,xMps);
        rc.space();
        PDFReal.getBytesFromMps(rc,yMps);
        rc.space();
        rc.write(ColorIndependentCodes.GRAPHICS_DO_LINE_BYTES);
        // The width is set after the segment and before the stroke, so it applies to the stroke
        // that follows.
        setStrokeWidth(rc,widthMps);
        rc.space();
        rc.write(ColorIndependentCodes.DRAW_STROKE_BYTES);
    }

    public void lineTo(RenderingContext rc, int xMps, int yMps) {
    	rc.space();
    	PDFReal.getBytesFromMps(rc,xMps);
    	rc.space();
    	PDFReal.getBytesFromMps(rc,yMps);
    	rc.space();
    	rc.write(ColorIndependentCodes.GRAPHICS_DO_LINE_BYTES);
    }

    /**
     * Restores the default text rise.
     */
    public void reset(RenderingContext rc) {
        handleRise(rc,DEFAULT_RISE);
    }

    /**
     * Closes any open text object. The result says whether the caller must reopen text after
     * popping.
     */
    public boolean pushGraphicsState(RenderingContext rc){
       return pushGraphicsState(rc,false);
    }
    
    /**
     * Saves the current colours, with NULL_COLOR standing in for null, so popGraphicsState can
     * return to them.
     */
    private void pushColors(){
        if (_currentStrokingColor == null) {
            _strokingColorStack.push_back(NULL_COLOR);
        } else {
            _strokingColorStack.push_back(_currentStrokingColor);
        }

        if (_currentNonStrokingColor == null) {
            _nonStrokingColorStack.push_back(NULL_COLOR);
        } else {
            _nonStrokingColorStack.push_back(_currentNonStrokingColor);
        }
    }

    /**
     * Some of the push here is a little akward.
     * 1. We might be inside of a text element, in which case we need
     * to break this out when we return the new color instruction.
     * 2. At the same time, we don't want to tweak with the text element ... so
     * we need an outbound argument to indicate whether this call accepted
     * the push and you need to do another begin text
     */
    public boolean pushGraphicsState(RenderingContext rc,boolean ignoreState) {
       // The return value reflects the text flag on entry even when ignoreState is true, in which
       // case the text object is left open.
       boolean willReturn = _inBTET;
       if (!ignoreState && _inBTET) {
    	   rc.space();
    	   rc.write(ColorIndependentCodes.END_TEXT);
    	   _inBTET= false;
       }
        
       rc.space();
       rc.write(ColorIndependentCodes.PUSH_GRAPHICS_STACK_BYTES);
       pushColors();
       return willReturn;
    }

    public void popGraphicsState(RenderingContext rc) {
       rc.space();
       rc.write(ColorIndependentCodes.POP_GRAPHICS_STACK_BYTES_CR);

        // Each stack is popped once per pop. An empty stack gives a null colour, so the next
        // setStrokingColor or setNonStrokingColor always writes its instruction.
        if (_strokingColorStack.size() > 0) {
            _currentStrokingColor = (FOColour)_strokingColorStack.last();

            // Example: if nothing was set before the push, NULL_COLOR was saved and becomes null
            // here.
            if (_currentStrokingColor == NULL_COLOR) _currentStrokingColor = null;
            _strokingColorStack.RemoveLast();
        } else {
            _currentStrokingColor = null;
        }
        
        if (_nonStrokingColorStack.size() > 0) {
        	_currentNonStrokingColor = (FOColour)_nonStrokingColorStack.last();
            if (_currentNonStrokingColor == NULL_COLOR) _currentNonStrokingColor = null;
            _nonStrokingColorStack.RemoveLast();
        } else {
            _currentNonStrokingColor =  null;
        }
        
        // After the restore the stroke width written in the PDF is unknown, so the cache is marked
        // undefined.
        _currentStrokeWidth = -1;
    }

    /**
     * Takes the top edge and converts it to the lower-left corner. Example: yTop 10000 with height
     * 2000 writes y 8000.
     */
    public void constructRectangleIgnoringTextState(RenderingContext rc,int xLeft, int yTop,int widthMps,int heightMps) {
    	rc.space();
    	PDFReal.getBytesFromMps(rc,xLeft);
    	rc.space();
    	PDFReal.getBytesFromMps(rc,yTop-heightMps);
    	rc.space();
    	PDFReal.getBytesFromMps(rc,widthMps);
    	rc.space();
    	PDFReal.getBytesFromMps(rc,heightMps);
    	rc.space();
    	rc.write(ColorIndependentCodes.RECTANGLE_BYTES);
    }

    /**
     * Wrapping a rectangle is dependent on the text state (COLOR !)
     */
    public void constructRectangle(
    		RenderingContext rc,
    		int x1Mps, 
    		int y1Mps, 
    		int widthMps, 
    		int heightMps,
    		int lineWidth) {
    	
        // Wraps the stroked rectangle in push and pop so its width and colour do not leak, and
        // reopens text if needed.
        boolean reopen = this.pushGraphicsState(rc);
        constructRectangleIgnoringTextState(rc,x1Mps,y1Mps,widthMps,heightMps,lineWidth);
        this.popGraphicsState(rc);
        
        if (reopen) reopenText(rc);
    }
    
    /**
     * Strokes a rectangle with the given line width.
     * Does NOT push or pop graphics state, color or font.
     * @param lineWidth stroke width in mpoints.
     */
    public void constructRectangleIgnoringTextState(
    		RenderingContext rc,
    		int xLeft, int yTop,int widthMps,int heightMps,int lineWidth) {
    	rc.space();
    	PDFReal.getBytesFromMps(rc,xLeft);
    	rc.space();
    	PDFReal.getBytesFromMps(rc,yTop-heightMps);
    	rc.space();
    	PDFReal.getBytesFromMps(rc,widthMps);
    	rc.space();
    	PDFReal.getBytesFromMps(rc,heightMps);
    	rc.space();
    	rc.write(ColorIndependentCodes.RECTANGLE_BYTES);
    	// The width is written after the rectangle path and before the stroke operator.
    	this.setStrokeWidth(rc, lineWidth);
    	rc.space();
    	rc.write(ColorIndependentCodes.DRAW_STROKE_BYTES);
    }
    
    /**
     * call this to get a rectangle that is essentially the bbox object.
     */
    public void constructRectangleIgnoringTextState(RenderingContext rc,BBox bbox,boolean round) {
    	rc.space();
    	PDFReal.getBytesFromMps(rc,bbox.llx);
    	rc.space();
    	PDFReal.getBytesFromMps(rc,bbox.lly);
    	rc.space();
    	// Only the width gets the extra 0 argument when round is true. The x, y and height are
    	// written the same way in both cases.
    	if(round){
    		PDFReal.getBytesFromMps(rc,bbox.getWidth(),0);
    	} else{
    		PDFReal.getBytesFromMps(rc,bbox.getWidth());    		
    	}
    	rc.space();
    	PDFReal.getBytesFromMps(rc,bbox.getHeight());
    	rc.space();
    	rc.write(ColorIndependentCodes.RECTANGLE_BYTES);
    	rc.cr();
    }

    public void invokeObject(
    		RenderingContext rc,
    		Name name, 
    		int xMps, 
    		int yMps) {
        // Uses 1000 by 1000 as the Mps scale for the object.
        invokeObject(rc,name,xMps,yMps,1000,1000);
    }
    
    /**
     * Pushes state, optionally clips, writes a scale-and-translate matrix, then a rotation matrix,
     * draws the named object, pops, and reopens text if needed.
     */
    public void invokeClippedImage(
    		RenderingContext rc,
    		Name name,
            int xPosMps,
            int yPosMps,
            int xSizeMps,
            int ySizeMps,  
            int rotation,
            ClipRect clip) {
    	rc.space();
    	
	      //These are, if they return true, is a PROMISE to you that the reopen arg will be set
	      //so that you do not call graphics states again that should not be interleaved.
	      boolean reopen = this.pushGraphicsState(rc);
	      
	      // Because the rotation matrix is written after the scale, it acts on the object's own
	      // space first. For non-horizontal rotations the two sizes are therefore swapped, and the
	      // clip is rotated to match.
	      if (!OrientationHelper.isHorizontal(rotation)){
	    	  //unrotate the sizes
	    	  int tmp = xSizeMps;
	    	  xSizeMps = ySizeMps;
	    	  ySizeMps = tmp;
	    	  
	    	  if(clip!=null){
	    		  clip.rotate();
	    	  }
	      }
	      
	      //output the clipping after the rotation.
	      if(clip!=null){
	    	  // The clip is written inside the state pushed above, so PDF restores it at
	    	  // popGraphicsState. An invalid clip writes no clip path.
	    	  ClippingPath path = new ClippingPath(rc,-2);
	    	  if(clip.isValid()){
	    		  path.dontPushGraphicsState().
	  	    	  	rect(clip.left, clip.top, clip.width, clip.height).
	  	    	  	clip();
	    		graphicsPath(rc,path);
	    	  }
	      }      
        
        //Zero sizes are turned into 1.
        if(xSizeMps == 0){
        	// A zero size would give a matrix with zero scale. Example: xSizeMps 0 becomes 1
        	// before it is written.
        	xSizeMps = 1;
        }
        if(ySizeMps == 0){
        	ySizeMps = 1;
        }
        
        
        rc.space();
        PDFReal.getBytesFromMps(rc,xSizeMps);
        rc.space();
        rc.write("0 0");
        rc.space();
        PDFReal.getBytesFromMps(rc,ySizeMps);
        rc.space();
        PDFReal.getBytesFromMps(rc,xPosMps);
        rc.space();
        PDFReal.getBytesFromMps(rc,yPosMps);
        rc.space();
        // Matrix order is xSize 0 0 ySize xPos yPos, which places the object with its origin at
        // (xPos, yPos).
        rc.write(ColorIndependentCodes.CM_TRANSLATE);

          // Rotation 0 needs no second matrix. Other values are converted to degrees by
          // OrientationHelper.translate and written as a rotation matrix with zero translation.
          if (rotation == 0) {
        	  //noop, default translation will suffice.
          }else {
              double degrees = OrientationHelper.translate(rotation);
              double theta   = (degrees * (Math.PI/180));

              // Rotation matrix written as: cos sin -sin cos 0 0 cm
              rc.space();
              PDFReal.getBytes(rc,(float)Math.cos(theta));
              rc.space();
              PDFReal.getBytes(rc,(float)Math.sin(theta));
              rc.space();
              PDFReal.getBytes(rc,(float)-Math.sin(theta));
              rc.space();
              PDFReal.getBytes(rc,(float)Math.cos(theta));
              rc.space();
              rc.write(" 0 0");
              rc.space();
              rc.write(ColorIndependentCodes.CM_TRANSLATE);
          }
        
        // The name and EXECUTE_EXTERNAL_OBJECT_BYTES draw the object under both matrices before
        // the pop undoes them.
        name.writeAsPDF(rc);
    	rc.space();
    	rc.write(ColorIndependentCodes.EXECUTE_EXTERNAL_OBJECT_BYTES);
        this.popGraphicsState(rc);

        // Text is reopened only after the pop, so BEGIN_TEXT never lands inside the pushed state.
        if (reopen) this.reopenText(rc);
    }

    
    /**
     * Same placement as invokeClippedImage without clip or rotation: push, matrix, draw, pop, and
     * reopen if needed.
     */
    public void invokeObject(RenderingContext rc,Name name,int xPosMps,int yPosMps,int xSizeMps,int ySizeMps) {
      //These are, if they return true, is a PROMISE to you that the reopen arg will be set
      //so that you do not call graphics states again that should not be interleaved.
      boolean reopen = this.pushGraphicsState(rc);
      rc.space();
      PDFReal.getBytesFromMps(rc,xSizeMps);
      rc.space();
      rc.write("0 0");
      rc.space();
      PDFReal.getBytesFromMps(rc,ySizeMps);
      rc.space();
      PDFReal.getBytesFromMps(rc,xPosMps);
      rc.space();
      PDFReal.getBytesFromMps(rc,yPosMps);
      rc.space();
      rc.write(ColorIndependentCodes.CM_TRANSLATE);
      name.writeAsPDF(rc);
      rc.space();
      rc.write(ColorIndependentCodes.EXECUTE_EXTERNAL_OBJECT_BYTES);

      this.popGraphicsState(rc);

      if (reopen) this.reopenText(rc);
    }

/**
   * graphics state only
   *
   */
   public void translate(RenderingContext rc,int xPosMps,int yPosMps,int xSizeMps,int ySizeMps) {
        // Writes a scale-and-translate matrix directly into the current state. It does no push, so
        // the matrix stays in force until the caller pops.
        rc.space();
        PDFReal.getBytesFromMps(rc,xSizeMps);
        rc.write(" 0 0 ");
        PDFReal.getBytesFromMps(rc,ySizeMps);
        rc.space();
        PDFReal.getBytesFromMps(rc,xPosMps);
        rc.space();
        PDFReal.getBytesFromMps(rc,yPosMps);
        rc.space();
        rc.write(ColorIndependentCodes.CM_TRANSLATE);
    }

   
    /**
     * NON text state only
     */
    public void translate(RenderingContext rc,int xPosMps,int yPosMps) {
    	rc.space();
    	// Same as the sizing overload with both sizes fixed at 1000 Mps, so only the position
    	// changes.
    	PDFReal.getBytesFromMps(rc,1000);
    	rc.write(" 0 0 ");
    	PDFReal.getBytesFromMps(rc,1000);
    	rc.space();
    	PDFReal.getBytesFromMps(rc,xPosMps);
    	rc.space();
    	PDFReal.getBytesFromMps(rc,yPosMps);
    	rc.space();
    	rc.write(ColorIndependentCodes.CM_TRANSLATE);
    }
    
    /**
     * Writes the negated offset as a text position adjustment; a zero offset writes nothing.
     */
    public void offsetBetweenWords(RenderingContext rc,float offset) {
        // Example: an offset of 250 writes -250 surrounded by spaces, and 0 writes nothing.
        if (offset == 0) return;
        rc.space();
    	rc.write(-offset);
    	rc.space();
    }

    /**
     * graphics state only
     */
    public void setNonStrokingColor(RenderingContext rc,FOColour color) {
        // A null colour is ignored and keeps the current colour.
        if (color == null) return;

        // The instruction is written only when the colour differs by equals from the cached one,
        // or when nothing is cached.
        if ((_currentNonStrokingColor == null) || (!_currentNonStrokingColor.equals(color))) {
            PDFColorFactory.insertColorInstruction(rc,color,_nonstrokingBytes);
            _currentNonStrokingColor = color;
        }
    }

    /**
     * graphics state only
     */
    public void setStrokingColor(RenderingContext rc,FOColour color) {
        // Same caching rule as setNonStrokingColor, but it writes with the stroking operator bytes
        // and cache.
        if (color == null) return;

        if ((_currentStrokingColor == null) || (!_currentStrokingColor.equals(color))) {
            PDFColorFactory.insertColorInstruction(rc,color,_strokingBytes);
            _currentStrokingColor = color;
        }
    }

    /**
     * neither graphics or text state
     */
    protected void setDefaultColor(FOColour color) {
        // Sets both current colours and pushes them once, which leaves a bottom stack entry.
        // Example: after setDefaultColor(red), a push, a stroke in blue and a pop, the stroking
        // colour is red again and the stack holds just red.
        _defaultColor = color;
        _currentStrokingColor = color;
        _currentNonStrokingColor = color;

        //store to the stack.
        pushColors();
    }

    public void setInverted(boolean arg) {
        _isInverted = arg;
    }

    /**
     * Clearing the caches makes the next colour call write its instruction even if it matches the
     * previous colour.
     */
    public void forceWritingOfFirstColor() {
        _currentNonStrokingColor = null;
        _currentStrokingColor = null;
    }
    
    
    
    
    /**
     * The rectangle is filled, not stroked, inside its own push and pop.
     */
    public void graphicsFilledRectangle(RenderingContext rc,int x1Mps, int y1Mps,int widthMps,int heightMps, FOColour color) {
        boolean reopen = this.pushGraphicsState(rc);
    	rc.space();	
        PDFReal.getBytesFromMps(rc,x1Mps);
        rc.space();
        PDFReal.getBytesFromMps(rc,y1Mps);
        rc.space();
        PDFReal.getBytesFromMps(rc,widthMps);
        rc.space();
        // The negated height makes the rectangle grow downward from y1. Example: y1 10000 with
        // height 2000 covers 8000 to 10000.
        PDFReal.getBytesFromMps(rc,-heightMps);
        rc.space();
        rc.write(ColorIndependentCodes.RECTANGLE_BYTES);
        // The colour is set after the path and before the fill, and the pop restores the earlier
        // fill colour.
        this.setNonStrokingColor(rc,color);
    	rc.space();
    	rc.write(ColorIndependentCodes.FILL_BYTES);
        this.popGraphicsState(rc);

        if (reopen) this.reopenText(rc);
    }
    
    public void lineTo(RenderingContext rc,int xMps,int yMps,int widthMps,FOColour color) {
        // A zero width returns before any push, so a text object that is open stays open.
        if (widthMps == 0) return;

        boolean reopen = this.pushGraphicsState(rc);
        rc.space();
        PDFReal.getBytesFromMps(rc,xMps);
        rc.space();
        PDFReal.getBytesFromMps(rc,yMps);
        rc.space();
        rc.write(ColorIndependentCodes.GRAPHICS_DO_LINE_BYTES);
        this.setStrokeWidth(rc,widthMps);
        
        this.setStrokingColor(rc,color);
    	rc.space();
    	rc.write(ColorIndependentCodes.DRAW_STROKE_BYTES);
        this.popGraphicsState(rc);
        if (reopen) reopenText(rc);
    }
    
    /**
     * Same output as beginText. It is used after a pop to restore the text object that
     * pushGraphicsState closed.
     */
    private void reopenText(RenderingContext rc){
    	rc.space();
    	rc.write(ColorIndependentCodes.BEGIN_TEXT);
    	_inBTET = true;
    }
    
    

    public void beginText(RenderingContext rc) {
    	rc.space();
    	rc.write(ColorIndependentCodes.BEGIN_TEXT);
    	_inBTET = true;
    }

    /**
     * Opens text only when none is open, so repeated calls write BEGIN_TEXT once.
     */
    public void beginTextIfRequired(RenderingContext rc) {
        if (!_inBTET) {
        	rc.space();
        	rc.write(ColorIndependentCodes.BEGIN_TEXT);
        	_inBTET = true;
        }
    }

    public void endText(RenderingContext rc) {
    	rc.space();
    	rc.write(ColorIndependentCodes.END_TEXT);
    	_inBTET = false;
    }

    /**
     * Ends text only when a text object is open, avoiding an unmatched END_TEXT.
     */
    public  void endTextIfRequired(RenderingContext rc) {
        if (_inBTET) this.endText(rc);
    }


    public float getLastObjectX() {
        return lastObjectX;
    }

    public float getLastObjectY() {
        return lastObjectY;
    }
    
    /**
     * Stores a position for later reads. No other method here reads or sets it.
     */
    public void setLastObjectXY(float x, float y) {
        this.lastObjectX = x;
        this.lastObjectY = y;
    }

     private void graphicsStroke(RenderingContext rc){
         rc.space();
         rc.write(ColorIndependentCodes.DRAW_STROKE_BYTES);
     }
     
     /**
      * For paths...
      */
     public void stroke(RenderingContext rc){
         rc.space();
         rc.write(ColorIndependentCodes.DRAW_STROKE_BYTES);
     }
     
     public void closePath(RenderingContext rc){
     	rc.space();
     	rc.write(ColorIndependentCodes.CLOSE_PATH_BYTES);
     }
     
     public void strokePath(RenderingContext rc){
     	rc.space();
     	rc.write(ColorIndependentCodes.STROKE_PATH_BYTES);
     }
     
     
     public void clip(RenderingContext rc){
     	rc.space();
     	rc.write(ColorIndependentCodes.CLIP_AND_END_BYTES);
     }
     
     /** Ends the path without any fill or stroke.
      */
     public void endPathNoFillOrStroke(RenderingContext rc){
     	rc.space();
     	rc.write(ColorIndependentCodes.END_PATH);
     }
     
     private void graphicsFill(RenderingContext rc){
     	rc.space();
     	rc.write(ColorIndependentCodes.FILL_BYTES);
     }
     
     /**
      * For paths...
      */
     public void fill(RenderingContext rc){
    	 rc.space();
    	 rc.write(ColorIndependentCodes.FILL_BYTES);
     }
     
     /**
      * For paths...
      */
     public void fillUsingEvenOddRule(RenderingContext rc){
     	rc.space();
     	rc.write(ColorIndependentCodes.FILL_BYTES_USING_EVEN_ODD_RULE);
     }
     
     public void graphicsLineSegmentToMps(RenderingContext rc,int xMps,int yMps,int widthMps) {
		rc.space();
		PDFReal.getBytesFromMps(rc,xMps);
    	rc.space();
		PDFReal.getBytesFromMps(rc,yMps);
		rc.space();
    	rc.write(ColorIndependentCodes.GRAPHICS_DO_LINE_BYTES);
        this.setStrokeWidth(rc,widthMps);
     }

     public void bezierCurveToMps(RenderingContext rc,int xMps,int yMps,XY control1,XY control2,int widthMps){
    	 bezierCurveToMpsNoWidth(rc,xMps,yMps,control1,control2);
    	 setStrokeWidth(rc,widthMps);
     }
     
     public void bezierCurveToMps(RenderingContext rc, int xMps, int yMps, XY control1, XY control2){
    	 bezierCurveToMpsNoWidth(rc,xMps,yMps,control1,control2);
    	 rc.cr();
    }

    private void bezierCurveToMpsNoWidth(RenderingContext rc, int xMps, int yMps, XY control1, XY control2) {
 		rc.space();
 		PDFReal.getBytesFromMps(rc,control1.x);
 		rc.space();
 		PDFReal.getBytesFromMps(rc,control1.y);
 		rc.space();
 		PDFReal.getBytesFromMps(rc,control2.x);
 		rc.space();
 		PDFReal.getBytesFromMps(rc,control2.y);
 		rc.space();
 		PDFReal.getBytesFromMps(rc,xMps);
 		rc.space();
 		PDFReal.getBytesFromMps(rc,yMps);
 		rc.space();
 		rc.write(ColorIndependentCodes.GRAPHICS_DO_CURVE_BYTES);
 	}


     public void graphicsResetStrokingDash(RenderingContext rc){
    	 // No leading space is written, so the caller must make sure the stream already ends with
    	 // a separator. The empty array with phase 0 sets a solid line in PDF.
    	 rc.write(" [] 0 d");
     }

    /**
     * The pattern is written as given, before d. For example, "[3 2] 0" gives three units on and
     * two off.
     */
    public void setStrokingDash(RenderingContext rc,String pdfPattern) {
    	rc.space();
    	rc.write(pdfPattern);
    	rc.write(" d");
    }


  /**
   *graphics state only.  Graphics marks come in paths, which is why this is in a loop.
   */
  public void graphicsPath(RenderingContext rc,PointPath path){
     // Fewer than two components writes nothing at all.
     GenericList points = path.getPoints();
     if(points.size()<2){
        return;
     }
     //A no push will remove the texty commands
     boolean ignoreState = false;
     // A path whose first component is a NoPush runs in the current state: no push, no pop, and an
     // open text object is not closed.
     if(points.first() instanceof NoPush){
    	 ignoreState=true;
     }

     boolean reopen=false;
     if(!ignoreState){
    	 reopen = pushGraphicsState(rc);
     }
     // Each component writes its own operators, using this object for state-aware calls such as
     // colour and width.
     Iterator compitr = points.iterator();
     while(compitr.hasNext()){
        PathComponent comp = (PathComponent)compitr.next();
        comp.execute(rc,this);
     }
     // The pop and reopen happen only when this method did the push, so they stay paired with it.
     if(!ignoreState){
    	 popGraphicsState(rc);
         if(reopen){
         	this.reopenText(rc);
         }
         
     }
  }
   
    
}
