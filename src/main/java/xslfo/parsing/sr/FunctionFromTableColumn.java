/*
 * Evaluates from-table-column(name): it pops the property-name operand, strips its quotes and maps
 * it to a property id. It then walks from the parser's container to the containing cell and table,
 * and picks the first table column whose zero-based number lies in the cell's column span. That
 * column's property, read as a string, becomes the result. Each failed step logs a warning and
 * leaves the default "auto" token as the result.
 */
package xslfo.parsing.sr;

import java.util.Iterator;
import java.util.Stack;

import lanlenor.logging.Logger;

import xslfo.collections.GenericList;
import xslfo.constants.Ids;
import xslfo.formattingobjects.FOTable;
import xslfo.formattingobjects.FOTableCell;
import xslfo.formattingobjects.FOTableColumn;
import xslfo.logical.ObjectWithAttributes;
import xslfo.properties.Property;
import xslfo.utils.helpers.IntHelper;

public class FunctionFromTableColumn extends SRFunctionToken {

	/**
	 * Group 1 is shared with the other one-operand functions shown here, while group 3 marks the
	 * two-operand ones.
	 */
	public FunctionFromTableColumn() 
	{
        this.group=1;
        this.type=10;
		this.precedence=5;
		this.chars = "from-table-column";
	}

	public void evaluate ( ShiftReduceParser parser, Stack operands) {
        if (operands.size() < 1)
            throw new RuntimeException("not enough operands for from-table-column()");

        SRToken operand1=(SRToken)operands.pop();

        // This default "auto" token is what gets pushed when any lookup below fails.
        SRToken result=new SRToken(12,9,"auto",0);

        if (operand1.chars == null)
        {
            Logger.getLogger().warning("cannot parse from-table-column '"+String.valueOf(operand1.chars)+"' - parent property name is null");
        }
        else
        {
            // Each end is checked separately, so "'width'" becomes "width'" and then "width", and
            // mismatched quotes are removed too.
            if (operand1.chars.startsWith("'") || operand1.chars.startsWith("\"")) operand1.chars=operand1.chars.substring(1,0+(operand1.chars.length()-1)+1);
            if (operand1.chars.endsWith("'") || operand1.chars.endsWith("\"")) operand1.chars=operand1.chars.substring(0,0+(operand1.chars.length()-1)+0);

            // A propid of 0 means the name was not found in Ids.nameToId.
            short propid =IntHelper.shortFromObject(Ids.nameToId.get(operand1.chars));

            if (propid == 0)
            {
                Logger.getLogger().warning("cannot parse from-table-column  '"+String.valueOf(operand1.value)+"'");

            }
            else
            {
                ObjectWithAttributes container = parser.getContainer();

                if (container == null)
                {
                    Logger.getLogger().warning("cannot parse from-table-column  '"+String.valueOf(operand1.chars)+"' - container is null");
                }
                else
                {
                    FOTableCell cell = container.getContainingCell();
                    if (cell == null)
                    {
                        Logger.getLogger().warning("cannot parse from-table-column  '"+String.valueOf(operand1.chars)+"' - cannot find containing cell");
                    }
                    else
                    {
                        // Both bounds are inclusive in the match below.
                        int colmin=cell.getColumnNumberLowestZeroBased();
                        int colmax=cell.getColumnNumberHighestZeroBased();

                        FOTable table = cell.getContainingTable();
                        if (table==null)
                        {
                            Logger.getLogger().warning("cannot parse from-table-column  '"+String.valueOf(operand1.chars)+"' - cannot find containing table");
                        }
                        else
                        {
                            GenericList cols=table.getColumns();
                            if (cols==null || cols.empty()) 
                            {
                                Logger.getLogger().warning("cannot parse from-table-column  '"+String.valueOf(operand1.chars)+"' - containing table has no columns");
                            }
                            else
                            { //use the first column whose number lies between the lowest and highest column number of the cell
                            	// List order decides ties. For a cell spanning 1..2 with columns
                            	// numbered 0, 1 and 2, column 1 is chosen.
                            	FOTableColumn found=null;
                                Iterator colitr=cols.iterator();
                                while (colitr.hasNext())
                                {
                                	FOTableColumn col=(FOTableColumn)colitr.next();
                                    int cono=col.getCorrectColumnNumberZeroBased();
                                    if (cono >=colmin && cono <= colmax)
                                    {
                                        found=col;
                                        break;
                                    }
                                }
                                if (found==null)
                                {
                                    Logger.getLogger().warning("cannot parse from-table-column  '"+String.valueOf(operand1.chars)+"' - cell is column# "+String.valueOf(colmin)+"-"+String.valueOf(colmax)+" cannot find matching column");
                                }
                                else //found it!
                                {
                                	// The property comes from the column, but getString is
                                	// evaluated against the container rather than against the
                                	// column.
                                	Property prop=found.get(propid);
                                	result = new SRToken(12,9,prop.getString(container),0);
                                }
                            }
                        }
                    }

                }

            }

        }

        // Group 9 flags the token as already evaluated.
        result.group=9; //no need to evaluate
        operands.push(result);
	}

}
