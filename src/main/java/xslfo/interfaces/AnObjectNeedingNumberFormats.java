package xslfo.interfaces;

/**
 * Marker interface indicating that the object uses number formats.
 */
public interface AnObjectNeedingNumberFormats
{
}
