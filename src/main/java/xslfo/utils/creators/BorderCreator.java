/*
 * Turns an area's border set into vector paths. populate stores the source object, its border set,
 * the area geometry and the target segment list. createBorders then reads the four sides' styles
 * and colours for one column, remaps them for right-to-left text or a rotated orientation, and
 * computes an outer and an inner rectangle. Each side with a positive width is drawn by its own
 * routine as a filled band, a stroked dotted or dashed centre line, or two thin stroked lines,
 * each on a new path appended to the segment list with the priority source's border priority. For
 * table cells drawn column by column, the outer rectangle is narrowed to the current column and
 * the side widths at the cut ends are zeroed.
 */
package xslfo.utils.creators;

import lanlenor.logical.PointPath;
import lanlenor.logical.XY;

import xslfo.DocumentUserAgent;
import xslfo.color.FOColour;
import xslfo.formattingobjects.FOTable;
import xslfo.formattingobjects.FOTableCell;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.Traits;
import xslfo.renderer.RenderingContext;
import xslfo.utils.Corners;
import xslfo.utils.SegmentListHolder;

/** Class for creating a single border for an area, or for a table-cell if
* collapsed-borders. */
public class BorderCreator extends DecorationCreator{

	/**
	 * Keeps the context only for startNewPath; the drawing routines take their user agent from the
	 * context passed to createBorders instead.
	 */
	public BorderCreator(RenderingContext rc){
		_rc=rc;	}


	/**
	 * Must run before either createBorders overload, which reads _source, _borders and _area
	 * without checks. When source is null, the border set from the previous call is left in place
	 * rather than cleared.
	 */
	public void populate(ObjectWithAttributes source, ObjectWithAttributes area, Traits traits, SegmentListHolder block){
		_source=source;
		if(_source!=null)
			_borders=_source.getBorderSet();
		_traits=traits;
		_borderBlock=block;
		_area=area;
	}

	/** Creates a new path with the given priority and adds it to the border block. */
	private PointPath startNewPath(int prior){
		PointPath path=new PointPath(_rc, prior);
		// The path is appended at once, so paths land in the segment list in the order the side
		// routines create them. Settings the caller chains onto the returned path apply to that
		// stored object.
		_borderBlock.add(path);
		return path;
	}

	/**
	Simple border using the ObjectWithAttributes set members.
 	For indented separate borders, or collapsed borders.
	*/
	public void createBorders(
					RenderingContext rc,
					ObjectWithAttributes prioritySource,
					boolean fillOnly)
	{
		if(fillOnly)
			return;
		// Without a fill-only request the whole border is drawn as column 0 with both ends closed,
		// so no column indent or zeroed side applies.
		createBorders(rc, prioritySource, fillOnly, 0, true, true);
	}


	/**
	Create a border at a given index.
	specify the source for the priority. This is for a row or column
	but is used twice for a cell.
	*/
	public void createBorders(
		RenderingContext rc,
		ObjectWithAttributes prioritySource,
		boolean fillOnly,
		int colNum,
		boolean leftEnd,
		boolean rightEnd)
	{
		if (fillOnly)
			return;

		// _colNum selects which column's styles and colours every border-set getter below returns.
		_colNum=colNum;

		// A false result means there is nothing to draw, so no path is created.
		boolean any=calculateRotatedBorderWidths();
		if(!any)
			return;

		// At a cut end the side width becomes zero, so drawBorders skips that side and the inner
		// rectangle meets the outer one there; a middle column of a spanned cell keeps only its
		// top and bottom bands.
		if(!leftEnd) leftWidth=0;
		if(!rightEnd) rightWidth=0;

		int prior=prioritySource.getBorderPriority();

		int topStyle= _borders.getStyleBefore(_colNum);
		int bottomStyle= _borders.getStyleAfter(_colNum);
		int leftStyle= _borders.getStyleStart(_colNum);
		int rightStyle= _borders.getStyleEnd(_colNum);

		FOColour topColor= _borders.getColorBefore(_colNum);
		FOColour bottomColor= _borders.getColorAfter(_colNum);
		FOColour leftColor= _borders.getColorStart(_colNum);
		FOColour rightColor= _borders.getColorEnd(_colNum);

		// For right-to-left text, start and end are swapped so that start lands on the right. The
		// rotated cases below re-read all eight values from the border set, so this swap only
		// survives the default orientation.
		if(_source.traits_rtl){
			int tmpStyle=leftStyle;
			leftStyle=rightStyle;
			rightStyle=tmpStyle;
			FOColour tmpColor=leftColor;
			leftColor=rightColor;
			rightColor=tmpColor;
		}

		Corners corners=new Corners();
		int indentLeftForPartialBorder=0;
		int indentRightForPartialBorder=0;
		// For a cell that spans several columns and is drawn piecewise, the left edge moves right
		// by the widths of the spanned columns before colNum. Example: a cell spanning columns 1
		// to 3, with widths {100,200,300,400} and drawn at colNum 3, gets 200+300 = 500. Indexes
		// outside the width array are skipped.
		if(!leftEnd && _source instanceof FOTableCell){
			//partial border
			FOTableCell cell=(FOTableCell)_source;
			FOTable table=cell.getContainingTable();
			if(table!=null){
				int[] widths=table.getColWidths();
				int lowestColumn=cell.getColumnNumberLowestZeroBased();
				int offsetInColumns=colNum-lowestColumn;
				if(offsetInColumns>0){
					for(int offsetCol=lowestColumn;offsetCol<colNum;offsetCol++){
						if(widths!=null && offsetCol>=0 && offsetCol<widths.length){
							indentLeftForPartialBorder+=widths[offsetCol];
						}
					}
				}
			}
		}
		// Mirror of the left case: the widths of the spanned columns after colNum are taken off
		// the right edge, so the same cell drawn at colNum 1 loses 300+400 = 700.
		if(!rightEnd && _source instanceof FOTableCell){
			//partial border
			FOTableCell cell=(FOTableCell)_source;
			FOTable table=cell.getContainingTable();
			if(table!=null){
				int[] widths=table.getColWidths();
				int highestColumn=cell.getColumnNumberHighestZeroBased();
				int offsetInColumns=highestColumn-colNum;
				if(offsetInColumns>0){
					for(int offsetCol=colNum+1;offsetCol<=highestColumn;offsetCol++){
						if(widths!=null && offsetCol>=0 && offsetCol<widths.length){
							indentRightForPartialBorder+=widths[offsetCol];
						}
					}
				}
			}
		}

		//create outer
		corners.outer.left=_area.area_x+indentLeftForPartialBorder;
		// Y grows upward here: the top is area_y and every lower edge is a subtraction from it.
		corners.outer.top=_area.area_y;
		//Map the borders onto the sides for rotated orientations.
		switch (_source.traits_orientation) {
		case 90:
			topStyle= _borders.getStyleEnd(_colNum);
			bottomStyle= _borders.getStyleStart(_colNum);
			leftStyle= _borders.getStyleBefore(_colNum);
			rightStyle= _borders.getStyleAfter(_colNum);
			topColor= _borders.getColorEnd(_colNum);
			bottomColor= _borders.getColorStart(_colNum);
			leftColor= _borders.getColorBefore(_colNum);
			rightColor= _borders.getColorAfter(_colNum);
			break;
		case 180:
			topStyle= _borders.getStyleAfter(_colNum);
			bottomStyle= _borders.getStyleBefore(_colNum);
			leftStyle= _borders.getStyleEnd(_colNum);
			rightStyle= _borders.getStyleStart(_colNum);
			topColor= _borders.getColorAfter(_colNum);
			bottomColor= _borders.getColorBefore(_colNum);
			leftColor= _borders.getColorEnd(_colNum);
			rightColor= _borders.getColorStart(_colNum);
			break;
		case 270:
			topStyle= _borders.getStyleStart(_colNum);
			bottomStyle= _borders.getStyleEnd(_colNum);
			leftStyle= _borders.getStyleAfter(_colNum);
			rightStyle= _borders.getStyleBefore(_colNum);
			topColor= _borders.getColorStart(_colNum);
			bottomColor= _borders.getColorEnd(_colNum);
			leftColor= _borders.getColorAfter(_colNum);
			rightColor= _borders.getColorBefore(_colNum);
			break;
		default:
			break;
		}


		// Rotated by 90 or 270, the block and inline extents swap on the page: an area at x 0, y
		// 500 with inline 400 and block 100 gets right 100 and bottom 100. The right-hand column
		// indent only applies in the unrotated branch.
		switch (_source.traits_orientation) {
		case 90:
		case 270:
			corners.outer.right=_area.area_x+_area.area_blockProgressionDimension;
			corners.outer.bottom=corners.outer.top-_area.area_inlineProgressionDimension;
			break;
		default:
			corners.outer.right=_area.area_x+_area.area_inlineProgressionDimension-indentRightForPartialBorder;
			corners.outer.bottom=corners.outer.top-_area.area_blockProgressionDimension;
			break;
		}

		//create inner
		corners.inner.left = corners.outer.left+leftWidth;
		corners.inner.right =corners.outer.right-rightWidth;
		corners.inner.top =corners.outer.top-topWidth;
		corners.inner.bottom =corners.outer.bottom+bottomWidth;

		boolean optimised=false;
		if(
			leftWidth>0 && rightWidth>0 && topWidth>0 && bottomWidth>0 &&
			topStyle==8 &&
			leftStyle==8 &&
			rightStyle==8 &&
			bottomStyle==8 &&
			topColor!=null &&
			topColor.equals(leftColor)&&
			topColor.equals(rightColor)&&
			topColor.equals(bottomColor))
		{
			optimised=true;
		}
		if(optimised){
			if(!(leftWidth==rightWidth && leftWidth==topWidth && leftWidth==bottomWidth))
				optimised=false;
		}

		optimised=false;
		if(optimised){
			drawSolidBordersUsing2RectsAllSameColor(corners,prior,topColor);
		}
		else{
			drawBorders(rc, corners,prior,
					topStyle,    bottomStyle,   rightStyle,   leftStyle,
					topColor,    bottomColor,   rightColor,   leftColor);
		}
	}

	/**
	 * Fills the outer and inner rectangles as one even-odd path, so the inner rectangle becomes a
	 * hole and only the ring between them takes the colour. Each rect call gets the left and top
	 * edges, then a width and a positive height measured down from the top.
	 */
	private void drawSolidBordersUsing2RectsAllSameColor(Corners corners, int prior, FOColour color){
			startNewPath(prior)
				.setFillColor(color)
				.rect(
					corners.outer.left,
					corners.outer.top,
					corners.outer.right-corners.outer.left,
					corners.outer.top-corners.outer.bottom
					)
				.rect(
					corners.inner.left,
					corners.inner.top,
					corners.inner.right-corners.inner.left,
					corners.inner.top-corners.inner.bottom
					)
				.fillUsingEvenOddRule();
	}
	/**
	 * Draws the sides in top, bottom, right, left order, each only if its width is positive. Every
	 * side adds its own paths, so where two sides meet at a corner both bands are present in the
	 * block.
	 */
	private void drawBorders(
		RenderingContext rc, Corners corners,
		int priority, int topStyle, int bottomStyle,
		int rightStyle, int leftStyle, FOColour topColor,
		FOColour bottomColor, FOColour rightColor, FOColour leftColor)
	{
		// The user agent only supplies the double-border line proportion used by the side
		// routines.
		DocumentUserAgent ua=rc.getUserAgent();

		// Draw top border
		if(topWidth>0)
			drawBorderTop(rc, corners,  priority, topStyle, bottomStyle, rightStyle, leftStyle, topColor, bottomColor, rightColor, leftColor,ua);
		// Draw bottom border
		if(bottomWidth>0)
			drawBorderBottom(rc, corners,  priority, topStyle, bottomStyle, rightStyle, leftStyle, topColor, bottomColor, rightColor, leftColor,ua);

		// Draw right border
		if(rightWidth>0)
			drawBorderRight(rc, corners,  priority, topStyle, bottomStyle, rightStyle, leftStyle, topColor, bottomColor, rightColor, leftColor,ua);

		// Draw left border
		if(leftWidth>0)
			drawBorderLeft(rc, corners,  priority, topStyle, bottomStyle, rightStyle, leftStyle, topColor, bottomColor, rightColor, leftColor,ua);
	}

	//These systematic lines are all written out to make things clearer
	//---------------------------------------- TOP ------------------------------------
	private void drawBorderTop(
		RenderingContext rc, Corners corners, int priority,
		int topStyle, int bottomStyle, int rightStyle,
		int leftStyle, FOColour topColor, FOColour bottomColor,
		FOColour rightColor, FOColour leftColor, DocumentUserAgent ua)
	{
		//This rather exotic looking code is to make corners
		//rectangular, rather than risking one colour dominating another
		//by drawing each side one on top of the other with transparency.
		//A possible alternative could be several shades, in different shapes

		//create default
		PointPath fpp=null;
		int lineWidth=0;

		XY innerRight = new XY(corners.inner.right, corners.inner.top);
		XY innerLeft = new XY(corners.inner.left, corners.inner.top);
		// The inner corner points start on the inner rectangle. When a neighbouring side has the
		// same colour, the point moves out to the outer corner, so this band covers the whole
		// corner square instead of a diagonal half. The neighbour's routine applies the same test
		// from its side, leaving no seam between equal colours. With different colours, each band
		// stops on the diagonal from the outer to the inner corner.
		if(topColor!=null)
		{
			if(topColor.equals(rightColor))
				innerRight.x=corners.outer.right;
			if(topColor.equals(leftColor))
				innerLeft.x=corners.outer.left;
		}

		FOColour outside=topColor;
		FOColour inside=topColor;

		// Now we know this side's properties
		switch(topStyle){ //Top- light(dark)=outside,dark(light)=inside
		// Styles 2 to 5 shade the colour: 2 and 4 use one shade for the whole band, while 3 and 5
		// split it into outer and inner halves with opposite shades. The top and left sides use
		// darker where the bottom and right use lighter, and the reverse. Any other style keeps
		// the plain colour.
		case 2:
				inside= outside= topColor.darker();
				break;
		case 3:
				outside= topColor.darker();
				inside= topColor.lighter();
				break;
		case 4:
				inside= outside= topColor.lighter();
				break;
		case 5:
				outside= topColor.lighter();
				inside= topColor.darker();
				break;
		}

		// Top border
		switch(topStyle){
		// Dotted and dashed sides are stroked along the band's centre line at the full side width,
		// from outer left to outer right, ignoring the corner rule above. With topWidth 5 the line
		// sits 2 below the outer top after integer division.
		case 6: //dotted
		case 7: //dashed
				fpp=startNewPath(priority);
				if (7 == topStyle) fpp.setDashed(); // dashed
				else fpp.setDotted(); // dotted
				XY start = new XY();
				start.x = corners.outer.left;
				start.y = corners.outer.top-topWidth/2;

				XY end = new XY();
				end.x = corners.outer.right;
				end.y= start.y;
				fpp.moveTo(start).lineTo(end)
				.setStrokingColor(topColor).setWidth(topWidth).stroke();
				break;

		//Standard filled sections
		case 2:
		case 3:
		case 4:
		case 5:
		case 8: // solid
				//create default
				fpp=startNewPath(priority);
				// The outer band is the quadrilateral outer-left, outer-right, inner-right,
				// inner-left, filled in the outside shade; for single-shade styles this is the
				// whole side.
				fpp.setFillColor(outside)
				.moveTo(corners.outer.left, corners.outer.top)
				.lineTo(corners.outer.right, corners.outer.top)
				.lineTo(innerRight)
				.lineTo(innerLeft)
				.closeSubPath().fill();
				// Only styles 3 and 5 go on to overlay the inner half.
				if (topStyle != 5 && topStyle != 3) break;

				//Add rect to inside
				XY new_outer_top_left = new XY();
				// The overlay starts at the band's midline. With top width 10, left width 6 and
				// outer corner (0,500), its outer-left point is (3,495), and it runs down to the
				// unadjusted inner corners at y 490.
				new_outer_top_left.x = corners.outer.left + leftWidth/2;
				new_outer_top_left.y = corners.outer.top - topWidth/2;

				XY new_outer_top_right = new XY();
				new_outer_top_right.x = corners.outer.right - rightWidth/2;
				new_outer_top_right.y = corners.outer.top - topWidth/2;

				// The overlay takes a priority one above the outer band and is filled with the
				// inside shade.
				fpp=startNewPath(priority+1);
				fpp.setFillColor(inside)
				.moveTo(new_outer_top_left)
				.lineTo(new_outer_top_right)
				.lineTo(corners.inner.right, corners.inner.top)
				.lineTo(corners.inner.left, corners.inner.top)
				.closeSubPath().fill();
				break;

		case 9: // double

				// Draw the outside line
				lineWidth=(int)(topWidth*ua.DoubleBorderProportion);
				startNewPath(priority)
				.setStrokingColor(topColor).setWidth(lineWidth)
				.moveTo(corners.outer.left, corners.outer.top - lineWidth/2)
				.lineTo(corners.outer.right, corners.outer.top - lineWidth/2)
				.stroke()
				// Draw the inside line
				.moveTo(corners.inner.left, corners.inner.top + lineWidth/2)
				.lineTo(corners.inner.right, corners.inner.top + lineWidth/2)
				.stroke();
				break;

		// Any other style value draws no top border.
		default:
				break;
		}

		}

	//---------------------------------------- Bottom ------------------------------------
	private void drawBorderBottom(
		RenderingContext rc, Corners corners, int priority,
		int topStyle, int bottomStyle, int rightStyle,
		int leftStyle, FOColour topColor, FOColour bottomColor,
		FOColour rightColor, FOColour leftColor, DocumentUserAgent ua)
	{

		//This rather exotic looking code is to make corners
		//rectangular, rather than risking one colour dominating another
		//by drawing each side one on top of the other with transparency.
		//A possible alternative could be several shades, in different shapes

		PointPath fpp=null;
		int lineWidth=0;

		XY innerRight = new XY(corners.inner.right, corners.inner.bottom);
		XY innerLeft = new XY(corners.inner.left, corners.inner.bottom);

		// Same corner rule as the top side, applied to the bottom inner points.
		if(bottomColor!=null)
		{
			if(bottomColor.equals(rightColor))
				innerRight.x=corners.outer.right;
			if(bottomColor.equals(leftColor))
				innerLeft.x=corners.outer.left;
		}

		FOColour outside=bottomColor;
		FOColour inside=bottomColor;

		switch(bottomStyle){ //Bottom- light(dark)=outside,dark(light)=inside
		// For each style the shades are the opposite of the top side's, so style 2 gives lighter
		// here where the top gives darker.
		case 2:
				inside= outside= bottomColor.lighter();
				break;
		case 3:
				inside= bottomColor.darker();
				outside= bottomColor.lighter();
				break;
		case 4:
				inside= outside= bottomColor.darker();
				break;
		case 5:
				inside= bottomColor.lighter();
				outside= bottomColor.darker();
				break;
		}

		switch(bottomStyle){
		case 6: //dotted
		case 7: //dashed
				fpp=startNewPath(priority);
				if (7 == bottomStyle) fpp.setDashed(); // dashed
				else fpp.setDotted(); // dotted
				XY start = new XY();
				start.x = corners.outer.left;
				// The centre line is half the width above the outer bottom, since y grows upward.
				start.y = corners.outer.bottom+bottomWidth/2;

				XY end = new XY();
				end.x = corners.outer.right;
				end.y= start.y;
				fpp.moveTo(start).lineTo(end)
				.setStrokingColor(bottomColor).setWidth(bottomWidth).stroke();
				return;

		//Standard filled sections
		case 2:
		case 3:
		case 4:
		case 5:
		case 8: // solid
				//create default
				fpp=startNewPath(priority);
				fpp.setFillColor(outside)
				.moveTo(corners.outer.left, corners.outer.bottom)
				.lineTo(corners.outer.right, corners.outer.bottom)
				.lineTo(innerRight)
				.lineTo(innerLeft)
				.closeSubPath().fill();

				if (bottomStyle != 5 && bottomStyle != 3) break;

				//Add rect to inside
				XY new_outer_bottom_left = new XY();
				new_outer_bottom_left.x = corners.outer.left + leftWidth/2;
				// Midline points sit half the bottom width above the outer bottom, and the overlay
				// reaches up to the inner bottom corners.
				new_outer_bottom_left.y = corners.outer.bottom + bottomWidth/2;

				XY new_outer_bottom_right = new XY();
				new_outer_bottom_right.x = corners.outer.right - rightWidth/2;
				new_outer_bottom_right.y = corners.outer.bottom + bottomWidth/2;

				fpp=startNewPath(priority+1);
				fpp.setFillColor(inside)
				.moveTo(new_outer_bottom_left)
				.lineTo(new_outer_bottom_right)
				.lineTo(corners.inner.right, corners.inner.bottom)
				.lineTo(corners.inner.left, corners.inner.bottom)
				.closeSubPath().fill();

				break;

		case 9: // double

				// Draw the outside line
				lineWidth = (int)(bottomWidth*ua.DoubleBorderProportion);
				startNewPath(priority)
				.setStrokingColor(bottomColor)
				.setWidth(lineWidth)
				.moveTo(corners.outer.left, corners.outer.bottom + lineWidth/2)
				.lineTo(corners.outer.right, corners.outer.bottom + lineWidth/2)
				.stroke()
				// Draw the inside line
				.moveTo(corners.inner.left, corners.inner.bottom - lineWidth/2)
				.lineTo(corners.inner.right, corners.inner.bottom - lineWidth/2)
				.stroke();
				break;

		default:
				break;
		}
	}

	//---------------------------------------- Right ------------------------------------
	private void drawBorderRight(
		RenderingContext rc, Corners corners, int priority,
		int topStyle, int bottomStyle, int rightStyle,
		int leftStyle, FOColour topColor, FOColour bottomColor,
		FOColour rightColor, FOColour leftColor, DocumentUserAgent ua)
	{

		//This rather exotic looking code is to make corners
		//rectangular, rather than risking one colour dominating another
		//by drawing each side one on top of the other with transparency.
		//A possible alternative could be several shades, in different shapes

		PointPath fpp=null;
		int lineWidth=0;

		XY innerTop = new XY(corners.inner.right, corners.inner.top);
		XY innerBottom = new XY(corners.inner.right, corners.inner.bottom);

		// For vertical sides the rule moves the y of the inner points out to the outer top or
		// bottom when the colour matches the top or bottom side.
		if(rightColor!=null)
		{
			if(rightColor.equals(topColor))
				innerTop.y=corners.outer.top;
			if(rightColor.equals(bottomColor))
				innerBottom.y=corners.outer.bottom;
		}

		FOColour outside=rightColor;
		FOColour inside=rightColor;

		switch(rightStyle){ //Right- light(dark)=outside,dark(light)=inside
		// Right-side shades follow the bottom side's, just as the left side's follow the top's.
		case 2:
				inside= outside= rightColor.lighter();
				break;
		case 3:
				inside= rightColor.darker();
				outside= rightColor.lighter();
				break;
		case 4:
				inside= outside= rightColor.darker();
				break;
		case 5:
				inside= rightColor.lighter();
				outside= rightColor.darker();
				break;
		}

		switch(rightStyle){
		case 6: //dotted
		case 7: //dashed
				fpp=startNewPath(priority);

				if (7==rightStyle) fpp.setDashed(); // dashed
					else fpp.setDotted(); // dotted

				XY start = new XY();
				// Vertical centre line half the right width in from the outer right edge, spanning
				// the full outer height.
				start.x = corners.outer.right - rightWidth/2;
				start.y = corners.outer.top;

				XY end = new XY();
				end.x = start.x;
				end.y = corners.outer.bottom;
				fpp.moveTo(start).lineTo(end)
				.setStrokingColor(rightColor).setWidth(rightWidth).stroke();
				break;

		//Standard filled sections
		case 2:
		case 3:
		case 4:
		case 5:
		case 8: // solid
				//create default
				fpp=startNewPath(priority);
				// The band runs from the inner top point out to the outer right edge and back to
				// the inner bottom point.
				fpp.setFillColor(outside)
				.moveTo(innerTop)
				.lineTo(corners.outer.right, corners.outer.top)
				.lineTo(corners.outer.right, corners.outer.bottom)
				.lineTo(innerBottom)
				.closeSubPath().fill();

				if (rightStyle != 5 && rightStyle != 3) break;

				//Add rect to inside
				XY new_outer_top_right = new XY();
				// The overlay covers the inner half, between the inner right edge and the midline
				// half the width in from the outer right, with its ends on the top and bottom
				// midlines.
				new_outer_top_right.x = corners.outer.right - rightWidth/2;
				new_outer_top_right.y = corners.outer.top - topWidth/2;

				XY new_outer_bottom_right = new XY();
				new_outer_bottom_right.x = corners.outer.right - rightWidth/2;
				new_outer_bottom_right.y = corners.outer.bottom + bottomWidth/2;

				fpp=startNewPath(priority+1);
				fpp.setFillColor(inside)
				.moveTo(corners.inner.right, corners.inner.top)
				.lineTo(new_outer_top_right.x, new_outer_top_right.y)
				.lineTo(new_outer_bottom_right)
				.lineTo(corners.inner.right, corners.inner.bottom)
				.closeSubPath().fill();
				break;

		case 9: // double

				// draw the inside line
				lineWidth=(int)(rightWidth*ua.DoubleBorderProportion);
				startNewPath(priority)
				.setStrokingColor(rightColor)
				.setWidth(lineWidth)
				.moveTo(corners.inner.right + lineWidth/2, corners.inner.top)
				.lineTo(corners.inner.right + lineWidth/2, corners.inner.bottom)
				.stroke()
				// Draw the outside line
				.moveTo(corners.outer.right - lineWidth/2, corners.outer.top)
				.lineTo(corners.outer.right - lineWidth/2, corners.outer.bottom)
				.stroke();
				break;

		default:
				break;
		}
	}

	//---------------------------------------- Left ------------------------------------
	private void drawBorderLeft(
		RenderingContext rc, Corners corners, int priority,
		int topStyle, int bottomStyle, int rightStyle,
		int leftStyle, FOColour topColor, FOColour bottomColor,
		FOColour rightColor, FOColour leftColor, DocumentUserAgent ua)
	{

		//This rather exotic looking code is to make corners
		//rectangular, rather than risking one colour dominating another
		//by drawing each side one on top of the other with transparency.
		//A possible alternative could be several shades, in different shapes

		PointPath fpp=null;
		int lineWidth=0;

		XY innerTop = new XY(corners.inner.left, corners.inner.top);
		XY innerBottom = new XY(corners.inner.left, corners.inner.bottom);

		if(leftColor!=null)
		{
			if(leftColor.equals(topColor))
				innerTop.y=corners.outer.top;
			if(leftColor.equals(bottomColor))
				innerBottom.y=corners.outer.bottom;
		}



		FOColour outside=leftColor;
		FOColour inside=leftColor;

		switch(leftStyle){ //Left- light(dark)=outside,dark(light)=inside
			case 2:
					inside= outside= leftColor.darker();
					break;
			case 3:
					inside= leftColor.lighter();
					outside= leftColor.darker();
					break;
			case 4:
					inside= outside= leftColor.lighter();
					break;
			case 5:
					inside= leftColor.darker();
					outside= leftColor.lighter();
					break;
		}

		switch(leftStyle){
			case 6: //dotted
			case 7: //dashed
					fpp=startNewPath(priority);
					if (7 == leftStyle) fpp.setDashed(); // dashed
						else fpp.setDotted(); // dotted
					XY start = new XY();
					// Centre line half the left width in from the outer left edge.
					start.x = corners.outer.left + leftWidth/2;
					start.y = corners.outer.top;

					XY end = new XY();
					end.x = start.x;
					end.y = corners.outer.bottom;
					fpp.moveTo(start).lineTo(end)
					.setStrokingColor(leftColor).setWidth(leftWidth).stroke();
					break;

			//Standard filled sections
			case 2:
			case 3:
			case 4:
			case 5:
			case 8: // solid
					//create default
					fpp=startNewPath(priority);
					// The band runs from the inner top point out to the outer left edge and back
					// to the inner bottom point.
					fpp.setFillColor(outside)
					.moveTo(innerTop)
					.lineTo(corners.outer.left, corners.outer.top)
					.lineTo(corners.outer.left, corners.outer.bottom)
					.lineTo(innerBottom)
					.closeSubPath().fill();

					if (leftStyle != 5 && leftStyle != 3) break;

					//Add rect to inside
					XY new_outer_top_left = new XY();
					// Midline points lie half the left width right of the outer left edge; the
					// overlay joins them to the inner left corners.
					new_outer_top_left.x = corners.outer.left + leftWidth/2;
					new_outer_top_left.y = corners.outer.top - topWidth/2;

					XY new_outer_bottom_left = new XY();
					new_outer_bottom_left.x = corners.outer.left + leftWidth/2;
					new_outer_bottom_left.y = corners.outer.bottom + bottomWidth/2;

					fpp=startNewPath(priority+1);
					fpp.setFillColor(inside)
					.moveTo(corners.inner.left, corners.inner.top)
					.lineTo(new_outer_top_left.x, new_outer_top_left.y)
					.lineTo(new_outer_bottom_left)
					.lineTo(corners.inner.left, corners.inner.bottom)
					.closeSubPath().fill();
					break;

			case 9: // double

					// Draw the inside line
					lineWidth=(int)(leftWidth*ua.DoubleBorderProportion);
					startNewPath(priority).setStrokingColor(leftColor)
					.setWidth(lineWidth)
					.moveTo(corners.inner.left - lineWidth/2, corners.inner.top)
					.lineTo(corners.inner.left - lineWidth/2, corners.inner.bottom)
					.stroke()
					// Draw the outside line
					.moveTo(corners.outer.left + lineWidth/2, corners.outer.top)
					.lineTo(corners.outer.left + lineWidth/2, corners.outer.bottom)
					.stroke();
			break;

			// Style values outside 2 to 9 leave the left side undrawn.
			default:
					break;
		} //switch
	}

}
