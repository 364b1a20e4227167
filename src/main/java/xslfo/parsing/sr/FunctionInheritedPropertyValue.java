/*
 * Evaluates inherited-property-value(name): it pops the quoted property name and resolves its id.
 * It then climbs from the parser's container to the nearest object that has the property, skipping
 * line and line-set nodes. The value is read through getMps on that object's parent. An unknown
 * name, a missing container or a missing parent gives a fallback token of 12.0 in units 5.
 */
package xslfo.parsing.sr;

import java.util.Stack;

import lanlenor.logging.Logger;

import xslfo.constants.Ids;
import xslfo.formattingobjects.FOLine;
import xslfo.formattingobjects.LineSet;
import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.Property;
import xslfo.utils.helpers.IntHelper;

public class FunctionInheritedPropertyValue extends SRFunctionToken {

	public FunctionInheritedPropertyValue() {
		
        this.group=1;
        this.type=9;
		this.precedence=5;
		this.chars = "inherited-property-value";
		
	}

	public void evaluate ( ShiftReduceParser parser, Stack operands) {
        if (operands.size() < 1)
            throw new RuntimeException("not enough operands for inherited-property-value()");

        SRToken operand1=(SRToken)operands.pop();

        SRToken result=null;

        if (operand1.chars == null)
        {
            Logger.getLogger().warning("cannot parse inherited property name '"+String.valueOf(operand1.chars)+"' - parent property name is null");
            // This same fallback token is built on every failure path in this method.
            result = new SRToken(0, 5, "", (float)12.0);
        }
        else
        {
            // This is the same quote stripping as in from-table-column, so "'font-size'" becomes
            // "font-size".
            if (operand1.chars.startsWith("'") || operand1.chars.startsWith("\"")) operand1.chars=operand1.chars.substring(1,0+(operand1.chars.length()-1)+1);
            if (operand1.chars.endsWith("'") || operand1.chars.endsWith("\"")) operand1.chars=operand1.chars.substring(0,0+(operand1.chars.length()-1)+0);

            short propid = IntHelper.shortFromObject(Ids.nameToId.get(operand1.chars));

            if (propid == 0)
            {
                Logger.getLogger().warning("cannot parse inherited property name '"+String.valueOf(operand1.value)+"'");
                result = new SRToken(0, 5, "", (float)12.0);
            }
            else
            {
                ObjectWithAttributes container = parser.getContainer();

                if (container != null)
                {

                	ObjectWithAttributes ownerOfParsedProperty = container;
                    // The loop ends either at the first real object where hasProperty is true, or
                    // at null when no ancestor has the property.
                    while (ownerOfParsedProperty != null)
                    {
                        if (ownerOfParsedProperty instanceof FOLine || ownerOfParsedProperty instanceof LineSet) //lineset and line are only pseudo members of the tree, so they are skipped
                            ownerOfParsedProperty = ownerOfParsedProperty.getParent();
                        else
                        {
                            if (ownerOfParsedProperty.hasProperty (propid))
                                break;
                            else
                                ownerOfParsedProperty = ownerOfParsedProperty.getParent();
                        }
                    }

                    // With no owner found, the container's parent is used. Otherwise the owner's
                    // parent is used, so the value comes from one level above where the property
                    // is set.
                    ObjectWithAttributes parent = container.getParent();
                    if (ownerOfParsedProperty != null) parent = ownerOfParsedProperty.getParent();
                    if (parent == null)
                    {
                        Logger.getLogger().warning("cannot parse inherited property name '"+String.valueOf(operand1.chars)+"' - parent is null");
                        result = new SRToken(0, 5, "", (float)12.0);
                    }
                    else
                    {
                        // getMps is evaluated in the context of the parent, not the container.
                        Property inherited=parent.get(propid);
                        float value2=inherited.getMps(parent);
                        result=new SRToken(0,5,"",value2);
                    }
                }
                else
                {
                    Logger.getLogger().warning("cannot parse inherited property name '"+String.valueOf(operand1.chars)+"' - container is null");
                    result = new SRToken(0, 5, "", (float)12.0);
                }

            }

        }

        // Group 9 flags the token as already evaluated.
        result.group=9; //no need to evaluate
        operands.push(result);
	}
	
}
