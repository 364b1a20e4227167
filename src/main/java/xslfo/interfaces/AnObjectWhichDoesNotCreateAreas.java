package xslfo.interfaces;

/**
 * Marker interface for FO child objects which do not themselves create areas.
 */
public interface AnObjectWhichDoesNotCreateAreas
{

}
