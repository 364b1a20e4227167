/*
 * Writes the PDF cross-reference table that maps each object number to its byte offset in the
 * file. Callers fill the array from getOffsets as objects are written, then call writeAsPDF; the
 * caller also records where the table starts through setStartAddress.
 */
package lanlenor.destinations.pdf;

import lanlenor.interfaces.IWriteable;

import xslfo.renderer.RenderingContext;

public class CrossReferenceSection implements IWriteable {

    // all the offsets in the entire document
    private long[] _offsets;

    // the position in the pdf where this section starts
    private long startAddress;

    /**
     * One extra slot, because entry 0 is the head of the free list and real objects are numbered
     * from 1.
     */
    public CrossReferenceSection(int objects) {
        _offsets = new long[objects + 1];
        _offsets[0] = 0;
    }

    public int getCountOfEntries() {
        return _offsets.length;
    }

    // pads the number with zeros to a fixed width
    public static String putLeadingZeros(long number, int len) {
        system.StringBuilder buff = new system.StringBuilder("");
        buff.append("00000000000000000000000000000000000").append(number);
        // Prepends 35 zeros and keeps the last len characters, so 1234 with len 10 gives
        // 0000001234; numbers wider than len lose their leading digits.
        return buff.toString(buff.length() - len, len);
    }

    public void writeAsPDF(RenderingContext rc) {
        system.StringBuilder buff = new system.StringBuilder();

        // The subsection header gives the first object number and the count; for 5 objects it
        // reads 0 6.
        rc.write("xref\n").write("0 ").write(getCountOfEntries()).write("\n");

        for (int i = 0; i < _offsets.length; i++) {
            buff.setLength(0);

            if (i == 0) {
                // Object 0 is always free with generation 65535, as PDF requires.
                buff.append(putLeadingZeros(0, 10)).append(" 65535 f \n");
            } else {
                // Each entry is exactly 20 bytes: ten-digit offset, space, five-digit generation,
                // space, n, space, newline.
                buff.append(putLeadingZeros(_offsets[i], 10)).append(" 00000 n \n");
            }
            rc.write(buff);
        }
    }

    public long getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(long n) {
        this.startAddress = n;
    }

    public long[] getOffsets() {
        return _offsets;
    }

}
