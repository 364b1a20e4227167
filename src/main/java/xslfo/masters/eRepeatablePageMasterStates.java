/*
 * Defines state codes shared by the page sequence master and the page master references.
 */
package xslfo.masters;

public class eRepeatablePageMasterStates
{
    public static final int uninitialised = 1;
    public static final int running = 2;
    public static final int error = 3;
}
