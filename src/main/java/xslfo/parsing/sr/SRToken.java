/*
 * Represents one token of a property expression and builds tokens from raw text.
 * ShiftReduceParser's tokenizer passes each word to make, which tests it in a fixed order against
 * unit suffixes, percentages, plain numbers, ems, sign characters, the shared operator table,
 * function names and known names; the first match decides the token. Numeric tokens carry a value
 * and a unit code, and convertUnitsTo rescales the value in place so two operands can be combined.
 * Percent and em words are resolved to absolute numbers while tokenising, using the property and
 * container the parser currently holds.
 */
package xslfo.parsing.sr;

import system.Convert;

import lanlenor.exceptions.LANLENORException;
import lanlenor.logging.Logger;

import xslfo.constants.Ids;
import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.Len;
import xslfo.properties.Property;
import xslfo.regex.RegexWrapper;
import xslfo.utils.RegexFactory;
import xslfo.utils.helpers.ByteHelper;

public class SRToken
{
    /**
     * Accepts an optional minus, then digits with an optional fraction, or a fraction alone; "12",
     * "-3.5", "3." and ".5" match, while "1e3" and "+2" do not.
     */
    private static RegexWrapper _reNumbers = RegexFactory.make("^(-?\\d+(\\.\\d*)?|\\.\\d+)$");
    /**
     * A TK code; the parser treats NUMBER and STRING as operands and every other type as an
     * operator.
     */
    public int type;
    /**
     * The source text; for percent, em and quoted words it holds the text left after the suffix or
     * quotes were stripped.
     */
    public String chars;
    public float value;
    /**
     * Unit code: make sets 1 for mm, 2 for cm, 3 for pt, 4 for in, 6 for pc, 8 for px and 7 for
     * bare numbers, while tokens built without units keep 0.
     */
    public int units = 0;
    /**
     * Compared between the stacked operator and the incoming one to choose shift or reduce; it
     * stays 0 unless the constructor that takes it is used.
     */
    public short precedence;
    /**
     * TokenGroup category that drives the parser's dispatch; it defaults to 0, and only the
     * value-carrying constructor marks a token as an operand.
     */
    public int group;

    public SRToken()
    {

        group = 0;
    }

    public SRToken(int type )
    {
        this.group = 0;

        this.type = type;
    }

    public SRToken(int type, String chars )
    {
        this.group = 0;

        this.type = type;
        this.chars = chars;
    }


    public SRToken(int type, String chars, int group )
    {

        this.type = type;
        this.chars = chars;
        this.group = group;
    }

    public SRToken(int type, String chars, int group, short precedence )
    {

        this.type = type;
        this.chars = chars;
        this.precedence = precedence;
        this.group = group;
    }

    public SRToken(int type, int units, String chars )
    {
        this.group = 0;

        this.type = type;
        this.chars = chars;
        this.units = units;
    }

    /**
     * The only constructor that stores a value, and it sets the operand group, so every numeric
     * token make builds is classified as an operand.
     */
    public SRToken(int type, int units, String chars, float value )
    {

        this.group = TokenGroup.operand;

        this.type = type;
        this.units = units;
        this.chars = chars;
        this.value = value;
    }

    /**
     * Returns 0 for null; otherwise it trims and lower-cases the text and parses it with the
     * shared number format, logging a warning and returning 0 when conversion fails instead of
     * throwing.
     */
    public static float parseToFloat(String s )
    {
        if ( s == null )
        {
            return 0.0f;
        }

        float f = 0.0f;
        s = s.trim().toLowerCase();

        try
        {
            f = (float)Convert.ToDouble( s, ByteHelper.NZFormat );
        }
        catch ( Exception ex )
        {
            Logger.getLogger().warning( new StringBuffer().append("error converting '").append(s).append("' to double value").toString(), ex );
        }
        return f;
    }


    /**
     * Rescales value in two steps: codes 1, 4, 6 and 5 are first rewritten into code 2 or 3, then
     * a factor for the target is applied from there and units is set to the target. For 1in: 1 *
     * 72 gives 72 with code 3, and converting to code 2 multiplies by 0.035277776, about 2.54. A
     * source other than 1 to 6, or a target not listed under the normalised code, throws
     * LANLENORException, possibly after the first step already changed value.
     */
    public void convertUnitsTo(int to )
    {
        // first normalise the source units to either 2 or 3
        switch ( units )
        {
            // Turns a code-1 value into code 2, e.g. 25 becomes 2.5.
            case 1:
                value = value / 10.0f;
                units = 2;
                break;
            case 4:
                value = value * 72.0f;
                units = 3;
                break;
            case 6:
                value = value * 12.0f;
                units = 3;
                break;
            // Scaling by 0.001 here and by 1000 when converting code 3 to code 5 makes the two
            // steps inverse.
            case 5:
                value = value * 0.001f;
                units = 3;
                break;
        }

        switch ( units )
        {
            case 2:
                switch ( to )
                {
                    case 2:
                        break;
                    case 1:
                        value = value * 10.0f;
                        break;
                    case 3:
                        value = value * 28.34467f;
                        break;
                    case 5:
                        value = value * 28344.67f;
                        break;
                    case 4:
                        value = value / 2.54f;
                        break;
                    // Code 8 is a target only from the code-2 branch; from code 3 it falls to the
                    // default and throws.
                    case 8:
                        value = value * 35.43084f;
                        break;
                    default:
                        throw new LANLENORException( "Cannot convert units" );
                }
                break;
            case 3:
                switch ( to )
                {
                    // 72 points give 25.4 with this factor.
                    case 1:
                        value = value * 0.35277777777777777777777777777777f;
                        break;
                    case 2:
                        value = value * 0.035277776f;
                        break;
                    case 3:
                        break;
                    case 5:
                        value = value * 1000.0f;
                        break;
                    case 4:
                        value = value * 0.01388888888888888888888888888889f;
                        break;
                    default:
                        throw new LANLENORException( "Cannot convert units" );
                }
                break;
            default:
                throw new LANLENORException( "Cannot convert units" );
        }

        // Reached only when no branch threw, so value and units agree afterwards.
        units = to;
    }


    public boolean isFunction()
    {
        return false;
    }


    /**
     * Classifies one word; state matters only for + and -, where pre_operand gives the unary token
     * and any other state the infix one. Suffix tests come before the number test because "12pt"
     * fails the number pattern, and the sign and operator tokens returned are shared static
     * instances that callers must not modify.
     */
    public static SRToken make(ShiftReduceParser parser, int state, String s )
    {
        if ( s.endsWith( "cm" ) )
        {
            // Strips the suffix and parses the rest, so "2.5cm" gives value 2.5 with code 2 while
            // chars keeps "2.5cm".
            return new SRToken( TK.NUMBER, 2, s, parseToFloat( s.substring( 0, s.length() - "cm".length() ) ) );
        }
        if ( s.endsWith( "mm" ) )
        {
            return new SRToken( TK.NUMBER, 1, s, parseToFloat( s.substring( 0, s.length() - "mm".length() ) ) );
        }
        if ( s.endsWith( "px" ) )
        {
            return new SRToken( TK.NUMBER, 8, s, parseToFloat( s.substring( 0, s.length() - "px".length() ) ) );
        }
        if ( s.endsWith( "pt" ) )
        {
            return new SRToken( TK.NUMBER, 3, s, parseToFloat( s.substring( 0, s.length() - "pt".length() ) ) );
        }
        // Tested before the "in" suffix because "min" also ends in "in" and would otherwise be
        // read as an inch length.
        if ( "min".equals(  s ) )
        {
            return new SRFunctionTokenMin();
        }
        if ( s.endsWith( "in" ) )
        {
            return new SRToken( TK.NUMBER, 4, s, parseToFloat( s.substring( 0, s.length() - "in".length() ) ) );
        }
        if ( s.endsWith( "pc" ) )
        {
            return new SRToken( TK.NUMBER, 6, s, parseToFloat( s.substring( 0, s.length() - "pc".length() ) ) );
        }
        // Resolves the percentage now against the length the property reports for the current
        // container; the int cast drops the fraction, so 50% of 15 gives 7, and the token takes
        // that length's units.
        if ( s.endsWith( "%" ) )
        {
            Property prop = parser.getPropertyBeingParsed();
            Len len = prop.getPercentageOf( parser.getContainer() );
            s = s.substring( 0, s.length() - 1 + 0 );
            float f = parseToFloat( s ) * len.value / 100.0f;
            return new SRToken( TK.NUMBER, len.units, s, (int ) f );
        }
        // Bare numbers get code 7; with a decimal point they parse as single precision, otherwise
        // as 32-bit integers widened to float.
        if ( _reNumbers.IsMatch( s ) )
        {
            if ( s.indexOf(  "." ) > -1 )
            {
                return new SRToken( TK.NUMBER, 7, s, Convert.ToSingle( s, ByteHelper.NZFormat ) );
            }
            else
            {
                return new SRToken( TK.NUMBER, 7, s, Convert.ToInt32( s, ByteHelper.NZFormat ) );
            }
        }
        // Reached only by words that are not plain numbers; the result is in points, the number
        // times the subject's font size, truncated by the int cast, so 1.5em over an 11pt size
        // gives 16.
        if ( s.endsWith( "em" ) )
        {
            float fs = 0.0f;
            Property prop = parser.getPropertyBeingParsed();
            ObjectWithAttributes subject = null;
            // a font size given in ems is relative to the parent's font size
            if ( Ids.names[ 66 ].equals( prop .getName() ) )
            {
                subject = parser.getContainer().getParent();
            }
            else
            {
                subject = parser.getContainer();
            }
            fs = subject.get( (short) 66 ).getPts( subject );
            // A zero size is logged as severe and yields a 0pt token without computing.
            if ( fs == 0.0f )
            {
                Logger.getLogger().severe( new StringBuffer().append( new StringBuffer().append( "Cannot evaluate '").append(s).append("' because attribute evaluation context font size is zero" ).toString()).toString() );
                return new SRToken( TK.NUMBER, 3, s, 0.0f );
            }

            s = s.substring( 0, s.length() - 2 + 0 );
            float f = parseToFloat( s ) * fs;
            return new SRToken( TK.NUMBER, 3, s, (int ) f );
        }

        if ( "-".equals(  s ) )
        {
            if ( state == eStates.pre_operand )
                return StaticTokens.UNARY_MINUS;
            else
                return StaticTokens.INFIX_MINUS;
        }
        if ( "+".equals(  s ) )
        {
            if ( state == eStates.pre_operand )
                return StaticTokens.UNARY_PLUS;
            else
                return StaticTokens.INFIX_PLUS;
        }

        // Finds the shared bracket, comma and operator tokens by exact text, including the word
        // forms div and mod.
        SRToken t = (SRToken ) StaticTokens.statics.get( s );
        if ( t != null )
            return t;

        if ( "inherited-property-value".equals(  s ) )
        {
            return new FunctionInheritedPropertyValue();
        }
        if ( "from-table-column".equals(  s ) )
            return new FunctionFromTableColumn();

        if ( "max".equals(  s ) )
            return new SRFunctionTokenMax();

        if ( "round".equals(  s ) )
            return new SRFunctionTokenRound();

        if ( "label-end".equals(  s ) )
            return new SRFunctionTokenLabelEnd();

        if ( "body-start".equals(  s ) )
            return new SRFunctionTokenBodyStart();

        if ( "abs".equals(  s ) )
            return new SRFunctionTokenAbs();

        // A known name becomes a string operand whose units stay 0.
        if ( Ids.nameToId.getObject( s ) != null )
        {
            return new SRToken( TK.STRING, s );
        }
        // Strips one pair of single quotes and checks the inner word against the known names
        // again; a bare pair of quotes is kept because the length must exceed 2.
        if ( s.length() > 2 && s.startsWith( "'" ) && s.endsWith( "'" ) )
        {
            s = s.substring( 1, s.length() - 2 + 1 );
        }
        if ( Ids.nameToId.getObject( s ) != null )
        {
            return new SRToken( TK.STRING, s );
        }


        // Anything unrecognised becomes a U token with group 0, which the parser routes to the
        // operator side rather than the operand stack.
        return new SRToken( TK.U, s );
    }
}
