/*
 * Resolves a marker-retrieval element to a stored FOMarkerBlock and replays that marker's markup
 * through the loader. start reads three properties from the element and fixes an unknown retrieve
 * position to first-including-carryover. It then looks up the marker through the render context by
 * current logical page number and current page sequence object number, each 0 when unavailable. If
 * a marker with XML is found, that XML is parsed by a SAX parser into a RetrieveMarkerReplayParser
 * built over the context and the overall loader's SAXLoaderImpl. Any parse failure is logged, not
 * propagated.
 */
package xslfo.xml.tags;

import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FOMarkerBlock;
import xslfo.logical.LogicalPage;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.PageSequence;
import xslfo.utils.XMLContext;
import xslfo.xml.GenericParser;
import xslfo.xml.RetrieveMarkerReplayParser;
import xslfo.xml.SAXLoaderFO;

public class RetrieveMarkerTag2 extends Tag {

	@Override
	public void start(XMLContext context, GenericMap attrs) {
		// A throwaway ObjectWithAttributes only turns the attributes into properties; codes 169,
		// 171 and 170 supply the id, boundary and position handed to getMarker.
		ObjectWithAttributes dummy = new ObjectWithAttributes(context.rc);
		dummy.createProperties(context, attrs);
		String id = dummy.get((short) 169).getString(dummy);
		String boundary = dummy.get((short) 171).getString(dummy);
		String position = dummy.get((short) 170).getString(dummy);
		
		// Stays 0 when the render context has no current page, and the lookup still runs with that
		// value.
		int pageno = 0;
		LogicalPage page = context.rc.getCurrentPage();
		if(page != null)
		{
			pageno = page.getLogicalPageNumber();
		}
		
		// A null position passes through unchanged; any other value outside the four accepted ones
		// is logged and replaced, e.g. "last" becomes "first-including-carryover".
		if(position != null && !"first-including-carryover".equals(position) && !"last-ending-within-page".equals(position) && !"last-starting-within-page".equals(position) && !"first-starting-within-page".equals(position))
		{
			Logger.getLogger().warning("The value '"+position+"' is not a valid value for the attribute '"+"retrieve-position");
			position = "first-including-carryover";
		}
		
		// Stays 0 when there is no assembler or the assembler has no current page sequence.
		long pageSequenceObjectNumber = 0;
		if(context.assembler != null)
		{
			PageSequence psc = context.assembler.getCurrentPageSequence();
			if(psc != null)
			{
				pageSequenceObjectNumber = psc.getObjectNumber();
			}
		}
		
		FOMarkerBlock marker = context.rc.getMarker(id,position,pageno,boundary, pageSequenceObjectNumber);
		if(marker != null)
		{
			String xml = marker.getOuterXML();
			SAXLoaderFO loader = context.overallLoader;
			// Nothing is replayed when the marker has no stored XML or the context has no overall
			// loader.
			if(xml != null && loader != null)
			{
				boolean pushed = false;
				try
				{
					try
					{
						GenericParser parser = new RetrieveMarkerReplayParser(context, loader.getSAXLoaderImpl());
						
						
						SAXParserFactory factory = SAXParserFactory.newInstance();
						// the replayed marker content never needs external entities
						factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
						factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						SAXParser saxParser = factory.newSAXParser();
						saxParser.parse(new InputSource(new StringReader(xml)), parser);					
					}
					catch(SAXException ex)
					{
						Logger.getLogger().severe("XML Parser Configuration Exception "+ex.getMessage());
						throw new RuntimeException(ex);
					}
					catch(ParserConfigurationException ex)
					{
						Logger.getLogger().severe("XML Parser Configuration Exception "+ex.getMessage());
						throw new RuntimeException(ex);
					}
				}
				catch(Exception e)
				{
					// Also catches the RuntimeException the inner handlers throw, so a bad marker
					// ends in a warning with its source location and start returns normally.
					Logger.getLogger().warning("Exception creating content from fo:retrieve-marker at "+marker.getXMLLocation(),e);
				}
				finally
				{
					if(pushed)
					{
						context.popReader();
					}				
				}
			}			
		}
	}

	/**
	 * Left empty; start pushes nothing onto the context stack.
	 */
	@Override
	public void end(XMLContext context)
	{
	}
}
