/*
 * Turns a leader drawn with the dashes pattern into a list of straight dash segments. The entry
 * point first copies the parent's block-progression-dimension into the leader when the leader's
 * own is zero. It then chooses one of four routines by orientation. Each routine derives start and
 * end points from the leader's start and inline-progression-dimension and adjusts for the rule
 * thickness. It then steps along the line, adding one DASH_LEN dash per DASH_SPACE step, and
 * writes the thickness back into the leader's block-progression-dimension. A thickness of zero or
 * less yields no dashes.
 */
package xslfo.destinations.pdf.leaderwriters;

import lanlenor.logical.XY;

import xslfo.color.FOColour;
import xslfo.formattingobjects.FOWordLeader;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.Segment;
import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;
import xslfo.utils.SegmentListHolder;

/**
 * Builds the dash segments of a leader drawn with the "dashes" pattern.
 */
public class DashFactory
{
    /**
     * Dash starts are DASH_SPACE apart and each dash is DASH_LEN long, so every 8000-unit step
     * holds 4000 of dash and 4000 of gap.
     */
    private static final int DASH_LEN = 4000;
    private static final int DASH_SPACE = 8000;
    private DashFactory() {}
    /**
    * Returns the dash segments for the given leader, laid out according to
    * its orientation (0, 90, 180 or 270). Returns an empty list if either
    * argument is null.
    **/
    public static SegmentListHolder getWritableGraphics(
        FOWordLeader fo,
        RenderingContext rc )
    {
        SegmentListHolder list = new SegmentListHolder(rc);
        // The list is built before the null check, so callers get a non-null list that is empty
        // when either argument is null.
        if( fo == null || rc == null )
        {
            return list;
        }
    // Take the parent's block-progression-dimension if ours is not set
        if( fo.area_blockProgressionDimension == 0)
        {
            ObjectWithAttributes parent = fo.getParent();
            if( null != parent )
            {
                // This writes into the leader itself, so the borrowed value stays on the leader
                // after the call.
                fo.area_blockProgressionDimension = parent.area_blockProgressionDimension;
            }
        }
        // Any orientation other than 90, 180 or 270, including negative values, goes to the
        // 0-degree routine.
        switch( fo.traits_orientation )
        {
        case 90:
            getWritableGraphics090( list, fo, rc );
            break;
        case 180:
            getWritableGraphics180( list, fo, rc );
            break;
        case 270:
            getWritableGraphics270( list, fo, rc );
            break;
        default:
            getWritableGraphics000( list, fo, rc );
            break;
        }
        return list;
    }
    
    /**
     * Returns the end indent for right-to-left text and the start indent otherwise.
     */
    private static int getStartIndent( FOWordLeader fo )
    {
        int startIndent = fo.getIndentStartEx();
        if( fo.traits_rtl )
        {
            startIndent = fo.getIndentEndEx();
        }
        return startIndent;
    }
    
    private static int getThickness( FOWordLeader fo )
    {
        int thickness = fo.get((short)153).getMps( fo );
        return thickness;
    }
    
    private static void applyAlignmentAdjust(
        FOWordLeader fo,
        XY start,
        XY end )
    {
// alignment-adjust is only read here; start and end are not changed
        Property ae = fo.get( (short)91 );
        ae.getString( fo );
    }
    
    private static void adjustForLineThickness(
        FOWordLeader fo,
        XY start )
    {
        int thickness = getThickness( fo );
        // Integer division halves the thickness, so a thickness of 1001 lowers start.y by 500.
        start.y -= (thickness/2);
    }
    
    private static void getWritableGraphics000(
        SegmentListHolder list,
        FOWordLeader fo,
        RenderingContext rc )
    {
        getStartIndent( fo );
        int thickness = getThickness( fo );
        FOColour col = fo.traits.color;
        XY start = fo.getStart();
        XY end = new XY();
        // The 0-degree leader runs left to right from start across the
        // inline-progression-dimension. end.y is set only after the thickness shift, so both ends
        // share the shifted y.
        end.x = start.x + fo.area_inlineProgressionDimension;
        
        applyAlignmentAdjust( fo, start, end );
        adjustForLineThickness( fo, start );
        end.y = start.y;
        if( thickness > 0 )
        {
            XY current = new XY(start);
            XY currentEnd = new XY(start);
            // The first dash begins a full DASH_SPACE after start, so a leader no longer than
            // 12000 gets no dash at all.
            current.x += DASH_SPACE;
            currentEnd.x = current.x + DASH_LEN;
// Fix up height as well!!
            fo.area_blockProgressionDimension = thickness;
            // A dash is added only if it ends strictly before end.x. With start.x 0 and width
            // 30000, dashes run 8000–12000, 16000–20000 and 24000–28000. The next dash would end
            // at 36000, which stops the loop.
            while( currentEnd.x < end.x )
            {
                Segment segment = Segment.absolute(
                    rc,
                    current,
                    currentEnd,
                    thickness,
                    100,
                    col );
                list.add( segment );
                current.x += DASH_SPACE;
                currentEnd.x = current.x + DASH_LEN;
            }
        }
    }    
    
    private static void getWritableGraphics180(
        SegmentListHolder list,
        FOWordLeader fo,
        RenderingContext rc )
    {
        getStartIndent( fo );
        int thickness = getThickness( fo );
        FOColour col = fo.traits.color;
        XY start = fo.getStart();
        XY end = new XY();
        // At 180 degrees the leader runs right to left, so end.x is start minus the width and the
        // dashes step in the negative x direction.
        end.x = start.x - fo.area_inlineProgressionDimension;
        
        applyAlignmentAdjust( fo, start, end );
// If the rule's lower edge would fall below the area's lower edge,
// move the rule up so that it stays inside the area
        end.y = start.y;
        // Example: start.y 10000 and thickness 2000 give a rule lower edge of 9000. area_y 20000
        // with a block-progression-dimension of 9000 gives an area lower edge of 11000. The
        // difference is 2000, so start.y becomes 12000.
        int ruleLowerEdge = end.y - thickness / 2 ;
        int areaLowerEdge = fo.area_y - fo.area_blockProgressionDimension;
        int diff = areaLowerEdge - ruleLowerEdge;
        if( diff > 0 )
        {
            start.y += diff;
            end.y = start.y;
        }
        if( thickness > 0 )
        {
            XY current = new XY(start);
            XY currentEnd = new XY(start);
            current.x -= DASH_SPACE;
            currentEnd.x = current.x - DASH_LEN;
            fo.area_blockProgressionDimension = thickness;
            while( currentEnd.x > end.x )
            {
                Segment segment = Segment.absolute(
                    rc,
                    current,
                    currentEnd,
                    thickness,
                    100,
                    col );
                list.add( segment );
                current.x -= DASH_SPACE;
                currentEnd.x = current.x - DASH_LEN;
            }
        }
    }
    
    private static void getWritableGraphics090(
        SegmentListHolder list,
        FOWordLeader fo,
        RenderingContext rc )
    {
        getStartIndent( fo );
        int thickness = getThickness( fo );
        FOColour col = fo.traits.color;
        XY start = fo.getStart();
        XY end = new XY();
        end.x = start.x;
        end.y = start.y + fo.area_inlineProgressionDimension;
        
        applyAlignmentAdjust( fo, start, end );
        // Lowers start.y by half the thickness, which also moves where the first dash along y
        // begins.
        start.y -= (thickness/2);
        if( thickness > 0 )
        {
            XY current = new XY(start);
            XY currentEnd = new XY(start);
            // At 90 degrees the dashes climb the y axis, and the first starts only half a
            // DASH_SPACE past start.
            current.y += DASH_SPACE/2;
            currentEnd.y = current.y + DASH_LEN;
// Fix up height as well!!
            fo.area_blockProgressionDimension = thickness;
            // The loop needs one more DASH_LEN of room past each dash end. With start.y 0 and
            // width 30000, dashes run 4000–8000, 12000–16000 and 20000–24000. The next dash would
            // end at 32000, and 32000 + 4000 is past 30000, so the loop stops.
            while( currentEnd.y+DASH_LEN < end.y )
            {
                Segment segment = Segment.absolute(
                    rc,
                    current,
                    currentEnd,
                    thickness,
                    100,
                    col );
                list.add( segment );
                current.y += DASH_SPACE;
                currentEnd.y += DASH_SPACE;
            }
        }
    }
    
    private static void getWritableGraphics270(
        SegmentListHolder list,
        FOWordLeader fo,
        RenderingContext rc )
    {
        getStartIndent( fo );
        int thickness = getThickness( fo );
        FOColour col = fo.traits.color;
        XY start = fo.getStart();
        XY end = new XY();
        end.x = start.x;
        end.y = start.y - fo.area_inlineProgressionDimension;
        
        applyAlignmentAdjust( fo, start, end );
        adjustForLineThickness( fo, start );
        if( thickness > 0 )
        {
            XY current = new XY(start);
            XY currentEnd = new XY(start);
            // The 270-degree case mirrors the 90-degree case downward: the first dash starts half
            // a DASH_SPACE below start, and each later one is a full DASH_SPACE lower.
            current.y -= DASH_SPACE/2;
            currentEnd.y = current.y - DASH_LEN;
// Fix up height as well!!
            fo.area_blockProgressionDimension = thickness;
            // A dash is kept only while one further DASH_LEN beyond its end still lies above
            // end.y.
            while( currentEnd.y-DASH_LEN > end.y )
            {
                Segment segment = Segment.absolute(
                    rc,
                    current,
                    currentEnd,
                    thickness,
                    100,
                    col );
                list.add( segment );
                current.y -= DASH_SPACE;
                currentEnd.y -= DASH_SPACE;
            }
        }
    }
}
