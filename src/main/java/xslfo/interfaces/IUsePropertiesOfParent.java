package xslfo.interfaces;

/**
 * Marker interface to indicate that we want to use the properties of the next parent who
 * has properties we support.
 */
public interface IUsePropertiesOfParent
{

}
