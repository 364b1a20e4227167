package xslfo.text;

import xslfo.collections.GenericMap;

public class BidiControlCodes
{

	private static GenericMap _map;

	static {
		// Each code maps to itself because only key membership is checked.
		_map = new GenericMap();
		_map.add('\u200B', '\u200B');	// 	ZERO WIDTH SPACE	
		_map.add('\u200C', '\u200C');	// 	ZERO WIDTH NON-JOINER	
		_map.add('\u200D', '\u200D');	// 	ZERO WIDTH JOINER	
		_map.add('\u200E', '\u200E');	// 	Left-To-Right Mark	
		_map.add('\u200F', '\u200F');	// 	Right-To-Left Mark
		_map.add('\u202A', '\u202A');	//  	LEFT-TO-RIGHT EMBEDDING	
		_map.add('\u202B', '\u202B');	//  	RIGHT-TO-LEFT EMBEDDING	
		_map.add('\u202C', '\u202C');	//  	POP DIRECTIONAL FORMATTING
		_map.add('\u202D', '\u202D');	//  	LEFT-TO-RIGHT OVERRIDE	
		_map.add('\u202E', '\u202E');	//  	RIGHT-TO-LEFT OVERRIDE
	}

	/**
	 * True only for the ten listed characters, U+200B to U+200F and U+202A to U+202E.
	 */
	public static boolean isControlCode(char ch) {
		return _map.contains(ch);
	}
}
