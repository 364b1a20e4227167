/*
 * Image-element bridge that adds nothing to the Batik base class.
 */
package xslfo.svg;

import org.apache.batik.bridge.SVGImageElementBridge;

class PDFImageElementBridge extends SVGImageElementBridge {
    public PDFImageElementBridge() {
	super();
    }
}
