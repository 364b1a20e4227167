/*
 * Turns a dotted leader into a list of FOWord objects, one for each dot position along the
 * leader's inline direction. getWritableGraphics checks its arguments and picks one of four
 * routines by orientation. Each routine finds a counting origin from the leader-alignment property
 * and measures the user agent's LeaderDot string in the leader's font. It then steps from that
 * origin across the leader's extent, building a dot word at each step. Dots take the leader's
 * attributes, parent, z-order and text-area metrics, and only those at or past the leader's start
 * are added to the returned list.
 */
package xslfo.destinations.pdf.leaderwriters;

import lanlenor.interfaces.ILogicalFont;
import lanlenor.logical.XY;

import xslfo.DocumentUserAgent;
import xslfo.collections.GenericList;
import xslfo.color.FOColour;
import xslfo.formattingobjects.FOWord;
import xslfo.formattingobjects.FOWordLeader;
import xslfo.logical.LogicalPage;
import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class DotFactory
{
   /**
    * Static-only utility; the private constructor stops instances being created.
    */
   private DotFactory()
   {
   }

   /**
    * Returns an empty list, never null, when any argument is null; otherwise the orientation
    * routine fills the list it is handed.
    */
   public static GenericList getWritableGraphics(FOWordLeader word, RenderingContext rc,
                                                 LogicalPage page)
   {
      GenericList dots = new GenericList();

      if (word == null || rc == null || page == null)
      {
         return dots;
      }

      switch (word.traits_orientation)
      {
      // Any orientation value other than 90, 180 or 270 falls through to the 0-degree layout, so
      // unexpected angles are laid out left to right rather than producing nothing.
      default:
      case 0:
         getWritableGraphics000(dots,word,rc,page);
         break;
      case 90:
         getWritableGraphics090(dots,word,rc,page);
         break;
      case 180:
         getWritableGraphics180(dots,word,rc,page);
         break;
      case 270:
         getWritableGraphics270(dots,word,rc,page);
         break;
      }

      return dots;
   }

   /**
    * Lays dots left to right for an unrotated leader. The origin x comes from the alignment mode
    * and the bound is the leader start plus its inline progression dimension. Each step advances
    * by the dot's measured extent scaled by LeaderDotSpacing.
    */
   private static void getWritableGraphics000(GenericList dots,
                                              FOWordLeader word, RenderingContext rc,
                                              LogicalPage page)
   {
      int startIndent = word.getIndentStartEx();

      if (word.traits_rtl)
      {
         startIndent = word.getIndentEndEx();
      }

      FOColour color = word.traits.color;

      XY start = word.getStart();

      // Exclusive right bound; for example, start.x 10000 with an inline progression dimension of
      // 20000 gives 30000.
      int endx = start.x + word.area_inlineProgressionDimension;

      Property propAlign = word.get((short) 91);
      propAlign.getString(word);

      // Default origin, kept when the alignment string matches none of the cases below, so dots
      // are then counted from the leader's own start.
      int x = start.x;

      // The string value of property 148 selects where dot positions are counted from; when that
      // is an outer edge rather than the leader start, leaders in the same area with the same step
      // land on the same positions.
      Property leaderAlignmentP = word.get((short) 148);
      String leaderAlignment = leaderAlignmentP.getString(word);

      if ("reference-area".equals(leaderAlignment))
      {
         // A cached start edge, when flagged as set, is used instead of looking up the reference
         // area, with the deferment adjustment subtracted from it.
         if (word._containingReferAreaStartEdgeSet)
         {
            x = word._containingReferAreaStartEdge -
               word._amountOfDeferrementAdjustmentX;
         }
         else
         {
            // If no containing reference area is found, x stays at the leader start.
            ObjectWithAttributes containingRefArea = word.getContainingReferenceArea();

            if (containingRefArea != null)
            {
               x = containingRefArea.area_content_x;
            }
         }
      }
      else if ("page".equals(leaderAlignment))
      {
         // Both page and none count from the content x of the containing region rather than the
         // reference area.
         ObjectWithAttributes containingRefArea = word.getContainingRegion();

         if (containingRefArea != null)
         {
            x = containingRefArea.area_content_x;
         }
      }
      else if ("none".equals(leaderAlignment))
      {
         ObjectWithAttributes containingRefArea = word.getContainingRegion();

         if (containingRefArea != null)
         {
            x = containingRefArea.area_content_x;
         }
      }

      ILogicalFont font = word.getFont();

      // With no font no dot can be measured, so the list is left empty.
      if (font != null)
      {
         float fontSize = word.getCachedFontSize();

         // A zero cached size falls back to 12, so the dot is neither measured nor built at size
         // zero.
         if (fontSize == 0)
         {
            fontSize = (float) 12.0;
         }

         // Width of the LeaderDot string at this size; it is both the first offset from the origin
         // and the room that must remain before endx.
         int dotWidth = font.getWidthOf(rc.getUserAgent().LeaderDot,fontSize);

         ObjectWithAttributes parent = word.getParent();

         // The first candidate position sits one dot width past the origin.
         x += dotWidth;

         // A dot is placed only if a whole dot width fits before endx. Example: origin 10000,
         // dotWidth 500 and endx 12000 give a first x of 10500, and the loop runs while x is below
         // 11500.
         while ((x + dotWidth) < endx)
         {
            // Each dot is a new FOWord at the leader's font size on the same page.
            FOWord dot = new FOWord(rc,fontSize,page);

            dot.area_zOrder = word.area_zOrder;

            // Only the inline coordinate varies from dot to dot; y, baseline and the text-area
            // fields are copied from the leader, so every dot carries the same vertical placement
            // values.
            dot.area_content_x = x;
            dot.area_x = x;
            dot.area_y = dot.area_content_y = start.y;
            dot.area_baseline = word.area_baseline;
            dot.textarea_ascender = word.textarea_ascender;
            dot.textarea_baselineShift = word.textarea_baselineShift;
            dot.textarea_controllingBaselineIsX = word.textarea_controllingBaselineIsX;
            dot.textarea_deferredParentX = word.textarea_deferredParentX;
            dot.textarea_deferredParentY = word.textarea_deferredParentY;
            dot.textarea_descender = word.textarea_descender;
            dot.textarea_halfleading = word.textarea_halfleading;
            dot.textarea_isdeferred = word.textarea_isdeferred;
            dot.textarea_offsetOfBottomDownFromLineAreaY = word.textarea_offsetOfBottomDownFromLineAreaY;
            dot.textarea_precedenceLeft = word.textarea_precedenceLeft;
            dot.textarea_precedenceRight = word.textarea_precedenceRight;
            dot.textarea_raw_margin_left = word.textarea_raw_margin_left;
            dot.textarea_raw_margin_right = word.textarea_raw_margin_right;
            dot.textarea_resolvedSpaceStart = word.textarea_resolvedSpaceStart;
            dot.textarea_retainLeft = word.textarea_retainLeft;
            dot.textarea_retainRight = word.textarea_retainRight;

            // The dot is attached to the leader's parent rather than to the leader itself.
            dot.setParent(parent);

            dot.area_content_inlineProgressionDimension = dotWidth;
            dot.area_inlineProgressionDimension = dotWidth;

            dot.area_inlineProgressionDimension =
               dot.area_content_inlineProgressionDimension =
                  word.area_inlineProgressionDimension;

            DocumentUserAgent ua = rc.getUserAgent();

            // Attributes are copied from the leader before the character and font are set, and
            // calculateWidth runs last so it sees all three.
            dot.appendAttributes(word);
            // Each dot word holds just the user agent's LeaderDot string.
            dot.push_back(ua.LeaderDot);
            dot.setFont(font);

            dot.calculateWidth(rc,null);
            // Positions counted from an earlier origin that fall before the leader start are built
            // but not added, and the loop still advances past them. Example: with an origin of 0
            // and a leader starting at 4000, every candidate below 4000 is dropped.
            if (x >= start.x)
            {
               dots.add(dot);
            }

            // The step is the dot's inline progression dimension as it stands after
            // calculateWidth, multiplied by LeaderDotSpacing and truncated to int.
            x += (int)
               (dot.area_inlineProgressionDimension *
                  ua.LeaderDotSpacing);
         }
      }
   }

   /**
    * Mirror of the 0-degree layout for a leader running right to left: the leader extends back
    * from start.x by its inline progression dimension, and the origin is the right content edge of
    * the chosen area.
    */
   private static void getWritableGraphics180(GenericList dots,
                                              FOWordLeader word, RenderingContext rc,
                                              LogicalPage page)
   {
      int startIndent = word.getIndentStartEx();

      if (word.traits_rtl)
      {
         startIndent = word.getIndentEndEx();
      }

      FOColour color = word.traits.color;

      XY start = word.getStart();

      // Here endx is the left end of the leader; for example, start.x 30000 with an inline
      // progression dimension of 20000 gives 10000.
      int endx = start.x - word.area_inlineProgressionDimension;

      Property propAlign = word.get((short) 91);
      propAlign.getString(word);

      int x = start.x;

      Property leaderAlignmentP = word.get((short) 148);
      String leaderAlignment = leaderAlignmentP.getString(word);

      if ("reference-area".equals(leaderAlignment))
      {
         if (word._containingReferAreaStartEdgeSet)
         {
            x = word._containingReferAreaStartEdge -
               word._amountOfDeferrementAdjustmentX;
         }
         else
         {
            ObjectWithAttributes containingRefArea = word.getContainingReferenceArea();

            if (containingRefArea != null)
            {
               // The origin is the content area's right edge, its content x plus its content
               // inline progression dimension.
               x = containingRefArea.area_content_x + containingRefArea.area_content_inlineProgressionDimension;
            }
         }
      }
      else if ("page".equals(leaderAlignment))
      {
         ObjectWithAttributes containingRefArea = word.getContainingRegion();

         if (containingRefArea != null)
         {
            x = containingRefArea.area_content_x + containingRefArea.area_content_inlineProgressionDimension;
         }
      }
      else if ("none".equals(leaderAlignment))
      {
         ObjectWithAttributes containingRefArea = word.getContainingRegion();

         if (containingRefArea != null)
         {
            x = containingRefArea.area_content_x + containingRefArea.area_content_inlineProgressionDimension;
         }
      }

      ILogicalFont font = word.getFont();

      if (font != null)
      {
         float fontSize = word.getCachedFontSize();

         if (fontSize == 0)
         {
            fontSize = (float) 12.0;
         }

         DocumentUserAgent ua;

         int dotWidth = font.getWidthOf(rc.getUserAgent().LeaderDot,fontSize);

         ObjectWithAttributes parent = word.getParent();

         // Direction is reversed from 000.

         x += dotWidth;

         // Swapping the bounds lets the same ascending loop be used: x starts at the leader's left
         // end, and the origin plus one dot width becomes the upper limit. With start.x 30000, no
         // alignment match, dotWidth 1000 and an extent of 20000, x starts at 10000 and the loop
         // runs while x is below 30000.
         int i = x;

         x = endx;
         endx = i;

         while ((x + dotWidth) < endx)
         {
            FOWord dot = new FOWord(rc,fontSize,page);

            dot.area_zOrder = word.area_zOrder;

            dot.area_content_x = x;
            dot.area_x = x;
            dot.area_y = dot.area_content_y = start.y;
            dot.area_baseline = word.area_baseline;
            dot.textarea_ascender = word.textarea_ascender;
            dot.textarea_baselineShift = word.textarea_baselineShift;
            dot.textarea_controllingBaselineIsX = word.textarea_controllingBaselineIsX;
            dot.textarea_deferredParentX = word.textarea_deferredParentX;
            dot.textarea_deferredParentY = word.textarea_deferredParentY;
            dot.textarea_descender = word.textarea_descender;
            dot.textarea_halfleading = word.textarea_halfleading;
            dot.textarea_isdeferred = word.textarea_isdeferred;
            dot.textarea_offsetOfBottomDownFromLineAreaY = word.textarea_offsetOfBottomDownFromLineAreaY;
            dot.textarea_precedenceLeft = word.textarea_precedenceLeft;
            dot.textarea_precedenceRight = word.textarea_precedenceRight;
            dot.textarea_raw_margin_left = word.textarea_raw_margin_left;
            dot.textarea_raw_margin_right = word.textarea_raw_margin_right;
            dot.textarea_resolvedSpaceStart = word.textarea_resolvedSpaceStart;
            dot.textarea_retainLeft = word.textarea_retainLeft;
            dot.textarea_retainRight = word.textarea_retainRight;

            dot.setParent(parent);

            dot.area_content_inlineProgressionDimension = dotWidth;
            dot.area_inlineProgressionDimension = dotWidth;

            dot.area_inlineProgressionDimension =
               dot.area_content_inlineProgressionDimension =
                  word.area_inlineProgressionDimension;

            ua = rc.getUserAgent();

            dot.appendAttributes(word);
            dot.push_back(ua.LeaderDot);
            dot.setFont(font);

            dot.calculateWidth(rc,null);

            // Dots right of the leader start are dropped, the mirror of the x >= start.x test in
            // the 0-degree layout.
            if (x <= start.x)
            {
               dots.add(dot);
            }

            x += (int)
               (dot.area_inlineProgressionDimension *
                  ua.LeaderDotSpacing);
         }
      }
   }

   /**
    * Same scheme as the 0-degree layout but stepping along y. x is fixed at the leader start, and
    * positions are counted from the chosen area's content y minus its content inline progression
    * dimension.
    */
   private static void getWritableGraphics090(GenericList dots,
                                              FOWordLeader word, RenderingContext rc,
                                              LogicalPage page)
   {
      int startIndent = word.getIndentStartEx();

      if (word.traits_rtl)
      {
         startIndent = word.getIndentEndEx();
      }

      FOColour color = word.traits.color;

      XY start = word.getStart();

      // Exclusive upper bound in y; start.y 5000 with an extent of 8000 gives 13000.
      int endy = start.y + word.area_inlineProgressionDimension;

      Property propAlign = word.get((short) 91);
      propAlign.getString(word);

      int y = start.y;

      Property leaderAlignmentP = word.get((short) 148);
      String leaderAlignment = leaderAlignmentP.getString(word);

      if ("reference-area".equals(leaderAlignment))
      {
         if (word._containingReferAreaStartEdgeSet)
         {
            y = word._containingReferAreaStartEdge -
               word._amountOfDeferrementAdjustmentX;
         }
         else
         {
            ObjectWithAttributes containingRefArea = word.getContainingReferenceArea();

            if (containingRefArea != null)
            {
               y = containingRefArea.area_content_y - containingRefArea.area_content_inlineProgressionDimension;
            }
         }
      }
      else if ("page".equals(leaderAlignment))
      {
         ObjectWithAttributes containingRefArea = word.getContainingRegion();

         if (containingRefArea != null)
         {
            y = containingRefArea.area_content_y - containingRefArea.area_content_inlineProgressionDimension;
         }
      }
      else if ("none".equals(leaderAlignment))
      {
         ObjectWithAttributes containingRefArea = word.getContainingRegion();

         if (containingRefArea != null)
         {
            y = containingRefArea.area_content_y - containingRefArea.area_content_inlineProgressionDimension;
         }
      }

      ILogicalFont font = word.getFont();

      if (font != null)
      {
         float fontSize = word.getCachedFontSize();

         if (fontSize == 0)
         {
            fontSize = (float) 12.0;
         }

         DocumentUserAgent ua;

         int dotWidth = font.getWidthOf(rc.getUserAgent().LeaderDot,fontSize);

         ObjectWithAttributes parent = word.getParent();

         y += dotWidth;

         // Same fit test as the horizontal case, applied to y.
         while ((y + dotWidth) < endy)
         {
            FOWord dot = new FOWord(rc,fontSize,page);

            dot.area_zOrder = word.area_zOrder;

            // x and all vertical metrics are copied from the leader; only y changes from dot to
            // dot.
            dot.area_x = dot.area_content_x = start.x;
            dot.area_content_y = y;
            dot.area_y = y;
            dot.area_baseline = word.area_baseline;
            dot.textarea_ascender = word.textarea_ascender;
            dot.textarea_baselineShift = word.textarea_baselineShift;
            dot.textarea_controllingBaselineIsX = word.textarea_controllingBaselineIsX;
            dot.textarea_deferredParentX = word.textarea_deferredParentX;
            dot.textarea_deferredParentY = word.textarea_deferredParentY;
            dot.textarea_descender = word.textarea_descender;
            dot.textarea_halfleading = word.textarea_halfleading;
            dot.textarea_isdeferred = word.textarea_isdeferred;
            dot.textarea_offsetOfBottomDownFromLineAreaY = word.textarea_offsetOfBottomDownFromLineAreaY;
            dot.textarea_precedenceLeft = word.textarea_precedenceLeft;
            dot.textarea_precedenceRight = word.textarea_precedenceRight;
            dot.textarea_raw_margin_left = word.textarea_raw_margin_left;
            dot.textarea_raw_margin_right = word.textarea_raw_margin_right;
            dot.textarea_resolvedSpaceStart = word.textarea_resolvedSpaceStart;
            dot.textarea_retainLeft = word.textarea_retainLeft;
            dot.textarea_retainRight = word.textarea_retainRight;

            dot.setParent(parent);

            dot.area_content_inlineProgressionDimension = dotWidth;
            dot.area_inlineProgressionDimension = dotWidth;

            dot.area_inlineProgressionDimension =
               dot.area_content_inlineProgressionDimension =
                  word.area_inlineProgressionDimension;

            ua = rc.getUserAgent();

            dot.appendAttributes(word);
            dot.push_back(ua.LeaderDot);
            dot.setFont(font);

            dot.calculateWidth(rc,null);
            // Positions below the leader's start y are built but not added.
            if (y >= start.y)
            {
               dots.add(dot);
            }

            y += (int)
               (dot.area_inlineProgressionDimension *
                  ua.LeaderDotSpacing);
         }
      }
   }

   /**
    * Reverse of the 90-degree layout: the leader runs down from start.y by its extent, and the
    * bounds are swapped so the loop still steps upward in y.
    */
   private static void getWritableGraphics270(GenericList dots,
                                              FOWordLeader word, RenderingContext rc,
                                              LogicalPage page)
   {
      int startIndent = word.getIndentStartEx();

      if (word.traits_rtl)
      {
         startIndent = word.getIndentEndEx();
      }

      FOColour color = word.traits.color;

      XY start = word.getStart();

      // Lower y bound; start.y 20000 with an extent of 8000 gives 12000.
      int endy = start.y - word.area_inlineProgressionDimension;

      Property propAlign = word.get((short) 91);
      propAlign.getString(word);

      int y = start.y;

      Property leaderAlignmentP = word.get((short) 148);
      String leaderAlignment = leaderAlignmentP.getString(word);

      if ("reference-area".equals(leaderAlignment))
      {
         if (word._containingReferAreaStartEdgeSet)
         {
            y = word._containingReferAreaStartEdge -
               word._amountOfDeferrementAdjustmentX;
         }
         else
         {
            ObjectWithAttributes containingRefArea = word.getContainingReferenceArea();

            if (containingRefArea != null)
            {
               y = containingRefArea.area_content_y - containingRefArea.area_content_inlineProgressionDimension;
            }
         }
      }
      else if ("page".equals(leaderAlignment))
      {
         ObjectWithAttributes containingRefArea = word.getContainingRegion();

         if (containingRefArea != null)
         {
            y = containingRefArea.area_content_y - containingRefArea.area_content_inlineProgressionDimension;
         }
      }
      else if ("none".equals(leaderAlignment))
      {
         ObjectWithAttributes containingRefArea = word.getContainingRegion();

         if (containingRefArea != null)
         {
            y = containingRefArea.area_content_y;
         }
      }

      ILogicalFont font = word.getFont();

      if (font != null)
      {
         float fontSize = word.getCachedFontSize();

         if (fontSize == 0)
         {
            fontSize = (float) 12.0;
         }

         DocumentUserAgent ua;

         int dotWidth = font.getWidthOf(rc.getUserAgent().LeaderDot,fontSize);

         ObjectWithAttributes parent = word.getParent();

         // Direction is reversed from 090.

         y += dotWidth;

         // After the swap, y begins at the lower end and the origin plus one dot width is the
         // exclusive upper limit.
         int i = y;

         y = endy;
         endy = i;

         while ((y + dotWidth) < endy)
         {
            FOWord dot = new FOWord(rc,fontSize,page);

            dot.area_zOrder = word.area_zOrder;

            dot.area_x = dot.area_content_x = start.x;
            dot.area_content_y = y;
            dot.area_y = y;
            dot.area_baseline = word.area_baseline;
            dot.textarea_ascender = word.textarea_ascender;
            dot.textarea_baselineShift = word.textarea_baselineShift;
            dot.textarea_controllingBaselineIsX = word.textarea_controllingBaselineIsX;
            dot.textarea_deferredParentX = word.textarea_deferredParentX;
            dot.textarea_deferredParentY = word.textarea_deferredParentY;
            dot.textarea_descender = word.textarea_descender;
            dot.textarea_halfleading = word.textarea_halfleading;
            dot.textarea_isdeferred = word.textarea_isdeferred;
            dot.textarea_offsetOfBottomDownFromLineAreaY = word.textarea_offsetOfBottomDownFromLineAreaY;
            dot.textarea_precedenceLeft = word.textarea_precedenceLeft;
            dot.textarea_precedenceRight = word.textarea_precedenceRight;
            dot.textarea_raw_margin_left = word.textarea_raw_margin_left;
            dot.textarea_raw_margin_right = word.textarea_raw_margin_right;
            dot.textarea_resolvedSpaceStart = word.textarea_resolvedSpaceStart;
            dot.textarea_retainLeft = word.textarea_retainLeft;
            dot.textarea_retainRight = word.textarea_retainRight;

            dot.setParent(parent);

            dot.area_content_inlineProgressionDimension = dotWidth;
            dot.area_inlineProgressionDimension = dotWidth;

            dot.area_inlineProgressionDimension =
               dot.area_content_inlineProgressionDimension =
                  word.area_inlineProgressionDimension;

            ua = rc.getUserAgent();

            dot.appendAttributes(word);
            dot.push_back(ua.LeaderDot);
            dot.setFont(font);

            dot.calculateWidth(rc,null);
            // Positions above the leader's start y are built but not added.
            if (y <= start.y)
            {
               dots.add(dot);
            }

            y += (int)
               (dot.area_inlineProgressionDimension *
                  ua.LeaderDotSpacing);
         }
      }
   }
}
