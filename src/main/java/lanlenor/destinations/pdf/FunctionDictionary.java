/*
 * A PDF dictionary type that adds nothing to PDFDictionary's behaviour.
 */
package lanlenor.destinations.pdf;

public class FunctionDictionary extends PDFDictionary {
}
