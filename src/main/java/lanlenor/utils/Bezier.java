/*
 * Computes the two inner control points of a cubic Bezier arc joining two points for a given
 * radius, and returns them in a BezierResult with coordinates truncated to int.
 */
package lanlenor.utils;

import lanlenor.logical.XY;

public class Bezier
{
 private Bezier() { }

 /**
  * 
  * @param clockwise
  *            rotation direction
  * @param start
  *            start point
  * @param end
  *            end point
  * @param radius
  *            radius for the curve - must be not negative
  * @return control points of the curve
  */
 public static BezierResult calculateControlPoints( boolean clockwise, XY start, XY end, int radius )
  {
   BezierResult result = new BezierResult();
   
   double x0 = start.x;
   double y0 = start.y;
   double x3 = end.x;
   double y3 = end.y;
   
   // Counterclockwise runs the same math on swapped endpoints, and the branch at the end swaps the
   // control points back.
   if( !clockwise )
    {
     x0 = end.x;
     y0 = end.y;
     x3 = start.x;
     y3 = start.y;
    }
   
   double x1 = x0;
   double y2 = y3;
   
   double r = radius;

   double x2_delta = r * (4 * Math.sqrt(2) - 7) / 3;
   double x2 = x2_delta + x0;
   double max_x = Math.max( x0, x3);
   double min_x = Math.min( x0, x3);

   // An offset that would fall outside the endpoints' span flips sign. Example, clockwise (0,0) to
   // (100,100) with r = 100: x2 = -44.77 flips to 44.77 and y1 = 55.23 stays, giving (0,55) and
   // (44,100).
   if( !( min_x <= x2 && x2 <= max_x ) )
    x2 = -x2_delta + x0;

   double y1_delta = 4 * r * ( Math.sqrt(2) - 1 ) / 3;
   double y1 = y1_delta + y0;
   double max_y = Math.max( y0, y3 );
   double min_y = Math.min( y0, y3 );

   if( !( min_y <= y1 && y1 <= max_y ) )
    y1 = -y1_delta + y0;

   result.control1 = new XY(); 
   result.control2 = new XY(); 
   
   if( clockwise )
    {
     result.control1.x = (int)x1;
     result.control1.y = (int)y1;
     result.control2.x = (int)x2;
     result.control2.y = (int)y2;
    }
   else // counterclock-wise
    {
     result.control2.x = (int)x1;
     result.control2.y = (int)y1;
     result.control1.x = (int)x2;
     result.control1.y = (int)y2;
    }
   
   
   return result;
  }
 
}
