package xslfo.formattingobjects;

import java.util.Iterator;

import xslfo.interfaces.ACompositeChild;
import xslfo.interfaces.ACompoundProperty;
import xslfo.interfaces.AReferenceArea;
import xslfo.properties.Property;
import xslfo.renderer.RenderingContext;

/**
 * A float, positioned through its FloatHandlingStrategy.
 * 
 * Floats should be handled differently depending on whether they are from
 * a block container or block-like wrapper present in the body of the stylesheet
 * or if they are from specific foreign objects such as from svg, vml(?), etc.
 */
public class FOFloat
    extends CompositeBlockWhichIsNotTextContainer
    implements AReferenceArea
{
    /**
     * Null until setStrategy is called; nothing here supplies a default strategy.
     */
    private FloatHandlingStrategy _strategy;

    /**
     * During the early layout phase, this value will determine the y location
     * in the reference area at which the float will be forced into the next page
     * if it does not fit.
     */
    private int _requiredY;

    public FOFloat(RenderingContext rc)
    {
        super( rc );
    }

    /**
     * See FloatHandlingStrategy class.
     * @param strategy
     */
    public void setStrategy (FloatHandlingStrategy strategy)
    {
        _strategy = strategy;
    }

    /**
     * During the early layout phase, this value will determine the y location
     * in the reference area at which the float will be forced into the next page
     * if it does not fit.
     *
     * @param y
     */
    public void setRequiredY(int y) { _requiredY = y; }

    public int getRequiredY() { return _requiredY; }

    public FloatHandlingStrategy getStrategy (){ return _strategy; }

    /**
     * Computes the width of the float as the largest inline-progression-dimension
     * (plus inline borders and padding) of its immediate block-container children.
     */
    public int calcMaxInlinePD () {
        // With no qualifying children the result stays 0.
        int max = 0;
        Iterator childitr = this.getChildren().iterator ();
        while (childitr.hasNext()){
            ACompositeChild child = (ACompositeChild) childitr.next ();
            // Only direct FOBlockContainer children are measured; other children and deeper
            // descendants do not affect the width.
            if ( child instanceof FOBlockContainer){
                FOBlockContainer bc = (FOBlockContainer) child;
                if (bc.hasProperty((short) 101))
                {
                    Property inlinePD = bc.get((short) 101);
                    // A compound value is reduced to one of its components before it is measured.
                    if (inlinePD instanceof ACompoundProperty)
                        inlinePD = inlinePD.get(283);
                    int bcwidth = inlinePD.getMps(bc);
                    // Example: containers of 200 + 10 and 150 + 40 give 210 and 190, so the float
                    // is 210 wide.
                    bcwidth += bc.amountOfBordersAndPaddingInline();
                    max = Math.max(max, bcwidth);
                }
            }
        }
        return max;
    }
}
