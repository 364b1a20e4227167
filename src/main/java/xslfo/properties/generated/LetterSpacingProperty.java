/*
 * Defines the "letter-spacing" property on NormalLengthSpaceInherit and starts it from the keyword
 * "normal".
 */
package xslfo.properties.generated;

import xslfo.properties.bases.NormalLengthSpaceInherit;
import xslfo.renderer.RenderingContext;

public class LetterSpacingProperty extends NormalLengthSpaceInherit {
    public LetterSpacingProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "letter-spacing"; }
    public short getId() { return 122; }
    /**
     * Passes "normal" to setSpecified; the default is a keyword string, not a length, and does not
     * depend on the context.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
        return "normal";
    }
    public String getName() { return getPropertyName(); }

}
