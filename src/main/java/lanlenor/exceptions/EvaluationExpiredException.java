/*
 * Unchecked exception with no message or fields, signalled only by its type.
 */
package lanlenor.exceptions;

public class EvaluationExpiredException extends RuntimeException {

}
