/*
 * JPEG image format error; the one-argument form leaves the file name null, so no file prefix
 * appears.
 */
package lanlenor.exceptions;

public class JPEGFormatException extends ImageFormatException {    public JPEGFormatException(String fileName, String message) {
        super(fileName, message);
    }

    public JPEGFormatException(String error) {
        super(null, error);
    }
}
