/*
 * Subtraction pops the right operand first and then the left, aligns their units, and pushes left
 * minus right with text "left-right". With 5 pushed before 2, the result is 3.
 */
package xslfo.parsing.sr;

import java.util.Stack;

public class OperatorBinaryMinus extends SRFunctionToken {

	public OperatorBinaryMinus() {
        this.group=3;
        this.type=20;
		this.precedence=5;
		this.chars="-";
	}

	public void evaluate ( ShiftReduceParser parser, Stack operands) {
        if (operands.size() < 2) 
        	throw new RuntimeException("not enough operands for subtraction");
        SRToken operand1=(SRToken)operands.pop();
        SRToken operand2=(SRToken)operands.pop();
        SRParserHelper.makeUnitsSame(operand1,operand2);

        SRToken result=new SRToken(0, operand1.units, operand2.chars+"-"+operand1.chars, (operand2.value-operand1.value) );
        operands.push(result);
	}
	
}
