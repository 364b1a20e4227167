/*
 * Empty class with no members, usable only as a type.
 */
package lanlenor.fonts;

public class Encoding {
}
