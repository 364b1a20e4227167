/*
 * Evaluates max(a, b): it pops b and then a, aligns their units, and pushes a new token with the
 * larger value and the text "max(a,b)" in argument order.
 */
package xslfo.parsing.sr;

import java.util.Stack;

public class SRFunctionTokenMax extends SRFunctionToken {

	public SRFunctionTokenMax() {
        this.group=3;
        this.type=2;
		this.precedence=5;
        this.chars = "max";
	}

	public void evaluate ( ShiftReduceParser parser, Stack operands) {
        if (operands.size() < 2) throw new RuntimeException("not enough operands for max() function");

        SRToken operand1 = (SRToken) operands.pop();
		SRToken operand2 = (SRToken) operands.pop();
		// After this call both operands have operand1's units, unless operand1 held code 0 or 7
		// and took operand2's units instead.
		SRParserHelper.makeUnitsSame(operand1, operand2);

        SRToken result = new SRToken(0, operand1.units, "max("+operand2.chars+","+operand1.chars+")", Math.max(operand1.value,operand2.value));
        operands.push(result);        
	}
}
