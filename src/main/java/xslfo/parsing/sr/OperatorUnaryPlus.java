/*
 * Unary plus pops one operand and pushes it back unchanged. It shares type 22 with binary plus,
 * and only group 1 versus 3 tells them apart.
 */
package xslfo.parsing.sr;

import java.util.Stack;

public class OperatorUnaryPlus extends SRFunctionToken {

	public OperatorUnaryPlus() {
        this.group=1;
        this.type=22;
		this.precedence=5;
		this.chars="+";
	}

	public void evaluate ( ShiftReduceParser parser, Stack operands) {
        if (operands.size() < 1) 
        	throw new RuntimeException("not enough operands for addition");
        SRToken operand1=(SRToken) operands.pop();
        operands.push(operand1);
	}

}
