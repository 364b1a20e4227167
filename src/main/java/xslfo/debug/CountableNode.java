package xslfo.debug;

/**
 * Base class for test class to use in counting
 */
public class CountableNode
{
}
