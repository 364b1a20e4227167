/*
 * Holds unit conversion factors as static constants plus one helper; the f-suffixed twins give
 * float versions of a factor for float arithmetic.
 */
package xslfo.utils;

/**
 * Unit conversion factors. MPS values are thousandths of a point.
 */
public class Converter
{
	public static final double PX_TO_MPS = 800.0;
	public static final float PX_TO_MPSf = 800.0f;
	public static final int PC_TO_PT = 12;
	public static final int PC_TO_MPS = 12000;
	/**
	 * Widened from the int constant, so both stay in step.
	 */
	public static final float PC_TO_MPSf = PC_TO_MPS;
	public static final float fPTS_TO_MPS = 1000f;
	public static final int PTS_TO_MPS = 1000;
	public static final float PTS_TO_MPSf = 1000f;
	public static final float PTS_TO_CMf = 0.035277776f;
	/**
	 * 72 points per inch times 1000 MPS per point.
	 */
	public static final int INCHES_TO_MPS = 72*1000;
	public static final float IN_TO_CMf = 2.54f;
	public static final float IN_TO_PTSf = 72f;
	public static final float CM_TO_MPS = 28344.67f;
	public static final float MM_TO_MPS = 2834.467f;
	public static final float MM_TO_MPSf = MM_TO_MPS;
	public static final float CM_TO_PTS = 28.34467f;
	public static final float PTS_TO_IN = 0.013888889f;
	public static final float MM_TO_PTS = 2.834467f;
	public static final float MPS_TO_CM = 3.528e-05f;
	public static final float MPS_TO_PTS = 0.001f;
	// Maps XSLFO and HTML flow into twips.
	public static final float MPS_TO_TWIPSf = 0.02f;
	
	public static int mmToMps(int mm)
	{
		// Multiplies in float and truncates toward zero: 10 mm gives 28344.67, returned as 28344.
		return (int)(mm * MM_TO_MPSf);
	}

}
