package lanlenor.fonts;

/**
 * Base of the built-in (standard 14) Type 1 fonts, whose metrics are
 * compiled into the generated subclasses.
 */
public abstract class LogicalType1Font extends LogicalKernedFont {
    public LogicalType1Font() {
        super();
    }

    public boolean isBuiltIn() {
        // Every subclass, such as Courier, reports itself as built-in.
        return true;
    }
}
