/*
 * Keeps a table header or footer whose rows come from two sources: rows added normally and rows
 * produced by replaying retrieved table markers. The two kinds are tracked in separate lists,
 * while every row also goes to the inherited body rows. Each beforePositioningChildBlocks call
 * first deletes the previous pass's marker rows. Then, for every registered retrieve-table-marker,
 * it gathers candidate markers from the containing table, picks one by class, boundary and
 * position, and parses its XML so the new rows arrive through add with the insertion flag set.
 * Rows after the insertion point are detached and reattached, and child blocks are repositioned if
 * any marker rows were added.
 */
package xslfo.formattingobjects;

import java.io.StringReader;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import lanlenor.logging.Logger;

import xslfo.collections.FORowCollection;
import xslfo.collections.FORowCollectionNode;
import xslfo.collections.GenericList;
import xslfo.layout.Spacing;
import xslfo.logical.InternalFODocument;
import xslfo.renderer.RenderingContext;
import xslfo.utils.XMLContext;
import xslfo.utils.helpers.StringHelper;
import xslfo.visitors.MarkerCollectorVisitorRowOnly;
import xslfo.xml.GenericParser;
import xslfo.xml.RetrieveMarkerReplayParser;
import xslfo.xml.SAXLoaderFO;
import xslfo.xml.SAXLoaderImplFO;

/**
 * Header or footer of a table. Before positioning, the content of markers
 * retrieved by fo:retrieve-table-marker is replayed and inserted as rows.
 */
public abstract class FOTableHeaderOrFooter extends FOTableBody implements Cloneable {
	private GenericList _orginalRows;
	/**
	 * Rows built from markers in the current pass. removeMarkerRows deletes them at the start of
	 * the next pass, so repeated layout passes do not pile up copies.
	 */
	private GenericList _markerRows; 
	/**
	 * True only while a marker's XML is being parsed, so add routes rows into _markerRows. It is
	 * reset in a finally block even when parsing fails.
	 */
	private boolean     _insertingMarkersNow; 
	/**
	 * Created lazily by addRetrieveTableMarker; null means none has been registered.
	 */
	private GenericList _retrieveTableMarkers;
	
	public FOTableHeaderOrFooter
	(RenderingContext rc) {
		super(rc);
		_orginalRows = new GenericList();
		_markerRows = new GenericList();
	}

	public void add
	(FOTableRow row) {
		if (row != null) {
			if (_insertingMarkersNow) 
				_markerRows.push_back(row); 
			else 
				_orginalRows.push_back(row); 
			// Original and replayed rows alike go into the inherited row collection, so both
			// appear in getRows.
			super.add(row); 
		}
	}

	public boolean permitRenderOfPartialTable() { return false; }
	public Object clone() {
		FOTableHeaderOrFooter clone = (FOTableHeaderOrFooter) super.clone();
		clone._markerRows = new GenericList(); // the copies of our marker rows, which the clone removes itself
		// Walks the original and cloned row collections in step and stops at the shorter one. A
		// clone row at the same position as one of our marker rows is recorded as a marker row of
		// the clone; for example, if our rows 2 and 3 came from markers, the clone's rows 2 and 3
		// are recorded.
		for (FORowCollectionNode o = getRows().start(), c = clone.getRows().start(); o != null && c != null; o = o.next, c = c.next)
			if (_markerRows.contains(o.ptr)) clone._markerRows.push_back(c.ptr);
		return clone;
	}

	public boolean hasAnyTableMarkers() {
		if ((_retrieveTableMarkers != null) && (_retrieveTableMarkers.size() > 0)) 
			return true; 
		else 
			return false;
	} 
	
	public void addRetrieveTableMarker
	(FORetrieveTableMarkerBlock ret) {
		if (_retrieveTableMarkers == null) _retrieveTableMarkers = new GenericList(); 
		_retrieveTableMarkers.push_back(ret); 
	}
	
	/**
	 * Deletes the rows that were inserted from markers on an earlier pass.
	 */
	private void removeMarkerRows() {
		if (_markerRows.size() == 0) return; 
		Iterator rowitr = _markerRows.iterator(); 
		while (rowitr.hasNext()) {
			FOTableRow row = (FOTableRow) rowitr.next(); 
			deleteRow(row); 
		}
		// The list is cleared after the loop rather than during it, so it is not modified while
		// being iterated.
		_markerRows.clear();
	}
	
	/**
	 * The markers in the list whose marker-class-name is className, in their order.
	 */
	private static GenericList markersOfClass
	(GenericList markers, String className) {
		GenericList ofClass = new GenericList(); 
		Iterator mitr = markers.iterator(); 
		while (mitr.hasNext()) {
			FOMarkerBlock m = (FOMarkerBlock) mitr.next(); 
			// className is the receiver of equals, so it must not be null; a marker with a null
			// value for property 168 simply does not match.
			if (className.equals(m.get((short) 168).getString(m))) 
				ofClass.push_back(m); 
		}
		return ofClass; 
	}
	
	public void beforePositioningChildBlocks
	(RenderingContext rc) {
		// Runs before the early return, so rows from an earlier pass are removed even when no
		// retrieve markers are registered.
		removeMarkerRows(); 
		/* If no markers stick with default */
		if ((_retrieveTableMarkers == null) || (_retrieveTableMarkers.size() == 0)) 
			return; 
		FOTable table = getContainingTable();
		if (table == null) {
			Logger.getLogger().severe("FOTableHeaderOrFooter::beforePositioningChildBlocks cannot find containing table");
			return; 
		}
		// Candidates are gathered in order: the table's markers, then markers on prior pages, then
		// markers the row visitor finds in the table. This order decides which marker counts as
		// first or last below.
		GenericList candidates = new GenericList(); 
		candidates.add_range(table.getMarkers()); 
		GenericList onPrior = table.getMarkersOnPriorPages(); 
		candidates.add_range(onPrior); 	
		GenericList candidatesOnThisPage = new GenericList();
        MarkerCollectorVisitorRowOnly vis = new MarkerCollectorVisitorRowOnly(candidatesOnThisPage);
		table.accept(vis);
		candidates.add_range(candidatesOnThisPage); 
		Iterator retitr = _retrieveTableMarkers.iterator();
		while(retitr.hasNext()) {
			FORetrieveTableMarkerBlock ret = (FORetrieveTableMarkerBlock) retitr.next();
			String retrieveClassName = ret.get((short) 169).getString(ret);
			String retrieveBoundaryWithinTable = ret.get((short) 173).getString(ret);
			String retrievePositionWithinTable = ret.get((short) 172).getString(ret);
			if (! ret.hasProperty((short) 169)) { 
				Logger.getLogger().warning("fo:retrieve-table-marker has no retrieve-class-name attribute");
				continue;
			}
			if (StringHelper.nullOrEmpty(retrieveClassName)) { 
				Logger.getLogger().warning("fo:retrieve-table-marker has empty retrieve-class-name attribute");
				continue;
			}
			// Number of rows that precede the retrieve marker; a value above the current row count
			// cannot be placed, so that marker is skipped.
			int insertAfter = ret.getPreceedingRowCount(); 
			if (insertAfter > getRowCount()) {
				Logger.getLogger().severe("FOTableHeaderOrFooter::beforePositioningChildBlocks, insertAfter=" + insertAfter + " row count is " + getRowCount());
				continue;
			}
			// Shifted by the number of marker rows already inserted in this pass; for example, a
			// preceding count of 1 with 2 marker rows already inserted gives 3.
			insertAfter += _markerRows.size(); 
			FOMarkerBlock lastValidMarker = null; 
			GenericList filtered = null; 
			GenericList ofClass = markersOfClass(candidates, retrieveClassName); 
			GenericList ofClassOnThisPage = markersOfClass(candidatesOnThisPage, retrieveClassName); 
			/* With a page boundary only markers on the current page are candidates */
			if ("page".equals(retrieveBoundaryWithinTable)) {
				filtered = new GenericList(); 
				Iterator mitr = ofClass.iterator(); 
				while (mitr.hasNext()) {
					FOMarkerBlock m = (FOMarkerBlock) mitr.next(); 
					// A marker is kept if it reports being on the current logical page, or if the
					// row visitor found it during this call.
					if (m.isOnPage(rc.getCurrentPage().getLogicalPageNumber())) 
						filtered.push_back(m); 
					else if (candidatesOnThisPage.contains(m)) 
						filtered.push_back(m); 
				}
			} else 
				filtered = ofClass; 
			if ((filtered != null) && (filtered.size() > 0)) {
				// last-starting-within-table takes the final filtered marker.
				// first-starting-within-table prefers the first same-class marker found by the row
				// visitor and falls back to the first filtered one. Any other value takes the last
				// filtered marker whose class matches.
				if ("last-starting-within-table".equals(retrievePositionWithinTable)) 
					lastValidMarker = (FOMarkerBlock) filtered.last();
				else if ("first-starting-within-table".equals(retrievePositionWithinTable)) 
					lastValidMarker = (FOMarkerBlock) (ofClassOnThisPage.size() > 0 ? ofClassOnThisPage.first() : filtered.first());
				else {
					Iterator markeritr = filtered.iterator();
					while(markeritr.hasNext()) {
						FOMarkerBlock marker = (FOMarkerBlock)  markeritr.next();
						String classname  = marker.get((short) 168).getString(marker);
						if (retrieveClassName.equals(classname)) {
							lastValidMarker = marker;
						}
					}
				}
			}
			if (lastValidMarker == null) {
				Logger.getLogger().warning("fo:retrieve-table-marker has retrieve-class-name \"" + retrieveClassName + "\" but no such marker found in table");
				continue; 
			}
			GenericList rowsRemovedFromEnd = new GenericList(); 
			/* Take them off the end until we get to the correct row */
			FORowCollection rows = getRows(); 
			// push_front keeps the detached rows in their original order; for example, rows A, B,
			// C with insertAfter 1 yield [B, C], and replayed rows land after A.
			while (rows.size() > insertAfter) 
				rowsRemovedFromEnd.push_front(rows.RemoveLast());
			String xml = lastValidMarker.getOuterXML(); 
			XMLContext context = new XMLContext();
		    InternalFODocument doc = (InternalFODocument) rc.getDocument(); 
			SAXLoaderFO loader = new SAXLoaderFO(doc, null); 
		    context.saxloaderimpl = new SAXLoaderImplFO(doc, loader); 
		    context.push(this); // so this becomes parent of anything replayed	
		    context.rc = rc;
		    // Replayed content uses this element's z-order as its depth adjustment.
		    context.depthAdjustment = area_zOrder;
		    context.overallLoader   = loader; 
		    getRowCount(); 	
			if ((xml != null) && (loader != null)) {
				boolean pushed = false;
				boolean firstNodeProcessed = false;
				_insertingMarkersNow = true; 
				try {
					try {
					    // Parsing replays the marker's outer XML with this element on top of the
					    // context stack. Any row passed to add while the flag is set is recorded
					    // as a marker row.
					    GenericParser parser = new RetrieveMarkerReplayParser(context, context.saxloaderimpl);
					    SAXParserFactory factory = SAXParserFactory.newInstance();
					    SAXParser saxParser = factory.newSAXParser();
					    saxParser.parse(new InputSource(new StringReader(xml)), parser);
					} catch (SAXException e) {
						Logger.getLogger().severe("XML Parser Configuration Exception "+ e.getMessage());
						throw new RuntimeException(e);
					} catch (ParserConfigurationException e) {
						Logger.getLogger().severe("XML Parser Configuration Exception "+ e.getMessage());
						throw new RuntimeException(e);
					}
				} catch (Exception e) {
					Logger.getLogger().warning("Exception creating content from fo:retrieve-marker at "+ lastValidMarker.getXMLLocation(), e);
				} finally {
					_insertingMarkersNow = false; 
					if (pushed) 
						context.popReader(); 
					// Detached rows are appended straight to the collection after the replayed
					// ones, without going through add, so neither row list records them again.
					if (rowsRemovedFromEnd.size() > 0) {
						Iterator rowitr = rowsRemovedFromEnd.iterator(); 
						while (rowitr.hasNext()) { 
							FOTableRow row = (FOTableRow) rowitr.next(); 
							rows.push_back(row); 
						}
					}
				}
			}
		}
		// Child blocks are repositioned only when this pass inserted marker rows and a stored
		// positioning context exists. The call reuses that context's reference area, limit and
		// overflow setting, with fresh spacing.
		if (_markerRows.size() > 0) {
			if (_positioningContext == null) {
				_positioningContext = null;
			} else {
				positionChildBlocks(_positioningContext,
						_positioningContext.controllingReferenceArea,
                        _positioningContext.blockProgressionDimensionLimit,
                        _positioningContext.discardOverflow, new Spacing());
			}
		}
	}
}
