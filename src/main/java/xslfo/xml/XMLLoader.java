package xslfo.xml;

import xslfo.collections.GenericMap;

/**
 * Holds the map from element names to their tag handlers.
 */
public class XMLLoader
{
	/**
	 * Keys are prefixed element names such as "fo:block"; subclasses fill the map.
	 */
	protected GenericMap  _elements = new GenericMap();
}
