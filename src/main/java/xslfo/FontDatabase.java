/*
 * Keeps one shared table that maps lower-cased font family names to records with up to four styled
 * entries (roman, bold, italic, bold italic), so an XSL-FO family, weight and style can be turned
 * into a concrete font. The constructor first seeds built-in entries for times, helvetica,
 * courier, zapfdingbats and symbol. It then parses an XML configuration with a handler bound to
 * this instance. getBestMatch falls back to the nearest available style and logs the substitution.
 * addFont fills records, and setFontSubstitution lets an extra name share an existing record.
 */
package xslfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import system.TreeMap2;

import lanlenor.logging.Logger;

import xslfo.fonts.XSLFOFontFactory;
import xslfo.xml.FontDatabaseParser;

/**
 * allows mapping of logical font names such as <tt>Helvetica</tt>, <tt>Times Roman</tt>
 * and <tt>Courier</tt> to actual font file names such as <tt>arial.ttf</tt>
 */
public class FontDatabase
{
	private static String WIN_NT_FONTS_IN_REGISTRY = "software\\microsoft\\windows nt\\currentversion\\fonts";
	private static String WIN_98_FONTS_IN_REGISTRY = "software\\microsoft\\windows\\currentversion\\fonts";

	private static String WIN_NT_SYSTEM_DIR = "system32";
	private static String WIN_98_SYSTEM_DIR = "system";
	/**
	 * Built during class initialisation, so the configuration is read once, on first use of the
	 * class, and every caller of instance() shares the result.
	 */
	private static FontDatabase _instance = new FontDatabase();
	/**
	 * Keys put by this class are lower case and values are FontListRecord objects; after
	 * setFontSubstitution one record can sit under several keys.
	 */
	private TreeMap2 _fonts = new TreeMap2();

	private FontDatabase()
	{
		FontListRecord record;

		record = new FontListRecord();
		_fonts.put("times", record);
		record.roman = new FontDatabaseEntry(XSLFOFontFactory.TIMES);
		record.bold = new FontDatabaseEntry(XSLFOFontFactory.TIMESBOLD);
		record.italic = new FontDatabaseEntry(XSLFOFontFactory.TIMESITALIC);
		record.bolditalic = new FontDatabaseEntry(XSLFOFontFactory.TIMESBOLDITALIC);

		record = new FontListRecord();
		_fonts.put("helvetica", record);
		record.roman = new FontDatabaseEntry(XSLFOFontFactory.HELVETICA);
		record.bold = new FontDatabaseEntry(XSLFOFontFactory.HELVETICABOLD);
		record.italic = new FontDatabaseEntry(XSLFOFontFactory.HELVETICAITALIC);
		record.bolditalic = new FontDatabaseEntry(XSLFOFontFactory.HELVETICABOLDITALIC);

		record = new FontListRecord();
		_fonts.put("courier", record);
		record.roman = new FontDatabaseEntry(XSLFOFontFactory.COURIER);
		record.bold = new FontDatabaseEntry(XSLFOFontFactory.COURIERBOLD);
		record.italic = new FontDatabaseEntry(XSLFOFontFactory.COURIERITALIC);
		record.bolditalic = new FontDatabaseEntry(XSLFOFontFactory.COURIERBOLDITALIC);

		// These two families only get a roman entry, so any bold or italic request for them falls
		// back to roman in getBestMatch.
		record = new FontListRecord();
		_fonts.put("zapfdingbats", record);
		record.roman = new FontDatabaseEntry(XSLFOFontFactory.ZAPF);

		record = new FontListRecord();
		_fonts.put("symbol", record);
		record.roman = new FontDatabaseEntry(XSLFOFontFactory.SYMBOL);

		// Runs after the built-ins are in place, so a configuration that fails to load still
		// leaves those five families usable.
		loadFontData();
	}//ctor

	static public FontDatabase instance()
	{
		return _instance;
	}

	/**
	 * reads the ibexconfig.xml file an then loads the font registry records from the xml file
	 */
	private void loadFontData()
	{
		// The default path is user.dir plus ibexconfig.xml, for example /work/ibexconfig.xml; if
		// user.dir is absent, the bare file name is used.
		String userDir = System.getProperty("user.dir");
		String configFileName = "ibexconfig.xml";
		if(userDir != null)
		{
			StringBuffer buff = new StringBuffer(userDir);
			buff.append(File.separatorChar);
			buff.append(configFileName);
			configFileName = buff.toString();
		}

		// Both lookups read JVM system properties, not environment variables; a non-empty
		// IBEXCONFIG wins over ibexconfig, and either one replaces the default path completely.
		String env = System.getProperty("IBEXCONFIG");
		if(env != null && env.length() > 0)
		{
			configFileName = env;
		}
		else
		{
			env = System.getProperty("ibexconfig");
			if(env != null && env.length() > 0)
			{
				Logger.getLogger().info("ibexconfig=" + env);
				configFileName = env;
			}
		}

		Logger.getLogger().info("loading config from " + configFileName);

		FileInputStream fis = null;
		try
		{
			FontDatabaseParser parser = new FontDatabaseParser(this);

			SAXParserFactory factory = SAXParserFactory.newInstance();
			try
			{
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}
			catch(Exception e)
			{
				// parser does not support these features, continue without them
			}

			SAXParser saxParser = factory.newSAXParser();


			/*
			 * Create an input stream for the file reader.
			 */

			fis = new FileInputStream(configFileName);

			// Document events go to the FontDatabaseParser built with this instance; any exception
			// from here on is only logged and never rethrown, so construction still completes.
			saxParser.parse(fis, parser);
			fis.close();

		}
		catch(FileNotFoundException e)
		{
			Logger.getLogger().severe("FileNotFoundException loading font configuration from " + configFileName);
		}
		catch(IOException e)
		{
			Logger.getLogger().severe("IO exception loading font configuration from " + configFileName);
		}
		catch(Exception e)
		{
			Logger.getLogger().severe("exception loading font configuration from " + configFileName);
		}//catch
		finally
		{
			// Runs on every path, including after a parse failure, and errors from this close are
			// ignored.
			if(fis != null)
				try
				{
					fis.close();
				}
				catch(Exception ex)
				{}
		}
	}//LoadFontData

	/**
	 * Returns the live map rather than a copy, so changes made through it affect every later
	 * lookup.
	 */
	public TreeMap2 getAll()
	{
		return _fonts;
	}

	/**
	 * For example, asking for Times bold italic and getting the italic entry logs: cannot find
	 * exact match for font "Times+bold+italic" using "Times+normal+italic".
	 */
	private void reportMismatch(String fontName, boolean wantedBold, boolean wantedItalic, boolean satisfiedBold, boolean satisfiedItalic)
	{
		system.StringBuilder msg = new system.StringBuilder();
		msg.append("cannot find exact match for font \"").append(fontName);
		if(wantedBold)
			msg.append("+bold");
		else
			msg.append("+normal");
		if(wantedItalic)
			msg.append("+italic");
		else
			msg.append("+normal");
		msg.append("\"");
		msg.append(" using \"").append(fontName);
		if(satisfiedBold)
			msg.append("+bold");
		else
			msg.append("+normal");
		if(satisfiedItalic)
			msg.append("+italic");
		else
			msg.append("+normal");
		msg.append("\"");
		Logger.getLogger().info(msg.toString());
	}

	/**
	 * returns the best font entry given the name, weight and style values of the font.
	 * font weights 'bold', 700, 800 and 900 are treated as bold
	 * @return null if no match for font name. you should then throw an exception
	 */
	public FontDatabaseEntry getBestMatch(String fontName, String fontWeight, String fontStyle)
	{
		if(fontName == null)
			return null;

		FontListRecord list = (FontListRecord) _fonts.get(fontName.toLowerCase());
		if(list == null)
		{
			Logger.getLogger().warning("no match for font name '" + fontName + "'");
			return null;
		}

		// The tests are exact and case-sensitive, so weight 600 or "Bold" takes the non-bold path.
		boolean bold = "bold".equals(fontWeight) || "900".equals(fontWeight) || "800".equals(fontWeight) || "700".equals(fontWeight);
		boolean italic = "italic".equals(fontStyle) || "oblique".equals(fontStyle);
		// For bold italic the order is bolditalic, italic, bold, then roman; for example helvetica
		// with weight 700 and style oblique returns the built-in HELVETICABOLDITALIC entry, while
		// zapfdingbats logs a mismatch and returns roman.
		if(bold && italic)
		{
			if(list.bolditalic != null)
				return list.bolditalic;
			if(list.italic != null)
			{
				reportMismatch(fontName, bold, italic, false, true);
				return list.italic;
			}
			if(list.bold != null)
			{
				reportMismatch(fontName, bold, italic, true, false);
				return list.bold;
			}
			reportMismatch(fontName, bold, italic, false, false);
			return list.roman;
		}//if (bold & italic)
		else if(bold)
		{
			// Bold keeps the weight before the slant, trying bolditalic before italic and roman;
			// it returns null only when the record has no entries.
			if(list.bold != null)
				return list.bold;
			if(list.bolditalic != null)
			{
				reportMismatch(fontName, bold, italic, true, true);
				return list.bolditalic;
			}
			if(list.italic != null)
			{
				reportMismatch(fontName, bold, italic, false, true);
				return list.italic;
			}
			if(list.roman != null)
			{
				reportMismatch(fontName, bold, italic, false, false);
				return list.roman;
			}
			return null;
		}//else bold
		else if(italic)
		{
			if(list.italic != null)
				return list.italic;
			if(list.bolditalic != null)
			{
				reportMismatch(fontName, bold, italic, true, true);
				return list.bolditalic;
			}
			if(list.roman != null)
			{
				reportMismatch(fontName, bold, italic, false, false);
				return list.roman;
			}
			if(list.bold != null)
			{
				reportMismatch(fontName, bold, italic, true, false);
				return list.bold;
			}
			return null;
		}
		else
			return list.roman;
	}

	/**
	 * allows an xml name (not an xsl-fo font name) to be mapped to the registry entry
	 * of an already known font name
	 * @param xmlName
	 * @param fontName
	 */
	public void setFontSubstitution(String xmlName, String fontName)
	{
		// A null fontName or xmlName throws NullPointerException from toLowerCase, while an
		// unknown fontName only logs a warning.
		FontListRecord record = (FontListRecord) _fonts.get(fontName.toLowerCase());
		if(record == null)
			Logger.getLogger().warning("cannot assign font substitution for font name '" + fontName + "', cannot find this font");
		else
		{
			// The alias holds the same record object, so a later addFont under the original name
			// also changes what the alias resolves to.
			_fonts.put(xmlName.toLowerCase(), record);
		}//else
	}//setFontSubstitution

	public void addFont(String name, String fileName, boolean bold, boolean italic)
	{
		FontDatabaseEntry entry = new FontDatabaseEntry();

		entry.name = name.toLowerCase();
		entry.builtin = false;
		entry.filename = fileName;
		entry.italicOrOblique = italic;
		entry.bold = bold;

		// A new family also gets this entry as its roman slot, giving getBestMatch a fallback even
		// if only a bold or italic file is registered; a later plain entry replaces it. An entry
		// for a style that is already filled overwrites the earlier one.
		FontListRecord entriesForName = (FontListRecord) _fonts.get(entry.name);
		if(entriesForName == null)
		{
			entriesForName = new FontListRecord();
			_fonts.put(entry.name, entriesForName);
			entriesForName.roman = entry;
		}//if

		if(entry.bold && entry.italicOrOblique)
			entriesForName.bolditalic = entry;
		else if(entry.bold)
			entriesForName.bold = entry;
		else if(entry.italicOrOblique)
			entriesForName.italic = entry;
		else
			entriesForName.roman = entry;

		if(UA2.LogFontRegistryDetails)
		{
			Logger.getLogger().info("found font '" + entry.name + "' file name='"
					+ entry.filename + "'" + " bold=" + entry.bold + " italic="
					+ entry.italicOrOblique);
		}
	}//addFont
} //class FontDatabase
