package xslfo.utils;

import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;

/**
 * A helper class to suggest values and attributes when they are likely
 * to be undue.
 */
public class AttributeSuggester 
{
	/**
	 * Keys are lowercase because suggest lowercases the name before the lookup. The values are the
	 * names that get suggested.
	 */
	private static GenericMap _map;
	
	static {
		_map = new GenericMap();
		_map.put( "indent-left", "start-indent" );
		_map.put( "indent-right", "end-indent" );
		_map.put( "left-indent", "start-indent" );
		_map.put( "right-indent", "end-indent" );
		_map.put( "align", "text-align" );
		_map.put( "refid", "ref-id" );
	}
	
	private AttributeSuggester() 
	{ }
	
	/**
	 * Instantly tells the user to use a more valid attribute if 
	 * the one used matches our list.
	 * @param badName the bad name of the attribute.
	 */
	public static void suggest( String badName ) 
	{
		// A null name is ignored. This method only logs, so "Indent-Left" yields a hint for
		// "start-indent" and nothing more.
		if( badName == null ) return;
		
		String result = _map.getString( 
				badName.toLowerCase() );
		if( result != null ) {
			Logger.getLogger().info( 
				"The attribute '"+badName+"' is not recognised," +
					" try '"+result+"'");
		}
		
		return;
	}
	
}
