/*
 * Writes numbers to the rendering context as PDF reals, through static helpers and through an
 * instance that holds one float; every helper replaces a value whose magnitude is below 1e-5 with
 * zero before writing.
 */
package lanlenor.destinations.pdf;

import system.MathHelper;

import lanlenor.interfaces.IWriteable;

import xslfo.renderer.RenderingContext;

/**
	Represents a PDF real
*/

public class PDFReal implements IWriteable
{
	private static final float SMALLEST_SIGNIFICANT_VALUE = 1e-5F;
	
	public static void getBytesFromMps(RenderingContext rc, int f)
	{
		if (Math.abs(f)<SMALLEST_SIGNIFICANT_VALUE) f = 0; 

		// Mps values are thousandths of the written unit, so 12500 is written as 12.5.
		rc.write(((float)f / 1000.0f));
	}

	public static void getBytesFromMps(RenderingContext rc, float f)
	{
		if (Math.abs(f)<SMALLEST_SIGNIFICANT_VALUE) f = 0; 
		
		rc.write((f / 1000.0f));
	}

	public static void getBytesFromMps(RenderingContext rc, int f, int rounding)
	{
		if (Math.abs(f)<SMALLEST_SIGNIFICANT_VALUE) f = 0; 
		
		// The rounding count goes to MathHelper.Round after the division by 1000, not before it.
		rc.write((float)MathHelper.Round(((float)f / 1000.0f), rounding));
	}

	public static void getBytesFromMps(RenderingContext rc, float f, int rounding)
	{
		if (Math.abs(f)<SMALLEST_SIGNIFICANT_VALUE) f = 0; 
		
		rc.write((float)MathHelper.Round((f / 1000.0f), rounding));
	}

	public static void getBytes(RenderingContext rc, long f)
	{
		if (Math.abs(f)<SMALLEST_SIGNIFICANT_VALUE) f = 0; 
		rc.write(f);
	}

	public static void getBytes(RenderingContext rc, float f)
	{
		if (Math.abs(f)<SMALLEST_SIGNIFICANT_VALUE) f = 0; 
		rc.write(f);
	}

	public static void getBytes(RenderingContext rc, float f, int decimals)
	{
		if (Math.abs(f)<SMALLEST_SIGNIFICANT_VALUE) f = 0; 
		
		rc.write(f, decimals);
	}

	/**
	 * Int and long arguments are widened to float here, so a large long can lose its low digits.
	 */
	private float value;

	public PDFReal(int n)
	{
		value = n;
	}

	public PDFReal(long n)
	{
		value = n;
	}

	public PDFReal(float n)
	{
		value = n;
	}

	public void writeAsPDF(RenderingContext rc)
	{
		getBytes(rc, value);
	}
}
