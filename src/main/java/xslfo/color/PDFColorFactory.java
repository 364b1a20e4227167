/*
 * Turns FOColour values into PDF colour operands, either written straight into a RenderingContext
 * ahead of a caller-supplied operator or returned as a list of numbers. The two public entry
 * points pick CMYK handling when the document colour space is 2 and RGB handling otherwise. RGB
 * handling accepts "#RRGGBB", the cached colour names and, when writing, "rgb(r,g,b)". It scales
 * 0–255 components to 0–1 and applies the colour's modifier through LIGHTER_DARKER. CMYK handling
 * reads "rgb-icc(...)" strings and, when writing, a few named colours. Both caches are filled once
 * when the class loads and are only read afterwards.
 */
package xslfo.color;

import system.Convert;

import lanlenor.destinations.pdf.PDFReal;
import lanlenor.logging.Logger;

import xslfo.DocumentUserAgent;
import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.renderer.RenderingContext;
import xslfo.utils.helpers.ByteHelper;
import xslfo.utils.helpers.StringHelper;

public class PDFColorFactory
{
	public static final float RGB_RANGE = 255f;

	private PDFColorFactory()
	{

	}

	/**
	 * Maps colour names to PreCalculatedColor entries whose components are 0–255 and whose value
	 * string is already formatted for output.
	 */
	private static GenericMap cachedRGBColors = new GenericMap();
	/**
	 * Maps colour names straight to ready CMYK operand strings; only black, red and blue are
	 * present.
	 */
	private static GenericMap cachedCMYKColors = new GenericMap();

	/**
	 * Runs after the two map initialisers above because static initialisers execute in textual
	 * order; placed above them, it would add to null maps.
	 */
	static
	{
		cachedRGBColors.add("black", precompute(0, 0, 0));

		// Hex entries go through precompute(String), e.g. "#C0C0C0" gives red, green and blue of
		// 192.
		cachedRGBColors.add("silver", precompute("#C0C0C0"));
		cachedRGBColors.add("gray", precompute("#808080"));
		cachedRGBColors.add("white", precompute(255, 255, 255));
		cachedRGBColors.add("maroon", precompute("#800000"));
		cachedRGBColors.add("red", precompute(255, 0, 0));
		cachedRGBColors.add("purple", precompute("#800080"));
		cachedRGBColors.add("fuchsia", precompute("#FF00FF"));
		cachedRGBColors.add("green", precompute("#008000"));
		cachedRGBColors.add("lime", precompute("#00FF00"));
		cachedRGBColors.add("olive", precompute("#808000"));
		cachedRGBColors.add("yellow", precompute(255, 255, 0));
		cachedRGBColors.add("navy", precompute("#000080"));
		cachedRGBColors.add("blue", precompute(0, 0, 255));
		cachedRGBColors.add("teal", precompute("#008080"));
		cachedRGBColors.add("aqua", precompute("#00FFFF"));
		
		cachedRGBColors.add("lightGray", precompute(192, 192, 192));
		cachedRGBColors.add("darkGray", precompute(64, 64, 64));
		cachedRGBColors.add("pink", precompute(255, 175, 175));
		cachedRGBColors.add("orange", precompute(255, 200, 0));
		cachedRGBColors.add("magenta", precompute(255, 0, 255));
		cachedRGBColors.add("cyan", precompute(0, 255, 255));


		// CMYK strings are stored without component values, so no modifier can be applied to them.
		cachedCMYKColors.add("black", compute(1, 1, 1, 1));
		cachedCMYKColors.add("red", compute(0, 1, 1, 0));
		cachedCMYKColors.add("blue", compute(0.7f, 1, 0, 0));
	}

	/**
	 * Keeps the raw components for later lightening or darkening and caches the formatted string
	 * used when the modifier is zero.
	 */
	private static PreCalculatedColor precompute(float r, float g, float b)
	{
		PreCalculatedColor pc = new PreCalculatedColor();
		pc.red = r;
		pc.green = g;
		pc.blue = b;

		pc.value = compute(r, g, b);

		return pc;
	}

	/**
	 * Each component is divided by 256.0 and preceded by a space, so a component of 255 becomes
	 * 0.99609375.
	 */
	private static String compute(float r, float g, float b)
	{
		system.StringBuilder buff = new system.StringBuilder();
		buff.append(" ").append(r / 256.0).append(" ").append(g / 256.0).append(" ").append(b / 256.0);
		return buff.toString();
	}

	/**
	 * Formats each component with ByteHelper.NZFormat and joins them with leading spaces, giving "
	 * c m y k" with no trailing space.
	 */
	private static String compute(float c, float m, float y, float k)
	{
		String ctmp = Convert.toString(c, ByteHelper.NZFormat);
		String mtmp = Convert.toString(m, ByteHelper.NZFormat);
		String ytmp = Convert.toString(y, ByteHelper.NZFormat);
		String ktmp = Convert.toString(k, ByteHelper.NZFormat);

		system.StringBuilder buff = new system.StringBuilder();
		buff.append(" ").append(ctmp).append(" ").append(mtmp).append(" ").append(ytmp).append(" ").append(ktmp);
		return buff.toString();
	}

	/**
	 * Expects "#RRGGBB": characters 1–2, 3–4 and 5–6 are read as base-16 numbers, e.g. "#800080"
	 * gives 128, 0, 128.
	 */
	private static PreCalculatedColor precompute(String hexcode)
	{
		float r = Convert.ToInt32(hexcode.substring(1, 3), 16);
		float g = Convert.ToInt32(hexcode.substring(3, 5), 16);
		float b = Convert.ToInt32(hexcode.substring(5, 7), 16);

		return precompute(r, g, b);
	}

	/**
	 * Same hex parsing as precompute(String), but returns only the formatted string.
	 */
	private static String compute(String hexcode)
	{
		float r = Convert.ToInt32(hexcode.substring(1, 3), 16);
		float g = Convert.ToInt32(hexcode.substring(3, 5), 16);
		float b = Convert.ToInt32(hexcode.substring(5, 7), 16);

		return compute(r, g, b);
	}
	
	/**
	 * Writes the colour's operands followed by the instruction bytes; when the colour cannot be
	 * read, nothing is written.
	 */
	public static void insertColorInstruction(RenderingContext rc, FOColour color, byte[] instruction)
	{
		int cs = rc.getDocumentColorSpace();
		// 2 is the CMYK document colour space
		if (cs == 2)
		{
			PDFColorFactory.insertColorInstructionCMYK(rc, color, instruction);
		}
		else
		{
			PDFColorFactory.insertColorInstructionRGB(rc, color, instruction);
		}
	}

	/**
	 * Returns the numbers as a list: three entries for RGB input, four for rgb-icc CMYK input, and
	 * an empty list when nothing matches.
	 */
	public static GenericList getColorVector(RenderingContext rc, FOColour color)
	{
		int cs = rc.getDocumentColorSpace();
		// 2 is the CMYK document colour space
		if (cs == 2)
		{
			return PDFColorFactory.getColorVectorCMYK(color);
		}
		else
		{
			return PDFColorFactory.getColorVectorRGB(color);
		}
	}


	/**
	 * Writes " r g b " or " c m y k " followed by the instruction; rgb-icc RGB components are
	 * divided by 255 and CMYK components are written as given.
	 */
	private static void insertColorInstructionCMYK(RenderingContext rc, FOColour color, byte[] instruction)
	{
		String value = color.getValue();
		color.getModifier();

		if (value.startsWith("rgb-icc("))
		{
			// Splitting on commas and both parentheses puts the function name first, then three
			// numbers, then the colour-space name at index 4 and, for cmyk, four more numbers at
			// indexes 5–8.
			char[] separators = new char[]{',', '(', ')'};
			String[] parts = StringHelper.Split(value, separators);
			// Fewer than five parts means there is no colour-space name, so the method returns
			// without writing or logging.
			if (parts==null || parts.length < 5)
			{
				return;
			}


			//Syntax: rgb-iccString (colorValue #,  iccProfileString sourceString)?
			if ("rgb-icc".equals(parts[0]))
			{
				// Trimming is needed because the parts keep the spaces after commas; " rgb" would
				// not match the comparisons below.
				for (int i = 0; i < parts.length; i++)
				{
					parts[i] = parts[i].trim();
				}

				String colorspace = parts[4];
				if ("rgb".equals(colorspace))
				{
					float r = 0;
					float g = 0;
					float b = 0;
					try
					{
						r = Convert.ToSingle(parts[1], ByteHelper.NZFormat);
						g = Convert.ToSingle(parts[2], ByteHelper.NZFormat);
						b = Convert.ToSingle(parts[3], ByteHelper.NZFormat);
					}
					catch (Exception ex)
					{
						Logger.getLogger().warning(((("Cannot convert " + color.getValue()) + " to a color CMYK, using red") ), ex);
						// On a parse failure the components read so far are kept, the rest stay 0,
						// and red is set to 256, which is written as 256/255 ≈ 1.0039.
						r = 256f;
					}

					rc.space();
					PDFReal.getBytes(rc, r / 255f);
					rc.space();
					PDFReal.getBytes(rc, g / 255f);
					rc.space();
					PDFReal.getBytes(rc, b / 255f);
					rc.space();

					rc.write(instruction);
				}
				else if ("cmyk".equals(colorspace))
				{
					// CMYK needs the four values at indexes 5–8; with fewer parts nothing is
					// written.
					if (parts.length<9)
						return;
					float c = 0;
					float m = 0;
					float y = 0;
					float k = 0;
					try
					{
						c = Convert.ToSingle(parts[5], ByteHelper.NZFormat);
						m = Convert.ToSingle(parts[6], ByteHelper.NZFormat);
						y = Convert.ToSingle(parts[7], ByteHelper.NZFormat);
						k = Convert.ToSingle(parts[8], ByteHelper.NZFormat);
					}
					catch (Exception ex)
					{
						Logger.getLogger().warning(((("Cannot convert " + color.getValue()) + " to a color CMYK, using red") ), ex);
						// Here the fallback sets magenta to 256 and writes it unscaled.
						m = 256f;
					}

					rc.space();
					PDFReal.getBytes(rc, c);
					rc.space();
					PDFReal.getBytes(rc, m);
					rc.space();
					PDFReal.getBytes(rc, y);
					rc.space();
					PDFReal.getBytes(rc, k);
					rc.space();

					rc.write(instruction);
				}
			}
		}
		else
		{
			// Lookup uses the exact value string; the cached text already begins with a space, so
			// the output is " c m y k" then a space and the instruction.
			String match = cachedCMYKColors.getString(color.getValue());
			if (match != null)
			{
				rc.write(match).write(" ").write(instruction);
			}
			else
			{
				Logger.getLogger().warning(("the color '" + color.getValue()) + "' is not a valid CMYK color ");
			}
		}
	}

	/**
	 * A null colour or a null value writes nothing and logs nothing.
	 */
	private static void insertColorInstructionRGB(RenderingContext rc, FOColour color, byte[] instruction)
	{
		if (color==null)
			return;
		String s = color.getValue();
		short modifier = color.getModifier();

		if (s == null)
		{
			return;
		}

		DocumentUserAgent ua = rc.getUserAgent();
		// Only the first six hex digits are read, so "#RRGGBBAA" uses its RGB part; shorter forms
		// such as "#FFF" fall through to the named lookup and are rejected with a warning.
		if (s.charAt(0) == '#' && s.length() >= 7)
		{
			float r = 0;
			float g = 0;
			float b = 0;
			try
			{
				r = Convert.ToInt32(s.substring(1, 3), 16);
				g = Convert.ToInt32(s.substring(3, 5), 16);
				b = Convert.ToInt32(s.substring(5, 7), 16);
			}
			catch (Exception ex)
			{
				Logger.getLogger().warning(((("Cannot convert " + s) + " to a color, using red") ), ex);
				r = 256f;
			}

			// Only the sign of the modifier matters: lighter divides by 0.35 and caps at 256,
			// darker multiplies by 0.35. For example, 128 becomes 256 (capped from 365.7) or 44.8,
			// written as about 1.0039 or 0.1757.
			if (modifier > 0)
			{
				r = Math.min(256, r / LIGHTER_DARKER);
				g = Math.min(256, g / LIGHTER_DARKER);
				b = Math.min(256, b / LIGHTER_DARKER);
			}
			else if (modifier < 0)
			{
				r = Math.max(0, r * LIGHTER_DARKER);
				g = Math.max(0, g * LIGHTER_DARKER);
				b = Math.max(0, b * LIGHTER_DARKER);
			}

			rc.space();
			// The user agent's DecimalsOnRGBColor is passed to PDFReal.getBytes as the precision
			// for each written component.
			PDFReal.getBytes(rc, r / 255f, ua.DecimalsOnRGBColor);
			rc.space();
			PDFReal.getBytes(rc, g / 255f, ua.DecimalsOnRGBColor);
			rc.space();
			PDFReal.getBytes(rc, b / 255f, ua.DecimalsOnRGBColor);
			rc.space();

			rc.write(instruction);
		}
		else if (s.startsWith("rgb("))
		{
			int sLen = s.length();
			int start = "rgb(".length();
			// sLen-5+start equals sLen-1, so this strips "rgb(" and the last character, e.g.
			// "rgb(255,0,0)" gives "255,0,0".
			String rgbValues=s.substring(start, sLen-5+start);
//			Syntax:  rgbString (  rNumber,  gNumber,  bNumber )

			String[] parts = StringHelper.Split(rgbValues, ',');
			// Exactly three comma-separated values are required; anything else logs a warning and
			// writes nothing.
			if (parts.length != 3)
			{
				Logger.getLogger().warning(("the color '" + color.getValue()) + "' is not a valid RGB color ");
				return;
			}

			// Any exception while scaling or writing is caught and ignored, leaving whatever was
			// already written in the context.
			try
			{
				float r = 0;
				float g = 0;
				float b = 0;
				try
				{
					// Components are parsed as decimal integers, expected in 0–255 like the hex
					// form.
					r = Convert.ToInt32(parts[0]);
					g = Convert.ToInt32(parts[1]);
					b = Convert.ToInt32(parts[2]);
				}
				catch (Exception ex)
				{
					Logger.getLogger().warning(((("Cannot convert " + s) + " to a color, using red") ));
					r = 256f;
				}

				if (modifier > 0)
				{
					r = Math.min(256, r / LIGHTER_DARKER);
					g = Math.min(256, g / LIGHTER_DARKER);
					b = Math.min(256, b / LIGHTER_DARKER);
				}
				else if (modifier < 0)
				{
					r = Math.max(0, r * LIGHTER_DARKER);
					g = Math.max(0, g * LIGHTER_DARKER);
					b = Math.max(0, b * LIGHTER_DARKER);
				}

				rc.space();
				PDFReal.getBytes(rc, r / 255f, ua.DecimalsOnRGBColor);
				rc.space();
				PDFReal.getBytes(rc, g / 255f, ua.DecimalsOnRGBColor);
				rc.space();
				PDFReal.getBytes(rc, b / 255f, ua.DecimalsOnRGBColor);
				rc.space();

				rc.write(instruction);
			}
			catch (Exception ex)
			{
			}
		}
		else
		{
			PreCalculatedColor match = (PreCalculatedColor) cachedRGBColors.getObject(color.getValue());
			if (match != null)
			{
				// With no modifier, the cached string is written as is; it was built by dividing
				// each component by 256.0.
				if (modifier == 0)
				{
					rc.write(match.value).write(" ").write(instruction);
				}
				else
				{
					float r = match.red;
					float g = match.green;
					float b = match.blue;

					if (modifier > 0)
					{
						r = Math.min(256, r / LIGHTER_DARKER);
						g = Math.min(256, g / LIGHTER_DARKER);
						b = Math.min(256, b / LIGHTER_DARKER);
					}
					else if (modifier < 0)
					{
						r = Math.max(0, r * LIGHTER_DARKER);
						g = Math.max(0, g * LIGHTER_DARKER);
						b = Math.max(0, b * LIGHTER_DARKER);
					}

					rc.space();
					// This recomputed path divides by 255 and does not pass DecimalsOnRGBColor.
					PDFReal.getBytes(rc, r / 255f);
					rc.space();
					PDFReal.getBytes(rc, g / 255f);
					rc.space();
					PDFReal.getBytes(rc, b / 255f);
					rc.space();

					rc.write(instruction);
				}
			}
			else
			{
				Logger.getLogger().warning(("the color '" + color.getValue()) + "' is not a valid RGB color ");
			}
		}
	}

	/**
	 * Mirrors the rgb-icc parsing of insertColorInstructionCMYK but returns the numbers. Any other
	 * value, including names found in cachedCMYKColors, logs a warning and yields an empty list.
	 */
	private static GenericList getColorVectorCMYK(FOColour color)
	{
		GenericList result = new GenericList();
		String value = color.getValue();
		color.getModifier();

		if (value.startsWith("rgb-icc("))
		{
			char[] separators = new char[]{',', '(', ')'};
			String[] parts = StringHelper.Split(value, separators);
			if (parts==null || parts.length < 5)
			{
				return result;
			}


			//Syntax: rgb-iccString (colorValue #,  iccProfileString sourceString)?
			if ("rgb-icc".equals(parts[0]))
			{
				for (int i = 0; i < parts.length; i++)
				{
					parts[i] = parts[i].trim();
				}

				String colorspace = parts[4];
				if ("rgb".equals(colorspace))
				{
					float r = 0;
					float g = 0;
					float b = 0;
					try
					{
						r = Convert.ToSingle(parts[1], ByteHelper.NZFormat);
						g = Convert.ToSingle(parts[2], ByteHelper.NZFormat);
						b = Convert.ToSingle(parts[3], ByteHelper.NZFormat);

					}
					catch (Exception ex)
					{
						Logger.getLogger().warning(((("Cannot convert " + color.getValue()) + " to a color CMYK, using red") ), ex);
						r = 256f;
					}

					// RGB values are scaled to 0–1 by dividing by 255; the CMYK values below are
					// added unscaled.
					result.add(r / 255f);
					result.add(g / 255f);
					result.add(b / 255f);
				}
				else if ("cmyk".equals(colorspace))
				{
					if (parts.length<9)
						return result;
					float c = 0;
					float m = 0;
					float y = 0;
					float k = 0;
					try
					{
						c = Convert.ToSingle(parts[5], ByteHelper.NZFormat);
						m = Convert.ToSingle(parts[6], ByteHelper.NZFormat);
						y = Convert.ToSingle(parts[7], ByteHelper.NZFormat);
						k = Convert.ToSingle(parts[8], ByteHelper.NZFormat);
					}
					catch (Exception ex)
					{
						Logger.getLogger().warning(((("Cannot convert " + color.getValue()) + " to a color CMYK, using red") ), ex);
						m = 256f;
					}

					result.add(c);
					result.add(m);
					result.add(y);
					result.add(k);
				}
			}
		}
		else
		{
			Logger.getLogger().warning("the color '" + color.getValue() + "' is not a valid CMYK color ");
		}
		return result;
	
	}

	/**
	 * Handles "#RRGGBB" and cached names only; an "rgb(...)" value is looked up as a name, fails,
	 * and leaves the list empty after a warning.
	 */
	static public GenericList getColorVectorRGB(FOColour color)
	{
		GenericList vector = new GenericList();
		
		if (color==null)
			return vector;

		String s = color.getValue();
		short modifier = color.getModifier();

		if (s == null)
		{
			return vector;
		}

		if (s.charAt(0) == '#' && s.length() >= 7)
		{
			float r = 0;
			float g = 0;
			float b = 0;
			try
			{
				r = Convert.ToInt32(s.substring(1, 3), 16);
				g = Convert.ToInt32(s.substring(3, 5), 16);
				b = Convert.ToInt32(s.substring(5, 7), 16);
			}
			catch (Exception ex)
			{
				Logger.getLogger().warning(((("Cannot convert " + s) + " to a color, using red") ), ex);
				r = 256f;
			}

			if (modifier > 0)
			{
				r = Math.min(256, r / LIGHTER_DARKER);
				g = Math.min(256, g / LIGHTER_DARKER);
				b = Math.min(256, b / LIGHTER_DARKER);
			}
			else if (modifier < 0)
			{
				r = Math.max(0, r * LIGHTER_DARKER);
				g = Math.max(0, g * LIGHTER_DARKER);
				b = Math.max(0, b * LIGHTER_DARKER);
			}

			vector.push_back(r / 255f);
			vector.push_back(g / 255f);
			vector.push_back(b / 255f);
		}
		else
		{
			PreCalculatedColor match = (PreCalculatedColor) cachedRGBColors.getObject(color.getValue());
			if (match != null)
			{
				float r = match.red;
				float g = match.green;
				float b = match.blue;

				if (modifier > 0)
				{
					r = Math.min(256, r / LIGHTER_DARKER);
					g = Math.min(256, g / LIGHTER_DARKER);
					b = Math.min(256, b / LIGHTER_DARKER);
				}
				else if (modifier < 0)
				{
					r = Math.max(0, r * LIGHTER_DARKER);
					g = Math.max(0, g * LIGHTER_DARKER);
					b = Math.max(0, b * LIGHTER_DARKER);
				}

				vector.push_back(r / 255f);
				vector.push_back(g / 255f);
				vector.push_back(b / 255f);
			}
			else
			{
				Logger.getLogger().warning(("the color '" + color.getValue()) + "' is not a valid RGB color ");
			}
		}
		return vector;
	}

	private final static int PARTSREQUIREDFORRGB=5;
	private final static int PARTSREQUIREDFORCMYK=9;
	
	/**
	 * Scale for modifiers: a lighter colour's components are divided by it and a darker colour's
	 * are multiplied by it, so one step either way gives the same result as many.
	 */
	public static final float LIGHTER_DARKER = 0.35f;
}
