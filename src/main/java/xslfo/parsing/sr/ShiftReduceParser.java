/*
 * Evaluates one property expression string with an operator-precedence shift-reduce scheme and
 * writes the result into the property being parsed. parse drives the loop: nextToken cuts the next
 * word from _expression and SRToken.make classifies it; numbers and strings go onto the operand
 * stack, and every other token is shifted onto the operator stack or triggers reduce, which pops
 * an operator and has it evaluate against the operand stack. A two-value state tells make whether
 * + and - are signs or infix operators. The hyphen keyword table is static and filled once by the
 * first constructor, while the stacks, cursor, current token, property and container are instance
 * fields overwritten by each parse, so one instance cannot run two parses at the same time.
 */
package xslfo.parsing.sr;

import java.util.Stack;

import system.Convert;

import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.constants.Ids;
import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.Property;
import xslfo.properties.bases.GenericProperty;
import xslfo.regex.RegexWrapper;
import xslfo.utils.helpers.ByteHelper;

public class ShiftReduceParser
{
    /**
     * Maps exact expression text to a ready property value that parse copies instead of
     * tokenising; matching is literal, so " 0" or "0.0" still takes the full path.
     */
    private GenericMap _commonExpressions = new GenericMap();

    /**
     * Characters that end a word: minus, plus, slash, star, space, both brackets and comma; a
     * minus is exempt inside registered keyword prefixes.
     */
    private static final String SPECIAL = "-+/* (),";

    /**
     * Holds operand tokens; reduce hands this stack to function tokens, and parse reads the final
     * result from its top.
     */
    private Stack _operandStack = new Stack();
    /**
     * Besides operators it can hold end-of-input, bracket and function-open markers, which reduce
     * skips or discards.
     */
    private Stack _operatorStack = new Stack();


    /**
     * Index of the next unread character; nextToken advances it and parse resets it to 0 before
     * tokenising.
     */
    private int _offset;
    public char[] _expression;
    private Property _propertyBeingParsed;

    private ObjectWithAttributes _container;

    /**
     * The token most recently read; shift pushes it, and reduce checks its group to decide whether
     * to pop a matching open marker.
     */
    private SRToken _current;


    /**
     * Shared by all instances; nextToken checks only its keys, while the values name the full word
     * a prefix belongs to.
     */
    private static GenericMap _keywords = new GenericMap();
    /**
     * Zero-length array used only as the monitor guarding the one-time fill of _keywords.
     */
    private static byte[] _lock = new byte[ 0 ];

    public ShiftReduceParser()
    {
        _commonExpressions.put( "0", new GenericProperty( 2, "0" ) );
        _commonExpressions.put( "1", new GenericProperty( 2, "1" ) );
        _commonExpressions.put( "0pt", new GenericProperty( 15, "0" ) );
        _commonExpressions.put( "2pt", new GenericProperty( 15, "2" ) );
        _commonExpressions.put( "0%", new GenericProperty( 8, "0" ) );

        // Only the first constructor to take the lock finds the map empty and fills it; later ones
        // see a nonzero size and skip.
        synchronized ( _lock )
        {
            if ( _keywords.size() == 0 )
            {
                // register every hyphenated prefix of the known names so that '-' inside them is not an operator
                for ( int i = 0; i < Ids.names.length; i++ )
                {
                    String s = Ids.names[ i ];
                    // Names without a hyphen register nothing.
                    if ( s != null && s.indexOf( "-" ) > -1 )
                    {
                        String[] parts = RegexWrapper.Split( s, "-" );
                        system.StringBuilder tmp = new system.StringBuilder();
                        // Adds every prefix that ends just before a hyphen and stops before the
                        // last part, so "a-b-c" registers "a" and "a-b" but not "a-b-c".
                        for ( int p = 0; p < parts.length - 1; p++ )
                        {
                            if ( p > 0 )
                            {
                                tmp.append( "-" );
                            }
                            tmp.append( parts[ p ] );
                            String word = tmp.toString();
                            _keywords.setString( word, word );
                        }
                    }
                }
                // Function names get their shorter prefixes registered directly, so each stays one
                // word however it is reached.
                _keywords.setString( "inherited-property-value", "inherited-property-value" );
                _keywords.setString( "inherited-property", "inherited-property-value" );
                _keywords.setString( "inherited", "inherited-property-value" );

                _keywords.setString( "from-table-column", "from-table-column" );
                _keywords.setString( "from-table", "from-table-column" );
                _keywords.setString( "from", "from-table-column" );

                // "label" and "body" keep label-end and body-start as single words for the
                // function tokens make builds.
                _keywords.setString( "label", "label-start-and-end" );
                _keywords.setString( "body", "body-start-and-end" );

                _keywords.setString( "proportional-column-width", "proportional-column-width" );
                _keywords.setString( "proportional-column", "proportional-column-width" );
                _keywords.setString( "proportional", "proportional-column-width" );
            }
        }
    }

    public SRToken additiveExpression()
    {
        return null;
    }

    /**
     * Brings two operands to a common unit before arithmetic; nulls and equal codes are left
     * alone. A left side with real units wins: a unitless right side (0 or 7) just takes the left
     * code without rescaling, and any other right side is converted, so 2cm with 10mm turns the
     * right into 1 with code 2. A unitless left side instead takes the right side's code, again
     * keeping its value. Conversion failures propagate as exceptions.
     */
    public void makeUnitsSame(SRToken left, SRToken right )
    {
        if ( left == null || right == null )
        {
            return;
        }
        if ( left.units == right.units )
        {
            return;
        }
        SRToken master = left;

        if ( left.units != 0 && left.units != 7 )
        {
            if ( right.units == 0 || right.units == 7 )
            {
                right.units = left.units;
            }
            else
            {
                right.convertUnitsTo( left.units );
            }
        }
        else
        {
            left.units = right.units;
        }
    }


    /**
     * Reads the next word from _offset and returns the token make builds for it, or EOF_TOKEN when
     * only spaces or nothing remain. Leading spaces are skipped by moving start with the cursor; a
     * space after text ends the word and is skipped on the next call.
     */
    private SRToken nextToken(int state )
    {
        int start = _offset;

        while ( _offset < _expression.length )
        {
            if ( _offset - start == 1 )
            {
                if ( _expression[ start ] == '(' )
                {
                    return StaticTokens.OPEN_BRACKET;
                }
                else if ( _expression[ start ] == ')' )
                {
                    return StaticTokens.CLOSE_BRACKET;
                }
            }

            if ( _offset >= _expression.length )
            {
                break;
            }

            char c = _expression[ _offset ];

            boolean special = false;

            if ( SPECIAL.indexOf( c ) >= 0 )
            {
                special = true;
            }

            // A hyphen stays inside the word when the text so far, with or without one leading
            // quote, is a registered prefix: in "inherited-property-value(" both hyphens stay
            // because "inherited" and "inherited-property" are keys, and the bracket then ends the
            // word. In "3-2" the text "3" is no key, so the hyphen splits it.
            if ( c == '-' )
            {
                String sofar = new String( _expression, start, _offset - start );

                if ( _keywords.containsKey( sofar ) )
                {
                    special = false;
                }

                if ( sofar.length() > 1 && sofar.startsWith( "'" ) )
                {
                    sofar = sofar.substring( 1 );
                    if ( _keywords.containsKey( sofar ) )
                    {
                        special = false;
                    }
                }

            }

            if ( !special )
            {
                _offset += 1;
                continue;
            }
            else
            {
                if ( c == ' ' || c == '\t' )
                {
                    if ( _offset > start )
                    {
                        break;
                    }
                    else
                    {
                        start += 1;
                        _offset += 1;
                        continue;
                    }
                }
                else
                {
                    // A special character that starts the word is consumed as a one-character
                    // token such as "(" or "*"; one met after text is left for the next call.
                    if ( _offset - start == 0 )
                    {
                        _offset += 1;
                    }
                    break;
                }
            }
        }
        if ( _offset == start )
        {
            return StaticTokens.EOF_TOKEN;
        }
        // make receives the parser itself so percent and em words can reach the current property
        // and container.
        String s = new String( _expression, start, _offset - start );
        return SRToken.make( this, state, s );
    }


    /**
     * Read by SRToken.make for percent and em words.
     */
    public Property getPropertyBeingParsed()
    {
        return _propertyBeingParsed;
    }

    /**
     * Assigned by parse just before tokenising starts, so make always sees the container of the
     * expression being parsed.
     */
    public ObjectWithAttributes getContainer()
    {
        return _container;
    }


    private void shift()
    {
        _operatorStack.push( _current );
    }



    /**
     * Evaluates the operator on top of the stack. An open bracket or function-open marker on top
     * is dropped and the next entry taken instead; when the current token closes a group and an
     * open marker then sits on top, that marker is popped too, so a closer consumes its opener. An
     * end-of-input marker reduces to nothing, and any other entry that is not an SRFunctionToken
     * raises an exception that parse catches and logs.
     */
    private void reduce()
    {
        if ( _operatorStack.size() < 1 )
        {
            throw new RuntimeException( "not enough operators on stack" );
        }

        SRToken top = (SRToken) _operatorStack.pop();
        if ( top.group == TokenGroup.confix_open || top.group == TokenGroup.function_open )
        {
            // this is just the confix end
            if ( _operatorStack.size() < 1 )
            {
                throw new RuntimeException( "not enough operators on stack" );
            }
            top = (SRToken) _operatorStack.pop();
        }

        if ( ( _current.group == TokenGroup.confix_close || _current.group == TokenGroup.function_close ) && _operatorStack.size() > 0 )
        {
            SRToken peeked = (SRToken) _operatorStack.peek();
            if ( peeked.group == TokenGroup.function_open || peeked.group == TokenGroup.confix_open )
            {
                _operatorStack.pop();
            }
        }

        if ( top.group == TokenGroup.end_of_input )
        {
            return;
        }

        if  ( top instanceof SRFunctionToken )
        {
            SRFunctionToken func = (SRFunctionToken) top;
            func.evaluate( this, _operandStack );
        }
        else
        {
            throw new RuntimeException( "expected function on operator stack" );
        }
    }

    private void precedenceAssociativity()
    {
        // associativity is not taken into account; precedence alone decides
        precedence();
    }

    /**
     * A higher incoming precedence is shifted on top so it is evaluated first; an equal or lower
     * one first reduces the stacked operator once and is then shifted. Equal precedence thus
     * groups left to right: in a - b - c the first minus is reduced before the second is shifted.
     */
    private void precedence()
    {
        // Callers reach here only with a non-empty operator stack; peek would throw on an empty
        // one.
        SRToken top =(SRToken) _operatorStack.peek();

        if ( top.precedence < _current.precedence )
        {
            shift();
        }
        else if ( top.precedence > _current.precedence )
        {
            reduce();
            shift();
        }
        else
        {
            reduce();
            shift();
        }
    }


    /**
     * property must not be null, since even empty input writes to it. Empty text stores an empty
     * string, and texts in the common-expression table are copied from it; anything else is
     * tokenised, reduced to one operand and written through a setter chosen by that operand's unit
     * code. Failures are logged and parse returns without rethrowing.
     */
    public void parse(ObjectWithAttributes container, Property property, String expr )
    {
        _operandStack.clear();
        _operatorStack.clear();
        _propertyBeingParsed = property;

        if ( expr == null || expr.length() == 0 )
        {
            _propertyBeingParsed.set( 4, "" );
            return;
        }

        _expression = expr.toCharArray();
        if ( _expression == null || _expression.length == 0 )
        {
            _propertyBeingParsed.set( 4, "" );
            return;
        }

        Property quick = (Property ) _commonExpressions.get( expr );
        if ( quick != null )
        {
            _propertyBeingParsed.setFrom( quick );
            return;
        }

        _offset = 0;
        _container = container;
        boolean ended = false;
        int state = eStates.pre_operand;
        boolean operand = false;

        try
        {
            // For "5": the first pass pushes 5 and moves to post_operand, the second shifts EOF
            // onto the empty operator stack, the third reads EOF again, finds end-of-input on top
            // and ends; the drain below reduces that marker to nothing, leaving 5 with code 7.
            while ( !ended )
            {
                _current = nextToken( state );
                operand = false;


                // Only NUMBER and STRING are operands; U tokens, brackets, commas and EOF all go
                // through the operator dispatch.
                switch ( _current.type )
                {
                    case TK.NUMBER:
                    case TK.STRING:
                        operand = true;
                        break;
                }
                if ( operand )
                {
                    _operandStack.push( _current );
                }
                else
                {
                    // The first non-operand is shifted whatever its group, as there is nothing to
                    // compare it with.
                    if ( _operatorStack.size() == 0 )
                    {
                        shift();
                    }
                    else
                        switch ( ( (SRToken ) _operatorStack.peek() ).group )
                        {
                            // Dispatch is keyed on the stacked operator's group, then on the
                            // incoming token's group. Under a prefix, signs and open brackets are
                            // shifted, closers reduce, infix, postfix and function openings go by
                            // precedence, and end of input reduces and stops; unlisted groups such
                            // as comma or 0 do nothing.
                            case TokenGroup.prefix:
                                switch ( _current.group )
                                {
                                    case TokenGroup.prefix:
                                        shift();
                                        break;
                                    case TokenGroup.postfix:
                                        precedence();
                                        break;
                                    case TokenGroup.confix_open:
                                        shift();
                                        break;
                                    case TokenGroup.confix_close:
                                        // treat as postfix
                                        reduce();
                                        break;
                                    case TokenGroup.function_close:
                                        reduce();
                                        break;
                                    case TokenGroup.infix:
                                        precedence();
                                        break;
                                    case TokenGroup.function_open:
                                        precedence();
                                        break;
                                    case TokenGroup.end_of_input:
                                        reduce();
                                        ended = true;
                                        break;
                                }
                                break;
                            // The same table as for a prefix, except that infix against infix goes
                            // through precedenceAssociativity and unlisted groups throw.
                            case TokenGroup.infix:
                                switch ( _current.group )
                                {
                                    case TokenGroup.prefix:
                                        shift();
                                        break;
                                    case TokenGroup.postfix:
                                        precedence();
                                        break;
                                    case TokenGroup.confix_open:
                                        shift();
                                        break;
                                    case TokenGroup.confix_close:
                                        reduce();
                                        break;
                                    case TokenGroup.function_close:
                                        reduce();
                                        break;
                                    case TokenGroup.infix:
                                        precedenceAssociativity();
                                        break;
                                    case TokenGroup.function_open:
                                        precedence();
                                        break;
                                    case TokenGroup.end_of_input:
                                        reduce();
                                        ended = true;
                                        break;
                                    default:
                                        throw new RuntimeException( "infix/???" );
                                }
                                break;
                            // Inside an open bracket any token that starts or continues an
                            // expression is shifted without comparison; a comma is dropped, so
                            // arguments are separated only by their place on the operand stack.
                            case TokenGroup.confix_open:
                                switch ( _current.group )
                                {
                                    case TokenGroup.prefix:
                                        shift();
                                        break;
                                    case TokenGroup.postfix:
                                        shift();
                                        break;
                                    case TokenGroup.confix_open:
                                        shift();
                                        break;
                                    case TokenGroup.confix_close:
                                        reduce();
                                        break;
                                    case TokenGroup.function_close:
                                        reduce();
                                        break;
                                    case TokenGroup.infix:
                                        shift();
                                        break;
                                    case TokenGroup.function_open:
                                        shift();
                                        break;
                                    case TokenGroup.end_of_input:
                                        reduce();
                                        ended = true;
                                        break;
                                    case TokenGroup.comma:
                                        break;
                                    default:
                                        throw new RuntimeException( "confix_open/???" );
                                }
                                break;
                            // A stacked closing marker is reduced first, and the incoming token is
                            // not pushed in this pass.
                            case TokenGroup.function_close:
                            case TokenGroup.confix_close:
                                reduce();
                                break;
                            // End of input is already stacked, so the next token, which is EOF
                            // again, ends the loop.
                            case TokenGroup.end_of_input:
                                ended = true;
                                break;
                            default:
                                throw new RuntimeException( "???" );
                        }
                }

                // An operand moves to post_operand and an infix operator or function opening moves
                // back to pre_operand; every other group leaves the state unchanged, which is what
                // make uses to pick sign or infix forms.
                switch ( state )
                {
                    case eStates.pre_operand:
                        switch ( _current.group )
                        {
                            case TokenGroup.operand:
                                state = eStates.post_operand;
                                continue;

                        }
                        break;

                    case eStates.post_operand:
                        switch ( _current.group )
                        {
                            case TokenGroup.infix:
                            case TokenGroup.function_open:
                                state = eStates.pre_operand;

                                continue;
                        }
                        break;
                }
            }
            if ( ended )
            {
                // Drains the operator stack, evaluating whatever is left in stack order;
                // end-of-input markers reduce to nothing.
                while ( _operatorStack.size() > 0 )
                {
                    reduce();
                }
            }

            // Three or more leftover operands abort with an exception, as does an empty operand
            // stack below; the catch logs both.
            if ( _operandStack.size() > 1 )
            {
                if ( _operandStack.size() == 2 )
                {
                    // two operands without an operator between them are added together
                    _operatorStack.push( new OperatorBinaryPlus() );
                    reduce();
                }
                else
                {
                    throw new RuntimeException( "more than one operand left on stack" );
                }
            }

            if ( _operandStack.size() < 1 )
            {
                throw new RuntimeException( "no operands left on stack" );
            }

            // The top operand is the result: code 3 goes through setPts with a "pt" suffix, 0 and
            // 7 share one plain-number setter, 9 stores the raw text, and each other listed code
            // uses set with its own type id, numbers formatted with the shared number format. An
            // unlisted code is logged and the property keeps its previous value.
            SRToken result = (SRToken ) _operandStack.peek();
            switch ( result.units )
            {
                case 2:
                    _propertyBeingParsed.set( 13, Convert.toString( result.value, ByteHelper.NZFormat ) );
                    break;
                case 3:
                    _propertyBeingParsed.setPts( new StringBuffer().append( Convert.toString( result.value, ByteHelper.NZFormat ) ).append( "pt" ).toString() );
                    break;
                case 4:
                    _propertyBeingParsed.set( 10, Convert.toString( result.value, ByteHelper.NZFormat ) );
                    break;
                case 5:
                    _propertyBeingParsed.set( 16, Convert.toString( result.value, ByteHelper.NZFormat ) );
                    break;
                case 6:
                    _propertyBeingParsed.set( 11, Convert.toString( result.value, ByteHelper.NZFormat ) );
                    break;
                case 1:
                    _propertyBeingParsed.set( 17, Convert.toString( result.value, ByteHelper.NZFormat ) );
                    break;
                case 8:
                    _propertyBeingParsed.set( 12, Convert.toString( result.value, ByteHelper.NZFormat ) );
                    break;
                case 0:
                case 7:
                    _propertyBeingParsed.set( 7, Convert.toString( result.value, ByteHelper.NZFormat ) );
                    break;
                case 9:
                    _propertyBeingParsed.set( 4, result.chars );
                    break;
                default:
                    Logger.getLogger().severe( new StringBuffer().append( "Failed to set property, missing units in case statement result.= " ).append( result.units ).toString() );
                    break;
            }
            return;
        }
        catch ( Exception ex )
        {
            // Every failure, from a malformed expression to a unit conversion that cannot be done,
            // ends here and goes to the info log.
            Logger.getLogger().info( new StringBuffer().append( "error parsing expression " ).append( expr ).append( " [" ).append( ex.getMessage() ).append( "]" ).toString() );
        }
    }
}
