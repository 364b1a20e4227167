/*
 * Shared, parameterless path components that PointPath appends for clip, push, no-push, close,
 * fill, even-odd fill, stroke, dashed and dotted. Each call adds the same instance, so any state
 * these objects hold is shared by every path.
 */
package lanlenor.logical;

import xslfo.pathcomponents.Clip;
import xslfo.pathcomponents.CloseSubPath;
import xslfo.pathcomponents.Dashed;
import xslfo.pathcomponents.Dotted;
import xslfo.pathcomponents.Fill;
import xslfo.pathcomponents.FillUsingEvenOddRule;
import xslfo.pathcomponents.NoPush;
import xslfo.pathcomponents.Stroke;
import xslfo.pathcomponents.push;

public class StaticPathComponents
{
	public final static Clip CLIP = new Clip();
	public final static push PUSH = new push();
	public final static NoPush NOPUSH = new NoPush();
	public final static CloseSubPath CLOSESUBPATH = new CloseSubPath();
	public final static Fill FILL = new Fill();
	public final static FillUsingEvenOddRule FILLUSINGEVENODDRULE = new FillUsingEvenOddRule();
	public final static Stroke STROKE = new Stroke();
	public final static Dashed DASHED = new Dashed();
	public final static Dotted DOTTED = new Dotted();	
}
