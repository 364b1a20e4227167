/*
 * Evaluates min(a, b): it pops b and then a and aligns their units, where a unit code of 0 or 7
 * adopts the other operand's units. It pushes a new token with the smaller value and the text
 * "min(a,b)".
 */
package xslfo.parsing.sr;

import java.util.Stack;

/// minimum of two operands, after converting them to the same units
public class SRFunctionTokenMin extends SRFunctionToken {

	public SRFunctionTokenMin() {
        this.group=3;
        this.type=3;
		this.precedence=5;
		this.chars="min";
	}

	public void evaluate ( ShiftReduceParser parser, Stack operands) {
        if (operands.size() < 2) 
        	throw new RuntimeException("not enough operands for min() function");
        SRToken operand1 = (SRToken)operands.pop();
		SRToken operand2 = (SRToken)operands.pop();
		SRParserHelper.makeUnitsSame(operand1,operand2);

        SRToken result = new SRToken(0,operand1.units, "min("+operand2.chars+","+operand1.chars+")", Math.min(operand1.value,operand2.value));
        operands.push(result);
	}
}
