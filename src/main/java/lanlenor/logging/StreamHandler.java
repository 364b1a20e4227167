/*
 * Writes each formatted record and the CR separator to a stream supplied by the caller. Write
 * failures are wrapped in LANLENORException.
 */
package lanlenor.logging;

import java.io.OutputStream;

import lanlenor.exceptions.LANLENORException;

import xslfo.utils.helpers.ByteHelper;

public class StreamHandler extends Handler {

    private OutputStream _stream;
    private Formatter formatter = new LoggingTextFormatter();

    /**
     * The stream stays the caller's: nothing here flushes or closes it, and close does nothing.
     */
    public StreamHandler( OutputStream stream) {
        this._stream = stream;
    }

    public void publish( LogRecord lr) {

        // A null stream makes publish silently skip every record.
        if ( lr == null || this.formatter == null || this._stream == null  ) {
            return;
        }

        try {
            String bytes = this.formatter.format( lr );

            ByteHelper.write( this._stream, bytes );
            ByteHelper.write( this._stream, CR );


        } catch ( Exception e) {
            throw new LANLENORException(e);
        }
    }

    public void close() {
        //Do nothing
    }
}
