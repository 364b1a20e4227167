package lanlenor.destinations.pdf.primitives;

import xslfo.renderer.RenderingContext;

/**
 * This class can be used to write a byte array in hex format.
 */
public class PrimitiveUnicodeString extends Primitive {
    private byte[] contents_;

    public PrimitiveUnicodeString(final byte[] s) {
        this.contents_ = s;
    }

    /**
     * Converts the bytes to an upper-case hex string enclosed in angle brackets.
     * @param sourceBytes The bytes to be converted.
     * @return <tt>String</tt>
     */
    public static String preprocess(final byte[] sourceBytes) {
        final system.StringBuilder buff = new system.StringBuilder();
        buff.append("<");
        for (int i = 0; i < sourceBytes.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -2 becomes "FE" rather than
            // "fffffffe". Single digits get a leading zero, e.g. 10 gives "0A".
            final String tmp = Integer.toHexString(0xFF & sourceBytes[i]);
            if (tmp.length() < 2) {
                buff.append("0");
            }
            buff.append(tmp.toUpperCase());
        }
        buff.append(">");
        return buff.toString();
    }

    public void writeAsPDF(final RenderingContext rc) {
        // A null array writes nothing. An empty one gives "<>".
        if (this.contents_ != null) {
            rc.write(PrimitiveUnicodeString.preprocess(this.contents_));
        }
    }
}
