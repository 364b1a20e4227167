/*
 * Checks that the Test start class, run with no arguments in a folder holding test.fo, writes
 * test.pdf there with the text of both pages.
 */
package ibex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** the start Test formats test.fo of the current folder into test.pdf */
public class TestStartTest
{
	@Test
	public void writesTestPdf() throws Exception
	{
		File dir = RunTest.folder();
		RunTest.write(new File(dir, "test.fo"), RunTest.FO);
		RunTest.Result r = RunTest.run(dir, "Test");
		assertEquals(r.out, 0, r.rc);
		String text = RunTest.text(new File(dir, "test.pdf"));
		assertTrue(text, text.contains("First page") && text.contains("Second page"));
	}
}
