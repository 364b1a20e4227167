/*
 * Keeps the XML of an fo:static-content and replays it through a SAX parser to build blocks for a
 * region. setOuterXML stores the fragment, and add appends blocks to the list that getChildren
 * returns. replayOntoRegion clears that list, pushes a reader for the fragment and this object
 * onto the XMLContext, parses the fragment, and passes the resulting children to the region
 * through addTopLevelBlocks.
 */
package xslfo.formattingobjects;

import java.io.StringReader;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import system.Trace;

import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.interfaces.AnObjectWhichDoesNotCreateAreas;
import xslfo.interfaces.IContainBlocks;
import xslfo.logical.ObjectWithAttributes;
import xslfo.regions.FORegion;
import xslfo.renderer.RenderingContext;
import xslfo.utils.XMLContext;
import xslfo.xml.GenericParser;
import xslfo.xml.SAXLoaderFO;
import xslfo.xml.StaticContentReplayParser;

/**
 * implementation of an fo:static-content formatting object node. Its XML is
 * kept and replayed onto a region to create the blocks.
 */
public class FOStaticContent extends FlowOrStaticContent implements IContainBlocks,
        AnObjectWhichDoesNotCreateAreas {
    private String _outerXML;
    private GenericList _containedRetrieveMarkers = new GenericList();
    private GenericList _children = new GenericList();

    public FOStaticContent(RenderingContext rc) {
        super(rc);
    }

    public void setOuterXML(String xml) {
        _outerXML = xml;
    }

    public void add(FOBlock child) {
        _children.add(child);
    }

    public String getOuterXML() {
        return _outerXML;
    }

    public GenericList getChildren() {
        return _children;
    }

    /**
     * Tests the stored XML rather than the list, so this is true before any replay has built
     * children, while isEmpty checks the list itself.
     */
    public boolean hasChildren() {
        return _outerXML != null;
    }

    public FOBlock getLastChild() {
        if (_children != null && _children.size() > 0) {
            return (FOBlock) _children.last();
        }
        return null;
    }

    public FOBlock getFirstChild() {
        if (_children != null && _children.size() > 0) {
            return (FOBlock) _children.first();
        }
        return null;
    }

    /**
     * Writes the opening tag in pieces: object number, then the parent's number or NO PARENT, then
     * the geometry. Children are dumped one indent level deeper, and the level is restored before
     * the closing tag.
     */
    public void dumpPosition() {
        Trace.write("<" + getClass().getName() + " id='" + getObjectNumber() + "/");
        ObjectWithAttributes paren = getParent();
        if (paren == null) {
            Trace.write("NO PARENT");
        } else {
            Trace.write(paren.getObjectNumber());
        }
        Trace.WriteLine("'" + " x='" + area_x + "'" + " content.x='" + area_content_x + "'" +
                " y='" + area_y + "'" + " height='" + area_blockProgressionDimension + "'" +
                " rsb='" + area_resolvedSpaceBefore + "'" + " leader='" +
                isLeadingPart() + "'" + ">");
        Trace.IndentLevel++;
        Iterator childitr = _children.iterator();
        while (childitr.hasNext()) {
            FOBlock child = (FOBlock) childitr.next();
            child.dumpPosition();
        }
        Trace.IndentLevel--;
        Trace.WriteLine("</" + getClass().getName() + ">");
    }

    public boolean isEmpty() {
        return _children == null || _children.size() == 0;
    }

    /**
     * replays the contained out XML as an sub region of the parent.
     * @param region the parent region
     * @param context an XMLContext object that can be used to push the context of s subregion.
     */
    public void replayOntoRegion(FORegion region, XMLContext context) {
        // A null argument returns before the clear, so existing children stay untouched.
        if (region == null || context == null) {
            return;
        }

        // Clearing before the XML and loader checks means a replay with no XML, no loader or a
        // failed parse leaves the list empty rather than holding blocks from an earlier replay.
        getChildren().clear();

        String xml = getOuterXML();
        SAXLoaderFO loader = context.overallLoader;
        if (xml == null || loader == null) {
            return;
        }

        // Records whether the reader push succeeded, so the finally block pops a reader only when
        // one was pushed.
        boolean pushed = false;
        try {
            // push the reader for the xml onto the context while it is replayed.
            context.pushReaderForElement(xml);
            pushed = true;

            // The current top of the context becomes this object's parent before this object is
            // pushed, so the replay runs with this static content on top.
            ObjectWithAttributes top = context.peek();
            setParent(top);
            context.push(this);

            try {
                GenericParser parser = new StaticContentReplayParser(context,
                        loader.getSAXLoaderImpl());

                SAXParserFactory factory = SAXParserFactory.newInstance();
                SAXParser saxParser = factory.newSAXParser();
                // The same xml string that was pushed as the reader is parsed here with the replay
                // parser as the handler.
                saxParser.parse(new InputSource(new StringReader(xml)), parser);

                // copy the top-level blocks from the static content into the region.
                region.addTopLevelBlocks(getChildren());
            } catch (SAXException e) {
                // SAX and parser configuration failures are logged as severe and rethrown wrapped
                // in a RuntimeException. The outer catch then logs that exception as a warning, so
                // neither failure leaves this method, and addTopLevelBlocks is skipped.
                Logger.getLogger().severe("XML Parser Configuration Exception " +
                        e.getMessage());
                throw new RuntimeException(e);
            } catch (ParserConfigurationException e) {
                Logger.getLogger().severe("XML Parser Configuration Exception " +
                        e.getMessage());
                throw new RuntimeException(e);
            }
        } catch (Exception e) {
            Logger.getLogger().warning("Exception creating static content from fo:static-content at " +
                    getXMLLocation(), e);
        } finally {
            if (pushed) {
                context.popReader();
            }
            // The pop happens only when an FOStaticContent is on top, so a failure before this
            // object was pushed does not remove the caller's top object.
            if (context.peek() instanceof FOStaticContent) {
                context.pop();
            }
        }
    }
}
