/*
 * PNG image format error; it always takes a file name, which may be null.
 */
package lanlenor.exceptions;

public class PNGFormatException extends ImageFormatException {    public PNGFormatException(String fileName, String message) {
        super(fileName, message);
    }
}
