/*
 * Draws a leader word: borders and background first, then a fill chosen by the style number. Style
 * 1 draws nothing, 3 writes each word DotFactory returns, 4 uses DashFactory, and 5 and every
 * other value use RuleFactory, with true as the last argument only for 5.
 */
package xslfo.destinations.pdf.writers;

import java.util.Iterator;

import lanlenor.destinations.pdf.PDFPage;

import xslfo.collections.GenericList;
import xslfo.destinations.pdf.leaderwriters.DashFactory;
import xslfo.destinations.pdf.leaderwriters.DotFactory;
import xslfo.destinations.pdf.leaderwriters.RuleFactory;
import xslfo.formattingobjects.FOWord;
import xslfo.formattingobjects.FOWordLeader;
import xslfo.renderer.RenderingContext;
import xslfo.utils.SegmentListHolder;

public class PDFFOLeaderWordWriter extends PDFFOWordWriter {
	public void write(PDFPage p, Object o) {
        // A null page or object returns before even the borders are written.
        if (o == null || p == null) return;
        FOWordLeader t = (FOWordLeader) o;
        
        writeBorders(p, t);
        
        int leader_pattern = t.getStyle();
        
        SegmentListHolder wl = null;
        
        RenderingContext rc = p.getRC();
        if (rc == null) {
        	// fail-safe: nothing can be drawn without a rendering context
        	return;
        }
        
        // The default label sits before cases 3 to 5, but Java still takes it only when no case
        // matches, so a style of 0 or 2 reaches RuleFactory with false.
        switch(leader_pattern) {
			case 1:
				// nothing is drawn for this style
				break;
			
			default:
				wl = RuleFactory.getWritableGraphics(t, rc, false);
				// A null result from a factory means the fill is skipped.
				if (wl != null) wl.write(p);
				break;
			
			case 4:
				wl = DashFactory.getWritableGraphics(t, rc);
				if (wl != null) wl.write(p);
				break;
				
			case 3:
				// Each element is cast to FOWord and writes itself, so the list may hold only
				// FOWord instances.
				GenericList v = DotFactory.getWritableGraphics(t, rc, p.getLogical());
				Iterator itr = v.iterator();
				FOWord w;
				while (itr.hasNext()) {
					w = (FOWord)itr.next();
					w.write(p);
				}
				break;
				
			case 5:
				wl = RuleFactory.getWritableGraphics(t, rc, true);
				if (wl != null) wl.write(p);
				break;
		}
	}
}
