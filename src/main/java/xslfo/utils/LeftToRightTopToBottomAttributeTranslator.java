/*
 * Maps a property id to its absolute id through the Ids.lrtb table.
 */
package xslfo.utils;

import lanlenor.logging.Logger;

import xslfo.constants.Ids;

public class LeftToRightTopToBottomAttributeTranslator {

    private LeftToRightTopToBottomAttributeTranslator() {
    }

    public static int findAbsoluteId(final int id) {
        int absoluteId = Ids.lrtb[id];
        // A zero entry is logged as severe with the property's name, and is still returned.
        if (absoluteId == 0) {
            Logger.getLogger().severe(
                    new StringBuffer().append("No absolute id for property '").append(Ids.names[id]).append("'")
                            .toString());
        }
        return absoluteId;
    }
}
