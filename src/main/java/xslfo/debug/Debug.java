package xslfo.debug;

/**
 * Standard debugging functions. In this build they do nothing.
 */
public class Debug
{
    /**
     * Assertion hook; does nothing in this build.
     */
    public static void Assert(boolean trueEverHappened)
    {
    }
    
    /** Assertion hook; does nothing in this build.
     * @param trueEverHappened The boolean
     * @param comment Any comments you may wish to add
     **/
    public static void Assert(
        boolean trueEverHappened,
        String comment )
    {
    }
}
