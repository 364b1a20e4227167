/*
 * Single layout entry point taking an XMLContext and a GenericList; it returns nothing.
 */
package xslfo.interfaces;

import xslfo.collections.GenericList;
import xslfo.utils.XMLContext;

/**
 * Base Layout interface
 */
public interface ILayoutManager
{
   void layout(XMLContext c, GenericList gl);

}
