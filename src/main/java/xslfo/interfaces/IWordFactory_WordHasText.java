/*
 * Builds an FOWord from a font size and RenderingContext; unlike IWordFactory, there is no
 * packedEffects.
 */
package xslfo.interfaces;

import xslfo.formattingobjects.FOWord;
import xslfo.renderer.RenderingContext;

public interface IWordFactory_WordHasText
{
   public FOWord make(float fontSize, RenderingContext rc);

}
