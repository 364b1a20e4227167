package xslfo.utils.helpers;

import java.io.File;

/**
 * File name and path utilities used to resolve base URIs.
 */
public class IOHelper
{
	private IOHelper()
	{
	}

	/**
	 * True if the named file exists (and is not a directory).
	 */
	public static boolean FileExists(String fileName)
	{
		// A null name gives false.
		return fileName != null && new File(fileName).isFile();
	}

	/**
	 * True if the path is absolute: it starts with a separator, a drive
	 * letter (c:) or is a URL with a scheme (http:, file: ...).
	 */
	public static boolean isPathRooted(String path)
	{
		if (path == null || path.length() == 0)
		{
			return false;
		}
		char first = path.charAt(0);
		if (first == '/' || first == '\\')
		{
			return true;
		}
		int colon = path.indexOf(':');
		// With no colon, or a colon first, the path is not rooted.
		if (colon < 1)
		{
			return false;
		}
		for (int i = 0; i < colon; i++)
		{
			char c = path.charAt(i);
			// The first character must be a letter; later ones may also be digits, '+', '-' or
			// '.'. So "c:" counts like a one-letter scheme, and "a b:x" is not rooted.
			boolean schemeChar = Character.isLetter(c) || (i > 0 && (Character.isDigit(c) || c == '+' || c == '-' || c == '.'));
			if (!schemeChar)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Makes a relative path absolute by putting the current directory in
	 * front of it; null gives the current directory.
	 */
	public static String makeRooted(String path)
	{
		// The path is appended as given, so "../x" stays unresolved.
		String dir = System.getProperty("user.dir");
		if (!dir.endsWith(File.separator))
		{
			dir = dir + File.separator;
		}
		if (path == null)
		{
			return dir;
		}
		return dir + path;
	}

	/**
	 * Turns an absolute file path into a file: URL; URLs which already have
	 * a scheme are returned unchanged.
	 */
	public static String makeQualified(String path)
	{
		int colon = path.indexOf(':');
		if (colon > 1 && isPathRooted(path))
		{
			return path;
		}
		String p = path.replace('\\', '/');
		if (p.startsWith("/"))
		{
			return "file://" + p;
		}
		return "file:///" + p;
	}

	/**
	 * The directory part of a file name, including the trailing separator;
	 * empty if the name has no directory part.
	 */
	public static String stripFileNameLeavingPath(String fileName)
	{
		int pos = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
		// With no separator pos is -1, which gives "".
		return fileName.substring(0, pos + 1);
	}
}
