package xslfo.renderer;

/**
 * bean to hold information required to implement PDF/X output
 */
public class PDFXInfo {
	/**
	 * Read from disk as the colour profile; the other four are written as output intent strings.
	 */
	public String colorProfileFileName;
	public String registryName;
	public String info;
	public String outputCondition;
	public String outputConditionIdentifier;
}
