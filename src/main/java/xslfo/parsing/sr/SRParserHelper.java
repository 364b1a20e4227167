package xslfo.parsing.sr;

public class SRParserHelper
{
	private SRParserHelper()
	{
	}
	
	/// When adding or subtracting units (if they are compatible) you can convert one into another
    public static void makeUnitsSame(SRToken a, SRToken b)
    {
    	// A null operand leaves both tokens unchanged.
    	if (a==null || b==null) return; //unlikely
    	if (a.units == b.units)
    		return; //already same
    	// If both units are 0 or 7 but differ, a takes b's units.
    	SRToken master=a;
    	// units 0 and 7 take over the units of the other operand
    	if (a.units == 0 || a.units == 7) 
    	{
    		a.units=b.units;
    	} 
    	else if (b.units == 0 || b.units == 7)
    	{ 	
    		b.units=a.units;
	    }
    	else
    	{
            // Neither unit adopts the other here, so b is converted to a's units.
            b.convertUnitsTo (a.units);
	    }
    }    
}
