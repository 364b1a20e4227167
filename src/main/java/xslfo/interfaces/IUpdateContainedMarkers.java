/*
 * Hands an int page number to an object for updating the markers it contains.
 */
package xslfo.interfaces;

public interface IUpdateContainedMarkers
{
   void updateContainedMarkers( int pageNumber);
}
