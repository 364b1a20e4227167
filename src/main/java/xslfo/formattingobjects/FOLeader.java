package xslfo.formattingobjects;

import xslfo.interfaces.AnObjectWhichShouldBeEmpty;
import xslfo.interfaces.IWordFactory_WordHasNoText;
import xslfo.renderer.RenderingContext;

public class FOLeader
    extends FOInline
    implements IWordFactory_WordHasNoText, AnObjectWhichShouldBeEmpty
{

    /** the text content, repeated by leader-pattern="use-content" */
    public final StringBuilder content = new StringBuilder();

    public FOLeader(RenderingContext rc)
    {
        super(rc);
    }

    public FOWord make(float fontSize, RenderingContext rc)
    {
        FOWordLeader word = new FOWordLeader(rc, fontSize, rc.getCurrentPage());
        word.appendAttributes( this );
        word.leaderContent = content.toString().replaceAll("\\s+", " ");
        return word;
    }
}
