package xslfo.parsing.sr;

/**
 * Parser expectation states. parse switches only between pre_operand and post_operand.
 */
public class eStates
{
    /// <summary>
    /// expecting a prefix or an operand
    /// </summary>
    public static final int pre_operand = 0;
    /// <summary>
    /// expecting a postfix or an infix
    /// </summary>
    public static final int post_operand = 1;

    /**
     * parse never enters this state.
     */
    public static final int error = 2;
}
