/*
 * Describes a single page layout: up to five region templates, indexed by the caller and also
 * keyed by region name. As a master it always resolves to its own name.
 */
package xslfo.masters;

import lanlenor.exceptions.LANLENORException;

import xslfo.collections.GenericMap;
import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

public class SimplePageMaster extends AbstractPageMaster
{
    private GenericMap _regionsByName;
    /**
     * Five slots, so an index outside 0 to 4 fails with an array index error.
     */
    private RegionTemplateInPageMaster[] _regions;

    public SimplePageMaster(RenderingContext rc, String name) 
    {
        super(rc, name);
        _regionsByName = new GenericMap();
        _regions = new RegionTemplateInPageMaster[5];
    }

    /**
     * Rejects a duplicate region name before a slot that is already taken. Either failure throws
     * before anything is stored, so the two structures stay in step.
     */
    public void addRegion(int index, RegionTemplateInPageMaster region) 
    {
        // 194 = region-name
        Property attr = region.get((short) 194);
        String name = attr.getString(region);
        if (_regionsByName.contains(name)) 
        {
            throw new LANLENORException(new StringBuffer()
                    .append(region.getXMLLocation())
                    .append(" Attempted to add region with name '").append(name)
                    .append("' to simple page master '").append(getName())
                    .append("' more than once ").toString());
        }
        if (_regions[index] != null) 
        {
            throw new LANLENORException(new StringBuffer()
                    .append(region.getXMLLocation())
                    .append(" Attempted to add two regions of the same type ")
                    .append("to simple page master '").append(getName())
                    .append("'").toString());
        }
        _regionsByName.put(name, region);
        _regions[index] = region;
    }
    
    /**
     * Returns the internal array itself, with null in unfilled slots.
     */
    public RegionTemplateInPageMaster[] getRegionsArray() 
    {
        return _regions;
    }
    
    /**
     * The page number does not affect the result.
     */
    public String getCurrentSimplePageMasterName(int logicalPageNumberIgnored) 
    {
    	return getName();
    }
}
