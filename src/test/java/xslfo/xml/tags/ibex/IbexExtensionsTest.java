/*
 * Tests the ibex: extension elements end to end: each test builds an XSL-FO source, formats it
 * through PdfRun and checks the resulting PDF through PdfRun's text, info, raw-object and
 * external-tool readers. The doc helper wraps ibex: elements, page-master attributes and flow
 * content in a one-page-master A4 document. The inOrder helper asserts that strings appear in
 * sequence. Tests share no state and may run in any order.
 */
package xslfo.xml.tags.ibex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import xslfo.PdfRun;
import xslfo.XVersion;

/** The ibex: extension elements, run through FODocument and read back from the PDF. */
public class IbexExtensionsTest
{
	private static final String ROOT = "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format' xmlns:ibex='http://www.xmlpdf.com/2003/ibex/Format'>";

	/** a one-page-master document with the given ibex: elements before the masters, page-master attributes and flow content. */
	private static PdfRun doc(String ibex, String masterAttrs, String flow)
	{
		// The ibex string goes directly after the root start tag, before the layout-master-set,
		// while masterAttrs lands inside the simple-page-master tag, so ibex: attributes there
		// apply to the page master.
		return PdfRun.format(ROOT + ibex
			+ "<fo:layout-master-set><fo:simple-page-master master-name='p' page-width='210mm' page-height='297mm' margin='20mm' " + masterAttrs + ">"
			+ "<fo:region-body/></fo:simple-page-master></fo:layout-master-set>"
			+ "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>" + flow
			+ "</fo:flow></fo:page-sequence></fo:root>", null);
	}

	/**
	 * Asserts that every part occurs in text in the given order without overlapping, failing on
	 * the first part that is absent.
	 */
	private static void inOrder(String text, String... parts)
	{
		int pos = 0;
		for (String p : parts)
		{
			// Searching from the end of the previous match means a repeated part must occur once
			// per repetition.
			int i = text.indexOf(p, pos);
			assertTrue("'" + p + "' after position " + pos + " in: " + text, i >= 0);
			pos = i + p.length();
		}
	}

	@Test
	public void security()
	{
		PdfRun r = doc("<ibex:security user-password='secret' owner-password='boss' deny-print='true' deny-extract='true'/>", "",
			"<fo:block>Hello secure world</fo:block>");
		// Without a password the info read fails, which proves the user password is required to
		// open the document.
		assertTrue(r.info().contains("Incorrect password"));
		String info = r.info("-upw", "secret");
		assertTrue(info, info.contains("Encrypted:       yes (print:no copy:no change:yes addNotes:yes algorithm:RC4)"));
		assertTrue(r.text(0, 0, "-upw", "secret").contains("Hello secure world"));
		String raw = r.objects();
		// The /R 3 entry is the standard security handler revision that goes with RC4 and 128-bit
		// permission flags.
		assertTrue(raw.contains("/P -2584"));
		assertTrue(raw.contains("/R 3"));
		// The content streams are encrypted, so the flow text must not appear in plain form among
		// the raw objects.
		assertFalse(raw.contains("Hello"));
	}

	@Test
	public void propertiesAndPageMode()
	{
		PdfRun r = doc("<ibex:properties title='My Title' author='Jane Author' subject='The Subject' keywords='k1, k2' creator='Maker' page-mode='fullscreen'/>",
			"", "<fo:block>x</fo:block>");
		String info = r.info();
		// The info report lists fields in its own fixed order, not in the attribute order, hence
		// Subject and Keywords before Author.
		inOrder(info, "Title:           My Title", "Subject:         The Subject", "Keywords:        k1, k2",
			"Author:          Jane Author", "Creator:         Maker");
		assertTrue(r.objects().contains("/PageMode /FullScreen"));
		// A second document checks that a different page-mode value maps to its own catalog name.
		assertTrue(doc("<ibex:properties page-mode='thumbnails'/>", "", "<fo:block>x</fo:block>").objects().contains("/PageMode /UseThumbs"));
	}

	@Test
	public void customInfoEntries()
	{
		PdfRun r = doc("<ibex:custom name='Department' value='Sales'/><ibex:custom name='Project' value='Zeta'/>", "",
			"<fo:block>x</fo:block>");
		// Custom entries appear in the info output only when they are requested with this flag.
		String info = r.info("-custom");
		assertTrue(info, info.contains("Department:      Sales"));
		assertTrue(info, info.contains("Project:         Zeta"));
	}

	@Test
	public void bookmarks()
	{
		PdfRun r = doc("<ibex:bookmark title='Chapter One' internal-destination='c1' open='true'>"
			+ "<ibex:bookmark title='Section 1.1' internal-destination='s11' color='red'/><ibex:bookmark title='Section 1.2' internal-destination='s12'/>"
			+ "</ibex:bookmark><ibex:bookmark title='Chapter Two' internal-destination='c2' open='false'>"
			+ "<ibex:bookmark title='Section 2.1' internal-destination='s21'/></ibex:bookmark>", "",
			"<fo:block id='c1'>One</fo:block><fo:block id='s11' break-before='page'>S11</fo:block>"
			+ "<fo:block id='s12' break-before='page'>S12</fo:block><fo:block id='c2' break-before='page'>Two</fo:block>"
			+ "<fo:block id='s21'>S21</fo:block>");
		// Four pages result because s11, s12 and c2 each break before, while s21 shares the fourth
		// page with c2, as the outline page numbers show.
		assertEquals(4, r.pageCount);
		// Whitespace is stripped so the nested outline structure can be compared as one string.
		String outline = r.run("pdftohtml", "-xml", "-stdout", "-i").replaceAll("\\s+", "");
		assertTrue(outline, outline.contains("<outline><itempage=\"1\">ChapterOne</item><outline><itempage=\"2\">Section1.1</item>"
			+ "<itempage=\"3\">Section1.2</item></outline><itempage=\"4\">ChapterTwo</item><outline><itempage=\"4\">Section2.1</item></outline></outline>"));
		String raw = r.objects();
		assertTrue(raw.contains("/PageMode /UseOutlines"));
		// In PDF an open item's /Count is its positive number of visible descendants, here the two
		// sections under Chapter One.
		assertTrue(raw.contains("/Count 2"));
		// A closed item's /Count is negative, so Chapter Two with one child and open='false' gives
		// -1.
		assertTrue(raw.contains("/Count -1"));
		// Red becomes the RGB colour entry 1 0 0, with the decimal form of each component left
		// open.
		assertTrue(raw, raw.matches("(?s).*/C \\[1(\\.0+)? 0(\\.0+)? 0(\\.0+)?\\].*"));
		// qpdf looks the named destinations up in the (sorted) name tree
		String json = r.run("qpdf", "--json", "--json-key=outlines");
		// Splitting on the key with limit -1 counts every occurrence, so 5 means one destination
		// for each of the five bookmarks.
		assertEquals(json, 5, json.split("\"/D\"", -1).length - 1);
	}

	@Test
	public void pdfx() throws Exception
	{
		File dir = Files.createTempDirectory("pdfx").toFile();
		File icc = new File(dir, "srgb.icc");
		// The sRGB profile from the JDK is written to disk so the pdfx element has a real ICC file
		// to embed.
		Files.write(icc.toPath(), ICC_Profile.getInstance(ColorSpace.CS_sRGB).getData());
		String master = "ibex:bleed-left-width='3mm' ibex:bleed-right-width='4mm' ibex:bleed-top-width='5mm' ibex:bleed-bottom-width='6mm'"
			+ " ibex:trim-width='10mm' ibex:overprint-stroking='true' ibex:overprint-nonstroking='true' ibex:overprint-mode='1'";
		PdfRun r = doc("<ibex:pdfx color-profile-file-name='" + icc.getPath() + "' output-condition-identifier='CGATS TR 001'/>", master,
			"<fo:block>Printed</fo:block>");
		String raw = r.objects();
		inOrder(raw, "/OutputIntents", "/S /GTS_PDFX");
		assertTrue(raw.contains("/OutputConditionIdentifier (CGATS TR 001)"));
		assertTrue(raw.contains("/DestOutputProfile"));
		// acsp is the ICC profile signature, showing the profile bytes are embedded unencrypted in
		// the output intent.
		assertTrue(raw.contains("acsp"));
		assertTrue(raw.contains("/GTS_PDFXVersion"));
		assertTrue(raw.contains("/OP true"));
		assertTrue(raw.contains("/OPM 1"));
		assertTrue(raw.contains("/GSPDFX gs"));
		String boxes = r.info("-box").replaceAll(" +", " ");
		// The bleed box is inset by the bleed widths: 3mm on the left gives 8.50pt and 6mm at the
		// bottom gives 17.01pt.
		assertTrue(boxes, boxes.contains("BleedBox: 8.50 17.01 583.90 827.66"));
		// The trim box is inset by the bleed plus the trim width: 3mm + 10mm = 13mm gives 36.85pt
		// on the left, and 6mm + 10mm = 16mm gives 45.35pt at the bottom.
		assertTrue(boxes, boxes.contains("TrimBox: 36.85 45.35 555.56 799.32"));

		// a missing profile: reported, and the document is made without PDF/X
		PdfRun plain = doc("<ibex:pdfx color-profile-file-name='" + new File(dir, "none.icc").getPath() + "'/>", master,
			"<fo:block>Printed</fo:block>");
		assertEquals(1, plain.pageCount);
		assertTrue(plain.text().contains("Printed"));
		assertFalse(plain.objects().contains("GTS_PDFX"));
		assertFalse(plain.objects().contains("/TrimBox"));
	}

	@Test
	public void customCounters()
	{
		PdfRun r = PdfRun.flow("<fo:block>Total: <ibex:custom-counter-max counter-name='fig'/> figures</fo:block>"
			+ "<fo:block>Figure <ibex:custom-counter counter-name='fig' counter-initial-value='5' counter-post-increment='true'/> A</fo:block>"
			+ "<fo:block>Figure <ibex:custom-counter counter-name='fig'/> B</fo:block>"
			+ "<fo:block>Figure <ibex:custom-counter counter-name='fig'/> C</fo:block>"
			+ "<fo:block>Table <ibex:custom-counter counter-name='tab' counter-initial-value='10' counter-pre-increment='true'/> X</fo:block>"
			+ "<fo:block>Table <ibex:custom-counter counter-name='tab'/> Y</fo:block>"
			+ "<fo:block>Tables: <ibex:custom-counter-max counter-name='tab'/></fo:block>");
		// The max counter placed before any counter already shows 7, so it is resolved over the
		// whole document. fig starts at 5 with post-increment, showing 5 and then 6 and 7. tab is
		// pre-incremented from 10, showing 11 and then 12.
		inOrder(r.text(), "Total: 7 figures", "Figure 5 A", "Figure 6 B", "Figure 7 C", "Table 11 X", "Table 12 Y", "Tables: 12");
	}

	@Test
	public void documentBaseUrl()
	{
		PdfRun r = doc("<ibex:document-base-url value='http://example.com/base/'/>", "", "<fo:block>x</fo:block>");
		String raw = r.objects();
		assertTrue(raw.matches("(?s).*/URI (\\d+) 0 R.*"));
		// The greedy regex captures the object number of the last /URI reference, and that object
		// must carry the /Base entry.
		String ref = raw.replaceAll("(?s).*/URI (\\d+) 0 R.*", "$1");
		inOrder(raw, "\n" + ref + " 0 obj", "/Base (http://example.com/base/)");
	}

	@Test
	public void version()
	{
		PdfRun r = PdfRun.flow("<fo:block>Version: <ibex:version/> end</fo:block>");
		// The printed text must match the build-independent version string exactly, with the
		// surrounding words intact.
		assertTrue(r.text().contains("Version: " + XVersion.GetBuildIndependentVersion() + " end"));
	}
}
