/*
 * Base for tokens the parser treats as functions. Subclasses override evaluate to pop their
 * operands and push a result; otherwise the call throws.
 */
package xslfo.parsing.sr;

import java.util.Stack;

public abstract class SRFunctionToken extends SRToken {
	
	public SRFunctionToken(int intype, String text) { super(intype,text);	}
	public SRFunctionToken() {}

	public boolean isFunction() { return true; }
	
	public void evaluate ( ShiftReduceParser parser, Stack operands) {
        throw new RuntimeException("no implementation for function "+this.getClass().getName());
	}	
	
}
