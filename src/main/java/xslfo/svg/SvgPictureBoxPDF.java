/*
 * Parses an SVG document from an inline string or a local file, transcodes it with an
 * IbexTranscoder bound to the rendering context, and returns the output as bytes. setRC must be
 * called before rendering, because the transcoder is built from _rc. After a render, the size,
 * used fonts and resources are read back from the transcoder through the accessors. A failed load
 * is logged and yields null.
 */
package xslfo.svg;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;

import org.apache.batik.dom.svg.SAXSVGDocumentFactory;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.w3c.dom.svg.SVGDocument;

import lanlenor.logging.Logger;
import lanlenor.logical.UsedFontCollection;

import xslfo.logical.Uri;
import xslfo.renderer.RenderingContext;
import xslfo.utils.ResourceUsage;


public class SvgPictureBoxPDF {

    //----------------------------------------------------------------------------------------------//
    //                                         FIELDS                                               //
    //----------------------------------------------------------------------------------------------//
    // we have the transcoder
    private IbexTranscoder 	_coder;
    /**
     * Fonts and size are copied from the transcoder after each successful render; on failure they
     * keep their earlier values.
     */
    private UsedFontCollection _usedFonts;
    private RenderingContext _rc;

    /* cache these */
    private int _widthInPx, _heightInPx;


    //----------------------------------------------------------------------------------------------//
    //                                       CONSTRUCTORS                                           //
    //----------------------------------------------------------------------------------------------//
    /* c'tor */
    public SvgPictureBoxPDF() {
    }
    public void setRC(RenderingContext rc) {
	_rc = rc;
    }



    //----------------------------------------------------------------------------------------------//
    //                                   INITIALISATION METHODS                                     //
    //----------------------------------------------------------------------------------------------//

    /** load content from an inline stream. **/
    public ByteArrayOutputStream RenderFromInlineString(String xml) {
	return render(null, "an fo:instream-foreign-object", new StringReader(xml));
    }


    /** load content from a local file. **/
    public ByteArrayOutputStream RenderFromURL(Uri baseUri, String url) {
	// url is opened as a local path with FileInputStream; baseUri only serves to resolve
	// references inside the document.
	return render(baseUri, url, null);
    }

    /** load content from the reader, or from the local file named by url if there is none. **/
    private ByteArrayOutputStream render(Uri baseUri, String url, Reader reader) {
	// Any exception from parsing, file opening or transcoding is caught below, and the result is
	// then null rather than a partly written stream.
	ByteArrayOutputStream result = null;

	try {
	     String xml_parser = "org.apache.xerces.parsers.SAXParser";

	    SAXSVGDocumentFactory svgFactory = new SAXSVGDocumentFactory(xml_parser);
	    
	    /* create base path info. */
	    if ( baseUri == null )
		baseUri = new Uri("file:///");


		// The base URI string becomes the document URI, against which the parser resolves relative
		// references.
		String all = baseUri.getJavaUri().toString();
		SVGDocument svgImage = (SVGDocument) (reader != null
			? svgFactory.createDocument(all, reader)
			: svgFactory.createDocument(all, new FileInputStream( url )));



	    /* create the coder and take the result */
	     _coder = new IbexTranscoder(_rc);
	    TranscoderInput input 	= new TranscoderInput( svgImage );

	    result = new ByteArrayOutputStream();

	    TranscoderOutput coutput	= new TranscoderOutput( result );
	    input.getURI();
	    // The input carries the same base URI, so the transcoder resolves references the same way
	    // as the parser.
	    input.setURI(baseUri.getJavaUri().toString());
	    _coder.transcode( input, coutput);

	    /* retrieve the width and height (remember these are automatically scaled to the default resolution */
	    _widthInPx  = _coder.getWidthInPx();
	    _heightInPx = _coder.getHeightInPx();
	    _usedFonts = _coder.getUsedFontCollection();
	} catch ( Exception e ) {
	    Logger.getLogger().warning("failed to load svg image from "+url);
	    e.printStackTrace();
	    result = null;
	}

	return result;
    }



    //----------------------------------------------------------------------------------------------//
    //                                        ACCESSORS                                             //
    //----------------------------------------------------------------------------------------------//

    public int getWidthInPx() 	{ return _widthInPx;  }
    public int getHeightInPx() 	{ return _heightInPx; }

    /**
     * Always null.
     */
    public ArrayList getPatterns() { return null; }
    public UsedFontCollection getUsedFontCollection() { return _usedFonts; }
    public ResourceUsage getResources() {
	// _coder exists only once a render has started, so call this after RenderFromInlineString or
	// RenderFromURL.
	return _coder.getResources(); 
    }

}
