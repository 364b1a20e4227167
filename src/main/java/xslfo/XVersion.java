package xslfo;

import lanlenor.licensing.OldGenerator;
import lanlenor.logging.Logger;

/**
 * Version of the program and whether it runs as an evaluation copy.
 */
public class XVersion
{
	private static final String PRODUCT = "Ibex PDF Creator";
	private static final String VERSION = "1.0";
	private static final String BUILD = "1";

	/** result of checking the license file, null until checked */
	private static Boolean _licenseFileValid = null;

	/**
	 * @return version number, e.g. "1.0.1"
	 */
	public static String GetVersionNumber()
	{
		// With version 1.0 and build 1 this gives "1.0.1".
		return VERSION + "." + BUILD;
	}

	/**
	 * @return product and version without the build, as written by ibex:version
	 */
	public static String GetBuildIndependentVersion()
	{
		return PRODUCT + " " + VERSION;
	}

	/**
	 * @return the banner logged at start and written as the PDF producer
	 */
	public static String GetInfoVersion()
	{
		return PRODUCT + " " + GetVersionNumber();
	}

	/**
	 * @return true unless a valid runtime key was set or a valid license file is found
	 */
	public static boolean GetEvaluation()
	{
		// The runtime key is checked on every call, before the cached result, so a key set later
		// takes effect at once.
		if (OldGenerator.getRuntimeLicensed())
		{
			return false;
		}
		// The lock makes concurrent first callers check the license file only once.
		synchronized (XVersion.class)
		{
			if (_licenseFileValid == null)
			{
				try
				{
					OldGenerator.checkLicense();
					_licenseFileValid = Boolean.TRUE;
				}
				catch (RuntimeException e)
				{
					Logger.getLogger().info(e.getMessage());
					// A failed check is cached as well, so the file is not read again and the
					// process stays in evaluation mode.
					_licenseFileValid = Boolean.FALSE;
				}
			}
			return !_licenseFileValid.booleanValue();
		}
	}
}
