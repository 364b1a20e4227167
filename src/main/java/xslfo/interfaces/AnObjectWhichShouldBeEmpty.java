package xslfo.interfaces;

/**
 * Marker interface for FO objects which should never have any children.
 */
public interface AnObjectWhichShouldBeEmpty
{

}
