/*
 * Unchecked exception that carries only the message the caller supplies.
 */
package lanlenor.exceptions;

public class UpgradeRequiredException extends RuntimeException {
    public UpgradeRequiredException(String message){
        super(message);
    }
}
