/*
 * One registered font: either a built-in logical font from the second constructor or a named font
 * file with weight and slant flags.
 */
package xslfo;

import lanlenor.interfaces.ILogicalFont;

public class FontDatabaseEntry
{
	public String name;
	public String filename;
	public String nameInRegistry; // for windows
	public boolean bold;
	public boolean italicOrOblique;
	public boolean builtin;
	public ILogicalFont logical;

	public FontDatabaseEntry()
	{
		filename = "[builtin]";
	}

	public FontDatabaseEntry(ILogicalFont logicalFont)
	{
		this.builtin = true;
		this.logical = logicalFont;
		this.filename = "[builtin]";
	}
}
