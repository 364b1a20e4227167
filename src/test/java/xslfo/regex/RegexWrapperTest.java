/*
 * Checks RegexWrapper: execute gathers every match with its groups, and IsMatch tests a whole
 * string.
 */
package xslfo.regex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegexWrapperTest
{
	@Test
	public void executeGivesEachMatchWithItsGroups()
	{
		RegexResult r = new RegexWrapper("([0-9.]+)(pt|mm)").execute("12pt 3.5mm");
		assertEquals(2, r.matchCount());
		assertEquals("12", r.value(0, 1));
		assertEquals("mm", r.value(1, 2));
		// Match index 2 is past the two matches, so value gives null rather than throwing.
		assertEquals(null, r.value(2, 0));
	}

	@Test
	public void noMatchIsEmpty()
	{
		RegexWrapper w = new RegexWrapper("^[0-9]+$");
		assertTrue(w.execute("auto").nomatch());
		assertFalse(w.IsMatch("auto"));
		assertTrue(w.IsMatch("42"));
	}
}
