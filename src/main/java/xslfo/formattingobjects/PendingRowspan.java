package xslfo.formattingobjects;

/**
 * A cell whose number-rows-spanned carries it into later rows of its table body.
 */
public class PendingRowspan
{
    /** the spanning cell */
    public FOTableCell cell;

    /** lowest zero based column the cell occupies */
    public short startColumn;

    /** highest zero based column the cell occupies */
    public short endColumn;

    /** number of rows still to come which the cell passes through or finishes in */
    public short rowsPending;
}
