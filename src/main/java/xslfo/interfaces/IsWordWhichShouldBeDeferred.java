package xslfo.interfaces;

/**
 * Marker interface for Words which will always be deferred.
 */
public interface IsWordWhichShouldBeDeferred
{

}
