package xslfo;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.regex.Pattern;

import system.TreeMap2;

/**
 * Lists the fonts the font database knows (the built-in fonts and those
 * named in ibexconfig.xml): for each font family whose name matches a
 * pattern, the file used for each weight and style.
 */
public class FontDatabaseLister
{
	private PrintStream _out;

	public FontDatabaseLister(PrintStream out)
	{
		_out = out;
	}

	/**
	 * Writes the matching font families, in alphabetical order.
	 * @param pattern regular expression that must occur in the font family
	 *        name (ignoring case); null lists all families
	 */
	public void writeListTo(String pattern)
	{
		Pattern regex = null;
		if (pattern != null)
		{
			// An invalid pattern throws PatternSyntaxException before anything is written.
			regex = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		}

		// TreeMap2 keeps the names sorted in String order, which is case sensitive, so upper case
		// comes before lower case.
		TreeMap2 fonts = FontDatabase.instance().getAll();
		int count = 0;
		Iterator itr = fonts.keySet().iterator();
		while (itr.hasNext())
		{
			String name = (String) itr.next();
			// find() matches anywhere in the name, so "arial" also lists "Arial Narrow".
			if (regex != null && !regex.matcher(name).find())
			{
				continue;
			}
			FontListRecord record = (FontListRecord) fonts.get(name);
			_out.println("font-family=\"" + name + "\"");
			writeEntry("normal", record.roman);
			writeEntry("bold", record.bold);
			writeEntry("italic", record.italic);
			writeEntry("bold italic", record.bolditalic);
			count++;
		}

		if (pattern == null)
		{
			_out.println(count + " font families");
		}
		else
		{
			_out.println(count + " font families match '" + pattern + "'");
		}
		// Flushes so the list appears even when the stream buffers its output.
		_out.flush();
	}

	private void writeEntry(String style, FontDatabaseEntry entry)
	{
		// A missing weight or style prints no line.
		if (entry == null)
		{
			return;
		}
		StringBuffer line = new StringBuffer("    ");
		line.append(style);
		// Pads the indent and style to 18 characters. "bold italic" is 4 + 11 = 15, so 3 spaces
		// are added.
		while (line.length() < 18)
		{
			line.append(' ');
		}
		if (entry.builtin)
		{
			line.append("built-in ").append(entry.logical.getBaseFont());
		}
		else
		{
			line.append(entry.filename);
		}
		_out.println(line.toString());
	}
}
