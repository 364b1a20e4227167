/*
 * Checks list-block layout in two ways. One formats FO to PDF through PdfRun and compares word
 * positions from the bbox text with millimetre offsets from the region start. The other builds FO
 * objects directly and reads the start indent that body-start() resolves to. item wraps a label
 * and a body with the label-end() and body-start() indents. make links each object to its parent
 * before parsing its attributes, so a test creates parents first and passes them in.
 */
package xslfo.formattingobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import xslfo.DocumentUserAgent;
import xslfo.PdfRun;
import xslfo.collections.GenericList;
import xslfo.collections.GenericMap;
import xslfo.logical.InternalFODocument;
import xslfo.logical.ObjectWithAttributes;
import xslfo.renderer.RenderingContext;
import xslfo.utils.XMLContext;

/** list-blocks as they reach the PDF (A4, 20mm margins: the region starts at x 56.689) */
public class ListsTest
{
	/**
	 * The x at which the body region starts, as the bbox text reports it.
	 */
	private static final double LEFT = 56.689;
	/**
	 * Points per millimetre, about 2.835; for example, 30 * MM is about 85.04pt.
	 */
	private static final double MM = 72 / 25.4;

	/** xMin, yMin, xMax of the first occurrence of word on page 1 */
	private static double[] at(PdfRun r, String word)
	{
		// The bbox tag must list xMin, yMin and xMax in that order. The result holds them at
		// indexes 0, 1 and 2.
		Matcher m = Pattern.compile("xMin=\"([\\d.]+)\" yMin=\"([\\d.]+)\" xMax=\"([\\d.]+)\"[^>]*>" + Pattern.quote(word) + "<").matcher(r.text(1, 1, "-bbox"));
		assertTrue(word, m.find());
		return new double[] { Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3)) };
	}

	private static String item(String label, String body)
	{
		// label-end() and body-start() tie the label's end and the body's start to the provisional
		// distances of the enclosing list-block.
		return "<fo:list-item><fo:list-item-label end-indent='label-end()'>" + label + "</fo:list-item-label>"
			+ "<fo:list-item-body start-indent='body-start()'>" + body + "</fo:list-item-body></fo:list-item>";
	}

	@Test
	public void labelBesideBodyAtTheProvisionalDistance()
	{
		PdfRun r = PdfRun.flow("<fo:list-block provisional-distance-between-starts='30mm' provisional-label-separation='5mm'>"
			+ item("<fo:block>L1.</fo:block>", "<fo:block>First body</fo:block>")
			+ item("<fo:block>L2.</fo:block>", "<fo:block>Second body text which is long enough to wrap onto a second line of the Wrapped page so we"
				+ " can see it</fo:block>")
			+ item("<fo:block text-align='end'>aaa bbb ccc ddd</fo:block>", "<fo:block>Third</fo:block>")
			+ "</fo:list-block><fo:block>After</fo:block>");
		// 56.689 + 30 * 2.835 is about 141.73pt, where every body line must start.
		double body = LEFT + 30 * MM;
		double[] l1 = at(r, "L1."), first = at(r, "First"), l2 = at(r, "L2."), second = at(r, "Second"), wrapped = at(r, "Wrapped");
		assertEquals(LEFT, l1[0], 0.1);
		assertEquals(body, first[0], 0.1);
		// The same yMin means the label and its body start on the same line.
		assertEquals(l1[1], first[1], 0.01);
		assertEquals(l2[1], second[1], 0.01);
		assertEquals(body, wrapped[0], 0.1);
		assertTrue(wrapped[1] > second[1]);
		// the label ends at label-end(): 30mm less the 5mm separation; it wraps there, aligned to its end
		assertEquals(LEFT + 25 * MM, at(r, "ccc")[2], 0.1);
		assertTrue(at(r, "ddd")[1] > at(r, "ccc")[1]);
		// "Third" lines up with the label's first line, and "After" comes below the label's last
		// line, so the taller label sets the item's height.
		assertEquals(at(r, "ccc")[1], at(r, "Third")[1], 0.01);
		assertTrue(at(r, "After")[1] > at(r, "ddd")[1]);
	}

	@Test
	public void nestedListInABody()
	{
		PdfRun r = PdfRun.flow("<fo:list-block provisional-distance-between-starts='30mm' start-indent='10mm'>"
			+ item("<fo:block>1.</fo:block>", "<fo:block>Outer</fo:block><fo:list-block provisional-distance-between-starts='10mm'>"
				+ item("<fo:block>a.</fo:block>", "<fo:block>Inner</fo:block>") + "</fo:list-block>")
			+ "</fo:list-block>");
		// start-indent='10mm' shifts the label. The body starts at 10 + 30 = 40mm, and the inner
		// list inherits that start, so its body is at 40 + 10 = 50mm.
		assertEquals(LEFT + 10 * MM, at(r, "1.")[0], 0.1);
		assertEquals(LEFT + 40 * MM, at(r, "Outer")[0], 0.1);
		// the inner list starts where the outer body starts
		assertEquals(LEFT + 40 * MM, at(r, "a.")[0], 0.1);
		assertEquals(LEFT + 50 * MM, at(r, "Inner")[0], 0.1);
		assertEquals(at(r, "a.")[1], at(r, "Inner")[1], 0.01);
	}

	/**
	 * A context from an empty InternalFODocument, which make gives to every object it builds.
	 */
	private final RenderingContext rc = new InternalFODocument(new DocumentUserAgent(), new GenericList()).getRC();

	/** body-start() is the start-indent plus provisional-distance-between-starts of the list-block around the fo it is given on, also where it is inherited */
	@Test
	public void bodyStartOfTheListAroundTheSpecifyingFo()
	{
		ObjectWithAttributes outer = make(new FOListBlock(rc), null, "start-indent", "10mm", "provisional-distance-between-starts", "30mm");
		ObjectWithAttributes body = make(new FOListItemBody(rc), make(new FOListItem(rc), outer), "start-indent", "body-start()");
		ObjectWithAttributes inner = make(new FOListBlock(rc), body, "provisional-distance-between-starts", "10mm");
		ObjectWithAttributes innerBody = make(new FOListItemBody(rc), make(new FOListItem(rc), inner), "start-indent", "body-start()");
		ObjectWithAttributes innerLabel = make(new FOListItemLabel(rc), innerBody.getParent());
		ObjectWithAttributes block = make(new FOCompositeBlock(rc), innerBody);
		double mm = 72000 / 25.4; // millipoints
		// The outer body resolves body-start() to 10mm start-indent + 30mm distance = 40mm. The
		// inner list and its label inherit 40mm, and the inner body adds the inner 10mm to get
		// 50mm, which the plain block inside it inherits. The tolerance is 30 millipoints.
		assertEquals(40 * mm, body.getIndentStartEx(), 30);
		assertEquals(40 * mm, inner.getIndentStartEx(), 30);
		assertEquals(40 * mm, innerLabel.getIndentStartEx(), 30);
		assertEquals(50 * mm, innerBody.getIndentStartEx(), 30);
		assertEquals(50 * mm, block.getIndentStartEx(), 30);
	}

	private ObjectWithAttributes make(ObjectWithAttributes o, ObjectWithAttributes parent, String... attrs)
	{
		// attrs are name/value pairs, so an odd count would index past the end of the array. The
		// parent is set before createProperties, because the expected indents depend on the
		// enclosing objects.
		XMLContext ctx = new XMLContext();
		ctx.rc = rc;
		GenericMap map = new GenericMap();
		for (int i = 0; i < attrs.length; i += 2)
		{
			map.put(attrs[i], attrs[i + 1]);
		}
		o.setParent(parent);
		o.createProperties(ctx, map);
		return o;
	}
}
