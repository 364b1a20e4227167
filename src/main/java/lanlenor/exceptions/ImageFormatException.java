/*
 * Base for image format errors; it keeps an optional file name and puts it in front of the message
 * when one is set.
 */
package lanlenor.exceptions;

public class ImageFormatException extends LANLENORException {

    private String _fileName;

    public ImageFormatException(String fileName, String message){
        super(message);
        _fileName = fileName;
    }

    @Override
    public String getMessage(){
        // Example: file name a.gif with message bad header gives "File:a.gif bad header"; a null
        // name returns the plain message.
        if (_fileName!=null)
            return new StringBuffer().append("File:")
                    .append(_fileName).append(" ")
                    .append(super.getMessage())
                    .toString();
        return super.getMessage();
    }
}
