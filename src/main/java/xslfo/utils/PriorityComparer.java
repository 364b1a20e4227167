/*
 * Comparator that orders objects by priority, then sub-priority, then sub-sub-priority, giving
 * ascending order when sorted.
 */
package xslfo.utils;

import java.util.Comparator;

import system.object;

import lanlenor.interfaces.IHasPriority;
import lanlenor.interfaces.IHasSubPriority;

public class PriorityComparer implements Comparator {

    public int compare(final Object o1, final Object o2) {
        if (object.ReferenceEquals(o1, o2))
            return 0;

        int result = 0;
        IHasPriority hp1, hp2;
        hp1 = (IHasPriority) o1;
        hp2 = (IHasPriority) o2;
        // A null argument skips every comparison and yields 0, so null ties with anything. A
        // non-null argument that does not implement IHasPriority throws ClassCastException at the
        // casts above.
        if (hp1 != null && hp2 != null) {
            int p1, p2;
            p1 = hp1.getPriority();
            p2 = hp2.getPriority();
            // Sub-priorities break ties only when both objects implement IHasSubPriority;
            // otherwise equal priorities compare as 0.
            if (p1 == p2 && o1 instanceof IHasSubPriority && o2 instanceof IHasSubPriority) {
                int p1a, p2a;
                p1a = ((IHasSubPriority) o1).getSubPriority();
                p2a = ((IHasSubPriority) o2).getSubPriority();
                if (p1a == p2a) {
                    p1a = ((IHasSubPriority) o1).getSubSubPriority();
                    p2a = ((IHasSubPriority) o2).getSubSubPriority();
                    // Differences give the sign: sub-sub-priorities 3 and 5 return -2, so the
                    // first sorts earlier.
                    result = p1a - p2a;
                } else {
                    result = p1a - p2a;
                }
            } else {
                result = p1 - p2;
            }
        }
        return result;
    }
}
