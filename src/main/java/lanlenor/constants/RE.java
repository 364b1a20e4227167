package lanlenor.constants;

/**
 * Regular expressions.
 */
public class RE
{
	/** a URL which is already qualified with an http, https or file scheme */
	public static final String qualifiedURL_HTTP_OR_FILE = "^(?i:https?://|file:/)";

	private RE()
	{
	}
}
