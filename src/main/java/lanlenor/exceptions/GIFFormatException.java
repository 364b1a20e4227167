/*
 * GIF image format error; the one-argument form leaves the file name null, so no file prefix
 * appears.
 */
package lanlenor.exceptions;

public class GIFFormatException extends ImageFormatException {

    public GIFFormatException(String fileName, String message) {
        super(fileName, message);
    }

    public GIFFormatException(String error) {
        super(null, error);
    }
}
