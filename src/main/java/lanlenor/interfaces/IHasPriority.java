/*
 * A contract for objects that expose a single integer priority.
 */
package lanlenor.interfaces;

public interface IHasPriority {

	int getPriority();
}
