/*
 * Pagination error that wraps either a cause exception or a plain message through the base class.
 */
package lanlenor.exceptions;

public class PaginationException extends LANLENORException {
    public PaginationException(Exception child) {
        super(child);
    }
    public PaginationException(String message){
        super(message);
    }
}
