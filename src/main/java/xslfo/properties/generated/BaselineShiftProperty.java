package xslfo.properties.generated;

import xslfo.constants.eBaselineShift;
import xslfo.properties.bases.LengthPercentageInherit;
import xslfo.renderer.RenderingContext;

public class BaselineShiftProperty extends LengthPercentageInherit
{
	/**
	 * Starts at baseline, so getShift reports baseline before any value has been set.
	 */
	private int _shift = eBaselineShift.baseline;

	public static String getPropertyName() {
		return "baseline-shift";
	}

	@Override
	public short getId() {
		return 93;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "baseline";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public BaselineShiftProperty(RenderingContext rc) {
		super(rc, 2);
	}

	/**
	 * Which kind of shift was specified, one of the eBaselineShift values.
	 */
	public int getShift() {
		return _shift;
	}

	/**
	 * Keeps which kind of shift was specified and stores the keywords as
	 * lengths, so getMps() gives the shift for every value; super and sub
	 * give a shift in ems, used when the font has no offsets of its own.
	 */
	@Override
	public void setSpecified(RenderingContext rc, String specified) {
		// Keywords match exactly and by case. Anything else, null included, falls to the length
		// branch with the text passed on unchanged.
		if ("baseline".equals(specified)) {
			_shift = eBaselineShift.baseline;
			super.setSpecified(rc, "0pt");
		}
		else if ("super".equals(specified)) {
			// With a 12pt font, super's 0.33em gives 3.96pt up and sub's -0.2em gives 2.4pt down.
			_shift = eBaselineShift.superscript;
			super.setSpecified(rc, "0.33em");
		}
		else if ("sub".equals(specified)) {
			_shift = eBaselineShift.subscript;
			super.setSpecified(rc, "-0.2em");
		}
		else {
			_shift = eBaselineShift.length;
			super.setSpecified(rc, specified);
		}
	}

}
