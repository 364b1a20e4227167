package xslfo.interfaces;

/**
 * Marker interface for compound properties
 */
public interface ACompoundProperty
{

}
