/*
 * Base unchecked exception that either wraps a cause or carries a plain message; getException and
 * getChild both return the wrapped cause, which is null when built from a message.
 */
package lanlenor.exceptions;

public class LANLENORException extends RuntimeException {
    /**
     * child exception
     */
    private Exception _child;

    public LANLENORException(Exception child){
        // child must be non-null, since its class name and message are read to form this message.
        super(child.getClass().getName()+" "+child.getMessage());
        _child = child;
    }

    public LANLENORException(String message){
        super(message);
    }

    public Exception getException() {
        return _child;
    }
    
    public boolean hasChild(){
        return null != _child;
    }

    public Exception getChild(){
        return _child;
    }

    @Override
    public String getMessage(){
        return super.getMessage();
    }

}
