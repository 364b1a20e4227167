/*
 * A contract that exposes two integer keys, getSubPriority and getSubSubPriority.
 */
package lanlenor.interfaces;

public interface IHasSubPriority {

	int getSubPriority();
    int getSubSubPriority();      
}
