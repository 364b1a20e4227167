/*
 * Builds an FOWord from a float font size, a RenderingContext and an int packedEffects.
 */
package xslfo.interfaces;

import xslfo.formattingobjects.FOWord;
import xslfo.renderer.RenderingContext;

public interface IWordFactory
{
   public FOWord make(float fontSize, RenderingContext rc, int packedEffects);

}
