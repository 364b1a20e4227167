/*
 * Abstract Type 1 font that only asks subclasses to supply a base font name; clone leaves
 * everything to the superclass.
 */
package lanlenor.destinations.pdf.fonts;

import lanlenor.fonts.LogicalFont;
import lanlenor.interfaces.IWriteable;

public abstract class Type1Font extends Font implements IWriteable, Cloneable {
    public Type1Font(LogicalFont lf) {
        super(lf);
    }

    public abstract String getBaseFont();

    public Object clone() {
        return super.clone();
    }
}
