/*
 * A contract for objects that expose the ObjectWithAttributes they came from.
 */
package lanlenor.interfaces;

import xslfo.logical.ObjectWithAttributes;

public interface IHasSource {

	ObjectWithAttributes getSource();
}
