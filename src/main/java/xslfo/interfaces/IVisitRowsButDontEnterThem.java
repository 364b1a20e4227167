package xslfo.interfaces;

/**
 * Marker interface for visitors which visit rows but do not enter them.
 */
public interface IVisitRowsButDontEnterThem
{

}
