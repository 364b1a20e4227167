package xslfo.properties.bases;

import xslfo.properties.compound.Space;
import xslfo.renderer.RenderingContext;

/**
 * The leader length, a length range: .minimum, .optimum and .maximum, the
 * maximum defaulting to the whole width available (100%).
 */
public abstract class HandCodedLeaderLengthProperty extends Space
{
	public HandCodedLeaderLengthProperty(RenderingContext rc)
	{
		super(rc, 0);
	}

	public void initialise(RenderingContext rc)
	{
		// Defaults 0pt, 12pt and 100%; each goes through setSpecified, so they are parsed like
		// document values.
		getMimimum().setSpecified(rc, "0pt");
		getOptimum().setSpecified(rc, "12.0pt");
		getMaximum().setSpecified(rc, "100%");
	}
}
