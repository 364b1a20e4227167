package xslfo.properties.bases;

import xslfo.properties.compound.Space;
import xslfo.renderer.RenderingContext;

/**
 * Letter or word spacing: 'normal' (no extra space), a length, a space
 * (with .minimum, .optimum, .maximum components) or 'inherit'.
 */
public abstract class NormalLengthSpaceInherit extends Space
{
	public NormalLengthSpaceInherit(RenderingContext rc)
	{
		super(rc, 0);
	}

	public void setSpecified(RenderingContext rc, String specified)
	{
		if (specified != null)
		{
			specified = specified.trim();
		}
		// normal means no extra space: the components get 0pt while the base keeps "normal" as the
		// specified text.
		if ("normal".equals(specified))
		{
			super.setSpecified(rc, "0pt");
			setSpecifiedInBaseOnly(specified);
			return;
		}
		super.setSpecified(rc, specified);
	}
}
