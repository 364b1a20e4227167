/*
 * Stores the XML of a title element and, on request, replays it through a SAX parser to build
 * child blocks that are then handed to a region. Children gathered by add go into a list that
 * replayOntoRegion clears first, so each replay starts empty. The replay pushes a reader for the
 * XML, and then this object, onto the context stack so that parsed blocks get this title as
 * parent; the finally block unwinds that stack.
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

public class FOTitle extends ObjectWithAttributes implements IContainBlocks, AnObjectWhichDoesNotCreateAreas {
	/**
	 * Null means there is nothing to replay.
	 */
	private String _outerXML;
	/* always empty */
	private GenericList _containedRetrieveMarkers;
	private GenericList _children; 

	public FOTitle(RenderingContext rc) { 
		super(rc);
		_containedRetrieveMarkers = new GenericList(); 
		_children = new GenericList(); 
	}

	public void setOuterXML
	(String xml) { _outerXML = xml; }
	
	public void add(FOBlock child) { _children.add(child); }
	public String getOuterXML() { return _outerXML; } 
	public GenericList getChildren() { return _children; } 
	/**
	 * Reports whether XML was stored, not whether the child list holds anything.
	 */
	public boolean hasChildren() { return _outerXML != null; }
	
	public FOBlock getLastChild() { 
		if ((_children == null) || (_children.size() <= 0)) 
			return null; 
		else 
			return (FOBlock) _children.last(); 
	}
	
	public FOBlock getFirstChild() { 
		if ((_children == null) || (_children.size() <= 0)) 
			return null; 
		else 
			return (FOBlock) _children.first(); 
	}

	/**
	 * Prints an opening tag with position details, each child's own dump indented one level, and
	 * then the closing tag.
	 */
	public void dumpPosition() {
        Trace.write("<" + getClass().getName() + " id='" + getObjectNumber() + "/");
        ObjectWithAttributes paren = getParent();
        if (paren == null) 
        	Trace.write("NO PARENT");
        else 
        	Trace.write(getObjectNumberOfParent());
        Trace.WriteLine("'" +
            " x='" + area_x + "'" + 
            " content.x='" + area_content_x + "'" + 
            " y='" + area_y + "'" + 
            " height='" + area_blockProgressionDimension + "'" +
            " rsb='" + area_resolvedSpaceBefore + "'" +
            " leader='" + isLeadingPart() + "'" + 
            ">");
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
		return (_children == null) || (_children.size() == 0); 
	}

    /**
     * Replays the stored title XML and adds the resulting blocks to the region.
     * 
     * @param region  FORegion
     * @param context XMLContext
     */
	public void replayOntoRegion
	(FORegion region, XMLContext context) {
		// A null region or context returns before the children are cleared.
		if ((region == null) || (context == null)) return; 
		FOTitle title = this; 
		GenericList children = title.getChildren();
		// Clearing before the XML check means a title without XML, or without a loader, ends up
		// with no children.
		children.clear();
		String xml = getOuterXML(); 
		SAXLoaderFO loader = context.overallLoader; 
		if ((xml == null) || (loader == null)) 
			return; 
		boolean pushed = false;
		try {
			context.pushReaderForElement(xml);
		    pushed = true;
			ObjectWithAttributes top = context.peek(); 
			// The title's parent becomes whatever object is on top of the context stack before the
			// title itself is pushed.
			setParent(top); 
			context.push(this); // so this becomes parent of anything replayed	
			try {
			    GenericParser parser = new StaticContentReplayParser(context, loader.getSAXLoaderImpl());
			    SAXParserFactory factory = SAXParserFactory.newInstance();
			    SAXParser saxParser = factory.newSAXParser();
				saxParser.parse(new InputSource(new StringReader(xml)), parser);
				// The collected children are handed to the region only after a parse that
				// completes without an exception.
				region.addTopLevelBlocks(title.getChildren()); 				
			} catch (SAXException e) {
				Logger.getLogger().severe("XML Parser Configuration Exception "+ e.getMessage());
				throw new RuntimeException(e);
			} catch (ParserConfigurationException e) {
				Logger.getLogger().severe("XML Parser Configuration Exception "+ e.getMessage());
				throw new RuntimeException(e);
			}
		}	catch (Exception e) {
			Logger.getLogger().warning("Exception creating FO:Title at "+ getXMLLocation(), e);
		} finally {
			// Pops the reader only if it was pushed, then removes a static-content object left on
			// top of the stack, and then this title if it is on top.
			if (pushed) 
				context.popReader(); 
			if (context.peek() instanceof FOStaticContent) 
				context.pop(); 
			if (context.peek() == this) 
				context.pop(); 
		}
	}

}
