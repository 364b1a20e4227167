/*
 * Formats a two-page flow and looks for the evaluation notice in the pdftotext -raw text of each
 * page, with line breaks turned into spaces. It then sets an invented runtime key through
 * Generator, formats again, and expects the notice still on page 2.
 */
package xslfo;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import lanlenor.licensing.Generator;

/** without a licence every page carries the evaluation notice; a made-up runtime key keeps it */
public class EvaluationTest
{
	@Test
	public void madeUpKeyKeepsEvaluationNotice()
	{
		String notice = "created with an evaluation copy of Ibex PDF Creator";
		String twoPages = "<fo:block>one</fo:block><fo:block break-before='page'>two</fo:block>";
		PdfRun run = PdfRun.flow(twoPages);
		assertTrue(run.text(1, 1, "-raw").replace('\n', ' ').contains(notice));
		assertTrue(run.text(2, 2, "-raw").replace('\n', ' ').contains(notice));

		Generator.setRuntimeKey("0123456789abcdef0123456789abcdef-made-up-runtime-key");
		assertTrue(PdfRun.flow(twoPages).text(2, 2, "-raw").replace('\n', ' ').contains(notice));
	}
}
