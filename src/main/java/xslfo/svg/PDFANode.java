package xslfo.svg;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import org.apache.batik.gvt.CompositeGraphicsNode;

/**
 * This node handles the link tag in the SVG document.
 *
 */
class PDFANode extends CompositeGraphicsNode {

    /**
     * The destination target in the SVG document.
     */
    String destination;

    /**
     * The current transform.
     */
    AffineTransform transform;

    /**
     * Creates a new PDFANode.
     */
    public PDFANode() {}

    /**
     * Sets the destination.
     */
    public void setDestination(String dest) {
        this.destination = dest;
    }

    /**
     * Sets the current transformation.
     */
    public void setTransform(AffineTransform tf) {
        // The transform is kept by reference, so later changes the caller makes to tf are seen by
        // this node.
        this.transform = tf;
    }

    /* Paints nothing; this node draws neither itself nor its children.
     * @param g2d the graphics object to render in
     */ 
    public void paint(Graphics2D g2d) {
    }
}
