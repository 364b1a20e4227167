/*
 * Same make signature as IWordFactory_WordHasText, and like it has no packedEffects parameter.
 */
package xslfo.interfaces;

import xslfo.formattingobjects.FOWord;
import xslfo.renderer.RenderingContext;

public interface IWordFactory_WordHasNoText
{
   public FOWord make(float fontSize, RenderingContext rc);

}
