package xslfo.xml.tags;

public class RegionTagEnd extends RegionTag {
    /**
	 * @return Returns the defaultName.
	 */
	public String getDefaultName() {
		return "xsl-region-end";
	}
	/** 
	 * @return Returns the index.
	 */
	public int getIndex() {
		// Slot 3 among the page master's regions.
		return 3;
	}  
}
