/*
 * Builds FOCompositeBlock objects straight from attribute maps, with no XML parsed, and reads back
 * resolved properties as thousandths of a point or as strings. One RenderingContext from an empty
 * InternalFODocument serves every block, and a parent block can be passed so that inherit, em
 * units and percentages have something to resolve against. The last test instead formats a whole
 * document to show an unknown attribute is logged while the text still comes out.
 */
package xslfo.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import lanlenor.logging.Handler;
import lanlenor.logging.Level;
import lanlenor.logging.LogRecord;
import lanlenor.logging.Logger;

import xslfo.DocumentUserAgent;
import xslfo.PdfRun;
import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.constants.Ids;
import xslfo.formattingobjects.FOCompositeBlock;
import xslfo.logical.InternalFODocument;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;
import xslfo.utils.XMLContext;

/** attribute strings becoming property values as the FO loader creates them */
public class PropertyParsingTest
{
	private final RenderingContext rc = new InternalFODocument(new DocumentUserAgent(), new GenericList()).getRC();

	/** a block made from the attributes (name, value, ...) as a child of parent */
	private FOCompositeBlock block(ObjectWithAttributes parent, String... attrs)
	{
		XMLContext ctx = new XMLContext();
		ctx.rc = rc;
		GenericMap map = new GenericMap();
		for (int i = 0; i < attrs.length; i += 2)
		{
			// Attributes come in name, value pairs; an odd count throws
			// ArrayIndexOutOfBoundsException on the last name.
			map.put(attrs[i], attrs[i + 1]);
		}
		FOCompositeBlock b = new FOCompositeBlock(rc);
		// The parent is linked before properties are created; null makes a block with no parent.
		b.setParent(parent);
		b.createProperties(ctx, map);
		return b;
	}

	private static short id(String name)
	{
		// Ids come from the name table as Number objects; an unknown name gives null and a
		// NullPointerException here.
		return ((Number) Ids.nameToId.get(name)).shortValue();
	}

	private static int mps(ObjectWithAttributes o, String name)
	{
		return o.get(id(name)).getMps(o);
	}

	private static String str(ObjectWithAttributes o, String name)
	{
		return o.get(id(name)).getString(o);
	}

	@Test
	public void lengthsPercentagesAndInherit()
	{
		FOCompositeBlock parent = block(null, "font-size", "10pt", "margin-bottom", "7pt");
		// Percentages of widths are taken from this parent field, 200000 being 200pt.
		parent.area_content_inlineProgressionDimension = 200000;
		FOCompositeBlock b = block(parent, "padding-bottom", "12pt", "margin-top", "10mm", "margin-left", "1in",
			"padding-left", "2em", "start-indent", "25%", "margin-bottom", "inherit");
		assertEquals(12000, mps(b, "padding-bottom"));
		// 10mm = 10 / 25.4 x 72 = 28.346pt, hence about 28346 with a tolerance of 20.
		assertEquals(28345, mps(b, "margin-top"), 20);
		assertEquals(72000, mps(b, "margin-left"));
		assertEquals(20000, mps(b, "padding-left")); // em: the inherited font-size 10pt
		assertEquals(50000, mps(b, "start-indent")); // 25% of the parent's content width
		assertEquals(7000, mps(b, "margin-bottom")); // inherit from the parent though margins are not inherited
		assertEquals(10000, mps(b, "font-size"));
	}

	@Test
	public void shorthandsExpand()
	{
		FOCompositeBlock b = block(null, "margin", "1pt 2pt 3pt", "padding", "4pt 5pt", "border", "2pt dashed red",
			"border-width", "1pt 2pt 3pt 4pt");
		// Three margin values: top 1pt, left and right 2pt, bottom 3pt; two padding values give
		// 4pt top and bottom, 5pt left and right.
		assertEquals(1000, mps(b, "margin-top"));
		assertEquals(2000, mps(b, "margin-right"));
		assertEquals(3000, mps(b, "margin-bottom"));
		assertEquals(2000, mps(b, "margin-left"));
		assertEquals(4000, mps(b, "padding-bottom"));
		assertEquals(5000, mps(b, "padding-left"));
		assertEquals("dashed", str(b, "border-left-style"));
		assertEquals("red", b.get(id("border-top-color")).getColor(b).getValue());
		// the more specific border-width wins over border whatever the order
		assertEquals(1000, mps(b, "border-top-width"));
		assertEquals(2000, mps(b, "border-right-width"));
		assertEquals(3000, mps(b, "border-bottom-width"));
		assertEquals(4000, mps(b, "border-left-width"));
		// border-style sets every side's style to double, yet the blue colour from border-top
		// remains.
		FOCompositeBlock t = block(null, "border-top", "thick solid blue", "border-style", "double");
		assertEquals("double", str(t, "border-bottom-style"));
		assertEquals("blue", t.get(id("border-top-color")).getColor(t).getValue());
	}

	@Test
	public void relativeBordersFollowTheWritingMode()
	{
		FOCompositeBlock lr = block(null, "writing-mode", "lr-tb", "border-left-width", "3pt", "border-right-width", "5pt");
		FOCompositeBlock rl = block(null, "writing-mode", "rl-tb", "border-left-width", "3pt", "border-right-width", "5pt");
		// In lr-tb start is left and end right; in rl-tb they swap, so start takes the 5pt right
		// border.
		assertEquals(3000, mps(lr, "border-start-width"));
		assertEquals(5000, mps(lr, "border-end-width"));
		assertEquals(5000, mps(rl, "border-start-width"));
		assertEquals(3000, mps(rl, "border-end-width"));
		FOCompositeBlock tb = block(null, "writing-mode", "rl-tb", "border-top-width", "2pt", "border-bottom-style", "solid");
		// Before and after stay top and bottom in both tb modes.
		assertEquals(2000, mps(tb, "border-before-width"));
		assertEquals("solid", str(tb, "border-after-style"));
	}

	@Test
	public void centimetresAndPixelsConvertToPoints()
	{
		FOCompositeBlock cm = block(null, "font-size", "1cm");
		FOCompositeBlock px = block(null, "font-size", "20px");
		// 1cm = 72 / 2.54 = 28.346pt, and 20px x 0.8 = 16pt.
		assertEquals(28.345f, cm.get(id("font-size")).getPts(cm), 0.01f);
		assertEquals(16f, px.get(id("font-size")).getPts(px), 0.01f); // 1px = 0.8pt as getMps has it
	}

	@Test
	public void picasInExpressionsAreTwelvePoints()
	{
		FOCompositeBlock pc = block(null, "start-indent", "1pc + 0pt", "end-indent", "max(1pc, 2pt)");
		// 1pc counts as 12pt both in a sum and as a max() argument, so each gives 12000.
		assertEquals(12000, mps(pc, "start-indent"));
		assertEquals(12000, mps(pc, "end-indent"));
	}

	@Test
	public void unknownAttributeIsReportedButTheDocumentFormats()
	{
		final List<String> messages = new ArrayList<String>();
		// The handler keeps each logged message so the warning can be checked after formatting.
		Handler h = new Handler()
		{
			public void publish(LogRecord lr)
			{
				messages.add(lr.getMessage());
			}

			public void close()
			{
			}
		};
		// INFO lets the message reach the handler; the finally block sets the level back to
		// WARNING even if formatting fails.
		Logger.getLogger().addHandler(h).setLevel(Level.INFO);
		try
		{
			PdfRun run = PdfRun.flow("<fo:block colour-of-sky='blue' space-before='3pt'>Still here</fo:block>");
			assertEquals(1, run.pageCount);
			assertTrue(run.text().contains("Still here"));
		}
		finally
		{
			Logger.getLogger().setLevel(Level.WARNING);
		}
		// The warning quotes the unknown attribute's name.
		assertTrue(messages.toString(), messages.toString().contains("'colour-of-sky' is unknown"));
	}
}
