/*
 * Defines the "keep-with-next" property as a KeepInherit whose initialise sets the specified value
 * to "auto".
 */
package xslfo.properties.generated;

import xslfo.properties.compound.KeepInherit;
import xslfo.renderer.RenderingContext;

public class KeepWithNextProperty extends KeepInherit {
    public KeepWithNextProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "keep-with-next"; }
    public short getId() { return 140; }
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    /**
     * Static, so the default can be read without an instance; the context is accepted but not
     * used, and the result is always "auto".
     */
    public static String getDefault(RenderingContext rc) {
        return "auto";
    }
    public String getName() { return getPropertyName(); }

}
