/*
 * Builds the line segments that draw a rule leader, either as one stroke or as two thinner
 * parallel strokes. getWritableGraphics fills in a missing block-progression dimension from the
 * parent, then dispatches on orientation. Each routine computes start and end points from the
 * leader's start and inline extent, reads the rule thickness, and adds Segment objects in the
 * leader's colour to a SegmentListHolder. When the thickness is positive, each routine also sets
 * the leader's block-progression dimension to that thickness.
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

public class RuleFactory
{
   /**
    * Static-only utility; the private constructor stops instances being created.
    */
   private RuleFactory()
   {
   }

   /**
    * Returns an empty holder when word or rc is null. A zero block-progression dimension on the
    * leader is replaced by its parent's before layout, because the horizontal routines use it to
    * find the area's lower edge.
    */
   public static SegmentListHolder getWritableGraphics(FOWordLeader word, RenderingContext rc,
                                                       boolean doubleLine)
   {
      SegmentListHolder result = new SegmentListHolder(rc);

      if (word == null || rc == null)
      {
         return result;
      }

      if (word.area_blockProgressionDimension == 0)
      {
         ObjectWithAttributes parent = word.getParent();

         if (parent != null)
         {
            word.area_blockProgressionDimension = parent.area_blockProgressionDimension;
         }
      }

      // Orientations other than 90, 180 and 270 are drawn as 0 degrees.
      switch (word.traits_orientation)
      {
      default:
      case 0:
         getWritableGraphics000(result,word,rc,doubleLine);
         break;
      case 90:
         getWritableGraphics090(result,word,rc,doubleLine);
         break;
      case 180:
         getWritableGraphics180(result,word,rc,doubleLine);
         break;
      case 270:
         getWritableGraphics270(result,word,rc,doubleLine);
         break;
      }

      return result;
   }

   private static int getStartIndent(FOWordLeader word)
   {
      int startIndent = word.getIndentStartEx();

      if (word.traits_rtl)
      {
         startIndent = word.getIndentEndEx();
      }

      return startIndent;
   }

   /**
    * Thickness is the getMps value of property 153; a value of zero or less makes every routine
    * add no segment.
    */
   private static int getThickness(FOWordLeader word)
   {
      Property p = word.get((short) 153);
      int thickness = p.getMps(word);

      return thickness;
   }


   private static void applyAlignmentAdjust(FOWordLeader word, XY start, XY end)
   {
      Property p = word.get((short) 91);
      p.getString(word);
   }

   /**
    * Lowers start.y by half the thickness using integer division; a thickness of 4000 lowers it by
    * 2000.
    */
   private static void adjustForLineThickness(FOWordLeader word, XY start)
   {
      int thickness = getThickness(word);

      start.y -= (thickness / 2);
   }

   /**
    * Horizontal rule running right from the leader start by its inline extent, moved up if its
    * lower edge would fall below the area's lower edge.
    */
   private static void getWritableGraphics000(SegmentListHolder result,
                                              FOWordLeader word, RenderingContext rc,
                                              boolean doubleLine)
   {
      getStartIndent(word);

      int thickness = getThickness(word);

      FOColour color = word.traits.color;

      XY start = word.getStart();

      XY end = new XY();

      end.x = start.x + word.area_inlineProgressionDimension;

      applyAlignmentAdjust(word, start, end);
      adjustForLineThickness(word, start);

      end.y = start.y; // The lines are horizontal.

      // The stroke's lower edge is taken as half the thickness below the already lowered line.
      int ruleLowerEdge = end.y - (thickness / 2);

      // The area's lower edge is area_y minus its block-progression dimension, which is why a zero
      // dimension was replaced from the parent earlier.
      int areaLowerEdge = word.area_y - word.area_blockProgressionDimension;

      int i = areaLowerEdge - ruleLowerEdge;

      // A positive difference means the rule reaches below the area, so both ends move up by
      // exactly that amount. Example: area_y 50000 and a block dimension of 12000 give a lower
      // edge of 38000; a line at 39000 with thickness 4000 has its lower edge at 37000, so i is
      // 1000 and the line moves to 40000.
      if (i > 0)
      {
         start.y += i;
         end.y = start.y;
      }

      if (thickness > 0)
      {
         Segment seg;

         // The leader's block-progression dimension becomes the rule thickness before any segment
         // is added.
         word.area_blockProgressionDimension = thickness;

         if (!doubleLine)
         {
            seg = Segment.absolute(rc,start,end,thickness,100,color);
            result.add(seg);
         }
         else
         {
            // A double rule splits the thickness into two strokes of a third each, separated by
            // the gap; thickness 3000 gives strokes of 1000 with a gap of 2000.
            seg = Segment.absolute(rc,start,end,thickness / 3,100,color);
            result.add(seg);

            int gap = getGap(thickness);

            // The second stroke is placed below the first by lowering both y values by the gap.
            start.y -= gap;
            end.y -= gap;

            seg = Segment.absolute(rc,start,end,thickness / 3,100,color);
            result.add(seg);
         }
      }
   }

   /**
    * Gap between the strokes of a double rule: two thirds of the thickness, with 1000 as the
    * floor. Thickness 900 gives 600, which is raised to 1000.
    */
   private static int getGap(int thickness)
   {
      int gap = (thickness * 2) / 3;

      // Enforce a minimum gap.

      if (gap < 1000)
      {
         gap = 1000;
      }

      return gap;
   }

   /**
    * Right-to-left horizontal rule: end lies left of start, and segments are passed end first so
    * each runs from the smaller x to the larger.
    */
   private static void getWritableGraphics180(SegmentListHolder result,
                                              FOWordLeader word, RenderingContext rc,
                                              boolean doubleLine)
   {
      getStartIndent(word);

      int thickness = getThickness(word);

      FOColour color = word.traits.color;

      XY start = word.getStart();

      XY end = new XY();

      end.x = start.x - word.area_inlineProgressionDimension;

      applyAlignmentAdjust(word, start, end);

      end.y = start.y; // The lines are horizontal.

      int ruleLowerEdge = end.y - (thickness / 2);

      int areaLowerEdge = word.area_y - word.area_blockProgressionDimension;

      int i = areaLowerEdge - ruleLowerEdge;

      if (i > 0)
      {
         start.y += i;
         end.y = start.y;
      }

      if (thickness > 0)
      {
         Segment seg;

         word.area_blockProgressionDimension = thickness;

         if (!doubleLine)
         {
            seg = Segment.absolute(rc,end,start,thickness,100,color);
            result.add(seg);
         }
         else
         {
            seg = Segment.absolute(rc,end,start,thickness / 3,100,color);
            result.add(seg);

            int gap = getGap(thickness);

            start.y -= gap;
            end.y -= gap;

            seg = Segment.absolute(rc,end,start,thickness / 3,100,color);
            result.add(seg);
         }
      }
   }

   /**
    * Vertical rule running up from the leader start by its inline extent.
    */
   private static void getWritableGraphics090(SegmentListHolder result,
                                              FOWordLeader word, RenderingContext rc,
                                              boolean doubleLine)
   {
      getStartIndent(word);

      int thickness = getThickness(word);

      FOColour color = word.traits.color;

      XY start = word.getStart();

      XY end = new XY();

      end.x = start.x;
      end.y = start.y + word.area_inlineProgressionDimension;

      applyAlignmentAdjust(word,start,end);

      start.y -= (thickness / 2);

      if (thickness > 0)
      {
         Segment seg;

         word.area_blockProgressionDimension = thickness;

         if (!doubleLine)
         {
            seg = Segment.absolute(rc,start,end,thickness,100,color);
            result.add(seg);
         }
         else
         {
            seg = Segment.absolute(rc,start,end,thickness / 3,100,color);
            result.add(seg);

            int gap = getGap(thickness);

            // For a vertical double rule, the second stroke is offset to the left by moving both x
            // values by the gap.
            start.x -= gap;
            end.x -= gap;

            seg = Segment.absolute(rc,start,end,thickness / 3,100,color);
            result.add(seg);
         }
      }
   }

   /**
    * Vertical rule running down from the leader start by its inline extent; it is built like the
    * 90-degree case apart from the direction and the start adjustment.
    */
   private static void getWritableGraphics270(SegmentListHolder result,
                                              FOWordLeader word, RenderingContext rc,
                                              boolean doubleLine)
   {
      getStartIndent(word);

      int thickness = getThickness(word);

      FOColour color = word.traits.color;

      XY start = word.getStart();

      XY end = new XY();

      end.x = start.x;
      end.y = start.y - word.area_inlineProgressionDimension;

      applyAlignmentAdjust(word,start,end);

      adjustForLineThickness(word,start);

      if (thickness > 0)
      {
         Segment seg;

         word.area_blockProgressionDimension = thickness;

         if (!doubleLine)
         {
            seg = Segment.absolute(rc,start,end,thickness,100,color);
            result.add(seg);
         }
         else
         {
            seg = Segment.absolute(rc,start,end,thickness / 3,100,color);
            result.add(seg);

            int gap = getGap(thickness);

            // Second stroke offset to the left, as in the 90-degree case.
            start.x -= gap;
            end.x -= gap;

            seg = Segment.absolute(rc,start,end,thickness / 3,100,color);
            result.add(seg);
         }
      }
   }
}
