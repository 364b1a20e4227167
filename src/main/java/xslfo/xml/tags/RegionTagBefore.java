package xslfo.xml.tags;

public class RegionTagBefore extends RegionTag {

    /**
	 * @return Returns the defaultName.
	 */
	public String getDefaultName() {
		return "xsl-region-before";
	}

	/** 
	 * @return Returns the index.
	 */
	public int getIndex() {
		// Slot 0 among the page master's regions.
		return 0;
	}
  
}
