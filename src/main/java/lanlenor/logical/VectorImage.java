/*
 * Holds a vector image: its drawing data as bytes, the fonts and resources it uses, and width and
 * height as unit strings. computeDimensions normalises those strings and, when given a word
 * graphic, resolves them through WidthProperty and HeightProperty to set the image size.
 */
package lanlenor.logical;

import java.io.ByteArrayOutputStream;

import system.Convert;

import xslfo.formattingobjects.FOWordGraphic;
import xslfo.properties.Property;
import xslfo.properties.generated.HeightProperty;
import xslfo.properties.generated.WidthProperty;
import xslfo.renderer.RenderingContext;
import xslfo.utils.ResourceUsage;
import xslfo.utils.helpers.CharHelper;

public class VectorImage extends LogicalImage
{
	private ResourceUsage _resources = new ResourceUsage();
	private UsedFontCollection _usedFonts;
	/**
	 * The byte-array setter keeps the caller's array itself, while the stream setter stores the
	 * copy from toByteArray.
	 */
	private byte [] _vectorData;
	/**
	 * Width and height strings with a unit, such as "200px" or "100%"; null until set.
	 */
	private String _xmlWidth;
	private String _xmlHeight;
	
	public void setUsedFonts(UsedFontCollection fonts)
	{ _usedFonts = fonts; }
	
	public UsedFontCollection getUsedFonts()
	{ return _usedFonts; }

	//
	// vector data
	//
	
	public void setVectorData(ByteArrayOutputStream stream)
	{
		_vectorData = stream.toByteArray();
	}

	public void setVectorData(byte [] bytes)
	{
		_vectorData = bytes;
	}
	
	public byte [] getVectorData()
	{
		return _vectorData;
	}
	
	public ResourceUsage getResources()
	{
		return _resources;
	}
	
	public void setDimensionsFromXML(int widthInPts, int heightInPts)
	{
		// Example: 200 and 100 give "200px" and "100px".
		_xmlHeight = new StringBuffer().append(Convert.toString(heightInPts)).append("px").toString();
		_xmlWidth =  new StringBuffer().append(Convert.toString(widthInPts)).append("px").toString(); 
	}
	
	//
	// Tidy up xmlwidth and xmlheight with px and percentage signs where
	// necessary.
	//
	
	public void computeDimensions(RenderingContext rc, FOWordGraphic word)
	{
		// A missing or empty width or height means "100%".
		if ( this._xmlWidth == null || this._xmlWidth.length() == 0 )
			this._xmlWidth = "100%";
		
		if ( this._xmlHeight == null || this._xmlHeight.length() == 0 )
			this._xmlHeight = "100%";
		
		char last;
		
		// A value ending in a digit gets "px": "50" becomes "50px", while "50%" or "2in" stay as
		// they are.
		last = _xmlWidth.charAt(_xmlWidth.length()-1);
		if ( CharHelper.IsDigit(last) )
			this._xmlWidth = _xmlWidth + "px";

		last = _xmlHeight.charAt(_xmlHeight.length()-1);
		if ( CharHelper.IsDigit(last) )
			this._xmlHeight = _xmlHeight + "px";

		// With no word, only the strings are normalised and the image size is left unchanged.
		if ( word != null )
		{
			{
				Property prop = new WidthProperty(rc);
				// The new property is made writable, given the string and resolved against the
				// word.
				prop.setReadOnly(false);
				prop.setSpecified(rc, _xmlWidth);
				int widthMps = prop.getMps(word);
				prop = new HeightProperty(rc);
				prop.setReadOnly(false);
				prop.setSpecified(rc, _xmlHeight);
				int heightMps = prop.getMps(word);
				super.setHeightMps(heightMps);
				super.setWidthMps(widthMps);
			}
		}
	}
	
	public void setResourceUsage(ResourceUsage usage)
	{
		this._resources = usage;
	}

}
