package xslfo.interfaces;

/**
 *
 * Marker interface for FO objects that should define characteristics of footnote presentation
 *
 */
public interface IFootnotes
{
}
