/*
 * Integer codes that classify a property value, from plain kinds such as integer, string, boolean,
 * number and colour to lengths tagged by their unit and compound lengths.
 */
package xslfo.constants;

/**
 * Class to mimic a C/C++ enumeration.
 */
public class ePropertyType
{
    public static final int unknown = 0;
    public static final int keep = 1;
    public static final int integer = 2;
    public static final int uri = 3;
    public static final int strng = 4;
    public static final int expression = 5;
    public static final int aboolean = 6;
    public static final int number = 7;
    public static final int percentage = 8;
    public static final int list_of_properties = 9;
    /**
     * Codes 10 to 17 each tag a length with its unit, while 18 to 21 cover conditional and
     * compound lengths.
     */
    public static final int length_in = 10;
    public static final int length_pc = 11;
    public static final int length_px = 12;
    public static final int length_cm = 13;
    public static final int length_em = 14;
    public static final int length_pt = 15;
    public static final int length_mps = 16;
    public static final int length_mm = 17;
    public static final int length_conditional = 18;
    public static final int length_percentage_conditional = 19;
    public static final int border_width_length_conditional = 20;
    public static final int border_separation_compound = 21;
    public static final int color = 22;
}
