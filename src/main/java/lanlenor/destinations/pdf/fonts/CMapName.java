package lanlenor.destinations.pdf.fonts;

/**
 * Name and character collection (registry, ordering, supplement) of a CMap.
 */
public class CMapName {
	/**
	 * Public and fixed, so every CMapName is in the Adobe registry.
	 */
	public static final String registry_ = "Adobe";
	private String ordering_;
	private String encoding_;
	/**
	 * Public, as it is read directly when building a CIDSystemInfo.
	 */
	public int supplement_;

	/**
	 * @param ordering   ordering of the character collection, e.g. Identity
	 * @param encoding   what the CMap maps to, e.g. UCS
	 * @param supplement supplement number of the character collection
	 */
	public CMapName(String ordering, String encoding, int supplement) {
		ordering_ = ordering;
		encoding_ = encoding;
		supplement_ = supplement;
	}

	public String getOrdering() {
		return ordering_;
	}

	/**
	 * @return the CMap name: registry-ordering-encoding, e.g. Adobe-Identity-UCS
	 */
	public String getFullName() {
		return registry_ + "-" + ordering_ + "-" + encoding_;
	}
}
