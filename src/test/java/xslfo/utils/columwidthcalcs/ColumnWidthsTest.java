/*
 * Builds FOTable and FOTableColumn objects straight from attribute maps, without parsing a
 * document, and checks which column-width calculator ColumnWidthCalculatorFactory picks and the
 * widths it returns. Widths are in millipoints, so 72pt is 72000.
 */
package xslfo.utils.columwidthcalcs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import xslfo.DocumentUserAgent;
import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.formattingobjects.FOTable;
import xslfo.formattingobjects.FOTableColumn;
import xslfo.logical.InternalFODocument;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;
import xslfo.utils.XMLContext;

/** which calculator a table gets, and the widths (millipoints) it gives its columns */
public class ColumnWidthsTest
{
	/**
	 * One rendering context, from a document with an empty list, is shared by every object the
	 * tests build.
	 */
	private final RenderingContext rc = new InternalFODocument(new DocumentUserAgent(), new GenericList()).getRC();

	/**
	 * attrs are name, value pairs; an odd count fails on attrs[i + 1].
	 */
	private <T extends ObjectWithAttributes> T make(T o, String... attrs)
	{
		XMLContext ctx = new XMLContext();
		ctx.rc = rc;
		GenericMap map = new GenericMap();
		for (int i = 0; i < attrs.length; i += 2)
		{
			map.put(attrs[i], attrs[i + 1]);
		}
		o.createProperties(ctx, map);
		return o;
	}

	/** a table with a column for each width (null: a column without a width) */
	private FOTable table(String layout, String... widths)
	{
		// A null layout leaves table-layout unset instead of passing it in.
		FOTable table = layout == null ? make(new FOTable(rc)) : make(new FOTable(rc), "table-layout", layout);
		for (String w : widths)
		{
			table.addColumn(w == null ? make(new FOTableColumn(rc)) : make(new FOTableColumn(rc), "column-width", w));
		}
		return table;
	}

	@Test
	public void calculatorChoiceAndWidths()
	{
		// In these cases, columns that all have widths and no layout give UsingTableColumns, a
		// missing width or no columns give Auto, and fixed layout gives NoTableColumns either way.
		assertEquals(ColumnWidthCalculatorUsingTableColumns.class, ColumnWidthCalculatorFactory.make(table(null, "1in", "2in")).getClass());
		assertEquals(ColumnWidthCalculatorAuto.class, ColumnWidthCalculatorFactory.make(table(null)).getClass());
		assertEquals(ColumnWidthCalculatorAuto.class, ColumnWidthCalculatorFactory.make(table(null, "1in", null)).getClass());
		assertEquals(ColumnWidthCalculatorNoTableColumns.class, ColumnWidthCalculatorFactory.make(table("fixed", "1in", null)).getClass());
		assertEquals(ColumnWidthCalculatorNoTableColumns.class, ColumnWidthCalculatorFactory.make(table("fixed")).getClass());

		// fixed widths first, the rest shared in proportion
		FOTable t = table("fixed", "72pt", "proportional-column-width(1)", "proportional-column-width(3)");
		// Of 200000, 72000 go to the fixed column; the 128000 left split 1:3 into 32000 and 96000.
		assertArrayEquals(new int[] { 72000, 32000, 96000 }, ColumnWidthCalculatorFactory.make(t).calcColumnWidths(rc, t, 200000));
		// no widths: equal shares
		assertArrayEquals(new int[] { 100000, 100000, 100000 }, new ColumnWidthCalculatorNoTableColumns().calcColumnWidthsImpl(rc, null, 300000, 3));
	}

	@Test
	public void fractionalProportionsShareInProportion()
	{
		FOTable t = table("fixed", "proportional-column-width(1.5)", "proportional-column-width(0.5)");
		// 1.5 and 0.5 sum to 2, so 200000 splits into 150000 and 50000.
		assertArrayEquals(new int[] { 150000, 50000 }, ColumnWidthCalculatorFactory.make(t).calcColumnWidths(rc, t, 200000));
	}
}
