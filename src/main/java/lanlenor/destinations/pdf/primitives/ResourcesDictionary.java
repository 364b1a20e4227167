package lanlenor.destinations.pdf.primitives;

/**
 * Resources dictionary holding one procedure set, created along with it.
 */
public class ResourcesDictionary extends PrimitiveDictionary {

    private ProcSet _procset = new ProcSet();

    public ProcSet getProcSet() {
        return _procset;
    }
}
