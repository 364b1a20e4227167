/*
 * Base for log outputs: subclasses publish records and close. Disposal here only suppresses
 * finalization.
 */
package lanlenor.logging;

import system.GC;
import system.IDisposable;

import xslfo.utils.helpers.ByteHelper;

public abstract class Handler implements IDisposable {
    
    
    /**
     * Separator that the byte-writing handlers append after each record: a space, then a newline.
     */
    public static final byte [] CR = ByteHelper.getBytes(" \n");
    
    public abstract void publish( LogRecord lr);
    public abstract void close();
    
    public void Dispose(){
        
        GC.SuppressFinalize(this);
    }
}
