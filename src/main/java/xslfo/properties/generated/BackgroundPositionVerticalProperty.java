package xslfo.properties.generated;

import xslfo.properties.bases.LengthPercentageInherit;
import xslfo.renderer.RenderingContext;

public class BackgroundPositionVerticalProperty extends LengthPercentageInherit
{
	public static String getPropertyName() {
		return "background-position-vertical";
	}

	@Override
	public short getId() {
		return 31;
	}

	/**
	 * The default 0% goes through setSpecified like an author value.
	 */
	@Override
	public void initialise(RenderingContext rc) {
		setSpecified(rc, getDefault(rc));
	}

	public static String getDefault(RenderingContext rc) {
		return "0%";
	}

	@Override
	public String getName() {
		return getPropertyName();
	}

	/**
	 * Passes the same 0 to super as the horizontal position, so both axes are built alike.
	 */
	public BackgroundPositionVerticalProperty(RenderingContext rc) {
		super(rc, 0);
		// like the horizontal position, BackgroundCreator resolves a percentage
		// against the inline-progression-dimension of a stand-in parent
	}

}
