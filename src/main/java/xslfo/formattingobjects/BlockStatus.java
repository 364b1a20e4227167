package xslfo.formattingobjects;

/**
 * Status flags for a block during layout.
 */
public abstract class BlockStatus {

    /**
     * Each flag is a single bit, so they combine with |, e.g. IS_TOP_LEVEL | IS_INCOMPLETE =
     * 0x000C.
     */
    public static final int IS_CONTAINED = 0x0001;

    public static final int IS_TOP_LEVEL = 0x0004;

    public static final int IS_INCOMPLETE = 0x0008;

}
