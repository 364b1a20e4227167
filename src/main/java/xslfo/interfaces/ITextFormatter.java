/*
 * Formats into a LineSet at a given int inline-progression dimension, with a separately settable
 * int base embedding level.
 */
package xslfo.interfaces;

import xslfo.formattingobjects.LineSet;
import xslfo.renderer.RenderingContext;

public interface ITextFormatter
{
   public void formatToInlineProgressionDimension( RenderingContext rc, int ipd, LineSet ll);
   public void setBaseEmbeddingLevel( int i);

}
