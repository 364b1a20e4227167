/*
 * Defines the "leader-length" property as a subclass of HandCodedLeaderLengthProperty, adding only
 * its name and id and overriding neither initialise nor getDefault.
 */
package xslfo.properties.generated;

import xslfo.properties.bases.HandCodedLeaderLengthProperty;
import xslfo.renderer.RenderingContext;

public class LeaderLengthProperty extends HandCodedLeaderLengthProperty {

    public LeaderLengthProperty(RenderingContext rc) {
        super(rc);
    }


    public static String getPropertyName() { return "leader-length"; }
    public short getId() { return 151; }
    public String getName() { return getPropertyName(); }

}
