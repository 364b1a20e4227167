/*
 * Leader inline marked as an object that should be empty.
 */
package xslfo.formattingobjects;

import xslfo.interfaces.AnObjectWhichShouldBeEmpty;
import xslfo.interfaces.IWordFactory_WordHasNoText;
import xslfo.renderer.RenderingContext;

public class FOLeader
    extends FOInline
    implements IWordFactory_WordHasNoText, AnObjectWhichShouldBeEmpty
{

    public FOLeader(RenderingContext rc)
    {
        super(rc);
    }

    /**
     * Builds a leader word for the current page, then hands this object to the word's
     * appendAttributes before returning it.
     */
    public FOWord make(float fontSize, RenderingContext rc)
    {
        FOWordLeader word = new FOWordLeader(rc, fontSize, rc.getCurrentPage());
        word.appendAttributes( this );
        return word;
    }
}
