/*
 * Lays out one page of a formatted document from a simple page master. createRegions reads the
 * page size and margins and derives the page reference area inside the viewport. It then builds
 * five region objects, reads the side extents, places each side region and the body, and checks
 * that the body has room. Coordinates follow one convention throughout: area_x grows rightward
 * from the left edge, and area_y holds a top edge measured upward from the page bottom, so the
 * viewport sits at y equal to the page height. The private placement helpers share the margin,
 * extent, precedence and exists state that createRegions writes first. Besides layout, the page
 * keeps page numbers, a block-progression offset used to tell whether it is at its top, and
 * per-key hyperlink and cross-reference annotations; recreateRegions rebuilds it all from a master
 * looked up by name.
 */
package xslfo.logical;

import java.util.Iterator;

import system.IDisposable;
import system.Trace;
import system.object;

import lanlenor.destinations.pdf.CrossReferenceAnnotation;
import lanlenor.destinations.pdf.HyperlinkObject;
import lanlenor.exceptions.LANLENORException;
import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.interfaces.IVisitable;
import xslfo.interfaces.IVisitor;
import xslfo.masters.RegionTemplateInPageMaster;
import xslfo.masters.SimplePageMaster;
import xslfo.properties.Property;
import xslfo.regions.BodyRegion;
import xslfo.regions.FORegion;
import xslfo.regions.LimitedRegion;
import xslfo.regions.MultiColumnRegion;
import xslfo.renderer.RenderingContext;
import xslfo.utils.OrientationHelper;

/**
 * Fields are populated by createRegions. getRegion, Dispose and the header, footer and body
 * accessors dereference all five region fields, so they need createRegions to have run first.
 */
public class LogicalPage extends FixedOrientationArea implements IDisposable, IVisitable {
	/**
	 * Page-master margins, read in createRegions through getMps; they offset the reference area
	 * and every side region from the viewport edges.
	 */
	private int _marginLeft;
	private int _marginRight;
	private int _marginTop;
	private int _marginBottom;

	/**
	 * Extents of the four side regions, read before any placement because each placement helper
	 * subtracts the extents of neighbouring regions.
	 */
	private int _extentBefore;
	private int _extentAfter;
	private int _extentStart;
	private int _extentEnd;

	/**
	 * When true, the before (or after) region spans the full width between the page margins and
	 * the start and end regions are shortened instead; when false, the start and end extents are
	 * cut out of it. Reset to true on every createRegions call.
	 */
	private boolean _beforeRegionHasPrecedence = true;
	private boolean _afterRegionHasPrecedence = true;

	private boolean _digitalSignatureEnabled = false;

	private PageSequence _containingPageSequence;

	private boolean _anyAreasPlaced;

	/**
	 * The viewport covers the full page size; the reference area is the viewport minus the page
	 * margins and is the frame that region positions are measured against.
	 */
	private PageViewportArea _pageViewportArea;
	private PageReferenceArea _pageReferenceArea;

	/**
	 * After createRegions these are non-null even for regions the master omits; the exists flag,
	 * not null, tells whether a region is defined.
	 */
	private FORegion _regionStart;
	private FORegion _regionEnd;
	private FORegion _regionBefore;
	private FORegion _regionAfter;
	private FORegion _regionBody;
	/**
	 * Holds only the regions the master actually defines, added in the order before, after, start,
	 * end, body; used for content rectangles, trait recalculation, tracing and visiting.
	 */
	private GenericList _usedRegions = new GenericList();
	/**
	 * Name of the page master that built the regions, used only in the missing-region error
	 * message.
	 */
	private String _singlePageMasterName;
	/**
	 * Evaluated once when the class loads, so later changes to the system property have no effect.
	 */
	private static final boolean _compressed = !"true".equals(System.getProperty("lanlenor.debug")); // compression is on unless lanlenor.debug is "true"

	private int _logicalPageNumber;
	private int _physicalPageNumber;

	/**
	 * Hyperlinks and cross-references share this one string-keyed map; a key created as one kind
	 * and later requested as the other fails on the cast.
	 */
	private GenericMap _annotations = new GenericMap();

	/**
	 * Compared with area_blockProgressionDimension by atTopOfPage, which is true exactly while the
	 * two are equal.
	 */
	private int _currentOffsetY;

	/**
	 * The offset starts at 0, so atTopOfPage is false until initialiseOffset copies in a non-zero
	 * block-progression dimension.
	 */
	public LogicalPage(RenderingContext rc, int logicalPageNumber, int physicalPageNumber) {
		super(rc);
		_pageViewportArea = new PageViewportArea(rc);
		_pageReferenceArea = new PageReferenceArea(rc);
		_currentOffsetY = 0;
		_logicalPageNumber = logicalPageNumber;
		_physicalPageNumber = physicalPageNumber;
	}

	/**
	 * Must run once this area's block-progression dimension is known; recreateRegions calls it as
	 * its final step.
	 */
	public void initialiseOffset() {
		_currentOffsetY = area_blockProgressionDimension;
	}

	public static boolean getCompressed() {
		return _compressed;
	}

	public boolean atTopOfPage() {
		return _currentOffsetY == area_blockProgressionDimension;
	}

	public int getLogicalPageNumber() {
		return _logicalPageNumber;
	}

	public void setLogicalPageNumber(int logicalPageNumber) {
		_logicalPageNumber = logicalPageNumber;
	}

	public int getPhysicalPageNumber() {
		return _physicalPageNumber;
	}

	/**
	 * Delegates to the rendering context, so it fails once clear or Dispose has set _r to null.
	 */
	public PDFDocumentBase getDocument() {
		return _r.getDocument();
	}

	/**
	 * Drops only the rendering context; regions and annotations stay, unlike in Dispose.
	 */
	public void clear() {
		_r = null;
	}

	/**
	 * Returns the stored annotation for the key or stores a new one, so repeated calls with the
	 * same key share one object.
	 */
	public HyperlinkObject getOrCreateHyperlink(String key) {
		HyperlinkObject h = (HyperlinkObject)(_annotations.get(key));
		if (h == null) {
			h = new HyperlinkObject(0);
			_annotations.put(key, h);
		}
		return h;
	}

	/**
	 * Same get-or-create pattern in the shared map, but construction needs the rendering context,
	 * so it must not run after clear or Dispose.
	 */
	public CrossReferenceAnnotation getOrCreateCrossReference(String key) {
		CrossReferenceAnnotation h = (CrossReferenceAnnotation)(_annotations.get(key));
		if (h == null) {
			h = new CrossReferenceAnnotation(_r.getDocument(), 0);
			_annotations.put(key, h);
		}
		return h;
	}

	public GenericList getUsedRegions() {
		return _usedRegions;
	}

	public GenericMap getAnnotations() {
		return _annotations;
	}

	/**
	 * Uses the logical page number, not the physical one. Java's remainder keeps negatives right:
	 * -3 % 2 is -1, which counts as odd, and 0 counts as even.
	 */
	public boolean isOddPage() {
		return getLogicalPageNumber() % 2 != 0;
	}

	public boolean isEvenPage() {
		return !isOddPage();
	}

	public void setAreasPlacedFlag(boolean areasPlaced) {
		_anyAreasPlaced = areasPlaced;
	}

	public boolean anyAreasPlaced() {
		return _anyAreasPlaced;
	}

	public ObjectWithAttributes getReferenceArea() {
		return _pageReferenceArea;
	}

	/**
	 * Side regions always become LimitedRegion. The body becomes BodyRegion for one column and
	 * MultiColumnRegion otherwise, with its gap read from the master; a body master giving 3
	 * columns yields a three-column region. With a null master the count stays 1, so the gap
	 * lookup on master is never reached.
	 */
	private FORegion createRegion(boolean limited, String name, RegionTemplateInPageMaster master, int type) {
		int colCount = 1;
		if (master != null) {
			colCount = master.get((short) 179).getInteger();
		}

		FORegion result = null;
		if (limited) {
			result = new LimitedRegion(_r, this, name, type);
		} else {
			if (colCount == 1) {
				result = new BodyRegion(_r, this, name, type);
			} else {
				int gap = master.get((short) 180).getMps(this);
				MultiColumnRegion region = new MultiColumnRegion(_r, this, name, colCount, type);
				region.setGap(gap);
				result = region;
			}
		}
		return result;
	}

	/**
	 * Logs and throws when the page height or width is not positive, or when the body content
	 * rectangle ends up with a non-positive dimension.
	 */
	public void createRegions(SimplePageMaster master) { // also calculates the positions and width/height of the regions
		// Cleared first, so a page rebuilt by recreateRegions does not keep regions from the
		// previous master.
		_usedRegions.clear();
		_singlePageMasterName = master.get((short) 185).getString(master);
		int sheight = master.get((short) 190).getMps(this);
		int swidth = master.get((short) 192).getMps(this);
		nonrotateablearea.height = sheight;
		nonrotateablearea.width = swidth;

		if (nonrotateablearea.height <= 0) {
			Logger.getLogger().severe("page height is zero");
			throw new LANLENORException("page height is zero");
		}

		if (nonrotateablearea.width <= 0) {
			Logger.getLogger().severe("page width is zero");
			throw new LANLENORException("page width is zero");
		}

		// The viewport starts at x 0, with y at the page height (its top edge), which is the
		// reference point for the margin offsets below.
		_pageViewportArea.nonrotateablearea.width = nonrotateablearea.width;
		_pageViewportArea.nonrotateablearea.height = nonrotateablearea.height;
		_pageViewportArea.area_x = 0;
		_pageViewportArea.area_y = nonrotateablearea.height;

		// simple page master margins
		_marginLeft = master.get((short) 82).getMps(this);
		_marginRight = master.get((short) 83).getMps(this);
		_marginTop = master.get((short) 80).getMps(this);
		_marginBottom = master.get((short) 81).getMps(this);

		// get page reference area geometry
		_pageReferenceArea.appendAttributes(master);
		// The reference area computes its traits with orientation 0. Its resulting orientation
		// then steers the offsets and dimensions below and every region's traits.
		_pageReferenceArea.calcTraits(0);
		// At 90 the top and right margins become the x and y offsets; every other orientation uses
		// left and top. For example, left 20 and top 30 on an 800-high page give x 20 and y 770.
		switch (_pageReferenceArea.traits_orientation) {
			case 90:
				_pageReferenceArea.area_x = _pageViewportArea.area_x + _marginTop;
				_pageReferenceArea.area_y = _pageViewportArea.area_y - _marginRight;
				break;
			default:
				_pageReferenceArea.area_x = _pageViewportArea.area_x + _marginLeft;
				_pageReferenceArea.area_y = _pageViewportArea.area_y - _marginTop;
				break;
		}

		// Example: a 600 by 800 page with left and right 20, top 30 and bottom 40 gives inline 560
		// and block 730 when horizontal; otherwise inline 760 taken from the height and block 530
		// taken from the width.
		if (OrientationHelper.isHorizontal(_pageReferenceArea.traits_orientation)) { // if horizontal inline progression dimension works along x axis
			_pageReferenceArea.area_inlineProgressionDimension = _pageViewportArea.nonrotateablearea.width - _marginLeft - _marginRight;
			_pageReferenceArea.area_blockProgressionDimension = _pageViewportArea.nonrotateablearea.height - _marginTop - _marginBottom;
		} else { // else inline progression dimension works along y axis
			_pageReferenceArea.area_inlineProgressionDimension = _pageViewportArea.nonrotateablearea.height - _marginLeft - _marginRight;
			_pageReferenceArea.area_blockProgressionDimension = _pageViewportArea.nonrotateablearea.width - _marginTop - _marginBottom;
		}

		// create regions
		RegionTemplateInPageMaster masterBefore, masterAfter, masterStart, masterEnd, masterBody;
		// The master's array is indexed before, after, start, end, body; a null entry means the
		// master does not define that region.
		RegionTemplateInPageMaster[] regions = master.getRegionsArray();
		masterBefore = regions[0];
		masterAfter = regions[1];
		masterStart = regions[2];
		masterEnd = regions[3];
		masterBody = regions[4];

		// All five objects are created even for null entries, so the fields are never null
		// afterwards; only regions that have a master are marked as existing below.
		_regionStart = createRegion(true, "xsl-region-start", masterStart, 0);
		_regionEnd = createRegion(true, "xsl-region-end", masterEnd, 1);
		_regionBefore = createRegion(true, "xsl-region-before", masterBefore, 2);
		_regionAfter = createRegion(true, "xsl-region-after", masterAfter, 3);
		_regionBody = createRegion(false, "xsl-region-body", masterBody, 4);

		// Reset before reading, so a false value from an earlier call does not carry over; each
		// flag becomes false only when its master exists and its boolean property is false.
		_beforeRegionHasPrecedence = true;
		_afterRegionHasPrecedence = true;

		if (masterBefore != null) {
			if (!masterBefore.get((short) 193).getBool()) {
				_beforeRegionHasPrecedence = false;
			}
		}

		if (masterAfter != null) {
			if (!masterAfter.get((short) 193).getBool()) {
				_afterRegionHasPrecedence = false;
			}
		}

		// Extents for all four side regions are read before any placement, because each placement
		// helper reads the other regions' extents and exists flags. The property's reference is
		// switched temporarily (7 for before and after, 6 for start and end) while the length is
		// resolved, then restored to the saved value; read-only properties are read as they are.
		int old = 0;
		if (masterBefore != null) {
			Property prop = masterBefore.get((short) 181);
			if (!prop.isReadOnly()) {
				old = prop.setRefersTo(7);
			}
			_extentBefore = prop.getMps(this);
			if (!prop.isReadOnly()) {
				prop.setRefersTo(old);
			}
			// Marks the region as defined; the placement helpers and getRegion test this flag.
			_regionBefore.setExists(true);
		}

		if (masterAfter != null) {
			Property prop = masterAfter.get((short) 181);
			if (!prop.isReadOnly()) {
				old = prop.setRefersTo(7);
			}
			_extentAfter = prop.getMps(this);
			if (!prop.isReadOnly()) {
				prop.setRefersTo(old);
			}
			_regionAfter.setExists(true);
		}

		if (masterStart != null) {
			Property prop = masterStart.get((short) 181);
			if (!prop.isReadOnly()) {
				old = prop.setRefersTo(6);
			}
			_extentStart = prop.getMps(this);
			if (!prop.isReadOnly()) {
				prop.setRefersTo(old);
			}
			_regionStart.setExists(true);
		}

		if (masterEnd != null) {
			Property prop = masterEnd.get((short) 181);
			if (!prop.isReadOnly()) {
				old = prop.setRefersTo(6);
			}
			_extentEnd = prop.getMps(this);
			if (!prop.isReadOnly()) {
				prop.setRefersTo(old);
			}
			_regionEnd.setExists(true);
		}

		// before
		if (masterBefore != null) {
			// Each side region copies attributes, computes traits against the reference
			// orientation, takes its name from the master, joins the used list and is placed, in
			// the order before, after, start, end.
			_regionBefore.appendAttributes(masterBefore);
			_regionBefore.calcTraits(_pageReferenceArea.traits_orientation);
			// The master's configured name replaces the default passed to createRegion; getRegion
			// tries this name first.
			_regionBefore.setName(masterBefore.get((short) 194).getString(masterBefore));
			_usedRegions.add(_regionBefore);
			placeRegion(_regionBefore);
		}

		// after
		if (masterAfter != null) {
			_regionAfter.appendAttributes(masterAfter);
			_regionAfter.calcTraits(_pageReferenceArea.traits_orientation);
			_usedRegions.add(_regionAfter);
			masterAfter.get((short) 194).getString(masterAfter);
			_regionAfter.setName(masterAfter.get((short) 194).getString(masterAfter));
			placeRegion(_regionAfter);
		}

		// start
		if (masterStart != null) {
			_regionStart.appendAttributes(masterStart);
			_regionStart.calcTraits(_pageReferenceArea.traits_orientation);
			_usedRegions.add(_regionStart);
			_regionStart.setName(masterStart.get((short) 194).getString(masterStart));
			placeRegion(_regionStart);
		}

		// end
		if (masterEnd != null) {
			_regionEnd.appendAttributes(masterEnd);
			_regionEnd.calcTraits(_pageReferenceArea.traits_orientation);
			_usedRegions.add(_regionEnd);
			_regionEnd.setName(masterEnd.get((short) 194).getString(masterEnd));
			placeRegion(_regionEnd);
		}

		// body
		if (masterBody != null) {
			// Body margins are separate from the page margins and are applied inside the reference
			// area, not the viewport.
			int bodyMarginLeft = masterBody.get((short) 82).getMps(this);
			int bodyMarginRight = masterBody.get((short) 83).getMps(this);
			int bodyMarginTop = masterBody.get((short) 80).getMps(this);
			int bodyMarginBottom = masterBody.get((short) 81).getMps(this);

			_regionBody.setExists(true);
			_regionBody.appendAttributes(masterBody);
			_regionBody.calcTraits(_pageReferenceArea.traits_orientation);
			_usedRegions.add(_regionBody);
			_regionBody.setName(masterBody.get((short) 194).getString(masterBody));
			// The body's own orientation decides which body margin offsets x and which offsets y.
			// For example, at the default orientation, a reference area at x 20, y 770 with body
			// margins left 10 and top 15 puts the body at x 30, y 755.
			switch (_regionBody.traits_orientation) {
				case 90:
					_regionBody.area_y = _pageReferenceArea.area_y - bodyMarginRight;
					_regionBody.area_x = _pageReferenceArea.area_x + bodyMarginTop;
					break;
				case 180:
					_regionBody.area_y = _pageReferenceArea.area_y - bodyMarginBottom;
					_regionBody.area_x = _pageReferenceArea.area_x + bodyMarginRight;
					break;
				case 270:
					_regionBody.area_y = _pageReferenceArea.area_y - bodyMarginLeft;
					_regionBody.area_x = _pageReferenceArea.area_x + bodyMarginBottom;
					break;
				default:
					_regionBody.area_y = _pageReferenceArea.area_y - bodyMarginTop;
					_regionBody.area_x = _pageReferenceArea.area_x + bodyMarginLeft;
					break;
			}

			// When the body and reference orientations are parallel the dimensions carry over
			// directly; otherwise they cross. With a reference block of 730 and body top and
			// bottom of 15, the body gets block 700 when parallel, or inline 700 when crossed.
			if (OrientationHelper.areParallel(_pageReferenceArea.traits_orientation, _regionBody.traits_orientation)) {
				_regionBody.area_blockProgressionDimension = _pageReferenceArea.area_blockProgressionDimension - bodyMarginTop - bodyMarginBottom;
				_regionBody.area_inlineProgressionDimension = _pageReferenceArea.area_inlineProgressionDimension - bodyMarginLeft - bodyMarginRight;
			} else {
				_regionBody.area_inlineProgressionDimension = _pageReferenceArea.area_blockProgressionDimension - bodyMarginTop - bodyMarginBottom;
				_regionBody.area_blockProgressionDimension = _pageReferenceArea.area_inlineProgressionDimension - bodyMarginLeft - bodyMarginRight;
			}
		}

		// Runs only after every used region has its position and size set above.
		Iterator regionitr = _usedRegions.iterator();
		while (regionitr.hasNext()) {
			FORegion region = (FORegion)regionitr.next();
			region.calculateContentRectangle();
		}

		// Logged and thrown, so a master whose settings leave no space for the body stops layout
		// here.
		if (_regionBody.area_content_blockProgressionDimension <= 0) {
			String msg = "body region has block progression dimension <= 0";
			Logger.getLogger().severe(msg);
			throw new LANLENORException(msg);
		}

		if (_regionBody.area_content_inlineProgressionDimension <= 0) {
			String msg = "body region has inline progression dimension <= 0";
			Logger.getLogger().severe(msg);
			throw new LANLENORException(msg);
		}
	}

	// call after calling createRegions
	public void calculateRegionTraits() {
		// Recomputes traits for used regions only, against the current reference orientation;
		// regions the master omitted are skipped.
		Iterator regionitr = _usedRegions.iterator();
		while (regionitr.hasNext()) {
			FORegion region = (FORegion)regionitr.next();
			region.calcTraits(_pageReferenceArea.traits_orientation);
		}
	}

	/**
	 * Defaults to throwing when no region matches.
	 */
	public FORegion getRegion(String name) {
		return getRegion(name, true);
	}
	/**
	 * Existing regions are checked by their configured names first, then against the default
	 * names, so a body renamed to "main" is still found as "xsl-region-body". A region that does
	 * not exist never matches. When nothing matches, this throws an error naming the page master,
	 * or returns null if exceptionIfMissing is false.
	 */
	public FORegion getRegion(String name, boolean exceptionIfMissing) {
		if (_regionBefore.exists() && _regionBefore.getName().equals(name)) {
			return _regionBefore;
		}

		if (_regionAfter.exists() && _regionAfter.getName().equals(name)) {
			return _regionAfter;
		}

		if (_regionStart.exists() && _regionStart.getName().equals(name)) {
			return _regionStart;
		}

		if (_regionEnd.exists() && _regionEnd.getName().equals(name)) {
			return _regionEnd;
		}

		if (_regionBody.exists() && _regionBody.getName().equals(name)) {
			return _regionBody;
		}

		if ("xsl-region-body".equals(name) && (_regionBody.exists())) {
			return _regionBody;
		}

		if ("xsl-region-after".equals(name) && (_regionAfter.exists())) {
			return _regionAfter;
		}

		if ("xsl-region-before".equals(name) && _regionBefore.exists()) {
			return _regionBefore;
		}

		if ("xsl-region-end".equals(name) && (_regionEnd.exists())) {
			return _regionEnd;
		}

		if ("xsl-region-start".equals(name) && (_regionStart.exists())) {
			return _regionStart;
		}
		if (exceptionIfMissing) {
			throw new LANLENORException("an fo:flow references a page-master '" + _singlePageMasterName + "' which does not have a region with region-name='" + name
						+ "'");
		} else {
			return null;
		}
	}

	/**
	 * Writes an XML-like trace of this page's position, with each used region's trace nested and
	 * indented inside it.
	 */
	public void dumpPosition() {
		Trace.WriteLine("<" + getClass().getName() + " x='" + area_x + "'" + " y='" + area_y + "'" + ">");
		Trace.Indent();
		Iterator regionitr = _usedRegions.iterator();
		while (regionitr.hasNext()) {
			FORegion region = (FORegion)regionitr.next();
			region.dumpPosition();
		}
		Trace.Unindent();
		Trace.WriteLine("</" + getClass().getName() + ">");
	}

	/**
	 * This and the header and footer getters return null, rather than the placeholder object, when
	 * the master omitted the region.
	 */
	public FORegion getBodyRegion() {
		if (_regionBody.exists()) {
			return _regionBody;
		}
		return null;
	}

	public FORegion getHeaderRegion() {
		if (_regionBefore.exists()) {
			return _regionBefore;
		}
		return null;
	}

	public FORegion getFooterRegion() {
		if (_regionAfter.exists()) {
			return _regionAfter;
		}
		return null;
	}

	/**
	 * Reports the reference area's inline dimension, which is the page width less the left and
	 * right margins only when the reference orientation is horizontal.
	 */
	public int getContentRectangleWidth() {
		return _pageReferenceArea.area_inlineProgressionDimension;
	}

	/**
	 * Calls Dispose on all five region objects, so it needs createRegions to have run; afterwards
	 * the page has no rendering context.
	 */
	public void Dispose() {
		_annotations.clear();
		_r = null;

		_regionBefore.Dispose();
		_regionAfter.Dispose();
		_regionStart.Dispose();
		_regionEnd.Dispose();
		_regionBody.Dispose();
		_usedRegions.clear();
	}

	public RenderingContext getRC() {
		return _r;
	}

	/**
	 * Returns 1 before any regions exist; after createRegions the body field is always set, so the
	 * count comes from the body region.
	 */
	public int getColumnCountInBody() {
		if (_regionBody == null) {
			return 1;
		}
		return _regionBody.getColumnCount();
	}

	public void setPageSequence(PageSequence pageSequence) {
		_containingPageSequence = pageSequence;
	}

	public PageSequence getPageSequence() {
		return _containingPageSequence;
	}

	// prepare position and size of regions taking care of overlapping

	private void placeRegion(FORegion region) {
		// Dispatches by identity to one of sixteen helpers, chosen by side and reference
		// orientation. The body is not handled here, and an orientation other than 0, 90, 180 or
		// 270 leaves the region unplaced.
		int pageOrientation = _pageReferenceArea.traits_orientation;

		if (object.ReferenceEquals(region, _regionBefore)) {
			switch (pageOrientation) {
				case 0:
					placeRegionBeforeZero();
					break;
				case 90:
					placeRegionBeforeNinety();
					break;
				case 180:
					placeRegionBeforeOneEighty();
					break;
				case 270:
					placeRegionBeforeTwoSeventy();
					break;
			}

		} else if (object.ReferenceEquals(region, _regionAfter)) {
			switch (pageOrientation) {
				case 0:
					placeRegionAfterZero();
					break;
				case 90:
					placeRegionAfterNinety();
					break;
				case 180:
					placeRegionAfterOneEighty();
					break;
				case 270:
					placeRegionAfterTwoSeventy();
					break;
			}
		} else if (object.ReferenceEquals(region, _regionStart)) {
			switch (pageOrientation) {
				case 0:
					placeRegionStartZero();
					break;
				case 90:
					placeRegionStartNinety();
					break;
				case 180:
					placeRegionStartOneEighty();
					break;
				case 270:
					placeRegionStartTwoSeventy();
					break;
			}
		} else if (object.ReferenceEquals(region, _regionEnd)) {
			switch (pageOrientation) {
				case 0:
					placeRegionEndZero();
					break;
				case 90:
					placeRegionEndNinety();
					break;
				case 180:
					placeRegionEndOneEighty();
					break;
				case 270:
					placeRegionEndTwoSeventy();
					break;
			}
		}
	}

	/**
	 * Places the before region along the top margin, spanning the width between the left and right
	 * margins, with height equal to its extent. Example: a 600 by 800 page, all margins 20, before
	 * extent 50, start 30, end 40, before without precedence gives y 780, x 50 and width 490
	 * instead of 560. The region's own orientation decides whether width becomes its inline or its
	 * block dimension.
	 */
	private void placeRegionBeforeZero() {
		_regionBefore.area_y = _pageViewportArea.nonrotateablearea.height - _marginTop;
		int width = 0;
		int height = _extentBefore;

		_regionBefore.area_x = _marginLeft;
		width = _pageViewportArea.nonrotateablearea.width - _marginLeft - _marginRight; // 0 deg

		if (!_beforeRegionHasPrecedence) {
			if (_regionStart.exists()) {
				_regionBefore.area_x += _extentStart;
				width -= _extentStart;
			}
			if (_regionEnd.exists()) {
				width -= _extentEnd;
			}
		}

		if (OrientationHelper.isHorizontal(_regionBefore.traits_orientation)) {
			_regionBefore.area_inlineProgressionDimension = width;
			_regionBefore.area_blockProgressionDimension = height;
		} else {
			_regionBefore.area_inlineProgressionDimension = height;
			_regionBefore.area_blockProgressionDimension = width;
		}
	}

	/**
	 * At 90 the before region is a column at the left margin, as wide as its extent and as tall as
	 * the space between the top and bottom margins. Without precedence it drops below the start
	 * extent and loses the end extent from its height; a vertical region orientation maps width to
	 * block and height to inline.
	 */
	private void placeRegionBeforeNinety() {
		_regionBefore.area_y = _pageViewportArea.nonrotateablearea.height - _marginTop;
		_regionBefore.area_x = _marginLeft;
		int width = _extentBefore; // we use the standard extent here, for before related to block progression direction
		int height = _pageViewportArea.nonrotateablearea.height - _marginTop - _marginBottom;

		if (!_beforeRegionHasPrecedence) {
			if (_regionStart.exists()) {
				_regionBefore.area_y -= _extentStart;
				height -= _extentStart;
			}
			if (_regionEnd.exists()) {
				height -= _extentEnd;
			}
		}

		if (OrientationHelper.isVertical(_regionBefore.traits_orientation)) {
			_regionBefore.area_blockProgressionDimension = width;
			_regionBefore.area_inlineProgressionDimension = height;
		} else {
			_regionBefore.area_blockProgressionDimension = height;
			_regionBefore.area_inlineProgressionDimension = width;
		}
	}

	/**
	 * The after region sits on the bottom margin, so its top edge is the bottom margin plus its
	 * extent, e.g. 20 + 40 = 60; width and precedence handling match the before region at 0.
	 */
	private void placeRegionAfterZero() {
		_regionAfter.area_y = _marginBottom + _extentAfter;
		int width = 0;
		int height = _extentAfter;

		_regionAfter.area_x = _marginLeft;
		width = _pageViewportArea.nonrotateablearea.width - _marginLeft - _marginRight;

		if (!_afterRegionHasPrecedence) {
			if (_regionStart.exists()) {
				_regionAfter.area_x += _extentStart;
				width -= _extentStart;
			}
			if (_regionEnd.exists()) {
				width -= _extentEnd;
			}
		}

		if (OrientationHelper.isHorizontal(_regionAfter.traits_orientation)) {
			_regionAfter.area_inlineProgressionDimension = width;
			_regionAfter.area_blockProgressionDimension = height;
		} else {
			_regionAfter.area_inlineProgressionDimension = height;
			_regionAfter.area_blockProgressionDimension = width;
		}
	}

	/**
	 * At 90 the after region is a column against the right margin, so x is the page width minus
	 * the right margin and its extent, e.g. 600 - 20 - 40 = 540.
	 */
	private void placeRegionAfterNinety() {
		_regionAfter.area_y = _pageViewportArea.nonrotateablearea.height - _marginTop;
		_regionAfter.area_x = _pageViewportArea.nonrotateablearea.width - _marginRight - _extentAfter;
		int width = _extentAfter; // we use the standard extent here, for before related to block progression direction
		int height = _pageViewportArea.nonrotateablearea.height - _marginTop - _marginBottom;

		if (!_afterRegionHasPrecedence) {
			if (_regionStart.exists()) {
				_regionAfter.area_y -= _extentStart;
				height -= _extentStart;
			}
			if (_regionEnd.exists()) {
				height -= _extentEnd;
			}
		}

		if (OrientationHelper.isVertical(_regionAfter.traits_orientation)) {
			_regionAfter.area_blockProgressionDimension = width;
			_regionAfter.area_inlineProgressionDimension = height;
		} else {
			_regionAfter.area_blockProgressionDimension = height;
			_regionAfter.area_inlineProgressionDimension = width;
		}
	}

	/**
	 * The start region is a column at the left margin, and regions with precedence cut into it.
	 * For example, 800 high, margins 20, before 50 and after 40 both with precedence give height
	 * 760 - 50 - 40 = 670 and a top edge of 780 - 50 = 730.
	 */
	private void placeRegionStartZero() {
		_regionStart.area_x = _marginLeft;
		int width = _extentStart;
		int height = _pageViewportArea.nonrotateablearea.height - _marginTop - _marginBottom; // height extends all the way to the edges
		_regionStart.area_y = _pageViewportArea.nonrotateablearea.height - _marginTop;

		if (_regionBefore.exists()) {
			if (_beforeRegionHasPrecedence) {
				height -= _extentBefore;
				_regionStart.area_y -= _extentBefore;
			}
		}

		if (_regionAfter.exists()) {
			if (_afterRegionHasPrecedence) {
				height -= _extentAfter;
			}
		}

		if (OrientationHelper.isHorizontal(_regionStart.traits_orientation)) {
			_regionStart.area_inlineProgressionDimension = width;
			_regionStart.area_blockProgressionDimension = height;
		} else {
			_regionStart.area_inlineProgressionDimension = height;
			_regionStart.area_blockProgressionDimension = width;
		}
	}

	/**
	 * At 90 the start region is a strip along the bottom margin, with its top edge at the bottom
	 * margin plus its extent. A before region with precedence shifts it right, and before and
	 * after with precedence both shorten its width.
	 */
	private void placeRegionStartNinety() {
		_regionStart.area_x = _marginLeft;
		_regionStart.area_y = _marginBottom + _extentStart;
		int height = _extentStart;
		int width = _pageViewportArea.nonrotateablearea.width - _marginLeft - _marginRight; // width extends all the way to the edges

		if (_regionBefore.exists()) {
			if (_beforeRegionHasPrecedence) {
				width -= _extentBefore;
				_regionStart.area_x += _extentBefore;
			}
		}

		if (_regionAfter.exists()) {
			if (_afterRegionHasPrecedence) {
				width -= _extentAfter;
			}
		}

		if (OrientationHelper.isVertical(_regionStart.traits_orientation)) {
			_regionStart.area_inlineProgressionDimension = height;
			_regionStart.area_blockProgressionDimension = width;
		} else {
			_regionStart.area_inlineProgressionDimension = width;
			_regionStart.area_blockProgressionDimension = height;
		}
	}

	/**
	 * The end region is a column against the right margin at x = width - right margin - extent;
	 * before and after trim it when they have precedence, as for the start region.
	 */
	private void placeRegionEndZero() {
		int width = _extentEnd;
		int height = _pageViewportArea.nonrotateablearea.height - _marginBottom - _marginTop; // height extends all the way to the edges
		_regionEnd.area_y = _pageViewportArea.nonrotateablearea.height - _marginTop;
		_regionEnd.area_x = _pageViewportArea.nonrotateablearea.width - _marginRight - _extentEnd;

		if (_regionBefore.exists()) {
			if (_beforeRegionHasPrecedence) {
				height -= _extentBefore;
				_regionEnd.area_y -= _extentBefore;
			}
		}

		if (_regionAfter.exists()) {
			if (_afterRegionHasPrecedence) {
				height -= _extentAfter;
			}
		}

		if (OrientationHelper.isHorizontal(_regionEnd.traits_orientation)) {
			_regionEnd.area_blockProgressionDimension = height;
			_regionEnd.area_inlineProgressionDimension = width;
		} else {
			_regionEnd.area_blockProgressionDimension = width;
			_regionEnd.area_inlineProgressionDimension = height;
		}
	}

	/**
	 * At 90 the end region is a strip along the top margin, mirroring the start strip at the
	 * bottom, and is shortened by before and after when they have precedence.
	 */
	private void placeRegionEndNinety() {
		_regionEnd.area_x = _marginLeft;
		_regionEnd.area_y = _pageViewportArea.nonrotateablearea.height - _marginTop;
		int height = _extentEnd;
		int width = _pageViewportArea.nonrotateablearea.width - _marginLeft - _marginRight; // width extends all the way to the edges

		if (_regionBefore.exists()) {
			if (_beforeRegionHasPrecedence) {
				width -= _extentBefore;
				_regionEnd.area_x += _extentBefore;
			}
		}

		if (_regionAfter.exists()) {
			if (_afterRegionHasPrecedence) {
				width -= _extentAfter;
			}
		}

		if (OrientationHelper.isVertical(_regionEnd.traits_orientation)) {
			_regionEnd.area_inlineProgressionDimension = height;
			_regionEnd.area_blockProgressionDimension = width;
		} else {
			_regionEnd.area_inlineProgressionDimension = width;
			_regionEnd.area_blockProgressionDimension = height;
		}
	}

	/**
	 * At 180 the before region moves to the bottom margin, with its top edge at the bottom margin
	 * plus its extent; horizontal trimming matches the 0 case.
	 */
	private void placeRegionBeforeOneEighty() {
		_regionBefore.area_y = _marginBottom + _extentBefore;
		int width = 0;
		int height = _extentBefore;

		_regionBefore.area_x = _marginLeft;
		width = _pageViewportArea.nonrotateablearea.width - _marginLeft - _marginRight; // 0 deg
		if (!_beforeRegionHasPrecedence) {
			if (_regionStart.exists()) {
				_regionBefore.area_x += _extentStart;
				width -= _extentStart;
			}
			if (_regionEnd.exists()) {
				width -= _extentEnd;
			}
		}

		if (OrientationHelper.isHorizontal(_regionBefore.traits_orientation)) {
			_regionBefore.area_inlineProgressionDimension = width;
			_regionBefore.area_blockProgressionDimension = height;
		} else {
			_regionBefore.area_inlineProgressionDimension = height;
			_regionBefore.area_blockProgressionDimension = width;
		}
	}

	/**
	 * At 180 the after region takes the position under the top margin, with the same width and
	 * precedence rules as at 0.
	 */
	private void placeRegionAfterOneEighty() {
		_regionAfter.area_y = _pageViewportArea.nonrotateablearea.height - _marginTop;
		int height = _extentAfter;

		_regionAfter.area_x = _marginLeft;
		int width = _pageViewportArea.nonrotateablearea.width - _marginLeft - _marginRight;
		if (!_afterRegionHasPrecedence) {
			if (_regionStart.exists()) {
				_regionAfter.area_x += _extentStart;
				width -= _extentStart;
			}
			if (_regionEnd.exists()) {
				width -= _extentEnd;
			}
		}

		if (OrientationHelper.isHorizontal(_regionAfter.traits_orientation)) {
			_regionAfter.area_inlineProgressionDimension = width;
			_regionAfter.area_blockProgressionDimension = height;
		} else {
			_regionAfter.area_inlineProgressionDimension = height;
			_regionAfter.area_blockProgressionDimension = width;
		}
	}

	/**
	 * At 180 the start region is the right-hand column. An after region with precedence lowers its
	 * top edge because after now sits at the top, while before only shortens it.
	 */
	private void placeRegionStartOneEighty() {
		int width = _extentStart;
		int height = _pageViewportArea.nonrotateablearea.height - _marginBottom - _marginTop; // height extends all the way to the edges
		_regionStart.area_y = _pageViewportArea.nonrotateablearea.height - _marginTop;
		_regionStart.area_x = _pageViewportArea.nonrotateablearea.width - _marginRight - _extentStart;

		if (_regionBefore.exists()) {
			if (_beforeRegionHasPrecedence) {
				height -= _extentBefore;
			}
		}

		if (_regionAfter.exists()) {
			if (_afterRegionHasPrecedence) {
				_regionStart.area_y -= _extentAfter;
				height -= _extentAfter;
			}
		}

		if (OrientationHelper.isHorizontal(_regionStart.traits_orientation)) {
			_regionStart.area_blockProgressionDimension = height;
			_regionStart.area_inlineProgressionDimension = width;
		} else {
			_regionStart.area_blockProgressionDimension = width;
			_regionStart.area_inlineProgressionDimension = height;
		}
	}

	/**
	 * At 180 the end region is the left-hand column, trimmed the same way as the start region at
	 * 180.
	 */
	private void placeRegionEndOneEighty() {
		_regionEnd.area_x = _marginLeft;
		int width = _extentEnd;
		int height = _pageViewportArea.nonrotateablearea.height - _marginTop - _marginBottom; // height extends all the way to the edges
		_regionEnd.area_y = _pageViewportArea.nonrotateablearea.height - _marginTop;

		if (_regionBefore.exists()) {
			if (_beforeRegionHasPrecedence) {
				height -= _extentBefore;
			}
		}

		if (_regionAfter.exists()) {
			if (_afterRegionHasPrecedence) {
				_regionEnd.area_y -= _extentAfter;
				height -= _extentAfter;
			}
		}

		if (OrientationHelper.isHorizontal(_regionEnd.traits_orientation)) {
			_regionEnd.area_inlineProgressionDimension = width;
			_regionEnd.area_blockProgressionDimension = height;
		} else {
			_regionEnd.area_inlineProgressionDimension = height;
			_regionEnd.area_blockProgressionDimension = width;
		}
	}

	/**
	 * At 270 the before region is a column against the right margin, as wide as its extent.
	 * Without precedence, start lowers its top edge and end shortens it.
	 */
	private void placeRegionBeforeTwoSeventy() {
		int width = _extentBefore;
		int height = _pageViewportArea.nonrotateablearea.height - _marginBottom - _marginTop; // height extends all the way to the edges
		_regionBefore.area_y = _pageViewportArea.nonrotateablearea.height - _marginTop;
		_regionBefore.area_x = _pageViewportArea.nonrotateablearea.width - _marginRight - _extentBefore;

		if (!_beforeRegionHasPrecedence) {
			if (_regionStart.exists()) {
				_regionBefore.area_y -= _extentStart;
				height -= _extentStart;
			}
			if (_regionEnd.exists()) {
				height -= _extentEnd;
			}
		}

		if (OrientationHelper.isVertical(_regionBefore.traits_orientation)) {
			_regionBefore.area_blockProgressionDimension = width;
			_regionBefore.area_inlineProgressionDimension = height;
		} else {
			_regionBefore.area_blockProgressionDimension = height;
			_regionBefore.area_inlineProgressionDimension = width;
		}
	}

	/**
	 * At 270 the after region is the left-hand column, trimmed by start and end only when it lacks
	 * precedence.
	 */
	private void placeRegionAfterTwoSeventy() {
		int width = _extentAfter;
		int height = _pageViewportArea.nonrotateablearea.height - _marginBottom - _marginTop; // height extends all the way to the edges
		_regionAfter.area_y = _pageViewportArea.nonrotateablearea.height - _marginTop;
		_regionAfter.area_x = _marginLeft;

		if (!_afterRegionHasPrecedence) {
			if (_regionStart.exists()) {
				_regionAfter.area_y -= _extentStart;
				height -= _extentStart;
			}
			if (_regionEnd.exists()) {
				height -= _extentEnd;
			}
		}

		if (OrientationHelper.isVertical(_regionAfter.traits_orientation)) {
			_regionAfter.area_blockProgressionDimension = width;
			_regionAfter.area_inlineProgressionDimension = height;
		} else {
			_regionAfter.area_blockProgressionDimension = height;
			_regionAfter.area_inlineProgressionDimension = width;
		}
	}

	/**
	 * At 270 the start region is anchored at the top-left margin corner, with its long side taken
	 * from the page width less the left and right margins. After with precedence shifts it right,
	 * and both after and before with precedence shorten it.
	 */
	private void placeRegionStartTwoSeventy() {
		_regionStart.area_y = _pageViewportArea.nonrotateablearea.height - _marginTop;
		_regionStart.area_x = _marginLeft;
		int width = _extentStart;
		int height = _pageViewportArea.nonrotateablearea.width - _marginLeft - _marginRight; // height extends all the way to the edges

		if (_afterRegionHasPrecedence && _regionAfter.exists()) {
			_regionStart.area_x += _extentAfter;
			height -= _extentAfter;
		}

		if (_beforeRegionHasPrecedence && _regionBefore.exists()) {
			height -= _extentBefore;
		}

		if (OrientationHelper.isVertical(_regionStart.traits_orientation)) {
			_regionStart.area_inlineProgressionDimension = width;
			_regionStart.area_blockProgressionDimension = height;
		} else {
			_regionStart.area_inlineProgressionDimension = height;
			_regionStart.area_blockProgressionDimension = width;
		}
	}

	/**
	 * At 270 the end region lies along the bottom margin, with its top edge at the bottom margin
	 * plus its extent, and the same precedence trimming as the start region at 270.
	 */
	private void placeRegionEndTwoSeventy() {
		_regionEnd.area_x = _marginLeft;
		_regionEnd.area_y = _marginBottom + _extentEnd;
		int width = _extentEnd;
		int height = _pageViewportArea.nonrotateablearea.width - _marginLeft - _marginRight; // height extends all the way to the edges

		if (_regionAfter.exists() && _afterRegionHasPrecedence) {
			_regionEnd.area_x += _extentAfter;
			height -= _extentAfter;
		}

		if (_regionBefore.exists() && _beforeRegionHasPrecedence) {
			height -= _extentBefore;
		}

		if (OrientationHelper.isVertical(_regionEnd.traits_orientation)) {
			_regionEnd.area_inlineProgressionDimension = width;
			_regionEnd.area_blockProgressionDimension = height;
		} else {
			_regionEnd.area_inlineProgressionDimension = height;
			_regionEnd.area_blockProgressionDimension = width;
		}
	}

	public void enableDigitalSignature() {
		_digitalSignatureEnabled = true;
	}

	public boolean isDigitalSignatureEnabled() {
		return _digitalSignatureEnabled;
	}

	/**
	 * Rebuilds the page for another page master, found by name in the document's page-master map,
	 * and throws if the name is unknown; the context's document must be an InternalFODocument or
	 * the cast fails. Attributes are replaced before regions are created, traits are recalculated
	 * after creation, and the offset reset comes last, so the page reports that it is at its top.
	 */
	public void recreateRegions(String nameOfPageReferenceMaster) {
		InternalFODocument document = (InternalFODocument)getRC().getDocument();
		GenericMap mastersMap = document.getPageMasters();
		SimplePageMaster master = (SimplePageMaster)mastersMap.get(nameOfPageReferenceMaster);
		if (master == null) {
			throw new LANLENORException(" a fo:page-sequence uses 186 '" + nameOfPageReferenceMaster + "'" + " which was not found");
		}
		clearAttributes();
		appendAttributes(master);
		createRegions(master);
		calculateRegionTraits();
		initialiseOffset();
	}

	/**
	 * Visits only the regions the master defines, through the used-region list.
	 */
	public void accept(IVisitor visitor) {
		_usedRegions.accept(visitor);
	}
}
