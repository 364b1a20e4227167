package xslfo.parsing.sr;

import java.util.Stack;

import lanlenor.logging.Logger;

import xslfo.formattingobjects.FOListBlock;
import xslfo.interfaces.AReferenceArea;
import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.Property;

/// Returns the reference area width minus the provisional distance between starts and the start indent, plus the label separation.
public class SRFunctionTokenLabelEnd extends SRFunctionToken {

	public SRFunctionTokenLabelEnd() {
        this.group=1;
        this.type=6;
		this.precedence=5;
		this.chars ="label-end";
	}

	public void evaluate ( ShiftReduceParser parser, Stack operands) {
        //first we find the enclosing reference area and the closest ancestor list block on the way to it

        ObjectWithAttributes container = parser.getContainer();

        // Stays the container if no list block is met below the reference area.
        ObjectWithAttributes closestAncestorListBlock=container;

        ObjectWithAttributes refarea=container;
        // Stops at the root if no reference area is found, so refarea is then the root.
        while(refarea!=null && !refarea.isReferenceArea() && refarea.getParent()!=null) //nb if the parent is null it is the reference area and wont have a list block
        {
            refarea=refarea.getParent();
            // Only the first list block met going up is kept.
            if (!(closestAncestorListBlock instanceof FOListBlock) && refarea instanceof FOListBlock) closestAncestorListBlock=refarea;
        }


        int result;
        {
        	int a,b,c,d,e;
        	a=b=c=d=e=0;

            // If no list block was found, these properties are read from the container itself.
            Property prProvisionalDistance= closestAncestorListBlock.get((short)225);

            a=closestAncestorListBlock.getIndentStartEx();
            if (closestAncestorListBlock.traits_rtl)
                a=closestAncestorListBlock.getIndentEndEx();

            Property prLabelSeparation= closestAncestorListBlock.get((short)224);

            b = 0; // start intrusion adjustment

            // Logs only; the calculation continues with refarea as it is.
            if (!(refarea instanceof AReferenceArea))
                Logger.getLogger().severe("refarea is not a reference area");

            d=refarea.area_content_inlineProgressionDimension;
            // A width of zero or less is replaced by 300000 so the result is still a number.
            if (d<=0)
            {
                Logger.getLogger().severe("width of reference area is <= 0");
                d=300000;
            }

            int startd = prProvisionalDistance.getMps(closestAncestorListBlock);

            int lsep = prLabelSeparation.getMps(closestAncestorListBlock);

            // b and c are 0, so this is d - startd - a + lsep, e.g. 400000 - 24000 - 10000 + 6000
            // = 372000.
            e=-startd-a+d-b+c+lsep;
            result=e;
        }
        SRToken result2 = new SRToken(0,5,"",result);
        operands.push(result2);
	}
}
