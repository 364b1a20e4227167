/*
 * Writes each formatted record as a console line. Writes from all instances are serialized on one
 * static lock.
 */
package lanlenor.logging;

import system.Console;

public class ConsoleHandler extends Handler {

    /**
     * This lock is static, so every ConsoleHandler instance shares it.
     */
    private static byte [] lock_ = new byte [0];
    
    private Formatter formatter = new LoggingTextFormatter();
    
    public void publish( LogRecord lr ) {
        
        if ( lr == null || formatter == null ) {
            return;
        }
        
        synchronized(lock_){
            Console.WriteLine( this.formatter.format( lr ) );
        }
    }

    /**
     * Only prints a marker line; nothing is released.
     */
    public void close() {
        
        synchronized(lock_){
            Console.WriteLine( "Log closed" );
        }
    }
}
