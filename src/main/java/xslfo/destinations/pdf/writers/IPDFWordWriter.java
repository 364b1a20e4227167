/*
 * Contract for writers that emit a single FOWord onto a PDF page.
 */
package xslfo.destinations.pdf.writers;

import lanlenor.destinations.pdf.PDFPage;

import xslfo.formattingobjects.FOWord;

public interface IPDFWordWriter {
	void write(PDFPage p, FOWord t);
}
