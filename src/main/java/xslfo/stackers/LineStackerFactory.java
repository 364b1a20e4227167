/*
 * Picks the line stacker for a LineSet from its line-stacking strategy string and an orientation
 * in degrees. Each strategy and orientation pair maps to a stacker supplied by the
 * RenderingContext rather than built here. Orientations other than 90, 180 and 270 get the
 * 0-degree stacker. An unknown or missing strategy logs a warning naming the property and falls
 * back to the max-height stacker at 0 degrees, whatever the orientation.
 */
package xslfo.stackers;

import lanlenor.logging.Logger;

import xslfo.constants.Ids;
import xslfo.formattingobjects.LineSet;
import xslfo.renderer.RenderingContext;

// +----------------------------------------------------------------------
public class LineStackerFactory
// +----------------------------------------------------------------------
{
		/**
		 * Private, so the class is used only through its static make.
		 */
		private LineStackerFactory()
		{}

		// +----------------------------------------------------------------------
		public static LineStacker make(RenderingContext rc, LineSet lineSet, int orientation)
		// +----------------------------------------------------------------------
		{
				// A null value matches none of the strings below and so reaches the warning path.
				String strategy = lineSet.get((short) 113).getString(lineSet);
				if ("font-height".equals(strategy)) {
						switch (orientation) {
						case 90:
								return rc.getLineStackerFontHeight090();
						case 180:
								return rc.getLineStackerFontHeight180();
						case 270:
								return rc.getLineStackerFontHeight270();
						default:
								return rc.getLineStackerFontHeight000();
						}
				}
				else if ("line-height".equals(strategy)) {
						switch (orientation) {
						case 90:
								return rc.getLineStackerLineHeight090();
						case 180:
								return rc.getLineStackerLineHeight180();
						case 270:
								return rc.getLineStackerLineHeight270();
						default:
								return rc.getLineStackerLineHeight000();
						}
				}
				else if ("max-height".equals(strategy)) {
						switch (orientation) {
						case 90:
								return rc.getLineStackerMaxHeight090();
						case 180:
								return rc.getLineStackerMaxHeight180();
						case 270:
								return rc.getLineStackerMaxHeight270();
						default:
								return rc.getLineStackerMaxHeight000();
						}
				}
				Logger.getLogger().warning("element has invalid value for "
																	 + Ids.names[113]
																	 + " '"
																	 + strategy
																	 + "' should be one of ("
																	 + "font-height"
																	 + ","
																	 + "line-height"
																	 + ","
																	 + "max-height"
																	 + "), using "
																	 + "max-height"
																	 );
				return rc.getLineStackerMaxHeight000();
		}

}
