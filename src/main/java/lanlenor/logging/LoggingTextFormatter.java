/*
 * Builds one text line per record: the level label, a colon when the label is not empty, the
 * message, then any exception details.
 */
package lanlenor.logging;

public class LoggingTextFormatter extends Formatter {

    /**
     * Created on first use and cleared at the start of each call, so each result holds exactly one
     * record.
     */
    private system.StringBuilder buffer;

    public LoggingTextFormatter() {

    }

    public String format( LogRecord lr ) {

        if ( buffer == null ) {
            buffer = new system.StringBuilder();
        }
        else {
            buffer.setLength(0);
        }

        buffer.append( LevelTranslator.translate(lr.getLevel()));

        if(buffer.length() > 0){
            buffer.append(":");
        }

        String msg = lr.getMessage();

        if ( msg != null ) {
            buffer.append(msg);
        }

        //Append exception data?
        Exception ex = lr.getException();

        // A SEVERE record without an exception gets a note instead; for example, severe("disk")
        // yields "severe:disk" followed by a newline and "No exception information".
        if ( ex == null ) {

            if ( lr.getLevel() == Level.SEVERE ) {
                buffer.append("\nNo exception information");
            }
        }
        else {
            // Adds the exception's class name and message on a new line.
            buffer.append(new StringBuffer().append("\nException:").append(ex.getClass().getName()).append(" ").append(ex.getMessage()).toString());
        }

        return buffer.toString();
    }
}
