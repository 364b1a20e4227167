/*
 * Integer codes stored in SRToken.type; ShiftReduceParser treats only NUMBER and STRING as
 * operands and sends every other code to the operator side.
 */
package xslfo.parsing.sr;

public class TK
{
    /**
     * Marks every numeric token make builds, lengths, percentages and ems included.
     */
    public static final int NUMBER = 0;
    /**
     * Given by make to any word it cannot otherwise classify.
     */
    public static final int U = 1;
    // all functions next

    //helper
    public static final int FN_MAX = 2;
    public static final int FN_MIN = 3;
    public static final int FN_ROUND = 4;
    public static final int FN_ABS = 5;

    //end helper

    //pdf
    public static final int FN_LABEL_END = 6;
    public static final int FN_BODY_START = 7;
    public static final int FN_LARGER = 8;

    //meta
    public static final int FN_INHERITED_PROPERTY_VALUE = 9;

    public static final int FN_FROM_TABLE_COLUMN = 10;
    // end functions

    public static final int QUOTED_STRING = 11;
    public static final int STRING = 12;

    public static final int EOF = 13;
    public static final int OPEN_BRACKET = 14;
    public static final int CLOSE_BRACKET = 15;
    public static final int COMMA = 16;

    // reserved operators
    public static final int TIMES = 17;
    public static final int DIVIDE = 18;
    public static final int UNARY_MINUS = 19;
    public static final int INFIX_MINUS = 20;
    public static final int MOD = 21;
    public static final int PLUS = 22;

}
