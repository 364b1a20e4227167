/*
 * Adds an Encode array to functions that hold a list of sub-functions.
 */
package lanlenor.destinations.pdf.maths.functions;

import lanlenor.destinations.pdf.Names;

import xslfo.collections.GenericList;

public abstract class EncodingFunction extends AbstractFunction {
    protected GenericList _encode;
    protected GenericList _functions;

    protected void appendEncode() {
        if (_encode != null) {
            appendArray(Names.ENCODE, _encode);
        } else {
            // With no Encode values given, one [0 1] pair is written per sub-function. For three
            // functions the array is [0 1 0 1 0 1].
            int vectorSize = _functions.size();
            int l = vectorSize * 2;
            float[] vals = new float[l];
            int offset = 0;
            for (int i = 0; i < vectorSize; i++) {
                vals[offset++] = 0;
                vals[offset++] = 1;
            }
            appendArray(Names.ENCODE, vals);
        }
    }
}
