/*
 * Keeps one logger per name in a static map, created on first request, and fans each accepted
 * message out to its handlers in list order. The level methods other than always and debug compare
 * the logger's threshold with their own level, and build a LogRecord only if the threshold is at
 * or below it. A new logger starts with a ConsoleHandler and a WARNING threshold. The default
 * logger is created when the class loads. Handler list access is serialized on a lock shared by
 * all loggers, and disposal disposes and removes every handler.
 */
package lanlenor.logging;

import java.util.Iterator;

import system.IDisposable;

import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;

public class Logger implements IDisposable {
    
    /**
     * Name of the logger returned by the no-argument getLogger.
     */
    private static final String DEFAULT_LOGGER = "lanlenor";
    
    /**
     * Name-to-Logger registry. It and its lock are declared before the static block, so both exist
     * when that block calls getLogger.
     */
    private static GenericMap _loggers = new GenericMap();
    private static byte [] _loggersLock = new byte[0];

    /**
     * Threshold: a level method publishes only when this is less than or equal to its own level.
     * With WARNING (7), info (6) is dropped, while warning and severe pass.
     */
    private int logLevel = Level.WARNING;
    private String _name;
    private GenericList _handlers = new GenericList();
    /**
     * Static, so one lock guards the handler lists of all loggers, not just this one.
     */
    private static byte [] _handlersLock = new byte [0];
    /**
     * When non-null, log prepends this to every message; when null, messages pass through
     * unchanged.
     */
    private String _messagePrefix;
    
    static{

        //Setup default logger
        Logger.getLogger(DEFAULT_LOGGER).setLevel( Level.WARNING );
    }

    void DESTUCTORLogger(){
        this.Dispose();
    }

    /**
     * Returns the existing logger for the name, or creates and registers one. Lookup and insert
     * happen under one lock, so two callers cannot create different loggers for the same name.
     */
    private static Logger getLogger(String name) {

        Logger result = null;

        synchronized(_loggersLock) {

            result = (Logger)_loggers.get(name);

            if ( result == null  ) {
                result = new Logger(name);
                _loggers.put( name, result);
            }
        }

        return result;
    }

    public static Logger getLogger() {
        return getLogger(DEFAULT_LOGGER);
    }

    /**
     * Every new logger starts with a console handler, so output reaches the console unless
     * clearHandlers is called.
     */
    public Logger(String name) {

        this._name = name;
        this.addHandler(new ConsoleHandler());
    }

    private Logger setMessagePrefix( String prefix ){
        this._messagePrefix = prefix;
        return this;
    }

    /**
     * Values outside FINEST..SEVERE, including NO_LEVEL and ALWAYS, are ignored and leave the
     * threshold unchanged.
     */
    public Logger setLevel(int level) {

        if ( level < Level.FINEST || level > Level.SEVERE ) {
            return this;
        }
        this.logLevel = level;
        return this;
    }

    public void warningUnsupportedAttributeValue( String attributeName, String value) {
        
        String msgPrefix = new StringBuffer().append(attributeName).append(".").append(value).toString();
        
        this.warning( new StringBuffer().append("The attribute '").append(attributeName).append("' currently does not support the value '").append( value).append("'").toString() );
    }

    public void warning( String msg ) {
        this.warning(msg,null);
    }
    
    public void warning( String msg, Exception ex ) {

        if ( this.logLevel <= Level.WARNING ) {
            this.log(Level.WARNING, msg, ex );
        }
    }
    
    public void warning( Exception ex ) {

        if ( this.logLevel <= Level.WARNING ) {
            this.log(Level.WARNING, null, ex );
        }
    }    

    public void severe( String msg ) {
        this.severe(msg,null);
    }

    public void severe( String msg, Exception ex ) {

        if ( this.logLevel <= Level.SEVERE) {
            this.log(Level.SEVERE, msg, ex);
        }
    }

    /**
     * Uses the two-argument log, so the record's message is just the prefix, or null when no
     * prefix is set.
     */
    public void severe( Exception ex ) {

        if ( this.logLevel <= Level.SEVERE) {
            this.log(Level.SEVERE, ex);
        }
    }
    
    /**
     * Publishes regardless of the threshold. ALWAYS has no name in LevelTranslator, so the
     * formatted line carries no level label.
     */
    public void always( String msg ) {
        this.log(Level.ALWAYS, msg, null );
    }

    /**
     * Returns the logger so calls can be chained.
     */
    public Logger config( String msg ) {
        return config(msg,null);
    }

    public Logger config( String msg, Exception ex ) {

        if ( this.logLevel <= Level.CONFIG ) {
            this.log(Level.CONFIG, msg, ex );
        }
        return this;
    }

    public void fine( String msg ) {
        fine(msg,null);
    }

    public void fine( String msg, Exception ex ) {

        if ( this.logLevel <= Level.FINE ) {
            this.log( Level.FINE, msg, ex );
        }
    }
    
    public void finer( String msg ) {
        finer(msg,null);
    }

    public void finer( String msg, Exception ex ) {

        if ( this.logLevel <= Level.FINER ) {
            this.log( Level.FINER, msg, ex );
        }
    }

    public Logger info( String msg ) {
        this.info(msg,null);
        return this;
    }

    public void info( String msg, Exception ex ) {

        if ( this.logLevel <= Level.INFO ) {
            this.log( Level.INFO, msg, ex );
        }
    }

    public void debug( String msg ) {
        this.debug(msg, null);
    }

    /**
     * Publishes at INFO without consulting the threshold.
     */
    public void debug( String msg, Exception ex ) {
        this.log( Level.INFO, msg, ex );
    }

    /**
     * Returns before building a record when there are no handlers. Otherwise the prefix is
     * applied: prefix "P" with msg "m" gives "P m", and a null msg becomes just "P".
     */
    private void log( int level, String msg, Exception  exception ) {

        synchronized( this._handlersLock ) {
            if ( this._handlers.size() == 0 ) {
                return;
            }
        }

        if ( this._messagePrefix != null ) {
            if ( msg == null ) {
                msg = this._messagePrefix;
            }
            else {
                msg = new StringBuffer().append( this._messagePrefix ).append(" ").append( msg ).toString();
            }
        }

        LogRecord lr = new LogRecord( level, msg, exception);

        // Publishing holds the shared handler lock, so handlers of all loggers run one at a time.
        // A handler being added waits until the loop ends.
        synchronized( this._handlersLock ) {
            for(int i=0; i<this._handlers.size();i++){
                Handler handler = (Handler)this._handlers.get(i);
                // Null entries, which addHandler accepts, are skipped here.
                if ( handler != null ) {
                    handler.publish(lr);
                }
            }
        }
    }
    
    private void log( int level, Exception  exception ) {

        synchronized( this._handlersLock ) {
            if ( this._handlers.size() == 0 ) {
                return;
            }
        }

        String msg = this._messagePrefix;
        
        LogRecord lr = new LogRecord( level, msg, exception);

        synchronized( this._handlersLock ) {
            for(int i=0; i<this._handlers.size();i++){
                Handler handler = (Handler)this._handlers.get(i);
                if ( handler != null ) {
                    handler.publish(lr);
                }
            }
        }
    }

    public Logger addHandler(Handler h) {

        synchronized(_handlersLock){
            _handlers.add(h);
        }

        return this;
    }

    /**
     * Disposes each handler before emptying the list. It calls Dispose rather than close, so
     * ConsoleHandler prints no closing line.
     */
    public Logger clearHandlers() {

        synchronized(_handlersLock){
            
            for(Iterator handleritr = _handlers.iterator(); handleritr.hasNext();){
                ( (Handler)handleritr.next()).Dispose();
            }

            _handlers.clear();
        }

        return this;
    }
    
    /**
     * Releases this logger's handlers. The logger stays in the registry and can be given new
     * handlers.
     */
    public void Dispose() {
        this.clearHandlers();
    }
}
