/*
 * Negation pops one operand, flips the sign of its value in place and pushes the same token back.
 * Its units and text stay unchanged, so a value of 4 becomes -4.
 */
package xslfo.parsing.sr;

import java.util.Stack;

public class OperatorUnaryMinus extends SRFunctionToken {

	public OperatorUnaryMinus() {
        this.group=1;
        this.type=19;
        this.precedence=5;
		this.chars="-";
	}

	public void evaluate ( ShiftReduceParser parser, Stack operands) {
        if (operands.size() < 1) 
            throw new RuntimeException("not enough operands for negation");
        SRToken operand1= (SRToken) operands.pop();
        operand1.value = -(operand1.value);
        operands.push(operand1);
        
	}
	
}
