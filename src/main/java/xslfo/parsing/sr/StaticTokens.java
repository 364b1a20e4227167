/*
 * Creates once, at class load, the end-of-input, bracket, comma and operator tokens, and maps
 * operator text to them for SRToken.make. Every parser shares these instances, so their fields
 * must not change during a parse.
 */
package xslfo.parsing.sr;

import xslfo.collections.GenericMap;

public class StaticTokens
{
    /**
     * "/" and "div" both map to DIVIDE, and "%" and "mod" both to MOD; plus and minus are absent
     * because make picks the unary or infix form from the parser state.
     */
    public static GenericMap statics = new GenericMap();

    public static SRToken EOF_TOKEN; 
    public static SRToken OPEN_BRACKET;
	public static SRToken CLOSE_BRACKET;
	public static SRToken COMMA;
	public static SRToken TIMES;
	public static SRToken DIVIDE;
	public static SRToken MOD;
 	public static SRToken UNARY_PLUS;
	public static SRToken UNARY_MINUS;
	public static SRToken INFIX_MINUS;
    public static SRToken INFIX_PLUS;

    static
    {
        EOF_TOKEN = new SRToken( TK.EOF, "eof", TokenGroup.end_of_input );
        OPEN_BRACKET = new SRToken( TK.OPEN_BRACKET, "(", TokenGroup.confix_open );
        CLOSE_BRACKET = new SRToken( TK.CLOSE_BRACKET, ")", TokenGroup.confix_close );
        COMMA = new SRToken( TK.COMMA, ",", TokenGroup.comma );
        TIMES = new OperatorTimes();
        DIVIDE = new OperatorDivide();
        MOD = new SRToken( TK.MOD, "mod", TokenGroup.infix );

        UNARY_PLUS = new OperatorUnaryPlus();
        INFIX_PLUS = new OperatorBinaryPlus();
        UNARY_MINUS = new OperatorUnaryMinus();
        INFIX_MINUS = new OperatorBinaryMinus();

        statics.put( "%", MOD );
        statics.put( "*", TIMES );
        statics.put( "(", OPEN_BRACKET );
        statics.put( ")", CLOSE_BRACKET );
        statics.put( "/", DIVIDE );
        statics.put( "div", DIVIDE);
        statics.put( "mod", MOD);
        statics.put( ",", COMMA);
    }

}
