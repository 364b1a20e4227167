/*
 * Character range holder: firstChar starts at -1, while lastChar starts at 0.
 */
package lanlenor.fonts;

public class ControlData {

    public int firstChar = -1;
    public int lastChar;
}
