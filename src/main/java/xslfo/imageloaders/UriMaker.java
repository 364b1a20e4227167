package xslfo.imageloaders;

import java.net.URI;
import java.net.URISyntaxException;

import lanlenor.constants.RE;
import lanlenor.logging.Logger;

import xslfo.regex.RegexWrapper;
import xslfo.utils.helpers.IOHelper;

public class UriMaker
{
	public static  URI make(String base, String file)
	{
		RegexWrapper regexQualified = new RegexWrapper(
				RE.qualifiedURL_HTTP_OR_FILE);

		if (base == null)
		{
			return null;
		}
		URI result = null;

		try
		{

			file = file.replace('\\', '/');
			base = base.replace('\\', '/');

			if (!base.endsWith("/"))
			{
				base = base + "/";
			}

			// Patch for Windows
			if (!IOHelper.isPathRooted(base))
			{
				base = IOHelper.makeRooted(base);
				base = base.replace('\\', '/');
			}

			boolean isQualifiedService = regexQualified.IsMatch(base);
			// A base that already matches the HTTP-or-file pattern, or begins with file:/, is left
			// as it is.
			if (!isQualifiedService && !base.startsWith("file:/"))
			{
				// absolute prefix
				base = "file:///" + base;
			}

			URI uri = new URI(base);
			result = uri.resolve(file);
		}
		catch (URISyntaxException ex)
		{
			Logger.getLogger().info(ex.getMessage());
		}
		return result;
	}
}
