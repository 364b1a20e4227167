/*
 * Defines the "keep-together" property on the compound KeepInherit base, starting from the
 * specified value "auto".
 */
package xslfo.properties.generated;

import xslfo.properties.compound.KeepInherit;
import xslfo.renderer.RenderingContext;

public class KeepTogetherProperty extends KeepInherit {
    public KeepTogetherProperty(RenderingContext rc) {
        super(rc);
    }
    public static String getPropertyName() { return "keep-together"; }
    public short getId() { return 139; }
    /**
     * Seeds the value through getDefault; keep-with-next and keep-with-previous use the same base
     * class and the same "auto" default.
     */
    public void initialise(RenderingContext rc) {
        setSpecified(rc, getDefault(rc));
    }
    public static String getDefault(RenderingContext rc) {
        return "auto";
    }
    public String getName() { return getPropertyName(); }

}
