/*
 * Holds a start and end position pair; the copy constructor and clone give separate copies, and a
 * null source leaves both zero.
 */
package xslfo.utils.borderresolvers;

public class ResolverRecord implements Cloneable
{

    public long start;
    public long end;

    public ResolverRecord()
    {
    }

    public ResolverRecord(ResolverRecord other)
    {
	if (other != null)
	{
	    start = other.start;
	    end = other.end;
	}
    }

    public Object clone()
    {
	try
	{
	    return super.clone();
	}
	catch (CloneNotSupportedException e)
	{
	    // should never happen
	}
	return null;
    }
}
