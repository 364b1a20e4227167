package xslfo.xml.tags;

public class RegionTagBody extends RegionTag {
    /**
	 * @return Returns the defaultName.
	 */
	public String getDefaultName() {
		return "xsl-region-body";
	}
	/** 
	 * @return Returns the index.
	 */
	public int getIndex() {
		// Slot 4 among the page master's regions.
		return 4;
	}
}
