/*
 * Orders IHasSubPriority objects by ascending sub-priority. The same reference, or a null
 * argument, compares as equal, and other types fail the cast.
 */
package xslfo.utils;

import java.util.Comparator;

import system.object;

import lanlenor.interfaces.IHasSubPriority;

public class TextSequenceComparer implements Comparator
{

    public int compare(Object o1, Object o2)
    {
        if (object.ReferenceEquals(o1, o2)) return 0;
       
        int result = 0;
        IHasSubPriority hp1 = (IHasSubPriority)o1;
        IHasSubPriority hp2 = (IHasSubPriority)o2;
        
        if (hp1 != null && hp2 != null)
        {
            int p1 = hp1.getSubPriority();
            int p2 = hp2.getSubPriority();
            
            return p1 - p2;
        }
        
        return result;
    }

}
