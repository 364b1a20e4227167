package xslfo.xml.tags.ibex;

import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FOCustomCounterInline;
import xslfo.formattingobjects.FOInline;
import xslfo.utils.XMLContext;
import xslfo.xml.tags.Tag;

//==================================================================
/**
 * Class IbexCustomCounterTag
 * Represents a custom inline counter element (ibex:custom-counter)
 * 
 */
public class IbexCustomCounterTag extends Tag
{
    /**
     * Method start
     * parse attributes of inline custom counter FO.
     */
    public void start( XMLContext context, GenericMap attrs )
    {
        FOInline me = new FOCustomCounterInline(context.rc);
        // Properties must be parsed before the counter-name check, which reads them back from the
        // inline.
        me.setProperties_ZOrder_Parent(attrs, context);
        // 271 is the counter-name property
        if( !me.hasProperty( (short) 271 ) )
            Logger.getLogger().warning("ibex:custom-counter element is missing the counter-name attribute");
        // A missing counter-name only logs a warning. The inline is still appended to the text and
        // pushed.
        context.saxloaderimpl.appendInlineToCurrentTextDestination(me);
        context.push(me);
    } // start

} // IbexCustomCounterTag
