package xslfo.xml.tags;

import lanlenor.logging.Logger;

import xslfo.collections.GenericMap;
import xslfo.logical.ObjectWithAttributes;
import xslfo.logical.PageSequence;
import xslfo.properties.Property;
import xslfo.utils.XMLContext;

/**
* <p>Title: Tag</p>
* <p>Description: Superclass of all XSL FO tag handler classes.</p>
*/
public abstract class Tag
{
	/**
	 * Called when an element opens. Subclasses push the object they create so that end can pop it.
	 */
	public abstract void start(XMLContext context, GenericMap atts);

    /**
     * Do the default processing for the end of a tag
     * @param context provides information about the state of the parser.
     */
    public void end(XMLContext context)
	{
		// The default end pops exactly one object, balancing one push in start.
		context.pop();
	}


	/**Ends the previous PageSequence, if it is on top of the stack,
	 * and tells the current assembler that the page sequence has come to an end.
	 * @param context the loader object which defines the context of the parsing
	 * process
	 * @param nextPageSequenceAttrs attributes of the page sequence that is
	 * about to start.  null means there is no page-sequence to start
	 * (end of the document).
    */
    protected void endPreviousPageSequence(XMLContext context,
                GenericMap nextPageSequenceAttrs)
	{
        Object obj = (Object)
                context.peek();

		// Does nothing unless a PageSequence is on top of the stack, so it may be called when no
		// page sequence is open.
		if (obj instanceof PageSequence)
		{
			PageSequence pgs = (PageSequence) obj;
            // Warns for zero flows and for more than one alike. Processing continues either way.
            if (pgs.getFlowElementCount() != 1) {
                Logger lgr = Logger.getLogger();
                lgr.warning("found a fo:page-sequence which does not contain an fo:flow, the XSL-FO standard requires a flow.");
            }
			//If we had static content, but we didnt process any of the
			//flows in the page sequence, output the static content
			//to a page of its own.
			if (pgs.hasStaticContent() && !pgs.getAnyFlowsOutput())
			{
				context.document.outputStaticsOnPageWithNoFlows(context);
			}

			Property forcePageCount = pgs.get((short) 183);

            String initialPageNumberOfNextPageSequence = null;

            //nextPageSequenceAttrs will be null when there is no next page-sequence (end of the doc)
            if (nextPageSequenceAttrs != null)
            {
                initialPageNumberOfNextPageSequence =
                    nextPageSequenceAttrs.getString(
                    "initial-page-number");
            }

            // No next sequence means the end of the document, so the next initial page number is
            // taken as "auto".
            if (nextPageSequenceAttrs == null) {
                initialPageNumberOfNextPageSequence = "auto";
            }

            context.assembler.endOfPageSequence(context,
                                                    forcePageCount.getString(pgs),
                                                    initialPageNumberOfNextPageSequence);


			// The assembler's page sequence is cleared and the sequence popped only after
			// endOfPageSequence has been told about it.
			context.saxloaderimpl.setCurrentPageSequenceInAssember(null);
			context.pop();
		}
	}


}
