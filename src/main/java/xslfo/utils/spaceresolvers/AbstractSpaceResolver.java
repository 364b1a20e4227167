/*
 * Base class that gives space resolvers three lists, each starting empty, as protected state.
 */
package xslfo.utils.spaceresolvers;

import xslfo.collections.GenericList;

public class AbstractSpaceResolver
	{
	protected GenericList _pool = new GenericList();
	protected GenericList _poolWithMaxPrecedence = new GenericList();
	protected GenericList _poolWithHighestOptimum = new GenericList();
	}
