/*
 * Common start for the region elements of a simple page master. Each subclass supplies a default
 * region name and a slot index; region-before uses slot 0, after 1, start 2, end 3 and body 4. The
 * region is placed in its master's slot and pushed.
 */
package xslfo.xml.tags;

import lanlenor.exceptions.LANLENORException;

import xslfo.collections.GenericMap;
import xslfo.masters.RegionTemplateInPageMaster;
import xslfo.masters.SimplePageMaster;
import xslfo.utils.XMLContext;

public abstract class RegionTag extends Tag {
 
	/** 
	 * @return Returns the defaultName.
	 */
	public abstract String getDefaultName();
    
    /** 
     * @return Returns the index.
     */
	public abstract int getIndex();
	
	public void start(XMLContext context, GenericMap attrs) {
		Object obj = context.peek();
		// The simple page master must be directly on top of the stack, not merely an ancestor.
		if (!(obj instanceof SimplePageMaster)) {
			throw new LANLENORException(
				context.getXMLLocation() + " Found region-* element " +
				"not inside a " + "fo:simple-page-master" + " element");
		}
		SimplePageMaster master = (SimplePageMaster) obj;
        String name = attrs.getString("region-name");
        // The default is written back into attrs before properties are set. For example, a
        // region-body without region-name is named "xsl-region-body".
        if (name == null) {
            name = getDefaultName(); 
            attrs.setString("region-name", name);
        }
        RegionTemplateInPageMaster region = new RegionTemplateInPageMaster(context.rc);
				region.setProperties_ZOrder_Parent(attrs, context);
        master.addRegion(getIndex(), region);
		context.push(region);
	}
	
}
