package xslfo.logical;

import java.net.URI;
import java.net.URISyntaxException;

import lanlenor.logging.Logger;

/**
 * Handles external file resource identifiers
 */
public class Uri 
{
	private URI _javaURI;
	private String _asString;

	public Uri(URI uri)
	{
		_javaURI = uri;
	}

	public Uri(String text)
	{
		try
		{
			if (text != null)
			{
				// Windows paths such as c:\file.png are not valid URIs, so convert '\' to '/'
				text = text.replace('\\','/');  

				if ((!text.startsWith("file")) && (!text.startsWith("http")))
					text = "file:///" + text;
			}

			_asString = text;
			_javaURI = new URI(text);
		}
		catch (URISyntaxException e)
		{
			// A syntax error is only logged; _javaURI stays null, so resolve later returns null.
			Logger.getLogger().severe("URISyntaxException creating new URI [" + e.getMessage() + "]"); 
		}
	}
	
	/**
	 * Create a URI relative to another 
	 */
	public Uri(Uri other,String file)
	{
		// asString keeps the relative file text, not the resolved URI.
		_javaURI = other.resolve(file);
		_asString = file;
	}

	public URI resolve(String relative)
	{
		if (_javaURI != null)
		{
			URI newie = _javaURI.resolve(relative);
			return newie;
		}
		else
			return null;
	}
	
	public URI getJavaUri()
	{
		return _javaURI;
	}

	public String asString()
	{
		return _asString;
	}

}
