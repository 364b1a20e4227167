package xslfo.properties.generated;

import xslfo.properties.bases.Length;
import xslfo.renderer.RenderingContext;

public class PageWidthProperty extends Length
{
	public static String getPropertyName() {
		return "page-width";
	}

	@Override
	public short getId() {
		return 192;
	}

	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "auto";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	public PageWidthProperty(RenderingContext rc) {
		super(rc);
	}

	/**
	 * The size of the media is not known, so auto and indefinite use the
	 * fallback the recommendation suggests, which fits both Letter and A4.
	 */
	@Override
	public void setSpecified(RenderingContext rc, String specified) {
		// The checks are exact and case-sensitive. The default "auto" from initialise is rewritten
		// here too.
		if ("auto".equals(specified) || "indefinite".equals(specified)) {
			// 8.26in is just under A4's 8.27in and under Letter's 8.5in.
			specified = "8.26in";
		}
		super.setSpecified(rc, specified);
	}

}
