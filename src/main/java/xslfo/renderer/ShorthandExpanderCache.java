/*
 * Maps a shorthand property id to its expander object, building it on first request. get looks in
 * the array slot for the id and, when the slot is empty, calls make, whose switch returns a new
 * expander for the listed ids and null for any other; the result goes into the slot. Each cache
 * instance keeps one expander per id, so later calls with that id return the same object.
 */
package xslfo.renderer;

import xslfo.constants.Ids;
import xslfo.properties.shorthand.BackgroundPositionProperty;
import xslfo.properties.shorthand.BackgroundProperty;
import xslfo.properties.shorthand.BleedWidthProperty;
import xslfo.properties.shorthand.BorderBottomProperty;
import xslfo.properties.shorthand.BorderColorProperty;
import xslfo.properties.shorthand.BorderLeftProperty;
import xslfo.properties.shorthand.BorderProperty;
import xslfo.properties.shorthand.BorderRightProperty;
import xslfo.properties.shorthand.BorderSpacingProperty;
import xslfo.properties.shorthand.BorderStyleProperty;
import xslfo.properties.shorthand.BorderTopProperty;
import xslfo.properties.shorthand.BorderWidthProperty;
import xslfo.properties.shorthand.FontProperty;
import xslfo.properties.shorthand.MarginProperty;
import xslfo.properties.shorthand.PaddingProperty;
import xslfo.properties.shorthand.PageBreakAfterProperty;
import xslfo.properties.shorthand.PageBreakBeforeProperty;
import xslfo.properties.shorthand.PageBreakInsideProperty;
import xslfo.properties.shorthand.PositionProperty;
import xslfo.properties.shorthand.ShortHandPropertyExpander;
import xslfo.properties.shorthand.SizeProperty;
import xslfo.properties.shorthand.TextDecorationProperty;
import xslfo.properties.shorthand.TrimWidthProperty;
import xslfo.properties.shorthand.VerticalAlignProperty;
import xslfo.properties.shorthand.WhiteSpaceProperty;

/**
 * Hands out the expander of a shorthand property, creating each expander
 * the first time it is asked for and reusing it afterwards.
 */
public class ShorthandExpanderCache
{
	/**
	 * One slot per id, indexed directly by the id; an id below 0 or not below Ids.names.length
	 * makes get throw ArrayIndexOutOfBoundsException.
	 */
	private ShortHandPropertyExpander[] _expanders = new ShortHandPropertyExpander[Ids.names.length];

	/**Returns the expander for the shorthand property id, or null if the id
	 * is not that of a shorthand property
	 */
	public ShortHandPropertyExpander get(int id)
	{
		ShortHandPropertyExpander expander = _expanders[id];
		// An empty slot means either not built yet or not a shorthand id; for the latter make runs
		// again on each call and null is stored again.
		if (expander == null)
		{
			expander = make(id);
			_expanders[id] = expander;
		}
		return expander;
	}

	private ShortHandPropertyExpander make(int id)
	{
		// Ids 231 to 252 run without gaps, then 296 and 305 stand alone; a new shorthand needs a
		// case here and an id below Ids.names.length.
		switch (id)
		{
			case 231:
				return new BackgroundProperty();
			case 232:
				return new BackgroundPositionProperty();
			case 233:
				return new BorderProperty();
			case 234:
				return new BorderBottomProperty();
			case 235:
				return new BorderColorProperty();
			case 236:
				return new BorderLeftProperty();
			case 237:
				return new BorderRightProperty();
			case 238:
				return new BorderStyleProperty();
			case 239:
				return new BorderSpacingProperty();
			case 240:
				return new BorderTopProperty();
			case 241:
				return new BorderWidthProperty();
			case 242:
				return new TextDecorationProperty();
			case 243:
				return new FontProperty();
			case 244:
				return new MarginProperty();
			case 245:
				return new PaddingProperty();
			case 246:
				return new PageBreakAfterProperty();
			case 247:
				return new PageBreakBeforeProperty();
			case 248:
				return new PageBreakInsideProperty();
			case 249:
				return new PositionProperty();
			case 250:
				return new SizeProperty();
			case 251:
				return new VerticalAlignProperty();
			case 252:
				return new WhiteSpaceProperty();
			case 296:
				return new BleedWidthProperty();
			case 305:
				return new TrimWidthProperty();
			// Any other id, for example 224, yields null, which get returns to the caller.
			default:
				return null;
		}
	}
}
