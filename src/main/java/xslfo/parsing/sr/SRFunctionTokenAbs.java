/*
 * Evaluates abs(): it pops one operand, replaces its value with the absolute value in place and
 * pushes the same token back. Units and text are kept.
 */
package xslfo.parsing.sr;

import java.util.Stack;

public class SRFunctionTokenAbs extends SRFunctionToken {

	public SRFunctionTokenAbs() {
        this.group=1;
        this.type=5;
		this.precedence = 5;
        this.chars = "abs";
	}

	public void evaluate ( ShiftReduceParser parser, Stack operands) {
        if (operands.size() < 1)
            throw new RuntimeException("not enough operands for abs()");
        SRToken operand1 = (SRToken) operands.pop();
        operand1.value=Math.abs(operand1.value);
        operands.push(operand1);
	}
}
