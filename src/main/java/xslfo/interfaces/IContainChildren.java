package xslfo.interfaces;

/**
 * Indicates an object which contains children.
 */
public interface IContainChildren
{

    /**
     * Lets callers test for children without fetching any.
     */
    boolean hasAnyChildren();
}
