/*
 * Text painters built on this class support no text selection: every mark, selection and highlight
 * query returns null. Bounds and outline queries go to Batik's shared StrokingTextPainter, so
 * subclasses only implement the remaining TextPainter methods, such as paint.
 */
package xslfo.svg;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import org.apache.batik.gvt.TextNode;
import org.apache.batik.gvt.TextPainter;
import org.apache.batik.gvt.renderer.StrokingTextPainter;
import org.apache.batik.gvt.text.Mark;

abstract class TextPainterAdapter implements TextPainter
{
	/**
	 * One shared stroking painter serves every subclass instance, and is used here only for
	 * geometry.
	 */
	protected final static TextPainter PROXY_PAINTER = StrokingTextPainter.getInstance();

	/**
	 * These methods are final, so subclasses cannot turn selection on, and callers must handle
	 * null marks and arrays.
	 */
	public final Mark getMark(TextNode node, int pos, boolean all)
	{
		return null;
	}

	public final Mark selectAt(double x, double y, TextNode node) 
	{
		return null;
	}

	public final Mark selectTo(double x, double y, Mark beginMark) 
	{
		return null;
	}

	public final Mark selectAll(double x, double y, TextNode node) 
	{
		return null;
	}

	public final Mark selectFirst(TextNode node) 
	{
		return null;
	}

	public final Mark selectLast(TextNode node) 
	{
		return null;
	}

	public final int[] getSelected(Mark start, Mark finish) 
	{
		return null;
	}

	public final java.awt.Shape getHighlightShape(Mark beginMark,Mark endMark) 
	{
		return null;
	}

	/**
	 * Bounds come from the stroking painter's own layout of the node, not from the subclass's
	 * painting.
	 */
	public final Rectangle2D getBounds2D(TextNode node)
	{
		return PROXY_PAINTER.getBounds2D(node);
	}

	public final Rectangle2D getGeometryBounds(TextNode node)
	{
		return PROXY_PAINTER.getGeometryBounds(node);
	}

	public final Shape getOutline(TextNode node)
	{
		return PROXY_PAINTER.getOutline(node);
	}
}
