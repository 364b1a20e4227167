/*
 * Defines the "keep-with-previous" property on KeepInherit with the default specified value
 * "auto".
 */
package xslfo.properties.generated;

import xslfo.properties.compound.KeepInherit;
import xslfo.renderer.RenderingContext;

public class KeepWithPreviousProperty extends KeepInherit {
    public KeepWithPreviousProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "keep-with-previous"; }
    public short getId() { return 141; }
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
        return "auto";
    }
    /**
     * Returns the same string as the static getPropertyName, "keep-with-previous", so name lookups
     * by class and by instance agree.
     */
    public String getName() { return getPropertyName(); }

}
