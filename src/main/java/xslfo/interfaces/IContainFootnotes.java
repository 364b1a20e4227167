package xslfo.interfaces;

import xslfo.formattingobjects.FOFootnote;
import xslfo.layout.PositioningContext;

/**
 *
 * Implemented by FO objects that can contain footnotes
 *
 */
public interface IContainFootnotes
{
   public void addFootnote( FOFootnote fo);

   /**
    * Collected footnotes are handed over through the PositioningContext instead of being returned.
    */
   void getFootnotes(PositioningContext pc);

   void clearFootnotes();
}
