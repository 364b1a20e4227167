/*
 * One method with no arguments and no result; any effect is on the implementer's state.
 */
package xslfo.interfaces;

public interface IFinalCommit
{
    public void finalCommit();

}
