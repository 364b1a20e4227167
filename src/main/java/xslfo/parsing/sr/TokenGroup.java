package xslfo.parsing.sr;

/**
 * Syntactic role codes. The group on top of the operator stack and the group of the incoming token
 * together pick the parser's action.
 */
public class TokenGroup
{
    /// <summary>
    /// Not categorised
    /// </summary>
    public static final int dunno = 0;
    /// <summary>
    /// - before operand
    /// </summary>
    public static final int prefix = 1;
    /// <summary>
    /// % rare in XSL:FO for obvious reasons
    /// </summary>
    public static final int postfix = 2;
    /// <summary>
    /// + -, etc
    /// </summary>
    public static final int infix = 3;
    /// <summary>
    /// (a + b) - anything between can be treated as an operand by surrounding functions
    /// </summary>
    public static final int confix_open = 4;
    public static final int confix_close = 5;

	/// <summary>
	/// maybe rare in our usage
	/// </summary>
	public static final int function_close = 6;
    /// <summary>
    /// max(3, 4) - precedes a function, so similar to usage of () to override default precedence
    /// </summary>
    public static final int function_open = 7;
    public static final int end_of_input = 8;
	/**
	 * Set by the SRToken value constructor; it moves the parser to post_operand.
	 */
	public static final int operand = 9;

	/**
	 * parse handles this only when an opener is on top of the operator stack, and there it is
	 * ignored.
	 */
	public static final int comma = 10;
}
