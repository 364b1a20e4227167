/*
 * Integer PatternType codes written by the pattern classes: 1 for tiling, 2 for smooth shading.
 */
package lanlenor.destinations.pdf.maths.patterns;

public class PatternTypes
{
    private PatternTypes()
    {
    }


    public final static int TILING = 1;

    public final static int SMOOTH_SHADING = 2;
}
