package xslfo.svg;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats numbers as PDF content streams take them: plain decimal
 * notation (never an exponent), rounded to a number of decimal places,
 * without trailing zeros and without a negative zero.
 */
class PDFNumberWriter {

    /** decimal places used when none are given */
    private static final int DEFAULT_DECIMALS = 4;

    private PDFNumberWriter() {
    }

    public static String doubleOut(double value) {
	return doubleOut(value, DEFAULT_DECIMALS);
    }

    public static String doubleOut(double value, int decimals) {
	if (Double.isNaN(value) || Double.isInfinite(value)) {
	    return "0";
	}
	// The exact binary value is rounded half up, and toPlainString never writes an exponent: 1.5
	// with 4 decimals gives "1.5000", which becomes "1.5".
	String s = new BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
	// Only digits after a point are trimmed, so "100" keeps its zeros.
	if (s.indexOf('.') >= 0) {
	    int end = s.length();
	    while (s.charAt(end - 1) == '0') {
		end--;
	    }
	    if (s.charAt(end - 1) == '.') {
		end--;
	    }
	    s = s.substring(0, end);
	}
	// -0.00001 rounds to "-0.0000", which trims to "-0".
	if (s.equals("-0")) {
	    s = "0";
	}
	return s;
    }
}
