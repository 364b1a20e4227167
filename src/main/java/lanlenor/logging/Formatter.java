/*
 * Defines the single conversion from a LogRecord to the text a handler writes.
 */
package lanlenor.logging;

public abstract class Formatter {

    public abstract String format( LogRecord lr );
    
}
