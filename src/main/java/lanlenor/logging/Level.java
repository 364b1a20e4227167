/*
 * Integer severities ordered from least to most severe, so loggers can compare them numerically.
 * NO_LEVEL and ALWAYS sit below FINEST.
 */
package lanlenor.logging;

public class Level {
    
    public static final int NO_LEVEL = 0;
    public static final int ALWAYS = 1;
    public static final int FINEST = 2;
    public static final int FINER  = 3;
    public static final int FINE   = 4;
    public static final int CONFIG = 5;
    public static final int INFO   = 6;
    public static final int WARNING= 7;
    public static final int SEVERE= 8;
}
