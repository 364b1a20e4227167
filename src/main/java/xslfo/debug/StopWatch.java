/*
 * Timer that reads the clock when constructed and works out the elapsed milliseconds in Dispose,
 * alongside a caller-supplied description.
 */
package xslfo.debug;

import system.IDisposable;

/**
 * Debugging timer
 **/
public class StopWatch implements IDisposable
{
    private long _start = System.currentTimeMillis();
    private String _desc;
    
    public StopWatch( String desc )
    {
        _desc = desc;
    }
    
    public void Dispose()
    {
        double dur = (double) ( System.currentTimeMillis() - _start );
    }
}
