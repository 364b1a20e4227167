/*
 * Declares a contract for an object that reports its name as a String.
 */
package lanlenor.interfaces;

public interface ANamedPDFObject {

	public String getName();
}
