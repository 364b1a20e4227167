/*
 * Holds two public overflow-reporting flags that have no behaviour of their own.
 */
package xslfo.layout;

public class CustomFlags 
{
    public boolean reportOverflow;
    public boolean anyReportOverflow;    
}
