package xslfo.utils;

import lanlenor.logging.Logger;

import xslfo.constants.Ids;

/**
 * RightToLeftTopToBottomAttributeTranslator.
 *
 */
public class RightToLeftTopToBottomAttributeTranslator
{
    /**
     * Do not create.
     *
     */
    private RightToLeftTopToBottomAttributeTranslator()
    {
        super();
    }

    /**
     * Translates one of the right-left relative properties into its absolute
     * counterpart. (-before/-after, -start/-end)
     *
     * @param id one of the relative ids.
     * @return the id of the corresponding absolute property.
     */
    public static int findAbsoluteId(int id)
    {
        // An id outside the table throws ArrayIndexOutOfBoundsException. A zero entry means there
        // is no mapping: it is logged, but 0 is still returned, so callers must handle 0.
        int absoluteId = Ids.rltb[id];
        if (absoluteId == 0)
        {
            Logger.getLogger().severe("No absolute id for property '" + Ids.names[id] + "'");
        }

        return absoluteId;
    }
}
