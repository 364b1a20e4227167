package xslfo.interfaces;

/**
 * Marker interface for visitors which visit inline elements.
 */
public interface IVisitInlineElements
{

}
