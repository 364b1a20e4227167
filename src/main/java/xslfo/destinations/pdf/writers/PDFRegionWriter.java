/*
 * Writes a region onto a page in a fixed order: ids are registered, the border is drawn, then the
 * top-level blocks are written. A body region then also writes its footnote region, followed by
 * the separator.
 */
package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;

import xslfo.interfaces.IPDFWriter;
import xslfo.regions.BodyRegion;
import xslfo.regions.FORegion;
import xslfo.regions.FootnoteRegion;
import xslfo.regions.FootnoteSeparatorRegion;

public class PDFRegionWriter extends IDCollector implements IPDFWriter {

	@Override
	public void write(PDFPage page, Object obj) {
		
		final FORegion region = (FORegion)obj;
		if(region==null) 
			return;

		collectIds(page,region);

		PDFBorderWriter.write( page,
                region,
                false);

		PDFWriterFactory.write(page, region.getTopLevelBlocks());
		
		//if region is body region then output footnote region
		if( region instanceof BodyRegion )
		{
			FootnoteRegion fnr = region.getFootnoteRegion();
			// The separator is written only after a non-empty footnote region, so a page without
			// footnotes gets no separator line.
			if( fnr!=null && !fnr.isEmpty() )
			{
				fnr.write(page);
				FootnoteSeparatorRegion fnsr = region.getFootnoteSeparatorRegion();
				if( fnsr!=null )
				{
					fnsr.write(page);
				}
			}
		}
	}
}
