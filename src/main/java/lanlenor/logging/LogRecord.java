/*
 * Carries one log event's level, message and exception from the logger to its handlers, numbered
 * in creation order.
 */
package lanlenor.logging;

import system.DateTime;

public class LogRecord {

    /**
     * Each new record takes the current value as its sequence and then increments it, so the first
     * record gets 0.
     */
    private static long classSequence = 0;

    public DateTime date = new DateTime();
    public long millis = 0;
    public long sequence = classSequence++;

    private int _level;
    private Exception _exception;
    public int thread = 1;
    public String threadName = "threadX";
    private String _message;
    private system.StringBuilder buffer = new system.StringBuilder();


    /**
     * Level, message and exception are fixed here. Any of them may be null or any int, because the
     * logger passes them straight through.
     */
    public LogRecord (int level, String message, Exception e ) {
        this._message = message;
        this._level = level;
        this._exception = e;
        
    }

    public int getLevel() {
        return _level;
    }

    public String getMessage() {
        return _message;
    }

    public Exception getException(){
        return this._exception;
    }
}
