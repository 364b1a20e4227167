package xslfo.formattingobjects;

import xslfo.renderer.RenderingContext;

/**
 * Block parts (ex. blockbefore, blockbody) block like in that they can
 * contain block-like children. They can not contain characer data however.
 * 
 * 
 */
public class CompositeBlockWhichIsNotTextContainer
    extends
            FOCompositeBlock
        implements
            Cloneable
{

    /**
     * Like any composite block it takes block-like children, but character data is refused.
     */
    public CompositeBlockWhichIsNotTextContainer(RenderingContext rc)
    {
        super(rc);
    }

    public boolean canContainCharacterData()
    {
        return false;
    }

    public Object clone()
    {
        // The cast requires super.clone to return an instance of the runtime class.
        CompositeBlockWhichIsNotTextContainer clone = (CompositeBlockWhichIsNotTextContainer)super
                .clone();
        return clone;
    }

}
