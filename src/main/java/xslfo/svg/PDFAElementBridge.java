package xslfo.svg;

import java.awt.geom.AffineTransform;

import org.apache.batik.bridge.Bridge;
import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.SVGAElementBridge;
import org.apache.batik.dom.util.XLinkSupport;
import org.apache.batik.gvt.CompositeGraphicsNode;
import org.apache.batik.gvt.GraphicsNode;
import org.w3c.dom.Element;

/**
 * Bridge for the SVG &lt;a&gt; element: the content of the link is built and
 * painted as a group, as Batik does, and a PDFANode recording the link
 * target and the transform from SVG to PDF space is added to the group.
 */
class PDFAElementBridge extends SVGAElementBridge {

    /** transform from the SVG user space to the PDF space of the drawing */
    private AffineTransform _transform;

    public PDFAElementBridge() {
    }

    public void setCurrentTransform(AffineTransform tf) {
	_transform = tf;
    }

    /**
     * Batik asks for a fresh bridge for each use; copying the transform lets the new bridge place
     * links in the same PDF space.
     */
    public Bridge getInstance() {
	PDFAElementBridge bridge = new PDFAElementBridge();
	bridge.setCurrentTransform(_transform);
	return bridge;
    }

    public void buildGraphicsNode(BridgeContext ctx, Element e, GraphicsNode node) {
	super.buildGraphicsNode(ctx, e, node);

	String href = XLinkSupport.getXLinkHref(e);
	// An empty href, or a node that is not a group, gets no link node, but its content is still
	// built and drawn by super.
	if (href != null && href.length() > 0 && node instanceof CompositeGraphicsNode) {
	    PDFANode anode = new PDFANode();
	    anode.setDestination(href);
	    anode.setTransform(_transform);
	    ((CompositeGraphicsNode)node).getChildren().add(anode);
	}
    }
}
