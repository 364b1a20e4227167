/*
 * An empty class with no fields or methods.
 */
package lanlenor.fonts.truetype.tables;

public class Table {
}
