/*
 * Holds two control points, each preset to a new XY.
 */
package lanlenor.utils;

import lanlenor.logical.XY;

public class BezierResult
{
 public XY control1 = new XY();
 public XY control2 = new XY();
}
