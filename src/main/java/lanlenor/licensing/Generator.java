package lanlenor.licensing;

import xslfo.XVersion;

public class Generator{ 

	/**
	 * Default file name, resolved against the working directory when opened.
	 */
	public static final String LICENSE = "lanlenor.lic";
	
	private static String _licenseFileLocation = Generator.LICENSE;
	private static boolean _locationWasSetByUser = false;
	
	public static boolean getLocationWasSetByUser(){
		return _locationWasSetByUser;
	}

	public static String getLicenseFileLocation() {
		return _licenseFileLocation;
	}
	
	/**
	 * Changes only the path; findLicense later stores it lower-cased.
	 */
	public static void setLicenseFileLocation(String value) {
		_licenseFileLocation = value;
	}

	/** 
	 * Sets the runtime license key; a valid key marks the library as licensed.
	 * @param secret
	 */
	public static void setRuntimeKey(String secret){
		// Delegates to OldGenerator, which keeps the key and the licensed state in static fields.
		OldGenerator.setRuntimeKey(secret);
	}

	public static String GetVersion() {
		return XVersion.GetVersionNumber();
	}
}
