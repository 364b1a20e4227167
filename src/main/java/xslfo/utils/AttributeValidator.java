package xslfo.utils;

import lanlenor.logging.Logger;

import xslfo.constants.Ids;
import xslfo.regex.RegexWrapper;

/**
 * A helper class to see if attributes are valid or not.
 */
public class AttributeValidator
{	
	private AttributeValidator() 
	{ }
	
	/**
	 * Checks if a given attribute is valid for the given id.
	 * @param id the id of the attribute.
	 * @param value the value to test.
	 * @return whether the value is valid.
	 */
	 public static boolean isValid( int id, String value )
	 {
		 switch( id ) {
		 	case 94:
		 		return isValidDisplayAlign( value );
		 	default:
		 		// Ids without a rule here are accepted as valid.
		 		return true;
		 }
	 }
	 
	 public static boolean isValidDisplayAlign( String value )
	 {
	 	// A new wrapper is built on every call.
	 	RegexWrapper regexValid = new RegexWrapper(
	 			"auto|before|after|center");
	 	if( !regexValid.IsMatch(value)) {
	 		// An invalid value is logged as a warning that names the attribute, then rejected.
	 		Logger.getLogger().warning(
	 				"Attribute " + Ids.names[94]
                    + " has invalid value '" + value + "'" );
	 		return false;
	 	} else {
	 		return true;
	 	}
	 }
	 
}
