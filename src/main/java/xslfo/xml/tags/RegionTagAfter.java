package xslfo.xml.tags;

public class RegionTagAfter extends RegionTag {
    /**
	 * @return Returns the defaultName.
	 */
	public String getDefaultName() {
		// Region name used when the element has none.
		return "xsl-region-after";
	}
	/** 
	 * @return Returns the index.
	 */
	public int getIndex() {
		// Slot 1 among the page master's regions.
		return 1;
	}
}
