/*
 * Unchecked exception for a sub-property access on a non-compound type; getMessage builds its text
 * from the stored class, not from the superclass message.
 */
package lanlenor.exceptions;

public class BadPropertyAccessException extends RuntimeException {

    private Class _calledOn;

    public BadPropertyAccessException(Class calledOn){
        super("");
        _calledOn = calledOn;
    }

    @Override
    public String getMessage(){
        system.StringBuilder buff = new system.StringBuilder();
        buff.append("attempted to access sub-property of non-compound type ");
        // A null class gives the message without a quoted class name.
        if( _calledOn!=null )
            buff.append( "\"").append(_calledOn.getName()).append("\"");
        return buff.toString();
    }

}
