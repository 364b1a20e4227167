/*
 * Base for words whose text is a number known only late in layout: the constructor marks the
 * content as dynamic, and resolve writes the formatted number into the letters and clears that
 * mark.
 */
package xslfo.formattingobjects;

import system.Trace;

import xslfo.interfaces.AnObjectNeedingNumberFormats;
import xslfo.logical.LogicalPage;
import xslfo.logical.PageSequence;
import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;
import xslfo.utils.RomanNumerals;

public abstract class FOWordBaseForNumbering extends FOWord  implements AnObjectNeedingNumberFormats {

  public FOWordBaseForNumbering(RenderingContext rc,float fontSize,LogicalPage page) {
    super(rc,fontSize,page);
    // While this mark is set, willAnyContentFitIn reports false for the word.
    setHasDynamicContent(true);
  }

  public boolean isWhiteSpace() {
    // Always false, even before resolve when the word has no letters and the inherited check would
    // report white space.
    return false;
  }

  protected void setTextFromNumber(int number) {
    String form = "1";
    // The format comes from the word's own property, else from the containing page sequence, else
    // "1".
    if (hasProperty((short) 174)) {
      Property format = get((short) 174);
      form = format.getString(this);
    }
    else {
      PageSequence ps = getContainingPageSequence();
      if (ps != null) {
        Property format = ps.get((short) 174);
        form = format.getString(ps);
      }
    }

    String text = "";

    // "i" and "I" give Roman numerals, lowercased for "i"; any other format gives plain decimal
    // digits, so 12 with "01" gives "12".
    if ("i".equals(form) || "I".equals(form)) {
      text = RomanNumerals.convert(number);
      if (text != null && "i".equals(form)) {
        text = text.toLowerCase();
      }
    }
    else {
      system.StringBuilder buff = new system.StringBuilder();
      buff.append(number);
      text = buff.toString();
    }
    // Old letters are cleared so a second resolve replaces the text instead of appending to it.
    this.clearchars();

    for (int i = 0; i < text.length(); i++) {
      push_back(text.charAt(i));
    }

  }

  public void resolve(int logicalPageNumber) {
    setTextFromNumber(logicalPageNumber);
    setHasDynamicContent(false);
  }

  public void dumpPosition() {
    String text = "";
    Trace.WriteLine("<"+this.getClass().getName() + " id='" + getObjectNumber() + "/" + getObjectNumberOfParent() + "'" + " x='"+area_x+"'" +" y='"+area_y+"'"+" text=\""+text+"\">");
    Trace.Indent();
    Trace.Unindent();
    Trace.WriteLine("</"+this.getClass().getName()+">");
  }

}
