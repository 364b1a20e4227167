/*
 * Renders the fixed file test.fo to test.pdf through FODocument after setting the logger level to
 * 6.
 */
import lanlenor.logging.Logger;

import xslfo.FODocument;

public class Test {

	public Test() {
	}
	
	public static void main(String[] args)
	{
		Logger.getLogger().setLevel(6);
		FODocument gen = new FODocument();
		gen.generate("test.fo", "test.pdf");
	}
}
