/*
 * A factory contract. It resolves an ILogicalFont for an attributed object, and registers a
 * TrueType font file with embedding flags and an encoding.
 */
package lanlenor.interfaces;

import xslfo.logical.ObjectWithAttributes;

public interface IFontFactory {

	ILogicalFont getFont(ObjectWithAttributes oc);
	void makeTTFont(String fontFileName, String name, boolean embedTTF, boolean embedT2, String encoding);
}
