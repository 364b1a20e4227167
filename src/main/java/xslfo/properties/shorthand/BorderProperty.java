/*
 * Expands the border shorthand by handing the same full value, one after another, to the expanders
 * registered under 236, 237, 240 and 234. Each expander writes its own side's properties.
 */
package xslfo.properties.shorthand;

import xslfo.constants.PrecisionLevels;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;

/**
 * Applies the border shorthand value to each side's border expander.
 */
public class BorderProperty extends ShortHandPropertyExpander
{
	
    public String getName() { return getPropertyName(); }

    public static String getPropertyName()  { return "border"; }

    public BorderProperty()
	{
	}    

    public void createRealProperties(RenderingContext rc, ObjectWithAttributes container, String value)
    {
        ShortHandPropertyExpander expander = null;

        // Any lookup may return null, in which case that expander is skipped without a message and
        // the remaining ones still run.
        expander = rc.getExpander(236);
        if (expander != null)
        {
            // overridePrecisionLevel and restorePrecisionLevel bracket the call, so the shared
            // expander is set back to its own level once this value has been written.
            expander.overridePrecisionLevel(PrecisionLevels.BORDER);
            expander.createRealProperties(rc,container,value);
            expander.restorePrecisionLevel();
        }

        expander = rc.getExpander(237);
        if (expander != null)
        {
            expander.overridePrecisionLevel(PrecisionLevels.BORDER);
            expander.createRealProperties(rc,container,value);
            expander.restorePrecisionLevel();
        }

        expander = rc.getExpander(240);
        if (expander != null)
        {
            expander.overridePrecisionLevel(PrecisionLevels.BORDER);
            expander.createRealProperties(rc,container,value);
            expander.restorePrecisionLevel();
        }

        expander = rc.getExpander(234);
        if (expander != null)
        {
            expander.overridePrecisionLevel(PrecisionLevels.BORDER);
            expander.createRealProperties(rc,container,value);
            expander.restorePrecisionLevel();
        }
    }

}
