/*
 * Dictionary type that adds nothing to PrimitiveDictionary and is told apart only by its class.
 */
package lanlenor.fonts;

import lanlenor.destinations.pdf.primitives.PrimitiveDictionary;

public class CIDSystemInfo extends PrimitiveDictionary {
}
