package xslfo.formattingobjects;

import xslfo.utils.XMLContext;

/**
 * This class is used as a strategy pattern when inserting a float at the top
 * of a flow (ie. before float).
 */
public class BeforeFloatHandlingStrategy extends FloatHandlingStrategy {

    /**
     * Moves the float under its containing flow or static content and marks it top-level instead
     * of leaving it in place. Returns false in every case.
     */
    public boolean attachChildObjectToParent
            (XMLContext context, FOFloat block) {
        FlowOrStaticContent parent_flow = block.getContainingFlowOrStaticContent ();
        block.setParent( parent_flow );
        block.setIsTopLevel(true);
        return false;
    }
}
