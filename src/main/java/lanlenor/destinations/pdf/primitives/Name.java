/*
 * Builds a PDF name from a string by escaping characters that PDF names may not hold, then writes
 * it with a leading slash. Names compare and test equality on the escaped value, so the same text
 * given with or without a slash produces equal names.
 */
package lanlenor.destinations.pdf.primitives;

import system.IComparable;

import xslfo.renderer.RenderingContext;
import xslfo.utils.helpers.ByteHelper;

public class Name extends Primitive 
                  implements IComparable  {					 
	private static final int    MAXLEN = 127;
	private static final int    MIN_VALID_CHAR = (int)'!'; // 33
	private static final int    MAX_VALID_CHAR = (int)'~'; // 126
	private static final String illegals = " %()<>[]{}/#";
	private static final byte[] SLASH = ByteHelper.getBytes("/");

	// properties
	private String _value;
	// end properties


	// constructors
	private Name() {
	}

	public Name(final String name) {
		// check for leading slash	
		String value;
		// A leading slash is dropped because writeAsPDF adds one; only one is stripped, so //A
		// keeps the second slash, escaped as #2f.
		if (name.startsWith("/")) {		
			value = name.substring(1,1+name.length()-1);
		} else {
			value = name;
		}

		final system.StringBuilder buff = new system.StringBuilder("");

		for (int i=0; i<value.length(); i++) {
			final char ch = value.charAt(i);
			// Printable ASCII from ! to ~ passes through unless it is a delimiter, percent or #;
			// any other character becomes # plus lowercase hex, e.g. a space becomes #20.
			if (ch >= MIN_VALID_CHAR && ch <= MAX_VALID_CHAR && illegals.indexOf(ch) <= -1) {
				buff.append(ch);
			} else {
				// escape as #xx hex code
				buff.append('#');							  
				final String tmp = Integer.toHexString(ch);
				// Codes below 16 give a single hex digit, so a zero is padded in, e.g. a tab
				// becomes #09.
				if (tmp.length()<2) buff.append("0");
				buff.append(tmp);
			}							   
		}
		_value = buff.toString();
	}
	// end constructors

	public void writeAsPDF(final RenderingContext rc) {
		rc.write(SLASH);
		rc.write(_value);
	}

	public int compare(final Name n) {
		return this._value.compareTo(n._value);
	}

	/**
	 * Compares the escaped value with a raw string, so a name built from "a b" equals "a#20b" but
	 * not "a b".
	 */
	public boolean equals(final String n) {
		if (_value == null) return false;
		return _value.equals(n);
	}
	public boolean equalsIgnoreCase(final String arg) {
		if (_value == null || arg == null) return false;
		return _value.toLowerCase().equals(arg.toLowerCase());
	}

	public String getValue() {
		return _value;
	}


	//IComparable Members

	public int compareTo(final Object o) {
		// Null and non-Name arguments both yield -1, which places this name before them.
		if (o==null)
			return -1;

		if (!(o instanceof Name)) {
			return -1;
		}
		return _value.compareTo(((Name)o)._value);
	}

	//end  IComparable Members
}
