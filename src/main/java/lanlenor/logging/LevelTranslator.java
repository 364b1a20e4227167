/*
 * Maps a level constant to the lower-case label that the text formatter prints before a message.
 */
package lanlenor.logging;

public class LevelTranslator {

    /**
     * ALWAYS and any value without a case fall through to the empty string. The formatter then
     * omits both the label and its colon.
     */
    public static String translate( int level ) {

        String nameLevel = "";

        switch ( level ) {
            case Level.NO_LEVEL: nameLevel = ""; break;
            case Level.SEVERE: nameLevel = "severe"; break;
            case Level.WARNING: nameLevel = "warning"; break;
            case Level.INFO: nameLevel = "info"; break;
            case Level.FINER: nameLevel = "finer"; break;
            case Level.FINEST: nameLevel = "finest"; break;
            case Level.FINE: nameLevel = "fine"; break;
            case Level.CONFIG: nameLevel = "config"; break;    
        }

        return nameLevel;
    }
}
