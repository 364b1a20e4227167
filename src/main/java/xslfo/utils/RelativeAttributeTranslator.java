package xslfo.utils;

/**
 * RelativeAttributeTranslator.
 * Translate a relative attribute into its absolute counterpart.
 * This translator determines the reading direction and decides
 * which subclass needs to be invoked.
 *
 */
public class RelativeAttributeTranslator
{

    /**
     * Do not create.
     *
     */
    private RelativeAttributeTranslator()
    {
        super();
    }

    /**
     * Get the absolute id for a relative property id.
     *
     * @param writingMode decides which subclass is invoked.
     * @param id id of the relative property.
     * @return the id of the corresponding absolute property.
     */
    public static int findAbsoluteId(String writingMode, int id)
    {
        if ("lr-tb".equals(writingMode))
        {
            return LeftToRightTopToBottomAttributeTranslator.findAbsoluteId(id);
        }
        if ("rl-tb".equals(writingMode))
        {
            return RightToLeftTopToBottomAttributeTranslator.findAbsoluteId(id);
        }

        return id;
    }
}
