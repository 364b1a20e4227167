/*
 * Procedure set array that starts with the PDF and Text names, in that order.
 */
package lanlenor.destinations.pdf.primitives;

import lanlenor.destinations.pdf.Names;

public class ProcSet extends PrimitiveArrayExpandable {
    public ProcSet() {
        this.add(Names.PDF);
        this.add(Names.TEXT);
    }
}
