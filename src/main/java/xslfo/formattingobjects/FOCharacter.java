package xslfo.formattingobjects;

import xslfo.renderer.RenderingContext;

/*
 * This object formats a single character from the formatting object tree.
 */
public class FOCharacter extends FOInlineWhichDoesNotContainCharacterData  {

    /**
     * Holds the inherited three-character seed text and refuses character data.
     */
    public FOCharacter(RenderingContext rc)
    {
        super(rc);
    }

}
