/*
 * Evaluates round(): it pops one operand and pushes a new token of units 7 holding the rounded
 * value.
 */
package xslfo.parsing.sr;

import java.util.Stack;

import system.MathHelper;

public class SRFunctionTokenRound extends SRFunctionToken {
	
    public SRFunctionTokenRound() {
        this.group=1; 
        this.type=4;
		this.precedence=5;
        this.chars="round"; 
	}

	public void evaluate ( ShiftReduceParser parser, Stack operands) {
        if (operands.size() < 1) 
        	throw new RuntimeException("not enough operands for round()");
        SRToken operand1 = (SRToken)operands.pop();
        // The tiny addend moves a value lying exactly on a half, such as 2.5, just above it before
        // MathHelper.Round runs.
        SRToken result = new SRToken(0, 7, null, MathHelper.Round(operand1.value+0.000000001));
        operands.push(result);
	}
}
