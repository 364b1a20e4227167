/*
 * Mutable holder of three public boolean flags with no behaviour.
 */
package xslfo.utils;

public class KWNResult {
    public boolean page;
    public boolean column;
    public boolean keepIsOnChild;
}
