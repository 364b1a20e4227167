/*
 * Receives text: FOInline objects are prepended or appended, text and line feeds arrive with an
 * ObjectWithAttributes, and whitespace and linefeed treatment, whitespace collapse and emptiness
 * can be queried.
 */
package xslfo.interfaces;

import xslfo.formattingobjects.FOInline;
import xslfo.logical.ObjectWithAttributes;

public interface ITextDestination
{
   public void prepend( FOInline iw);

   public void append( FOInline iw);

   void addLineFeed(ObjectWithAttributes ta, char linefeedTreatment);

   void addText(FOInline sourceInline, ObjectWithAttributes ta);

   int getWhitespaceTreatment();

   int getLinefeedTreatment();

   boolean getWhitespaceCollapse();

   public boolean isEmpty();

}
