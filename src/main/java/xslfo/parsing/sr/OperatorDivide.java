/*
 * Division ("div") pops the denominator before the numerator, the reverse of push order. It
 * rejects a zero denominator and pushes numerator divided by denominator. For "6 div 2", 2 is
 * popped first and the result is 3.
 */
package xslfo.parsing.sr;

import java.util.Stack;

/// division
public class OperatorDivide extends SRFunctionToken {

	public OperatorDivide() {
        this.group=3;
        this.type=18;
		this.precedence=9;
		this.chars="div";
	}

	public void evaluate ( ShiftReduceParser parser, Stack operands) {
        if (operands.size() < 2) throw new RuntimeException("not enough operands for divide");


        SRToken operand2=(SRToken)operands.pop(); //denominator
        SRToken operand1=(SRToken)operands.pop(); //numerator
        // The zero test runs before makeUnitsSame, so it checks the denominator's value as given.
        if (operand2.value==0) throw new RuntimeException("attempted to divide by zero");
        SRParserHelper.makeUnitsSame(operand2,operand1);

        SRToken result=new SRToken(0, operand2.units, operand1.chars+"/"+operand2.chars, (operand1.value/operand2.value) );
        operands.push(result);

	}
	
}
