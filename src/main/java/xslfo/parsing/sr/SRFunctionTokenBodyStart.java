package xslfo.parsing.sr;

import java.util.Stack;

import xslfo.formattingobjects.FOListBlock;
import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.Property;

/// Returns the start indent of the closest ancestor list block plus its provisional distance between starts.
public class SRFunctionTokenBodyStart extends SRFunctionToken {

	public SRFunctionTokenBodyStart() {
        this.group=1;
        this.type=7;
		this.precedence=5;
        this.chars = "body-start";
	}

	/**
	 * Consumes no operand and pushes one token; the container must be non-null because it is
	 * dereferenced at once.
	 */
	public void evaluate ( ShiftReduceParser parser, Stack operands) {
        //first we find the closest ancestor list block

        ObjectWithAttributes container = parser.getContainer();

        // an inherited body-start() is the value on the fo it was specified on
        Property specified = parser.getPropertyBeingParsed();
        // Reference equality: climbs only while the parent holds this same Property object.
        while (container.getParent()!=null && container.getParent().get(specified.getId())==specified)
            container=container.getParent();

        // The container itself counts if it is a list block; with no list block above, the result
        // stays 0.
        ObjectWithAttributes closestAncestorListBlock=container;
        while (closestAncestorListBlock!=null && !(closestAncestorListBlock instanceof FOListBlock))
            closestAncestorListBlock=closestAncestorListBlock.getParent();

        int result;
        {
        	int a,b,c,d;
        	a=b=c=d=0;
            if (closestAncestorListBlock!=null)
            {
                Property prProvisionalDistance= closestAncestorListBlock.get((short)225);
                a = prProvisionalDistance.getMps(closestAncestorListBlock);

                b=closestAncestorListBlock.getIndentStartEx();
	            // Right-to-left blocks use the end indent in place of the start indent.
	            if (closestAncestorListBlock.traits_rtl)
	                b=closestAncestorListBlock.getIndentEndEx();

            }

            // c and d stay 0, so this is distance plus indent, e.g. 24000 + 10000 = 34000.
            result = a + b + c + d;
        }
        SRToken result2 = new SRToken(0,5,"",result);
        operands.push(result2);
	}
}
