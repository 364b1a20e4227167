/*
 * Writes each formatted record, followed by the CR separator, to a file that is opened when the
 * handler is built. It can flush after every record. Open and write failures surface as
 * LANLENORException. Dispose, also reached through close, flushes and closes the file and then
 * nulls the stream; after that, publish silently does nothing.
 */
package lanlenor.logging;

import java.io.FileOutputStream;
import java.io.OutputStream;

import system.GC;
import system.IDisposable;

import lanlenor.exceptions.LANLENORException;

import xslfo.utils.helpers.ByteHelper;

public class FileHandler extends Handler implements IDisposable {

    private Formatter _formatter = new LoggingTextFormatter();

    private OutputStream _outputStream;
    
    /**
     * Defaults to true, and the one-argument constructor keeps that default.
     */
    private boolean _flushEveryRecord = true;

    private void openFile( String fileName ) {

        try {
            _outputStream = new FileOutputStream(fileName);
        } catch ( Exception e) {
            throw new LANLENORException(e);
        }
    }

    /**
     * The file is opened at construction, so a bad path fails here rather than at the first
     * record.
     */
    public FileHandler( String fileName ) {

        openFile(fileName);

    }
    
    public FileHandler( String fileName, boolean flushEveryRecord) {

        openFile(fileName);
        this._flushEveryRecord = flushEveryRecord;

    }    

    public void publish( LogRecord lr) {

        if ( lr == null || this._formatter == null || _outputStream == null  ) {
            return;
        }

        try {
            String bytes = this._formatter.format( lr );

            ByteHelper.write( _outputStream, bytes );
            ByteHelper.write( _outputStream, CR );

            if ( this._flushEveryRecord == true) {
                _outputStream.flush();
            }
        } catch ( Exception e) {
            throw new LANLENORException(e);
        }
    }

    public void close() {
        this.Dispose();
    }

    public void Dispose(){

        if ( _outputStream != null ) {

            try {
                _outputStream.flush();
                _outputStream.close();
                // Nulling the stream makes a second Dispose skip the flush and close, and makes
                // publish return early.
                _outputStream = null;
            } catch (Exception e) {
                throw new LANLENORException(e);
            }
        }

        GC.SuppressFinalize(this);
        super.Dispose();
    }
}
