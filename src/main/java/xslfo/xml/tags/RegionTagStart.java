package xslfo.xml.tags;

public class RegionTagStart extends RegionTag {
    /**
	 * @return Returns the defaultName.
	 */
	public String getDefaultName() {
		return "xsl-region-start";
	}
	/** 
	 * @return Returns the index.
	 */
	public int getIndex() {
		// Slot 2 among the page master's regions.
		return 2;
	}
}
