/*
 * Expands border-spacing into the inline (259) and block (260) sub-properties of property 199 on
 * the container. An existing 199 is reused; otherwise a new one is created and attached. One token
 * sets both parts to the same value, and two tokens set inline from the first and block from the
 * second. Any other count, or inherit, only logs an info message.
 */
package xslfo.properties.shorthand;

import lanlenor.logging.Logger;

import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.Property;
import xslfo.regex.RegexWrapper;
import xslfo.renderer.RenderingContext;
import xslfo.utils.OrientationHelper;

public class BorderSpacingProperty
    extends ShortHandPropertyExpander
{
    public void createRealProperties(RenderingContext rc, ObjectWithAttributes container, String value)
    {
        // Null or empty input returns before property 199 is looked up or created.
        if (value == null || value.length() == 0)
        {
            return;
        }
        else if ("inherit".equals(value))
        {            
            Logger.getLogger().info("border-spacing using 'inherit' is not supported");
        }
        else
        {
            String[] parts = RegexWrapper.Split(value, " ");
            Property prop = null;
            // This runs before the token count is checked, so a rejected three-token value still
            // attaches a new 199 when none existed.
            if (container.hasProperty((short) 199))
            {
                prop = container.get((short) 199);
            }
            else
            {
                prop = rc.getFactory().makeNew(199);
                container.addProperty((short) 199, prop);
            }                

            Property inlineProp = prop.get(259);
            Property blockProp = prop.get(260);

            if (parts.length == 1)
            {
                // With one token, the whole value goes to both parts, so 2pt sets inline and block
                // to 2pt.
                inlineProp.setSpecified(rc, value);
                blockProp.setSpecified(rc, value);
            }
            else if (parts.length == 2)
            {
                // Both orientations assign parts[0] to inline and parts[1] to block; only the
                // order of the two calls differs.
                if (OrientationHelper.isHorizontal(container.traits_orientation))
                {
                    inlineProp.setSpecified(rc, parts[0]);
                    blockProp.setSpecified(rc, parts[1]);
                }
                else
                {
                    blockProp.setSpecified(rc, parts[1]);
                    inlineProp.setSpecified(rc, parts[0]);
                }
            }
            else
            {
                Logger.getLogger().info("border-spacing using '"+value+"' is not supported, should be one or two values");
            }
        }
    }

    public String getName() { return getPropertyName(); }

    public static String getPropertyName() { return "border-spacing";  }
}
