package xslfo.interfaces;

/**
 * Marks objects which are not expected to supply attributes.
 */
public interface INotAnAttributeSource
{

}
