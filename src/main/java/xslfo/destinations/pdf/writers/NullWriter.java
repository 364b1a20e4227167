/*
 * Shared do-nothing IPDFWriter: write ignores both arguments, and the single instance comes from
 * getInstance because the constructor is private.
 */
package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;

import xslfo.interfaces.IPDFWriter;

public class NullWriter implements IPDFWriter
{
	private static NullWriter _instance = new NullWriter();
	private NullWriter() {}
	public static NullWriter getInstance ()
	{
		return _instance;
	}
	
	public void write(PDFPage p, Object o) {}
}
