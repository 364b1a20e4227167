package xslfo.formattingobjects;

import xslfo.collections.GenericList;

/**
 * State shared by all the pieces (clones) of a table which is split across pages.
 */
public class TableSharedState
{
    /** markers of rows already placed on prior pages, null until some are collected */
    public GenericList markersOnPriorPages;
}
