/*
 * Captures the current local time at construction as a PDF date string of the form
 * D:YYYYMMDDHHmmSS. On writing it escapes that text and hands it to the rendering context, which
 * may encrypt it for the containing object.
 */
package lanlenor.destinations.pdf.primitives;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import system.Convert;

import lanlenor.destinations.pdf.PDFObject;
import lanlenor.destinations.pdf.TextObject;

import xslfo.fonts.XSLFOFontFactory;
import xslfo.renderer.RenderingContext;
import xslfo.utils.helpers.ByteHelper;

public class PrimitiveDate extends Primitive
{
	protected system.StringBuilder _contents;
	public PrimitiveDate(final PDFObject container)
	{
		super(container);
		// The time is fixed when the object is built rather than when it is written, so a later
		// write reports the construction time.
		final Date date = new Date();
		final Calendar cal = new GregorianCalendar();
		cal.setTime(date);

		_contents = new system.StringBuilder("D:");   
		appendZeroFilled(_contents,cal.get(Calendar.YEAR), 4);
		// Calendar months count from zero, so one is added; e.g. March gives 2 and is written as
		// 03.
		appendZeroFilled(_contents, cal.get(Calendar.MONTH)+1, 2);
		appendZeroFilled(_contents,cal.get(Calendar.DAY_OF_MONTH), 2);
		appendZeroFilled(_contents,cal.get(Calendar.HOUR_OF_DAY), 2);
		appendZeroFilled(_contents, cal.get(Calendar.MINUTE), 2);
		appendZeroFilled(_contents, cal.get(Calendar.SECOND), 2);
	}
	/**
	 * Left-pads a number with zeros to minLen digits, e.g. 5 at length 4 becomes 0005, while a
	 * longer number such as 123 at length 2 is appended unchanged.
	 */
	private void appendZeroFilled(final system.StringBuilder buff, final int baseval, final int minLen)
	{           
		String tmp = Convert.toString(baseval, ByteHelper.NZFormat);
		int diff = minLen - tmp.length();
		for (int i=0; i<diff; i++) {
			buff.append("0");
		}
		buff.append(tmp);
	}

	public void writeAsPDF(final RenderingContext rc)
	{
		if (_contents != null) {
			// preprocess contents by escaping everything. this precaution is necessary because
			// the resulting string will be encrypted by the final stage.
			final TextObject textObject = new TextObject(12.0F,XSLFOFontFactory.getFallback(),0);
			textObject.escapeTextInPlace(_contents);

			rc.writePotentiallyEncryptedString(this.getContainingObject(), _contents);
		}
	}
}
